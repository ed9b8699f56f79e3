package com.prirero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirero.BaseObject.ForumViewTopic;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.WebServiceURL;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Prefs;
import com.prirero.utility.Utils;
import com.prirero.youtubeplayer.YoutubePlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;

public class AllThreadsDetailsTwo extends Activity implements ProgressAction,
		onNotifySmileyMessage, LDObservableScrollViewListener {
	ArrayList<Topic> arrList = new ArrayList<Topic>();
	Topic topic;
	LayoutInflater inflater;
	int groupPos, childPos;
	TextView home_top_text;
	String videoUrl;
	int totalComment,height;
	DisplayImageOptions options;
	LinearLayout linearlayout;
	boolean isLoadSecond;
	private String text;
	private EditText comment;
	private Dialog dialog;
	private ForumViewTopic quotedMeAndMentions;
	int reverseCount;
	WebView webViewAds;
	View adsLayout;
	Prefs mPrefs;
	boolean isPostClick,isImageClick;
	boolean isLoadedInText;
	String commentId;
	private String smileyId;
	private ArrayList<String> textList = new ArrayList<String>();
	private ArrayList<String> videoUrlList = new ArrayList<String>();
	private ArrayList<String> videoThumbnailImageUrlList = new ArrayList<String>();

	private void isLoadDataReverse() {
		home_top_text.setText(quotedMeAndMentions.getTopicName());
		int test = arrList.size() % 10;
		if (test == 0)
			test = 9;
		else
			test--;
		int i;
		for (i = test; i >= 0; i--) {
			groupPos = i;

			View mainLayout = inflater.inflate(R.layout.inflatelayout, null);
			RelativeLayout ll_allthreads_content = (RelativeLayout) mainLayout
					.findViewById(R.id.ll_allthreads);
			LinearLayout layout = (LinearLayout) mainLayout
					.findViewById(R.id.ll_allthreads_content);
			LinearLayout rly_userData = (LinearLayout) mainLayout
					.findViewById(R.id.rly_userData);
			ImageView iv_allthreads_arrow = (ImageView) mainLayout
					.findViewById(R.id.iv_allthreads_arrow);
			ViewWrapperGroup wrapper = new ViewWrapperGroup(mainLayout);
			wrapper.main_image = (ImageView) mainLayout
					.findViewById(R.id.iv_UserImage);
			wrapper.iv_UserImage_set_miles = (TextView) mainLayout
					.findViewById(R.id.iv_UserImage_set_miles);
			wrapper.user_city = (TextView) mainLayout
					.findViewById(R.id.tv_setCity);
			wrapper.user_country = (TextView) mainLayout
					.findViewById(R.id.tv_setCountry);
			wrapper.user_state = (TextView) mainLayout
					.findViewById(R.id.tv_setState);
			wrapper.user_education = (TextView) mainLayout
					.findViewById(R.id.tv_setUserEducation);
			wrapper.user_name = (TextView) mainLayout
					.findViewById(R.id.tv_allthreads_username);
			wrapper.user_posts = (TextView) mainLayout
					.findViewById(R.id.tv_setPosts);
			wrapper.user_statis = (ImageView) mainLayout
					.findViewById(R.id.iv_allthreads_online);
			wrapper.online_offline = (TextView) mainLayout
					.findViewById(R.id.tv_allthreads_online);
			wrapper.linearLayout_header = (LinearLayout) mainLayout
					.findViewById(R.id.ll_allthreads_content);
			wrapper.layout_header = (RelativeLayout) mainLayout
					.findViewById(R.id.ll_allthreads);
			wrapper.tv_header = (TextView) mainLayout
					.findViewById(R.id.tv_header);
			wrapper.arrow = (ImageView) mainLayout
					.findViewById(R.id.iv_allthreads_arrow);
			wrapper.rly_userData = (LinearLayout) mainLayout
					.findViewById(R.id.rly_userData);

			wrapper.main_image.setTag(i);
			wrapper.name = (TextView) mainLayout.findViewById(R.id.name);
			wrapper.postedAt = (TextView) mainLayout
					.findViewById(R.id.posted_at);
			wrapper.tv_posted_at_label = (TextView) mainLayout
					.findViewById(R.id.tv_posted_at_label);
			wrapper.quotes = (LinearLayout) mainLayout
					.findViewById(R.id.tv_quotes);
			wrapper.img_profile_pic = (ImageView) mainLayout
					.findViewById(R.id.img_profile_pic);
			wrapper.mainChildLayout = (RelativeLayout) mainLayout
					.findViewById(R.id.Rel_postedat);
			wrapper.bubble = (ImageView) mainLayout.findViewById(R.id.bubble);
			wrapper.ll_sub = (LinearLayout) mainLayout
					.findViewById(R.id.ll_sub);
			wrapper.quote_post = (ImageView) mainLayout
					.findViewById(R.id.img_quote);
			wrapper.ll_img_quote = (LinearLayout) mainLayout
					.findViewById(R.id.ll_img_quote);
			wrapper.posted = (TextView) mainLayout.findViewById(R.id.tv_posted);
			topic = (Topic) arrList.get(i);

			int check = i % 2;

			if (topic.getPostNeedApproval() == 1) {
				wrapper.layout_header.setBackgroundResource(R.color.yellow);
			} else if (check == 0) {
				wrapper.layout_header
						.setBackgroundResource(R.drawable.allthreads_white_bar);
			} else {
				wrapper.layout_header
						.setBackgroundResource(R.drawable.allthreads_blue_bar);
			}
			wrapper.user_city
					.setText(topic.getTopicLeft().getCommentUserCity());
			wrapper.user_country.setText(topic.getTopicLeft()
					.getCommentUserCountry());
			wrapper.user_state.setText(topic.getTopicLeft()
					.getCommentUserState());
			wrapper.user_education.setText(topic.getTopicLeft()
					.getCommentUserEducation());
			wrapper.user_name.setText(topic.getTopicLeft().getCommentUserName());
			wrapper.user_posts.setText(topic.getTopicLeft()
					.getCommentUserPosts());

			wrapper.tv_header.getLayoutParams().width = 0;
			wrapper.tv_header.getLayoutParams().height = 0;
			wrapper.main_image.getLayoutParams().width = AppData.imagewidthasperdevice;
			wrapper.main_image.getLayoutParams().height = AppData.imageheightasperdevice;
			wrapper.iv_UserImage_set_miles.getLayoutParams().width = AppData.imagewidthasperdevice;

			String onlineStatis = topic.getTopicLeft().getCommentUserOnline()
					.toString();
			int pic = 0;
			try {
				pic = Integer.valueOf(onlineStatis);
			} catch (NumberFormatException e1) {
				e1.printStackTrace();
			}
			if (pic == 1) {
				wrapper.user_statis.setBackgroundResource(R.drawable.allthreads_online);
				wrapper.online_offline.setText("Online");
			} else {
				wrapper.user_statis.setBackgroundResource(R.drawable.allthreads_offline);
				wrapper.online_offline.setText("Offline");
			}

			wrapper.posted
					.setText(topic.getTopicRight().getTopicMessageDate()
							.toString());

			ImageLoader.getInstance().displayImage(
					topic.getTopicLeft().getCommentUserImage(),
					wrapper.main_image, options);

			if ("".equals(topic.getTopicLeft().getCommentUserImage())) {
				wrapper.main_image.setBackgroundResource(R.drawable.nophoto);
			}

			try {

				wrapper.main_image.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int index = (Integer) v.getTag();
						if (!isImageClick) {
							isImageClick = true;
							if (AppData.isOnline(AllThreadsDetailsTwo.this)) {
								Intent i1 = new Intent();
								Bundle bun = new Bundle();
								bun.putLong("touid", arrList.get(index).getTopicLeft().getCommentUserId());
								bun.putString("uname", arrList.get(index).getTopicLeft().getCommentUserName());
								i1 = new Intent(getApplicationContext(),
										ProfileTabActivity.class);
								i1.putExtras(bun);
								AppData.isneedrefresh=true;
								startActivity(i1);
								AppData.arrLoadedActivity
										.add(AllThreadsDetailsTwo.this);
							}else
							{
								AppData.showToast(AllThreadsDetailsTwo.this);
							}
						}
					}
				});

			} catch (Exception e1) {
				for (int a = 0; a < AppData.arrLoadedActivity.size(); a++)
					AppData.arrLoadedActivity.get(a).finish();
				e1.printStackTrace();
			}

			wrapper.ll_img_quote.setTag(groupPos);
			wrapper.ll_img_quote.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!isPostClick) {
						isPostClick = true;
						int index = (Integer) v.getTag();

							commentId = arrList.get(index).getTopicRight()
									.getTopicMessagePostId();
							dialog = new Dialog(AllThreadsDetailsTwo.this);
							dialog.getWindow();
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

							dialog.setContentView(R.layout.wire_post_comment);
							dialog.setCancelable(false);
							comment = (EditText) dialog
									.findViewById(R.id.et_post_comments);

							Gallery gallery = (Gallery) dialog
									.findViewById(R.id.gallery);
							final SmileyAdapter m_adapter = new SmileyAdapter(
									AllThreadsDetailsTwo.this);
							gallery.setAdapter(m_adapter);
							gallery.setSpacing(5);
							gallery.setVisibility(View.VISIBLE);
							m_adapter
									.setM_onNotifySmileyMessage(AllThreadsDetailsTwo.this);

							gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									SmileyAdapter.selectedPosition = arg2;
									m_adapter.notifyDataSetChanged();
								}

								@Override
								public void onNothingSelected(
										AdapterView<?> arg0) {
								}

							});

							gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {
									if (SmileyAdapter.selectedPosition == arg2) {
										Smiley obj = new Smiley();
										smileyId = comment.getText()
												.toString();
										String abc = ((Smiley_setget) obj.getAdd_smiley().get(arg2))
												.getSmiley_id();
										comment.setText("");
										comment.append(smileyId + abc);
									}
								}
							});

							comment.addTextChangedListener(new TextWatcher() {

								@Override
								public void onTextChanged(CharSequence s,
										int start, int before, int count) {
								}

								@Override
								public void beforeTextChanged(CharSequence s,
										int start, int count, int after) {
								}

								@Override
								public void afterTextChanged(Editable s) {
									if (s.length() > 0) {
										int lastIndex = s.toString().length() - 1;
										char last = s.charAt(lastIndex);
										long a = last;

										if ((a >= 161 && a <= 163) || a == 165
												|| a == 167 || a == 169
												|| a == 171 || a == 174
												|| a == 187 || a == 191
												|| a == 60) {
											s.delete(lastIndex, lastIndex + 1);
											Toast t = Toast.makeText(
													getApplicationContext(),
													"The Letter is not accepted",
													Toast.LENGTH_SHORT);
											t.show();
										}
									}
								}

							});

							Button button = (Button) dialog
									.findViewById(R.id.btn_post_comment);
							button.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (isPostClick) {
										isPostClick = false;

										if (comment.getText().toString()
												.trim().equals("")) {
											Toast.makeText(
													AllThreadsDetailsTwo.this,
													"Please write some text",
													Toast.LENGTH_SHORT).show();
											isPostClick = true;
										} else {
											text = AppData
													.getEncodedstringISO(comment
															.getText()
															.toString());
											AppData.isquote = true;
											LoadPostComment(1);

										}
									}
								}

							});

							Button button2 = (Button) dialog
									.findViewById(R.id.btn_cancel);
							button2.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									dialog.dismiss();
									isPostClick = false;
								}

							});
							dialog.show();	
					}
				}
			});

			for (int j = 0; j <arrList.get(i).getTopicRight().getArrquote().size(); j++) {
				View childLayout = inflater.inflate(
						R.layout.inflaterlayout_sub, null);
				ViewWrapperChild wrapper_child = new ViewWrapperChild(
						childLayout);

				wrapper_child.name = (TextView) childLayout
						.findViewById(R.id.name);
				wrapper_child.postedAt = (TextView) childLayout
						.findViewById(R.id.posted_at);
				wrapper_child.tv_posted_at_label = (TextView) childLayout
						.findViewById(R.id.tv_posted_at_label);
				wrapper_child.quotes = (LinearLayout) childLayout
						.findViewById(R.id.tv_quotes);
				wrapper_child.img_profile_pic = (ImageView) childLayout
						.findViewById(R.id.img_profile_pic);
				wrapper_child.mainChildLayout = (RelativeLayout) childLayout
						.findViewById(R.id.Rel_postedat);
				wrapper_child.bubble = (ImageView) childLayout
						.findViewById(R.id.bubble);
				wrapper_child.tvquote=(TextView) childLayout.findViewById(R.id.tvUser_quotes);
				wrapper_child.wvquote=(WebView) childLayout.findViewById(R.id.wvUser_quotes);
				childPos = j;
				wrapper_child.tvquote.setVisibility(View.GONE);
				int[] arrPos = new int[] { groupPos, childPos };
				wrapper_child.img_profile_pic.setTag(arrPos);
				UserCommentQuote userCommentQuote = (UserCommentQuote) arrList
						.get(i).getTopicRight().getArrquote().get(j);
				String customHtml = "";
				if (userCommentQuote.isComment()) {
					String summary = CreateHTMLMessage(userCommentQuote);

					summary = summary.replace("||", "<br />");
					summary = summary.replace("  ", "&nbsp;&nbsp;");

					summary = summary.replace("[img]", "<img src=\"");
					summary = summary.replace("[/img]", "\"/>");

					 customHtml = " "+summary+" ";
				} else {
					String summary = CreateHTMLMessage1(userCommentQuote);

					summary = summary.replace("||", "<br />");
					summary = summary.replace("  ", "&nbsp;&nbsp;");

					summary = summary.replace("[img]", "<img src=\"");
					summary = summary.replace("[/img]", "\"/>");
					 customHtml = " "+summary+" ";

				}

				int q = customHtml.indexOf("<a href=");
				if (q == -1) {
					isLoadedInText = true;
				} else {
					isLoadedInText = true;
				}
				populateVideoUrl(customHtml);
				customHtml = getContentWithoutVideoUrl(customHtml);
				populateTextList(customHtml);
				wrapper_child.quotes.removeAllViews();
					for (int n = 0; n < videoUrlList.size(); n++) {
						try {
							wrapper_child.tvquote.setVisibility(View.GONE);
							wrapper_child.wvquote.setVisibility(View.GONE);
							View videoItemView = null;
							RelativeLayout videoThumbnailLayout = null;
							ImageView thumbnailView = null;
							if (videoItemView == null) {
								videoItemView = inflater.inflate(
										R.layout.video_thumbnail_layout, null,
										false);
								videoThumbnailLayout = (RelativeLayout) videoItemView;
								thumbnailView = (ImageView) videoItemView
										.findViewById(R.id.thumb_video_img);
							}

							ImageLoader.getInstance().displayImage(
									videoThumbnailImageUrlList.get(n),
									thumbnailView, options);
							videoUrl = videoUrlList.get(n);
							// each thumbnail keeps its own video address
							final String thumbnailVideoUrl = videoUrl;

							thumbnailView
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											if (thumbnailVideoUrl.contains("youtube")) {
												Intent intent = new Intent(
														AllThreadsDetailsTwo.this,
														YoutubePlayer.class);
												intent.putExtra(
														"VIDEO_ID",
														Utils.getYoutubeVideoId(thumbnailVideoUrl));
												startActivity(intent);
											} else {
												Intent vplayer = new Intent(
														Intent.ACTION_VIEW,
														Uri.parse(thumbnailVideoUrl));
												startActivity(vplayer);
											}

										}
									});
							
							wrapper_child.quotes.addView(videoThumbnailLayout);
						} catch (Exception e) {
							exit();
							e.printStackTrace();
						}
					}
					
					if(!isLoadedInText)
					{
						for (int m = 0; m < textList.size(); m++) {

							if (m == textList.size() - 1) {
								final WebView text = getWebView();
								text.loadDataWithBaseURL("file:///android_asset/",
										textList.get(m), "text/html", "UTF-8", null);
									text.setOnLongClickListener(new View.OnLongClickListener() {
										
										@Override
										public boolean onLongClick(View v) {
											Integer.decode(Build.VERSION.SDK);
											emulateShiftHeld(text);
											return false;
										}
									});
								wrapper_child.quotes.addView(text);
							}

						}
					}else{
					String s = "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head>";
					if(customHtml.contains("www.youtube.com"))
					{
						wrapper_child.wvquote.setVisibility(View.GONE);
					}else{
						wrapper_child.wvquote.setVisibility(View.VISIBLE);
					}
					wrapper_child.wvquote.loadDataWithBaseURL(null,s+customHtml,
							"text/html", "UTF-8","about:blank");
					wrapper_child.wvquote.setBackgroundColor(0);
					wrapper_child.wvquote.setLayerType(WebView.LAYER_TYPE_SOFTWARE,
							null);
					wrapper_child.wvquote.getSettings().setDefaultFontSize(
							(int) getResources().getDimension(R.dimen.txtSize));
					wrapper_child.wvquote.getLayoutParams().width = (int) (AppData.imagewidthasperdevice * 4);
					wrapper_child.wvquote.getSettings().setBuiltInZoomControls(true);
					wrapper_child.wvquote.getSettings().setJavaScriptEnabled(true);
					wrapper_child.wvquote.getSettings().setSupportZoom(true);
					wrapper_child.wvquote.getSettings().enableSmoothTransition();
					wrapper_child.wvquote.setInitialScale(120);
					}
					if (userCommentQuote.isComment()) {
						wrapper_child.img_profile_pic.setVisibility(View.GONE);
						wrapper_child.name.setVisibility(View.GONE);
						wrapper_child.postedAt.setVisibility(View.GONE);
						wrapper_child.tv_posted_at_label
								.setVisibility(View.GONE);

						if (arrList.get(i).getTopicRight().getArrquote()
								.size() != 1)
							wrapper_child.bubble.setVisibility(View.VISIBLE);
						else
							wrapper_child.bubble
									.setVisibility(View.INVISIBLE);

						if (arrList.get(groupPos)
								.getPostNeedApproval() == 1) {
							wrapper_child
									.mainChildLayout
									.setBackgroundResource(R.color.yellow);
						} else {
							wrapper_child
									.mainChildLayout
									.setBackgroundResource(R.drawable.quote_shape_2);
						}

						android.view.ViewGroup.MarginLayoutParams mlp = (android.view.ViewGroup.MarginLayoutParams) wrapper_child.quotes
								.getLayoutParams();

						mlp.setMargins(25, 10, 0, 0);
					} else {
						if (j == arrList.get(i).getTopicRight()
								.getArrquote().size() - 2) {
							wrapper_child
									.mainChildLayout
									.setBackgroundResource(R.drawable.quote_shape_without_bottom_border);
						} else {
							wrapper_child
									.mainChildLayout
									.setBackgroundResource(R.drawable.quote_shape);
						}

						wrapper_child.bubble.setVisibility(View.GONE);

						wrapper_child.name.setVisibility(View.VISIBLE);
						wrapper_child.postedAt.setVisibility(View.VISIBLE);
						wrapper_child.tv_posted_at_label
								.setVisibility(View.VISIBLE);
						wrapper_child.name.setText(userCommentQuote
								.getMovieShowQuoteName());
						wrapper_child.postedAt.setText(userCommentQuote
								.getMovieShowQuoteTime());
						wrapper_child.img_profile_pic
								.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(
								userCommentQuote.getMovieShowQuoteUserImage(),
								wrapper_child.img_profile_pic, options);
						if ("".equals(userCommentQuote.getMovieShowQuoteUserImage())) {
							wrapper_child.img_profile_pic
									.setBackgroundResource(R.drawable.nophoto);
						}
						wrapper_child.img_profile_pic.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										int[] arrPos = (int[]) v.getTag();
										if (!isImageClick) {
											isImageClick = true;
											if (AppData.isOnline(AllThreadsDetailsTwo.this)) {
												Intent i1 = new Intent();
												Bundle bun = new Bundle();
												try {
													bun.putLong("touid", ((UserCommentQuote)arrList.get(arrPos[0]).getTopicRight().getArrquote().get(arrPos[1])).getForumCommentUserId());
													bun.putString("uname", ((UserCommentQuote)arrList.get(arrPos[0]).getTopicRight().getArrquote().get(arrPos[1])).getMovieShowQuoteName());
												} catch (Exception e) {
													e.printStackTrace();
												}
												i1 = new Intent(getApplicationContext(),
														ProfileTabActivity.class);
												i1.putExtras(bun);
												AppData.isneedrefresh=true;
												startActivity(i1);
												AppData.arrLoadedActivity
														.add(AllThreadsDetailsTwo.this);
											}else
											{
												AppData.showToast(AllThreadsDetailsTwo.this);
											}
										}
									}
								});
							
					}

					android.view.ViewGroup.MarginLayoutParams mlp = (android.view.ViewGroup.MarginLayoutParams) wrapper_child.quotes
							.getLayoutParams();

					mlp.setMargins(0, 15, 0, 0);

					wrapper.ll_sub.addView(childLayout);
				
			}

			ll_allthreads_content.setTag(mainLayout);
			ll_allthreads_content.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					int getVisibility = rly_userData.getVisibility();
					if (getVisibility == View.VISIBLE) {
						rly_userData.setVisibility(View.GONE);
						iv_allthreads_arrow
								.setImageResource(R.drawable.allthreads_arrow);
					} else {
						rly_userData.setVisibility(View.VISIBLE);
						iv_allthreads_arrow
								.setImageResource(R.drawable.allthreads_down_arrow);
					}
				}
			});

			if (!isLoadSecond)
				linearlayout.addView(mainLayout);
			else
				linearlayout.addView(mainLayout, 0);
			reverseCount++;

			if (reverseCount == totalComment - 1 && AppData.isAdvertisementsON) {
				webViewAds.setWebViewClient(new myWebClient(this));
				webViewAds.getSettings().setJavaScriptEnabled(true);
				webViewAds.loadUrl(WebServiceURL.GETADVERTISEMENTURL(
						mPrefs.getUserID(), mPrefs.getCountryID(),
						mPrefs.getRegionID(), mPrefs.getCityID(),
						Double.valueOf(mPrefs.getLatitude()),
						Double.valueOf(mPrefs.getLongitude())));
				linearlayout.addView(adsLayout, 0);
			}
		}
		temp = i;
		linearlayout.computeScroll();
	}
	int temp = 0;
	class ViewWrapperChild {
		View base;
		TextView name;
		TextView postedAt;
		TextView tv_posted_at_label;
		LinearLayout quotes;
		ImageView img_profile_pic;
		RelativeLayout mainChildLayout;
		ImageView bubble;
		TextView tvquote;
		WebView wvquote;

		ViewWrapperChild(View base) {
			this.base = base;
		}
	}

	class ViewWrapperGroup {
		View base;
		int flag = 0;
		ImageView quote_dalete, quote_edit, arrow;
		ImageView quote_post;
		TextView name;
		LinearLayout quotes;
		LinearLayout linearLayout_header;
		LinearLayout rly_userData;
		ImageView img_profile_pic;
		RelativeLayout mainChildLayout;
		RelativeLayout layout_header;
		ImageView bubble;
		LinearLayout ll_img_quote;
		TextView postedAt, posted;
		TextView tv_posted_at_label;
		LinearLayout ll_sub;
		TextView tv_header, user_state, user_city, user_name, user_country,
				user_posts, user_education, online_offline,iv_UserImage_set_miles;
		ImageView main_image, user_statis;

		ViewWrapperGroup(View base) {
			this.base = base;
		}
	}
}

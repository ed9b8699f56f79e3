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
import android.webkit.WebSettings;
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
	LinearLayout linearlayout;
	int groupPos;
	int childPos;
	View adsLayout;	
	TextView home_top_text;
	LayoutInflater inflater;
	private Dialog dialog;
	private EditText comment;
	private ForumViewTopic quotedMeAndMentions;
	private String smileyId;
	Topic topic;
	String commentId;
	DisplayImageOptions options;
	private String text;
	String videoUrl;
	Prefs mPrefs;
	private ArrayList<String> textList = new ArrayList<String>();
	private ArrayList<String> videoUrlList = new ArrayList<String>();
	private ArrayList<String> videoThumbnailImageUrlList = new ArrayList<String>();
	int temp = 0;
	ArrayList<Topic> arrList = new ArrayList<Topic>();
	boolean isFirst;
	boolean isPostClick;
	WebView webViewAds;
	boolean isLoadedInText;
	boolean isImageClick;
	int height;
	/**
	 * Holds the views of one post row.
	 */
	class ViewWrapperGroup {
		View base;
		ImageView main_image, user_statis;
		TextView user_city, user_country, user_state, user_education,
				user_name, user_posts, posted, online_offline,
				iv_UserImage_set_miles,

				postedAt, name, tv_header, tv_posted_at_label;
		RelativeLayout layout_header, mainChildLayout;
		LinearLayout linearLayout_header, rly_userData,

				ll_sub, quotes, ll_img_quote;
		ImageView quote_post, arrow, bubble, quote_edit, quote_dalete,
				img_profile_pic;
		int flag = 0;

		ViewWrapperGroup(View base) {
			this.base = base;
		}
	}

	class ViewWrapperChild {
		View base;
		LinearLayout quotes;
		TextView name, postedAt, tv_posted_at_label;
		TextView user_city, user_country, user_state, user_education,
				user_posts;
		RelativeLayout mainChildLayout;
		WebView wvquote;
		TextView tvquote;
		ImageView img_profile_pic, bubble;
		ViewWrapperChild(View base) {
			this.base = base;
		}
	}

	private void populate() {

		home_top_text.setText(quotedMeAndMentions.getTopicName());

		int i;
		for (i = temp; i < arrList.size(); i++) {

			/* Group items(Comment) */
			groupPos = i;
			View mainLayout = inflater.inflate(R.layout.inflatelayout, null);
			final RelativeLayout ll_allthreads_content = (RelativeLayout) mainLayout
					.findViewById(R.id.ll_allthreads);

			final LinearLayout layout = (LinearLayout) mainLayout
					.findViewById(R.id.ll_allthreads_content);

			final LinearLayout rly_userData = (LinearLayout) mainLayout
					.findViewById(R.id.rly_userData);

			final ImageView iv_allthreads_arrow = (ImageView) mainLayout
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
			wrapper.arrow = (ImageView) mainLayout
					.findViewById(R.id.iv_allthreads_arrow);
			wrapper.rly_userData = (LinearLayout) mainLayout
					.findViewById(R.id.rly_userData);
			wrapper.tv_header = (TextView) mainLayout
					.findViewById(R.id.tv_header);
			wrapper.ll_sub = (LinearLayout) mainLayout
					.findViewById(R.id.ll_sub);
			wrapper.quote_post = (ImageView) mainLayout
					.findViewById(R.id.img_quote);

			wrapper.ll_img_quote = (LinearLayout) mainLayout
					.findViewById(R.id.ll_img_quote);
			wrapper.posted = (TextView) mainLayout.findViewById(R.id.tv_posted);

			wrapper.main_image.setTag(i);

			topic = arrList.get(i);

			int k = i % 2;
			if (topic.getPostNeedApproval() == 1) {
				wrapper.layout_header.setBackgroundResource(R.color.yellow);
			} else {
				if (k == 0) {
					wrapper.layout_header
							.setBackgroundResource(R.drawable.allthreads_white_bar);
				} else {
					wrapper.layout_header
							.setBackgroundResource(R.drawable.allthreads_blue_bar);
				}
			}

			wrapper.user_city.setText(topic.getTopicLeft().getCommentUserCity());
			wrapper.user_country.setText(topic.getTopicLeft()
					.getCommentUserCountry());
			wrapper.user_state.setText(topic.getTopicLeft()
					.getCommentUserState());
			wrapper.user_education.setText(topic.getTopicLeft()
					.getCommentUserEducation());
			wrapper.user_name.setText(topic.getTopicLeft().getCommentUserName());
			wrapper.user_posts.setText(topic.getTopicLeft().getCommentUserPosts());
			String onlineStatis = topic.getTopicLeft().getCommentUserOnline()
					.toString();
			wrapper.posted.setText(topic.getTopicRight().getTopicMessageDate()
					.toString());

			int pic = 0;
			try {
				pic = Integer.valueOf(onlineStatis);
			}
			catch (NumberFormatException e) {
				e.printStackTrace();
			}
			if (pic == 1) {
				wrapper.user_statis
						.setBackgroundResource(R.drawable.allthreads_online);
				wrapper.online_offline.setText("Online");
			} else {

				wrapper.user_statis
						.setBackgroundResource(R.drawable.allthreads_offline);
				wrapper.online_offline.setText("Offline");
			}
			wrapper.tv_header.getLayoutParams().width = 0;
			wrapper.tv_header.getLayoutParams().height = 0;

			ImageLoader.getInstance().displayImage(
					topic.getTopicLeft().getCommentUserImage(),
					wrapper.main_image, options);
			if ("".equals(topic.getTopicLeft().getCommentUserImage())) {
				wrapper.main_image
						.setBackgroundResource(R.drawable.nophoto);
			}
			if (topic.getTopicLeft().getCommentUserMilesAway().equals("")) {
				wrapper.iv_UserImage_set_miles.setText("No Data");
			} else {
				wrapper.iv_UserImage_set_miles.setText(topic.getTopicLeft()
						.getCommentUserMilesAway());
			}
			wrapper.main_image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					int index = ((Integer) v.getTag());
					if (isImageClick) {
						return;
					} else {
						isImageClick = true;
					}
					if (AppData.isOnline(AllThreadsDetailsTwo.this)) {
						Intent intent = new Intent();
						Bundle bun = new Bundle();
						bun.putLong("touid", arrList.get(index).getTopicLeft()
								.getCommentUserId());
						bun.putString("uname", arrList.get(index)
								.getTopicLeft().getCommentUserName());

						intent.setClass(getApplicationContext(),
								ProfileTabActivity.class);
						intent.putExtras(bun);
						AppData.isneedrefresh = true;
						startActivity(intent);
						AppData.arrLoadedActivity.add(AllThreadsDetailsTwo.this);
					} else {
						AppData.showToast(AllThreadsDetailsTwo.this);
					}

				}
			});
			wrapper.ll_img_quote.setTag(groupPos);
			wrapper.ll_img_quote.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isPostClick) {
						return;
					} else {
						isPostClick = true;
					}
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
					m_adapter.setM_onNotifySmileyMessage(AllThreadsDetailsTwo.this);
					gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(
										AdapterView<?> arg0, View arg1,
										int arg2, long arg3) {

									SmileyAdapter.selectedPosition = arg2;
									m_adapter.notifyDataSetChanged();

								}

								@Override
								public void onNothingSelected(AdapterView<?> arg0) {

								}
					});
					gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0,
										View arg1, int arg2, long arg3) {

									if (SmileyAdapter.selectedPosition == arg2) {

										Smiley obj = new Smiley();

										smileyId = comment.getText().toString();
										String abc = ((Smiley_setget) obj.getAdd_smiley()
												.get(arg2)).getSmiley_id();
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
								public void beforeTextChanged(
										CharSequence s, int start,
										int count, int after) {

								}

								@Override
								public void afterTextChanged(Editable s) {

									if (s.length() > 0) {
										int start = s.toString().length() - 1;
										long a = s.charAt(start);

										if ((a >= 161 && a <= 163) || (a == 165)
												|| (a == 167) || (a == 169)
												|| (a == 171) || (a == 174)
												|| (a == 187) || (a == 191)
												|| (a == 60)) {
											s.delete(start, start + 1);

											Toast.makeText(
													getApplicationContext(),
													"The Letter is not accepted",
													Toast.LENGTH_SHORT).show();
										}
									}
								}
					});

					Button postButton = (Button) dialog
							.findViewById(R.id.btn_post_comment);
					postButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (isPostClick) {
								isPostClick = false;
							} else {
								return;
							}
							if (comment.getText().toString().trim().equals("")) {
								Toast.makeText(AllThreadsDetailsTwo.this,
										"Please write some text",
										Toast.LENGTH_SHORT).show();
								isPostClick = true;

							} else {
								text = AppData.getEncodedstringISO(comment
										.getText().toString());
								AppData.isquote = true;
								LoadPostComment(1);
							}

						}
					});

					Button cancelButton = (Button) dialog
							.findViewById(R.id.btn_cancel);
					cancelButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							dialog.dismiss();
							isPostClick = false;

						}
					});

					dialog.show();

				}
			});

			for (int j = 0; j < arrList.get(i).getTopicRight().getArrquote()
					.size(); j++) {

				/* Child item(Quote) */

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
				wrapper_child.tvquote = (TextView) childLayout
						.findViewById(R.id.tvUser_quotes);
				wrapper_child.wvquote = (WebView) childLayout
						.findViewById(R.id.wvUser_quotes);

				this.childPos = j;
				int arrPos[] = { groupPos, childPos };
				wrapper_child.img_profile_pic.setTag(arrPos);

				UserCommentQuote userCommentQuote = (UserCommentQuote) arrList
						.get(i).getTopicRight().getArrquote().get(j);
				String summary = null;
				if (userCommentQuote.isComment()) {
					summary = CreateHTMLMessage(userCommentQuote);
					summary = summary
							.replace("||", "<br />")
							.replace("  ", "&nbsp;&nbsp;")
							.replace("[img]", "<img src=\"")
							.replace("[/img]",
									"\"/>");
					summary = " " + summary + " ";
				} else {
					summary = CreateHTMLMessage1(userCommentQuote);
					summary = summary
							.replace("||", "<br />")
							.replace("  ", "&nbsp;&nbsp;")
							.replace("[img]", "<img src=\"")
							.replace("[/img]",
									"\"/>");
					summary = " " + summary + " ";
				}

				int q = summary.indexOf("<a href=");
				if (q == -1) {
					isLoadedInText = true;
				} else {
					isLoadedInText = true;
				}

				/** video thumbnail image and url */
				populateVideoUrl(summary);

				summary = getContentWithoutVideoUrl(summary);

				populateTextList(summary);

				wrapper_child.quotes.removeAllViews();

				for (int n = 0; n < videoUrlList.size(); n++) {
					try {
						
						wrapper_child.tvquote.setVisibility(View.GONE);
						wrapper_child.wvquote.setVisibility(View.GONE);

						RelativeLayout videoThumbnailLayout = null;
						ImageView thumbnailView = null;
						if (videoThumbnailLayout == null) {
							videoThumbnailLayout = (RelativeLayout) inflater
									.inflate(R.layout.video_thumbnail_layout,
											null, false);
							thumbnailView = (ImageView) videoThumbnailLayout
									.findViewById(R.id.thumb_video_img);
						}

						ImageLoader.getInstance().displayImage(
								videoThumbnailImageUrlList.get(n),
								thumbnailView, options);
						videoUrl = videoUrlList.get(n);
						// each thumbnail opens its own video
						final String thumbnailVideoUrl = videoUrl;
						thumbnailView
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										if (thumbnailVideoUrl.contains("youtube")) {
											// playing as a youtube...
											Intent intent = new Intent(
													AllThreadsDetailsTwo.this,
													YoutubePlayer.class);
											intent.putExtra(
													"VIDEO_ID",
													Utils.getYoutubeVideoId(thumbnailVideoUrl));
											startActivity(intent);
										} else {

											// open externally in mediaplayer
											Intent intent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(thumbnailVideoUrl));
											startActivity(intent);
										}
									}
								});

						wrapper_child.quotes.addView(videoThumbnailLayout);
					} catch (Exception e) {
						exit();
						e.printStackTrace();
					}
				}

				
				if (!isLoadedInText) {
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

				} else {
					if (summary.contains("www.youtube.com")) {
						wrapper_child.wvquote.setVisibility(View.GONE);
					}else{
						wrapper_child.wvquote.setVisibility(View.VISIBLE);
					}
					String head = "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head>";
				
					wrapper_child.wvquote.loadDataWithBaseURL(null, head
							+ summary, "text/html", "UTF-8", "about:blank");
					wrapper_child.wvquote.setBackgroundColor(0x00000000);
					wrapper_child.wvquote.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
					wrapper_child.wvquote.getSettings().setDefaultFontSize((int)getResources().getDimension(R.dimen.txtSize));
					wrapper_child.wvquote.getLayoutParams().width = AppData.imagewidthasperdevice*4;
					wrapper_child.wvquote.getSettings().setBuiltInZoomControls(true);
					wrapper_child.wvquote.getSettings().setJavaScriptEnabled(true);
					wrapper_child.wvquote.getSettings().setSupportZoom(true);
					wrapper_child.wvquote.getSettings().enableSmoothTransition();
					wrapper_child.wvquote.setInitialScale(0);
	
				}

				if (userCommentQuote.isComment()) {
					wrapper_child.img_profile_pic.setVisibility(View.GONE);
					wrapper_child.name.setVisibility(View.GONE);
					wrapper_child.postedAt.setVisibility(View.GONE);
					wrapper_child.tv_posted_at_label.setVisibility(View.GONE);

					if (arrList.get(i).getTopicRight().getArrquote().size() != 1) {
						wrapper_child.bubble.setVisibility(View.VISIBLE);
					} else {
						wrapper_child.bubble.setVisibility(View.INVISIBLE);
					}
					if (arrList.get(groupPos).getPostNeedApproval() == 1) {
						wrapper_child.mainChildLayout
								.setBackgroundResource(R.color.yellow);
					} else {
						wrapper_child.mainChildLayout
								.setBackgroundResource(R.drawable.quote_shape_2);
					}

					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) wrapper_child.quotes
							.getLayoutParams();
					mlp.setMargins(25, 10, 0, 0);

				} else {

					if (j == arrList.get(i).getTopicRight().getArrquote()
							.size() - 2) {
						wrapper_child.mainChildLayout
								.setBackgroundResource(R.drawable.quote_shape_without_bottom_border);
					} else {
						wrapper_child.mainChildLayout
								.setBackgroundResource(R.drawable.quote_shape);
					}
					wrapper_child.bubble.setVisibility(View.GONE);
					wrapper_child.name.setVisibility(View.VISIBLE);
					wrapper_child.postedAt.setVisibility(View.VISIBLE);
					wrapper_child.tv_posted_at_label.setVisibility(View.VISIBLE);

					wrapper_child.name.setText(userCommentQuote
							.getMovieShowQuoteName());
					wrapper_child.postedAt.setText(userCommentQuote
							.getMovieShowQuoteTime());
					wrapper_child.img_profile_pic.setVisibility(View.VISIBLE);

					ImageLoader.getInstance().displayImage(
							userCommentQuote.getMovieShowQuoteUserImage(),
							wrapper_child.img_profile_pic, options);
					if ("".equals(userCommentQuote.getMovieShowQuoteUserImage())) {
						wrapper_child.img_profile_pic
								.setBackgroundResource(R.drawable.nophoto);
					}

					try {
						wrapper_child.img_profile_pic
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										int indexes[] = (int[]) v.getTag();
										if (isImageClick) {
											return;
										} else {
											isImageClick = true;
										}
										if (AppData
												.isOnline(AllThreadsDetailsTwo.this)) {
											Intent intent = new Intent();
											Bundle bun = new Bundle();
											try {
												bun.putLong(
														"touid",
														((UserCommentQuote) arrList.get(indexes[0])
																.getTopicRight()
																.getArrquote()
																.get(indexes[1]))
																.getForumCommentUserId());
												bun.putString(
														"uname",
														((UserCommentQuote) arrList.get(indexes[0])
																.getTopicRight()
																.getArrquote()
																.get(indexes[1]))
																.getMovieShowQuoteName());
											}
											catch (Exception e) {
												e.printStackTrace();
											}
											intent.setClass(
													getApplicationContext(),
													ProfileTabActivity.class);
											intent.putExtras(bun);
											AppData.isneedrefresh = true;
											startActivity(intent);
											AppData.arrLoadedActivity
													.add(AllThreadsDetailsTwo.this);

										} else {
											AppData.showToast(AllThreadsDetailsTwo.this);
										}

									}
								});
					} catch (Exception e) {
						for (int l = 0; l < AppData.arrLoadedActivity.size(); l++) {
							AppData.arrLoadedActivity.get(l).finish();
						}

						e.printStackTrace();
					}
				}

				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) wrapper_child.quotes
						.getLayoutParams();
				mlp.setMargins(0, 15, 0, 0);

				wrapper.ll_sub.addView(childLayout);
			}

			ll_allthreads_content.setTag(mainLayout);
			
			
			ll_allthreads_content.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if (rly_userData.getVisibility() == View.VISIBLE) {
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

			linearlayout.addView(mainLayout);
			
			
			if(i==0){
				if(!isFirst){
					if(AppData.isAdvertisementsON){
					webViewAds.setWebViewClient(new myWebClient(this));  
					
					WebSettings settings = webViewAds.getSettings();
					settings.setJavaScriptEnabled(true);
				
					webViewAds.loadUrl(WebServiceURL.GETADVERTISEMENTURL(mPrefs.getUserID(), mPrefs.getCountryID(), mPrefs.getRegionID(), mPrefs.getCityID(), Double.valueOf(mPrefs.getLatitude()), Double.valueOf(mPrefs.getLongitude())));
					
					linearlayout.addView(adsLayout);
				}
			}

			}
			
		}
		temp = i;
	}

}

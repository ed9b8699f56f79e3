package com.prirero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.prirero.BaseObject.Smiley_setget;
import com.prirero.BaseObject.Topic;
import com.prirero.BaseObject.UserCommentQuote;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.adapter.SmileyAdapter;
import com.prirero.layout.ProgressAction;
import com.prirero.utility.AppData;
import com.prirero.utility.LDObservableScrollViewListener;
import com.prirero.utility.Utils;
import com.prirero.youtubeplayer.YoutubePlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;

@SuppressLint("ResourceAsColor") public class ForumMainActivity extends Activity implements ProgressAction,onNotifySmileyMessage, LDObservableScrollViewListener {

	private String post_comment_text , smileyId = null;
	private Dialog dialog;
	private EditText comment;
	private Boolean isMention = false;
	LinearLayout linearlayout;
	DisplayImageOptions options ;
	LayoutInflater inflater;
	String commentId;
	ArrayList<Topic> arrList;
	Topic topic;
	String videoUrl;
	int groupPos,childPos;
	private ArrayList<String> textList, videoUrlList,videoThumbnailImageUrlList;
	private String text;
	private Html.ImageGetter imgGetter;
	int temp;
	
	public int width,height;
	int k;
	int myThreads;
	
	boolean isLoadedInText;
	ViewWrapper wrapper;
	
	 class ViewWrapperChild {
		   ViewWrapperChild(View base) {
			   this.base=base;
		   }
		   
		   View base;
		   TextView name;
		   TextView postedAt;
		   LinearLayout quotes;
		   ImageView img_profile_pic,bubble;
		   TextView tvquote;
		   public WebView wvquote;
		   RelativeLayout mainChildLayout;
		   TextView tv_posted_at_label;
		  
	   }
	 
	 private void populate() {
			
			int i;
			
			for (i = temp; i <arrList.size(); i++)
			{
				final int pos=i;
				groupPos = i;
				
				 View mainLayout=inflater.inflate(R.layout.inflatelayout, null);
				 final RelativeLayout ll_allthreads = (RelativeLayout)mainLayout.findViewById(R.id.ll_allthreads);
				 final LinearLayout rly_userData = (LinearLayout)mainLayout.findViewById(R.id.rly_userData);
			 	 final ImageView iv_allthreads_arrow = (ImageView)mainLayout.findViewById(R.id.iv_allthreads_arrow);
				 final ViewWrapperGroup wrapper = new ViewWrapperGroup(mainLayout);

				 wrapper.main_image = (ImageView)mainLayout.findViewById(R.id.iv_UserImage);
				 wrapper.iv_UserImage_set_miles = (TextView)mainLayout.findViewById(R.id.iv_UserImage_set_miles);
				 wrapper.user_city = (TextView) mainLayout.findViewById(R.id.tv_setCity);
				 wrapper.user_country = (TextView)mainLayout.findViewById(R.id.tv_setCountry);
				 wrapper.user_state = (TextView)mainLayout.findViewById(R.id.tv_setState);
				 wrapper.user_education = (TextView)mainLayout.findViewById(R.id.tv_setUserEducation);
				 wrapper.user_name = (TextView)mainLayout.findViewById(R.id.tv_allthreads_username);
				 wrapper.user_posts = (TextView)mainLayout.findViewById(R.id.tv_setPosts);
				 wrapper.tv_header = (TextView)mainLayout.findViewById(R.id.tv_header);
				 wrapper.user_statis = (ImageView)mainLayout.findViewById(R.id.iv_allthreads_online);
				 wrapper.online_offline = (TextView)mainLayout.findViewById(R.id.tv_allthreads_online);
				 wrapper.linearLayout_header = (LinearLayout)mainLayout.findViewById(R.id.ll_allthreads_content);
				 wrapper.layout_header = (RelativeLayout)mainLayout.findViewById(R.id.ll_allthreads);
				 wrapper.arrow = (ImageView)mainLayout.findViewById(R.id.iv_allthreads_arrow);
				 wrapper.rly_userData = (LinearLayout)mainLayout.findViewById(R.id.rly_userData);
			 	 wrapper.ll_sub = (LinearLayout)mainLayout.findViewById(R.id.ll_sub);
			 	wrapper.quote_post = (ImageView)mainLayout.findViewById(R.id.img_quote);
			 	wrapper.ll_img_quote = (LinearLayout)mainLayout.findViewById(R.id.ll_img_quote);
			 	wrapper.posted = (TextView)mainLayout.findViewById(R.id.tv_posted);
				 topic = arrList.get(i);
				 
				 int k=i%2;
				 if(topic.getPostNeedApproval() == 1)
				 {
					 wrapper.layout_header.setBackgroundResource(R.color.yellow);
				 }
				 else if(k==0)
			 		{
			 			wrapper.layout_header.setBackgroundResource(R.drawable.allthreads_white_bar);
			 		}
			 		else
			 		{
			 			wrapper.layout_header.setBackgroundResource(R.drawable.allthreads_blue_bar);
			 		}
				 	wrapper.user_city.setText(topic.getTopicLeft().getCommentUserCity());
					wrapper.user_country.setText(topic.getTopicLeft().getCommentUserCountry());
					wrapper.user_state.setText(topic.getTopicLeft().getCommentUserState());
					wrapper.user_education.setText(topic.getTopicLeft().getCommentUserEducation());
					wrapper.user_name.setText(topic.getTopicLeft().getCommentUserName());
					
					if(isMention ==  true)
					{
						 wrapper.quote_post.setVisibility(View.VISIBLE);
						 wrapper.tv_header.setText(topic.getTopicName());
						 wrapper.tv_header.setTag(topic.getTopicId());
						 
						 AppData.TopicID=topic.getTopicId();
						 wrapper.tv_header.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
							Intent i = new Intent();
							i.setClass(ForumMainActivity.this, AllThreadsDetailsTwo.class);
							Bundle bun = new Bundle();
							bun.putLong("TopicId",Long.valueOf((String)wrapper.tv_header.getTag()));
							bun.putLong("whichThread",myThreads);
							bun.putString("Header",wrapper.tv_header.getText().toString());
							i.putExtras(bun);
							startActivity(i);
							}
						});
						 
						 wrapper.ll_img_quote.setTag(groupPos);
						 wrapper.ll_img_quote.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(isPostClick == false) 
								{
									isPostClick = true;
									
										int index = (Integer)v.getTag();
										commentId = arrList.get(index).getTopicRight().getTopicMessagePostId();
										dialog = new Dialog(ForumMainActivity.this);
								    	dialog.getWindow();

								        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								        dialog.setContentView(R.layout.wire_post_comment);
								        dialog.setCancelable(false);
								        comment = (EditText)dialog.findViewById(R.id.et_post_comments);		        
								        Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
									     final SmileyAdapter m_adapter = new SmileyAdapter(ForumMainActivity.this);
									     gallery.setAdapter(m_adapter);
										 gallery.setSpacing(5);
										 gallery.setVisibility(View.VISIBLE);
										 m_adapter.setM_onNotifySmileyMessage(ForumMainActivity.this);
									     
									     gallery.setOnItemSelectedListener(new OnItemSelectedListener() {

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
										 
									     gallery.setOnItemClickListener(new OnItemClickListener() {
										      @Override
										      public void onItemClick(AdapterView<?> arg0, View arg1,
										        int arg2, long arg3) {
										   
										       // a second tap on the selected smiley appends its code to the comment
										       if (SmileyAdapter.selectedPosition == arg2) {
										    	   
										    	   Smiley obj=new Smiley();
										    	   
										    	   smileyId = comment.getText().toString();
										    	  String abc = ((Smiley_setget) obj.getAdd_smiley().get(arg2)).getSmiley_id();
										    	   comment.setText("");
										    	   comment.append(smileyId +abc);

										       }
										      };
										     });
									     comment.addTextChangedListener(new TextWatcher() {
									    	 
									    	 @Override
												public void onTextChanged(CharSequence s, int start, int before, int count) {
												}
									    	 
									    	 
									    	 @Override
												public void beforeTextChanged(CharSequence s, int start, int count, int after) {
												}
									    	 
									    	 @Override
													public void afterTextChanged(Editable s) {
									    		 
														if (s.length()>0) {
															
															// the last typed character is removed when it is one of the rejected symbols
															int sLength=s.toString().length()-1;
															long lastChar = (long)s.charAt(sLength);
														
															boolean flag = false;
															if ( ( lastChar >= 161 && lastChar <= 163 )||((lastChar == 165 ))||((lastChar == 167 ))||((lastChar == 169 ))||((lastChar == 171 ))||((lastChar == 174 ))||((lastChar == 187 ))||((lastChar == 191 ))||((lastChar == 60 )))
														    {
														flag = true;
														}
														
														if (flag) {

															s.delete(sLength, sLength+1);
															
															Toast.makeText(getApplicationContext(), "The Letter is not accepted", Toast.LENGTH_SHORT).show();
															
														}
														
														}
												}
									     });

										    Button postButton = (Button) dialog.findViewById(R.id.btn_post_comment);
									        postButton.setOnClickListener(new OnClickListener()
									        {

										            public void onClick(View v) {
										            	
										            	if(isPostClick == true)
										            	{
														
														isPostClick = false;
								    		
								    			if (comment.getText().toString().trim().equals(""))
												{
													Toast.makeText(ForumMainActivity.this, "Please write some text", Toast.LENGTH_SHORT)
													.show();
													
													isPostClick = true;
												}
								    			
												else
												{
													
													post_comment_text=AppData.getEncodedstringISO(comment.getText().toString());
													AppData.isquote = true;
													LoadPostComment(1,arrList.get(pos).getTopicId(),commentId);
												}
								    			
										    		}

				        }
				});
										      Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
										      	cancelButton.setOnClickListener(new OnClickListener() {

										      	                                               @Override
										      	public void onClick(View v) {
										      	    dialog.dismiss();
										      	    isPostClick = false;
										      	    
										      	                  }
							                            });

				            dialog.show();
				            
				}
								
							}
						});
				 
					}
					
					else
					{
						wrapper.tv_header.getLayoutParams().width = 0;
				 		wrapper.tv_header.getLayoutParams().height = 0;
				 		wrapper.quote_post.setVisibility(View.GONE);
					}
					
				 	wrapper.user_posts.setText(topic.getTopicLeft().getCommentUserPosts());
				 	String onlineStatis = topic.getTopicLeft().getCommentUserOnline().toString();
				 	wrapper.posted.setText(topic.getTopicRight().getTopicMessageDate().toString());
					
					if(topic.getTopicLeft().getCommentUserMilesAway().equals(""))
					{
						wrapper.iv_UserImage_set_miles.setVisibility(View.GONE);
					}
					else
						{
						wrapper.iv_UserImage_set_miles.setVisibility(View.VISIBLE);
						wrapper.iv_UserImage_set_miles.setText(topic.getTopicLeft().getCommentUserMilesAway());
					}
					
					int pic = Integer.valueOf(onlineStatis);
					if(pic == 1)
					{
						wrapper.user_statis.setBackgroundResource(R.drawable.allthreads_online);
						wrapper.online_offline.setText("Online");
					}
					else
					{
						wrapper.user_statis.setBackgroundResource(R.drawable.allthreads_offline);
						wrapper.online_offline.setText("Offline");
					}
					ImageLoader.getInstance().displayImage(topic.getTopicLeft().getCommentUserImage(),wrapper.main_image,options);
					
						if("".equals(topic.getTopicLeft().getCommentUserImage()))
						{
						wrapper.main_image.setBackgroundResource(R.drawable.nophoto);
						}
						
						try 
						{
							
							wrapper.main_image.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									
									if(AppData.isOnline(ForumMainActivity.this))
									{
									
									Intent i = new Intent();
									Bundle bun = new Bundle();
									bun.putLong("touid", arrList.get(pos).getTopicLeft().getCommentUserId());
									bun.putString("uname", arrList.get(pos).getTopicLeft().getCommentUserName());
									i = new Intent(getApplicationContext(), ProfileTabActivity.class);
									i.putExtras(bun);
									AppData.isneedrefresh=true;
									startActivity(i);
									AppData.arrLoadedActivity.add(ForumMainActivity.this);
									
									} 
									
									else {
										AppData.showToast(ForumMainActivity.this);
									}

								}
							});
							
						} catch (Exception e) {
							 for(int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++)
							 {
								 AppData.arrLoadedActivity.get(i1).finish();
							 }
							e.printStackTrace();
						}
					
						try
						{
						for (int j=0; j<arrList.get(i).getTopicRight().getArrquote().size(); j++)
						{
						
				View childLayout =  inflater.inflate(R.layout.inflaterlayout_sub, null);
				final ViewWrapperChild wrapper_child = new ViewWrapperChild(childLayout);
				
				wrapper_child.name = (TextView)childLayout.findViewById(R.id.name);
				wrapper_child.postedAt = (TextView)childLayout.findViewById(R.id.posted_at);
				wrapper_child.tv_posted_at_label = (TextView)childLayout.findViewById(R.id.tv_posted_at_label);
				wrapper_child.quotes = (LinearLayout)childLayout.findViewById(R.id.tv_quotes);
				wrapper_child.img_profile_pic = (ImageView)childLayout.findViewById(R.id.img_profile_pic);
				wrapper_child.mainChildLayout = (RelativeLayout)childLayout.findViewById(R.id.Rel_postedat);
				wrapper_child.bubble = (ImageView)childLayout.findViewById(R.id.bubble);
				wrapper_child.tvquote = (TextView)childLayout.findViewById(R.id.tvUser_quotes);
				wrapper_child.wvquote = (WebView)childLayout.findViewById(R.id.wvUser_quotes);
				
				childPos = j;
				final int quoteGroupPos = i;
				final int quoteChildPos = j;
				UserCommentQuote userCommentQuote = (UserCommentQuote) arrList.get(i).getTopicRight().getArrquote().get(j);
				
				wrapper_child.wvquote.setVisibility(View.GONE);
				String  customHtml = null;
				try
				{
						if (userCommentQuote.isComment())
						{
							customHtml = CreateHTMLMessage(userCommentQuote);
							customHtml = customHtml.replace("||", "<br />").replace("  ", "&nbsp;&nbsp;").replace("[img]", "<img src=\"").replace("[/img]", "\"/>");
							customHtml = " "+customHtml + " ";
						}
						
						else {
							customHtml = CreateHTMLMessage1(userCommentQuote);
							customHtml = customHtml.replace("||", "<br />").replace("  ", "&nbsp;&nbsp;").replace("[img]", "<img src=\"").replace("[/img]", "\"/>");
							customHtml = " "+customHtml + " ";
						}
				}
				
				catch (Exception e) {
					 for(int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++)
					 {
						 AppData.arrLoadedActivity.get(i1).finish();
					 }
					e.printStackTrace();
				}
					 
					int q = customHtml.indexOf("<a href=");          // without a link the quote is shown in the TextView
					 if(q == -1)
	 		  		{
						isLoadedInText = true;
	 		  		}
					 else
	 		  		{
					isLoadedInText = false;
	 		  		}
					populateVideoUrl(customHtml);
					 customHtml = getContentWithoutVideoUrl(customHtml);
					 
					 populateTextList(customHtml);
					 
					     wrapper_child.quotes.removeAllViews();
								 for( int n = 0; n < videoUrlList.size() ; n++) {
									 try {
									 
									 wrapper_child.tvquote.setVisibility(View.GONE);

									 RelativeLayout videoThumbnailLayout = null;
									 ImageView thumbnailView = null;
									 
									 if(videoThumbnailLayout==null){
										 videoThumbnailLayout = (RelativeLayout)inflater.inflate(R.layout.video_thumbnail_layout, null,false);
										 thumbnailView = (ImageView) videoThumbnailLayout.findViewById(R.id.thumb_video_img);
									 }
									 
									 ImageLoader.getInstance().displayImage(videoThumbnailImageUrlList.get(n), thumbnailView, options);
										
									 videoUrl = videoUrlList.get(n);
									 final String clickedVideoUrl = videoUrl;
									 
									 thumbnailView.setOnClickListener(new OnClickListener() {
											
											@Override
											public void onClick(View v) {
												if(clickedVideoUrl.contains("youtube")) {
													Intent intent = new Intent(ForumMainActivity.this, YoutubePlayer.class);
													intent.putExtra("VIDEO_ID", Utils.getYoutubeVideoId(clickedVideoUrl));
													ForumMainActivity.this.startActivity(intent);
												}
												else {
													Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickedVideoUrl));
													startActivity(intent);
												}
												
											}
									 });
									 
									 wrapper_child.quotes.addView(videoThumbnailLayout);
									 
									 }
									 catch (Exception e)
									 {
										 exit();
										 e.printStackTrace();
									 }
								 }
								 
									if(isLoadedInText)
									{
									Html.fromHtml(customHtml, imgGetter, null);
									 wrapper_child.tvquote.setText(Html.fromHtml(customHtml, imgGetter, null));
									 wrapper_child.tvquote.setMovementMethod(LinkMovementMethod.getInstance());
									}
									else {
										
									for(int k1 = 0; k1<textList.size(); k1++){
										if(k1==textList.size()-1){
											final WebView text = getWebView();
											text.loadDataWithBaseURL("file:///android_asset/", textList.get(k1), "text/html","UTF-8",null);
											
											text.setOnLongClickListener(new View.OnLongClickListener() {
		 										
		 									    public boolean onLongClick(View view) {
		 									    	
		 									    	Integer version = Integer.decode(Build.VERSION.SDK);

		 									    	emulateShiftHeld(text);
		 									    	
		 									    	return false;
		 									    }
		 										});
											wrapper_child.quotes.addView(text);
										}
									}
									}
										 
									if (userCommentQuote.isComment())
									 {
										wrapper_child.img_profile_pic.setVisibility(View.GONE);
										wrapper_child.name.setVisibility(View.GONE);
										wrapper_child.postedAt.setVisibility(View.GONE);
										wrapper_child.tv_posted_at_label.setVisibility(View.GONE);
										
										if (arrList.get(i).getTopicRight().getArrquote().size() != 1)
										{
										wrapper_child.bubble.setVisibility(View.VISIBLE);
										}
										else {
											
											wrapper_child.bubble.setVisibility(View.INVISIBLE);
										}
										
										if(arrList.get(groupPos).getPostNeedApproval() == 1)
										{
											wrapper_child.mainChildLayout.setBackgroundResource(R.color.yellow);
										}
										else {
											wrapper_child.mainChildLayout.setBackgroundResource(R.drawable.quote_shape_2);
											
										}
										
										MarginLayoutParams mlp = (MarginLayoutParams) wrapper_child.quotes.getLayoutParams();
										mlp.setMargins(25,10,0,0);
										
									 }
									 
									 else
									 {
										 
										if (j == arrList.get(i).getTopicRight().getArrquote().size()-2)
										{
											wrapper_child.mainChildLayout.setBackgroundResource(R.drawable.quote_shape_without_bottom_border);
										}
										else
										{
											wrapper_child.mainChildLayout.setBackgroundResource(R.drawable.quote_shape);
										}
										 
										 wrapper_child.bubble.setVisibility(View.GONE);
										 
										 wrapper_child.name.setVisibility(View.VISIBLE);
										 wrapper_child.postedAt.setVisibility(View.VISIBLE);
										 wrapper_child.tv_posted_at_label.setVisibility(View.VISIBLE);
										
										 wrapper_child.name.setText(userCommentQuote.getMovieShowQuoteName());
										 wrapper_child.postedAt.setText(userCommentQuote.getMovieShowQuoteTime());
										 
									    	wrapper_child.img_profile_pic.setVisibility(View.VISIBLE);

									    	ImageLoader.getInstance().displayImage(userCommentQuote.getMovieShowQuoteUserImage(),
									    			wrapper_child.img_profile_pic,options);

									    	if("".equals(userCommentQuote.getMovieShowQuoteUserImage()))
									    	{

									    	wrapper_child.img_profile_pic.setBackgroundResource(R.drawable.nophoto);
									    	}
									    	
									    	try 
									    	{
											wrapper_child.img_profile_pic.setOnClickListener(new OnClickListener() {
												
												@Override
												public void onClick(View v) {
													
													if(AppData.isOnline(ForumMainActivity.this))
													{
												
													Intent i  = new Intent();
													Bundle bun = new Bundle();
													bun.putLong("touid", ((UserCommentQuote) arrList.get(quoteGroupPos).getTopicRight().getArrquote().get(quoteChildPos)).getForumCommentUserId());
													bun.putString("uname", ((UserCommentQuote) arrList.get(quoteGroupPos).getTopicRight().getArrquote().get(quoteChildPos)).getMovieShowQuoteName());
													i = new Intent(getApplicationContext(), ProfileTabActivity.class);
													i.putExtras(bun);
													AppData.isneedrefresh=true;
													startActivity(i);
													AppData.arrLoadedActivity.add(ForumMainActivity.this);
													} 
													
													else {
														AppData.showToast(ForumMainActivity.this);
													}
													
												}
											});
											
										} catch (Exception e) {
											 for(int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++)
											 {
												 AppData.arrLoadedActivity.get(i1).finish();
											 }
											e.printStackTrace();
										}
									 }
									MarginLayoutParams mlp = (MarginLayoutParams) wrapper_child.quotes.getLayoutParams();
									mlp.setMargins(0,15,0,0);
									 wrapper.ll_sub.addView(childLayout);
				
			}
			
		}
				
			catch(Exception e)
				{
				for(int i1 = 0; i1 < AppData.arrLoadedActivity.size(); i1++)
				 {
				AppData.arrLoadedActivity.get(i1).finish();
					 }
						e.printStackTrace();
					}
			
					ll_allthreads.setTag(mainLayout);
			 	 	ll_allthreads.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							if(rly_userData.getVisibility()==0){
								rly_userData.setVisibility(View.GONE);
								iv_allthreads_arrow.setImageResource(R.drawable.allthreads_arrow);
							}else{
								rly_userData.setVisibility(View.VISIBLE);
								iv_allthreads_arrow.setImageResource(R.drawable.allthreads_down_arrow);
							}

						}
					});
			 	 	linearlayout.addView(mainLayout);
		}
			temp = i;
			
		}

	 boolean isPostClick = false;
}

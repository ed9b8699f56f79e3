/*
 * Shows a drop-down banner with the number of unread pushed messages. Only one instance is kept: a
 * new one finishes the instance recorded in AppData.NotiActivity and then records itself. Tapping
 * the banner opens the message tabs and closes the banner. Tapping the read-later button or the
 * surrounding area plays a slide-up animation and closes the banner when the animation ends.
 * isAnimate makes a second tap close the banner at once instead of restarting the animation.
 */
package com.prirero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.utility.AppData;

public class NotifyActivity extends Activity {
	
	private RelativeLayout _Layout;
	/**
	 * Set to true once the hide animation starts and never reset, because the activity finishes
	 * after it.
	 */
	private boolean isAnimate = false ;
	
	/* Called when the activity is first created */
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		HomeActivity.loadNotification();
		setContentView(R.layout.notifymessage);
		
		// The earlier banner is finished before the reference is replaced, which keeps at most one
		// banner open when notifications arrive in quick succession.
		if (AppData.NotiActivity != null) {
			AppData.NotiActivity.finish();
		}
		AppData.NotiActivity = this;
				
		_Layout = (RelativeLayout) findViewById(R.id.Notify_rl_msg);
		Animation _AnimShow =  AnimationUtils.loadAnimation(this, R.anim.popup_show_down);
        _Layout.startAnimation(_AnimShow);
		
		final Button readltr = (Button) findViewById(R.id.Notify_btn_readltr);
		
		readltr.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
                    
				 if (isAnimate == false)    //Check if the hide animation has not been started yet
		         {
		        	isAnimate = true;
		        	Animation _AnimHide =  AnimationUtils.loadAnimation(NotifyActivity.this, R.anim.popup_hide_up);
		        	_AnimHide.setAnimationListener(new Animation.AnimationListener() {
						
						public void onAnimationStart(Animation animation) {
							//Nothing
						}
						
						public void onAnimationRepeat(Animation animation) {
							//Nothing 
						}
						
						// Finishing is deferred to onAnimationEnd, so the slide-up can run before
						// the activity closes.
						public void onAnimationEnd(Animation animation) {
							NotifyActivity.this.finish();
						}
					});	     	   
		           
		        	_Layout.startAnimation(_AnimHide);
		        	_Layout.setVisibility(RelativeLayout.GONE); // to hide all the layout with content   
					
				} 
				 else { //Layout is already hidden
					 NotifyActivity.this.finish();
				}				
			}
		});
		
		// The plural is used only above one, so a count of 0 or 1 reads "New Message" and a count
		// of 2 reads "2 New Messages".
		if(AppData.isGCMUnreadMeaasgeCount > 1) {
			((TextView) findViewById(R.id.Notify_txt_msgCount)).setText(String.valueOf(AppData.isGCMUnreadMeaasgeCount) + " New Messages");
		} else {
			((TextView) findViewById(R.id.Notify_txt_msgCount)).setText(String.valueOf(AppData.isGCMUnreadMeaasgeCount) + " New Message");
		}
		
		// This is the same view as _Layout, so the banner that animates out is also the one that
		// opens the messages when tapped.
		final RelativeLayout _Layout1 = (RelativeLayout) findViewById(R.id.Notify_rl_msg);
		_Layout1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				Intent showmessage = new Intent(NotifyActivity.this, horizontaltabactivity.class);
				Bundle b = new Bundle();
				b.putInt("MessageType" , 0);
				showmessage.putExtras(b);
				NotifyActivity.this.startActivity(showmessage);
				// The banner finishes right after the launch, so pressing back from the message
				// tabs does not return to it.
				NotifyActivity.this.finish();				
			}
		});
		
		final RelativeLayout _LayThis = (RelativeLayout) findViewById(R.id.Notify_rl_main);
		_LayThis.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				 // This repeats the read-later logic, so tapping outside the banner dismisses it
				 // the same way.
				 if (isAnimate == false)    //Check if the hide animation has not been started yet
		         {
		        	isAnimate = true;
		        	Animation _AnimHide =  AnimationUtils.loadAnimation(NotifyActivity.this, R.anim.popup_hide_up);
		        	_AnimHide.setAnimationListener(new Animation.AnimationListener() {
						
						public void onAnimationStart(Animation animation) {
							//Nothing
						}
						
						public void onAnimationRepeat(Animation animation) {
							//Nothing 
						}
						
						public void onAnimationEnd(Animation animation) {
							NotifyActivity.this.finish();
						}
					});	     	   
		           
		        	_Layout.startAnimation(_AnimHide);
		        	_Layout.setVisibility(RelativeLayout.GONE); // to hide all the layout with content   
					
				} 
				 else { //Layout is already hidden
					 NotifyActivity.this.finish();
				}		
			}
		});
	}

}

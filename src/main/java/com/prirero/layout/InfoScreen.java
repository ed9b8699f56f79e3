/*
 * Shows a title-less dialog from the ionfo layout with two tappable views: the delete button only
 * closes it, while the terms-and-privacy text first fires the NotifyInfo callback and then closes.
 * The callback is supplied through setNotifyInfo after construction, so it has to be set before
 * the text can be tapped.
 */
package com.prirero.layout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.prirero.Constant.NotifyInfo;
import com.prirero.R;

public class InfoScreen extends Dialog implements OnClickListener {

	Context mContext;
	NotifyInfo notifyInfo;
	TextView tt;
	
	public InfoScreen(Context context) {
		super(context);
		this.mContext = context;
		// Window features must be requested before the content view is set in onCreate, so the
		// title bar is dropped here in the constructor.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.ionfo);
		
		TextView tt = (TextView) findViewById(R.id.txtTermsandPrivacy);
		tt.setOnClickListener(this);
		
		Button delete=(Button)findViewById(R.id.btn_deleteinfo);
		delete.setOnClickListener(this);
				
		super.onCreate(savedInstanceState);
	}
	
	public void setNotifyInfo(NotifyInfo notifyInfo)
    {
        this.notifyInfo = notifyInfo;
    }
	
	public NotifyInfo getNotifyInfo()
    {
        return this.notifyInfo;
    }

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.btn_deleteinfo:
			dismiss();
			break;
		case R.id.txtTermsandPrivacy:
			notifyInfo.onNotifyInfo();
			dismiss();
		}
	}



}

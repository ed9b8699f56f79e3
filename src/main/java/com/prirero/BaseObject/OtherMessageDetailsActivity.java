/*
 * Activity that hides its title bar, reads the Message passed under the intent extra key
 * "Messages", and calls Getbbcode on it.
 */
package com.prirero.BaseObject;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class OtherMessageDetailsActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Message m_message =(Message) getIntent().getSerializableExtra("Messages");

		m_message.Getbbcode();
		
	}


}

/*
 * Shows a static, title-less screen whose back button simply finishes it.
 */
package com.prirero;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.prirero.utility.AppData;

public class notinappactivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // Must come before setContentView, or the window feature request throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.bgcbuttonunderconstr);
	    
	    ImageButton message_home_backhome=(ImageButton) findViewById(R.id.message_home_backhome);
	    try
		{
	    	message_home_backhome.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		
		catch (Exception e) {
			// On a setup failure this activity joins AppData's shared list, then every listed
			// activity, this one included, is finished.
			AppData.arrLoadedActivity.add(this);
		
			int i;
			for (i = 0; i < AppData.arrLoadedActivity.size(); i++) {
				Activity activity = new Activity();
				activity = AppData.arrLoadedActivity.get(i);
				activity.finish();			
		
			}
			e.printStackTrace();
		}
	
		
	
}
}

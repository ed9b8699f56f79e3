/*
 * Shows the construction layout with no title bar and has no other behaviour.
 */
package com.prirero;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class Construct extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.construction);
    }
}

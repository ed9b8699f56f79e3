/*
 * Shows the options list for one message entry. It clears the activity's show string, builds a
 * comma-separated options string for the entry through getArraylist, splits it into
 * optionlistshow, and then calls LoadOptionslistforsystem.
 */
package com.prirero;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.BaseObject.MessageBase_ChildTagShow;
import com.prirero.MessageshowActivity.My1CustomAdapter;

class ShowOptionsAltClickListener implements OnClickListener {

    final My1CustomAdapter adapter;
    private final MessageBase_ChildTagShow object_MessageBase_ChildTagShow;

    ShowOptionsAltClickListener(
            My1CustomAdapter my1CustomAdapter,
            MessageBase_ChildTagShow object_MessageBase_ChildTagShow) {
        this.adapter = my1CustomAdapter;
        this.object_MessageBase_ChildTagShow = object_MessageBase_ChildTagShow;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.show = "";
        adapter.activity.optionshow = adapter.activity.getArraylist(object_MessageBase_ChildTagShow);
        // String.split drops trailing empty strings, so "a,b," gives two options, while an empty
        // string gives one empty option.
        adapter.activity.optionlistshow = adapter.activity.optionshow.split(",");
        // This call comes last because it works on the activity fields set just above.
        adapter.activity.LoadOptionslistforsystem();
    }
}

/*
 * Click handler that answers the image request on the clicked row with "accept", passing the user
 * id from mPrefs and the row's getImagerequestbyid() value to the adapter's acceptDeny.
 */
package com.prirero;

import android.view.View;

class MessageshowActivity$My1CustomAdapter$26 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$26(MessageshowActivity.My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    public void onClick(View arg0) {
        // The tag must be an Integer row index into MessageBase_ChildTagShowdetails.
        int position = ((Integer) arg0.getTag()).intValue();
        this.adapter.acceptDeny(this.adapter.activity.mPrefs.getUserID(), this.adapter.activity.MessageBase_ChildTagShowdetails.get(position).getImagerequestbyid(), "accept");
    }
}

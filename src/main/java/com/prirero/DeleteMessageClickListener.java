/*
 * Deletes the activity's current message on a tap if the device is online, then records a type
 * value on the activity; otherwise it shows a toast.
 */
package com.prirero;

import android.view.View;
import android.view.View.OnClickListener;

import com.prirero.MessageshowActivity.My1CustomAdapter;
import com.prirero.utility.AppData;

class DeleteMessageClickListener implements OnClickListener {

    final My1CustomAdapter adapter;

    DeleteMessageClickListener(My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    @Override
    public void onClick(View arg0) {
        if (AppData.isOnline(adapter.activity)) {
            // delete() runs in both branches. Only the later typeval differs: type 4 gives 2, and
            // any other type gives 1.
            if (adapter.activity.obj_Message_Base.getMessageType() == 4) {
                adapter.activity.delete();
                adapter.activity.typeval = 2;

            } else {
                adapter.activity.delete();
                adapter.activity.typeval = 1;
            }
        } else {
            AppData.showToast(adapter.activity);
        }
    }
}

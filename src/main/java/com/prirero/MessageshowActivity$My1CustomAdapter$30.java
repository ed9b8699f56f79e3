/*
 * Click handler that opens Shows_Activity for the category of the movie or show on the clicked
 * row, passing the category name and id as string extras, after marking AppData.isFromMessage.
 */
package com.prirero;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prirero.utility.AppData;

class MessageshowActivity$My1CustomAdapter$30 implements View.OnClickListener {
    final MessageshowActivity.My1CustomAdapter adapter;

    MessageshowActivity$My1CustomAdapter$30(MessageshowActivity.My1CustomAdapter my1CustomAdapter) {
        this.adapter = my1CustomAdapter;
    }

    public void onClick(View arg0) {
        // The tag must be an Integer row index into MessageBase_ChildTagShowdetails.
        int positon = ((Integer) arg0.getTag()).intValue();
        AppData.isFromMessage = true;
        Intent intent = new Intent(this.adapter.activity, Shows_Activity.class);
        Bundle bun = new Bundle();
        // The extra keys are spelled categotyName and categotyId; the receiving screen must use
        // the same spelling.
        bun.putString("categotyName", this.adapter.activity.MessageBase_ChildTagShowdetails.get(positon).getMovieShowCategoryName());
        // The category id is sent as text, so an id of 12 arrives as the string "12".
        bun.putString("categotyId", String.valueOf(this.adapter.activity.MessageBase_ChildTagShowdetails.get(positon).getMovieShowCategoryId()));
        intent.putExtras(bun);
        this.adapter.activity.startActivity(intent);
    }
}

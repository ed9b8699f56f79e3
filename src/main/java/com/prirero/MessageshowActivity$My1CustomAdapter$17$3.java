/*
 * Adds a smiley code to the reply text when the user clicks the gallery smiley that is already
 * selected; a first click only selects it.
 */
package com.prirero;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.adapter.SmileyAdapter;

class MessageshowActivity$My1CustomAdapter$17$3 implements AdapterView.OnItemClickListener {
    final MessageshowActivity$My1CustomAdapter$17 listener;

    MessageshowActivity$My1CustomAdapter$17$3(MessageshowActivity$My1CustomAdapter$17 listener) {
        this.listener = listener;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A second click on the already selected smiley appends its code to the comment
        if (SmileyAdapter.selectedPosition == position) {
            Smiley smiley = new Smiley();
            // The current text is saved in smileyId first, because the next lines clear the field
            // and then rebuild it from that copy.
            this.listener.adapter.activity.smileyId = this.listener.adapter.activity.comment.getText().toString();
            String smileyCode = smiley.getAdd_smiley().get(position).getSmiley_id();
            this.listener.adapter.activity.comment.setText("");
            // The code always goes at the end of the text and never at the cursor, so text "Hi"
            // plus code ":x" becomes "Hi:x".
            this.listener.adapter.activity.comment.append(new StringBuilder(String.valueOf(this.listener.adapter.activity.smileyId)).append(smileyCode).toString());
        }
    }
}

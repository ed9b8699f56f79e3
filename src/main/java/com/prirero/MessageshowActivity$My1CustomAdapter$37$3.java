/*
 * Item-click handler for the smiley list that adds the clicked smiley's id to the end of the
 * activity's comment text, but only when the clicked position is the one last recorded in
 * SmileyAdapter.selectedPosition.
 */
package com.prirero;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.adapter.SmileyAdapter;

class MessageshowActivity$My1CustomAdapter$37$3 implements AdapterView.OnItemClickListener {
    final MessageshowActivity$My1CustomAdapter$37 outer;

    MessageshowActivity$My1CustomAdapter$37$3(MessageshowActivity$My1CustomAdapter$37 outer) {
        this.outer = outer;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A click on any other position, for example 3 while 5 is recorded, does nothing.
        if (SmileyAdapter.selectedPosition == position) {
            Smiley obj = new Smiley();
            // smileyId holds the comment text as it was before the insert, not an id.
            this.outer.adapter.activity.smileyId = this.outer.adapter.activity.comment.getText().toString();
            String abc = obj.getAdd_smiley().get(position).getSmiley_id();
            this.outer.adapter.activity.comment.setText("");
            // The field is cleared and then the old text followed by the smiley id is appended,
            // for example "hi" followed by the id.
            this.outer.adapter.activity.comment.append(new StringBuilder(
                    String.valueOf(this.outer.adapter.activity.smileyId)).append(abc).toString());
        }
    }
}

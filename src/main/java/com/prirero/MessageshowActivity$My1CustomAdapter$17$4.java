/*
 * Watches the reply text field and rejects a fixed set of character codes as they are typed: after
 * each edit the last character is checked, and a match is deleted and a short toast is shown.
 */
package com.prirero;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class MessageshowActivity$My1CustomAdapter$17$4 implements TextWatcher {
    final MessageshowActivity$My1CustomAdapter$17 listener;

    MessageshowActivity$My1CustomAdapter$17$4(MessageshowActivity$My1CustomAdapter$17 listener) {
        this.listener = listener;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // Removes the last typed character if it is one of the rejected special characters
    public void afterTextChanged(Editable s) {
        // An empty field, such as the one the smiley handler briefly leaves after clearing the
        // text, has no last character to check.
        if (s.length() > 0) {
            // Only the final character is tested, so a rejected character placed earlier in the
            // text, for example by typing in the middle, stays.
            int indexval = s.toString().length() - 1;
            // The char is widened to its UTF-16 code value, so a last character with code 162
            // falls in the 161 to 163 range and is removed.
            long ascii = (long) s.charAt(indexval);
            // The rejected codes are 161 to 163, 165, 167, 169, 171, 174, 187, 191 and 60; every
            // branch deletes one character and shows the same toast.
            if (ascii >= 161 && ascii <= 163) {
                // Editing the Editable inside afterTextChanged calls this watcher again, so the
                // new last character is checked in turn; a paste ending in two rejected characters
                // therefore loses both.
                s.delete(indexval, indexval + 1);
                Toast.makeText(this.listener.adapter.activity.getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
            } else if (ascii == 165) {
                s.delete(indexval, indexval + 1);
                Toast.makeText(this.listener.adapter.activity.getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
            } else if (ascii == 167) {
                s.delete(indexval, indexval + 1);
                Toast.makeText(this.listener.adapter.activity.getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
            } else if (ascii == 169) {
                s.delete(indexval, indexval + 1);
                Toast.makeText(this.listener.adapter.activity.getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
            } else if (ascii == 171) {
                s.delete(indexval, indexval + 1);
                Toast.makeText(this.listener.adapter.activity.getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
            } else if (ascii == 174) {
                s.delete(indexval, indexval + 1);
                Toast.makeText(this.listener.adapter.activity.getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
            } else if (ascii == 187) {
                s.delete(indexval, indexval + 1);
                Toast.makeText(this.listener.adapter.activity.getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
            } else if (ascii == 191) {
                s.delete(indexval, indexval + 1);
                Toast.makeText(this.listener.adapter.activity.getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
            } else if (ascii == 60) {
                s.delete(indexval, indexval + 1);
                Toast.makeText(this.listener.adapter.activity.getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

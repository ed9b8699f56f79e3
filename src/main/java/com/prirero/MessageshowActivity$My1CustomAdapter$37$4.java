/*
 * Text watcher on the comment field that inspects only the last character after each change and
 * removes it, with a short toast, when its code is one of a fixed set of values.
 */
package com.prirero;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class MessageshowActivity$My1CustomAdapter$37$4 implements TextWatcher {
    final MessageshowActivity$My1CustomAdapter$37 outer;

    MessageshowActivity$My1CustomAdapter$37$4(MessageshowActivity$My1CustomAdapter$37 outer) {
        this.outer = outer;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // Only the final character is checked, so a listed character pasted in the middle of
            // existing text is kept.
            int tmp = s.toString().length() - 1;
            long code = (long) s.charAt(tmp);
            // Codes 161 to 163 and the single values listed are rejected; for example 162 is
            // removed, while 164 is kept because it falls in neither group.
            if ((code >= 161 && code <= 163) || code == 165 || code == 167 || code == 169 || code == 171 || code == 174 || code == 187 || code == 191 || code == 60) {
                // Deleting inside afterTextChanged edits the Editable again and so runs this
                // watcher once more on the shortened text.
                s.delete(tmp, tmp + 1);
                Toast.makeText(this.outer.adapter.activity.getApplicationContext(), "The Letter is Not Accepted", Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Tracks which smiley is selected in the reply dialog's gallery by storing its position in the
 * static SmileyAdapter.selectedPosition and then redrawing the gallery.
 */
package com.prirero;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.adapter.SmileyAdapter;

class MessageshowActivity$My1CustomAdapter$17$2 implements AdapterView.OnItemSelectedListener {
    final MessageshowActivity$My1CustomAdapter$17 listener;
    private final SmileyAdapter m_adapter;

    MessageshowActivity$My1CustomAdapter$17$2(MessageshowActivity$My1CustomAdapter$17 listener, SmileyAdapter smileyAdapter) {
        this.listener = listener;
        this.m_adapter = smileyAdapter;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The field is static, so its value is shared by every SmileyAdapter; the click handler in
        // $17$3 compares against it.
        SmileyAdapter.selectedPosition = position;
        this.m_adapter.notifyDataSetChanged();
    }

    /**
     * When nothing is selected, the last stored position is kept as it was.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

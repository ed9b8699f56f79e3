/*
 * Selection listener for the smiley list that records the selected position in SmileyAdapter's
 * static field and asks the given SmileyAdapter to redraw.
 */
package com.prirero;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.adapter.SmileyAdapter;

class MessageshowActivity$My1CustomAdapter$37$2 implements AdapterView.OnItemSelectedListener {
    private final SmileyAdapter m_adapter;
    final MessageshowActivity$My1CustomAdapter$37 outer;

    MessageshowActivity$My1CustomAdapter$37$2(MessageshowActivity$My1CustomAdapter$37 outer, SmileyAdapter smileyAdapter) {
        this.outer = outer;
        this.m_adapter = smileyAdapter;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is stored in a static field, which the item-click handler compares against
        // before inserting a smiley.
        SmileyAdapter.selectedPosition = position;
        this.m_adapter.notifyDataSetChanged();
    }

    /**
     * Nothing changes when the selection is cleared, so the last recorded position stays in place.
     */
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

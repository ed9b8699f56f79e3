/*
 * Tracks which smiley is highlighted in the reply dialog's gallery by storing the position in
 * SmileyAdapter's static selectedPosition and redrawing that adapter.
 */
package com.prirero;

import android.view.View;
import android.widget.AdapterView;

import com.prirero.adapter.SmileyAdapter;

class MessageshowActivity$My1CustomAdapter$86$2 implements  AdapterView.OnItemSelectedListener {
final MessageshowActivity$My1CustomAdapter$86 owner;
	private final SmileyAdapter m_adapter;

	MessageshowActivity$My1CustomAdapter$86$2(MessageshowActivity$My1CustomAdapter$86 my1customadapter, SmileyAdapter adapter2) {

	this.owner=my1customadapter;
	this.m_adapter=adapter2;

}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
		long id) {
		// selectedPosition is static, so it is shared by every SmileyAdapter instance and is also
		// read by the gallery's click handler.
		SmileyAdapter.selectedPosition = position;

		// Redraws the gallery items so they reflect the new selected position.
		m_adapter.notifyDataSetChanged();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

}

		
}

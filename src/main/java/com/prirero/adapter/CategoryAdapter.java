/*
 * Fills a list with category names and sends the tapped category back to the hosting screen. The
 * screen hands its list of categories to the adapter, getView inflates one row per position with
 * the category name, and each row's click listener calls the screen's categoryValue with that
 * category's name and id.
 */
package com.prirero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirero.BaseObject.ShoesDetailsCategoty;
import com.prirero.R;
import com.prirero.Shows_Activity;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	/**
	 * The context is typed as Shows_Activity rather than Context because row clicks call its
	 * categoryValue method.
	 */
	public CategoryAdapter(Shows_Activity context,
			ArrayList<ShoesDetailsCategoty> arrShoesDetailsCategoty) {
		this.context = context;
		this.arrShoesDetailsCategoty = arrShoesDetailsCategoty;
	}

	@Override
	public int getCount() {
		
		return arrShoesDetailsCategoty.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Callers get no item object here and must look up the category by position in
		// arrShoesDetailsCategoty.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are always freshly inflated; convertView is not reused.
		View row = null;
		ViewWrapper wrapper = null;
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (row == null) {
			wrapper = new ViewWrapper();
			row = vi.inflate(R.layout.category_inflate, parent, false);
			wrapper.categotyName = (TextView) row
					.findViewById(R.id.tv_category);
		} else {
			wrapper = (ViewWrapper) row.getTag();
		}

		// When the list is empty, the row is returned with no text and no click listener.
		if (arrShoesDetailsCategoty.size() > 0 && arrShoesDetailsCategoty != null) {

			wrapper.categotyName.setText(arrShoesDetailsCategoty.get(position)
					.getMovieShowCategoryName());

			// The listener captures the final position, so a tap reports the category at that
			// index when the tap happens.
			row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					context.categoryValue(arrShoesDetailsCategoty.get(
							position).getMovieShowCategoryName(),
							arrShoesDetailsCategoty.get(position)
									.getMovieShowCategoryId());

				}
			});
		}

		return row;
	}

	class ViewWrapper {
		TextView categotyName;
	}

	private Shows_Activity context;

	private ArrayList<ShoesDetailsCategoty> arrShoesDetailsCategoty;

}

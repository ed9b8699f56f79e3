package com.prirero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirero.BaseObject.StoriesCategorySetGet;
import com.prirero.R;

import java.util.ArrayList;

/**
 * Story categories for the category spinner of the story dialogs. Each row, open or dropped down,
 * shows the category name; getItem gives that name, which the dialogs read as the selected item.
 */
public class SpinnerAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<StoriesCategorySetGet> arrStoriesCategory;

	public SpinnerAdapter(Context context,
			ArrayList<StoriesCategorySetGet> arrStoriesCategory) {
		this.context = context;
		this.arrStoriesCategory = arrStoriesCategory;
	}

	@Override
	public int getCount() {
		return arrStoriesCategory.size();
	}

	@Override
	public Object getItem(int position) {
		return arrStoriesCategory.get(position).getStoryCategoryName();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.category_inflate, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_category))
				.setText(arrStoriesCategory.get(position).getStoryCategoryName());
		return convertView;
	}
}

/*
 * Binds the shared static list AppData.arrLoadCategoryList to rows showing a title, an image and
 * thumbs-up, thumbs-down, comment and view counts. While the last row of a full page is being
 * bound, getView asks the Shows_Activity for more rows. A row tap opens ShowsDetailsActivity with
 * the item id and category. The thumbs buttons forward the item id to the All_Interface set
 * through setall_Interface, with 1 for up and 0 for down.
 */
package com.prirero.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.BaseObject.HttpResponseMessage;
import com.prirero.BaseObject.Shows_SetGet;
import com.prirero.Interface.All_Interface;
import com.prirero.R;
import com.prirero.ShowsDetailsActivity;
import com.prirero.Shows_Activity;
import com.prirero.utility.AppData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Shows_Adapter extends BaseAdapter {

	public ArrayList<Shows_SetGet> arrobj_Shows;
	Handler MainThreadHandler;
	HttpResponseMessage responsereference;
	/**
	 * This is the fallback category sent to the details screen when an item's own category id is
	 * the empty string.
	 */
	String categotyId;
	/**
	 * These are the flag values passed to OnLikeUnlike: 1 for thumbs up and 0 for thumbs down.
	 */
	private final int WIRE_THUMBS_UP = 1;
	private final int WIRE_THUMBS_DOWN = 0;
	DisplayImageOptions options;

	public Shows_Adapter(Shows_Activity context, String categoryId) {
		this.context = context;
		arrobj_Shows = new ArrayList<Shows_SetGet>();
		arrobj_Shows.clear();
		arrobj_Shows.addAll(arrobj_Shows);
		this.categotyId = categoryId;

		// The image options show placeholder drawables while loading, for an empty URI and on
		// failure. They cache in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of
		// the 4 that ARGB_8888 uses.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading_image)
				.showImageForEmptyUri(R.drawable.nophoto)
				.showImageOnFail(R.drawable.error_image).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public int getCount() {

		// The count comes from the shared static list, so new rows show after the list is changed
		// and the adapter is notified.
		return AppData.arrLoadCategoryList.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {
		ViewWrapper wrapper = null;
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Reaching the last row of a full page triggers loading the next page.
		if (AppData.isFeatureUrlClick == false
				&& !AppData.IsMoreLoadingRunning) {
			// Paging assumes pages of at least 10. With 10 items, binding position 9 calls
			// loadMore, but with 7 items it never does. While IsMoreLoadingRunning is set or
			// isFeatureUrlClick is true, no further load is started.
			if (AppData.arrLoadCategoryList.size() >= 10) {
				if (position == AppData.arrLoadCategoryList.size() - 1) {
					if (AppData.isOnline(context.getApplicationContext())) {
						context.loadMore();
					} else {
						AppData.showToast(context.getApplicationContext());
					}
				}
			}
		}

		// The first time a row is built, its child views are looked up once and stored in the tag.
		// Recycled rows take them from the tag.
		if (row == null) {
			wrapper = new ViewWrapper();
			row = vi.inflate(R.layout.showsvalues_inflate, parent, false);
			wrapper.name = (TextView) row.findViewById(R.id.tv_MovieShowName);
			wrapper.tv_cmt_no1 = (TextView) row
					.findViewById(R.id.tv_cmt_no1);
			wrapper.tv_totalComment = (TextView) row
					.findViewById(R.id.tv_totalComment);
			wrapper.tv_totalViews = (TextView) row
					.findViewById(R.id.tv_totalViews);
			wrapper.tv_cmt_no2 = (TextView) row
					.findViewById(R.id.tv_cmt_no2);
			wrapper.tagpost_imagecomment = (ImageView) row
					.findViewById(R.id.image_artical);
			wrapper.tagpost_imagecomment.setScaleType(ImageView.ScaleType.FIT_CENTER);
			wrapper.img_thumbs_up=(ImageView)row.findViewById(R.id.img_thumbs_up);
			wrapper.img_thumps_dwn=(ImageView)row.findViewById(R.id.img_thumps_dwn);
			row.setTag(wrapper);

		} else {
			wrapper = (ViewWrapper) row.getTag();
		}
		// Any exception while binding is printed, and the row is returned only partly filled.
		try {
			wrapper.name.setText(AppData.arrLoadCategoryList.get(position)
					.getMovieShowName());
			ImageLoader.getInstance().displayImage(
					AppData.arrLoadCategoryList.get(position).getMovieShowImage(),
					wrapper.tagpost_imagecomment, options);
			wrapper.tv_cmt_no1.setText(String.valueOf(AppData.arrLoadCategoryList.get(position)
					.getMovieShowThumbsUpCount()));
			// The comment and view counts are shown with a leading colon. For example, 12 comments
			// show as ":12".
			wrapper.tv_totalComment.setText(":"+AppData.arrLoadCategoryList.get(position)
					.getMovieShowCommentCount());
			wrapper.tv_totalViews.setText(":"+AppData.arrLoadCategoryList.get(position).getMovieShowViewCount());
			wrapper.tv_cmt_no2.setText(String.valueOf(AppData.arrLoadCategoryList.get(position).getMovieShowThumbsDownCount()));
			// Listeners are set again on every bind so that a recycled row acts on its current
			// position and not on the one it first showed.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent();
					i.setClass(context, ShowsDetailsActivity.class);
					Bundle bun = new Bundle();
					// The category name is read from the activity when the tap happens, not when
					// the row is bound.
					String categoryname = context.categoryName;
					bun.putString("name", categoryname);
					bun.putLong("VideoId", AppData.arrLoadCategoryList.get(position)
							.getMovieShowId());
					String catgoriId = AppData.arrLoadCategoryList.get(position)
							.getMovieShowCategoryId();
					// If the item's category id is empty, the id passed to the constructor is sent
					// instead.
					if (catgoriId.equals("")) {
						bun.putString("Category", categotyId);
					} else {
						bun.putString("Category", catgoriId);
					}
					i.putExtras(bun);
					context.startActivity(i);
				}
			});
			
			
			wrapper.img_thumbs_up.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						// If setall_Interface was never called, this call throws, and the
						// exception is caught and printed here.
						all_Interface.OnLikeUnlike(AppData.arrLoadCategoryList.get(position)
								.getMovieShowId(), WIRE_THUMBS_UP);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				
					
				}
			});
			
			
			wrapper.img_thumps_dwn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						all_Interface.OnLikeUnlike(AppData.arrLoadCategoryList.get(position)
								.getMovieShowId(), WIRE_THUMBS_DOWN);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return row;
	}


	class ViewWrapper {
		TextView name,tv_cmt_no1,tv_totalComment,tv_totalViews,tv_cmt_no2;
		ImageView tagpost_imagecomment,img_thumbs_up,img_thumps_dwn;
	}

	private Shows_Activity context;
	All_Interface all_Interface;
	 /**
	  * This must be called before any thumbs tap for the tap to reach a handler.
	  */
	 public void setall_Interface(All_Interface all_Interface) {
	        this.all_Interface = all_Interface;
	    }

}

/*
 * Shows a grid of smiley images loaded from the app's assets, with the entry at the static
 * selectedPosition drawn larger on a highlight background. The smiley list comes from a Smiley
 * instance, and each asset path is taken from an entry's getSmiley_img value. A notification
 * callback can be stored and read back through its setter and getter.
 */
package com.prirero.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirero.BaseObject.Smiley_setget;
import com.prirero.Constant.onNotifySmileyMessage;
import com.prirero.R;
import com.prirero.Smiley;

import java.io.IOException;
import java.io.InputStream;

public class SmileyAdapter extends BaseAdapter {

	Smiley objSmiley = new Smiley();
	private ImageView ivsmiley;
	Bitmap bmp;
	private Context context;
	int mGalleryItemBackground;
	/**
	 * Because this field is static, the selected index is shared by every SmileyAdapter instance.
	 * The caller sets it and then refreshes the grid so the highlight moves.
	 */
	public static int selectedPosition;
	private onNotifySmileyMessage m_onNotifySmileyMessage;

	public SmileyAdapter(Context context) {
		this.context = context;

		TypedArray a = context
				.obtainStyledAttributes(R.styleable.Gallery1);
		// The highlight background is read from the first attribute of Gallery1, and 0 is used
		// when the theme does not define it.
		mGalleryItemBackground = a.getResourceId(0, 0);
		// The TypedArray must be recycled once the resource id has been read.
		a.recycle();
	}

	@Override
	public int getCount() {
		
		return objSmiley.getAdd_smiley().size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new view is inflated for every position, so convertView is never reused and each call
		// decodes the image again.
		View v = vi.inflate(R.layout.smiley, null);
		ivsmiley = (ImageView) v.findViewById(R.id.ivsmiley);
		ivsmiley.setTag(position);

		try {
			// The asset path is the text of the entry's getSmiley_img value. If opening it throws
			// an IOException, the view is returned without an image.
			InputStream is = context
							.getAssets()
							.open(objSmiley.getAdd_smiley().get(position)
									.getSmiley_img().toString());
			try {
				bmp = BitmapFactory
						.decodeStream(is);
			} finally {
				// The stream is closed in a finally block, so it is closed even if decoding
				// throws.
				is.close();
			}

			ivsmiley.setImageBitmap(bmp);
			// The selected smiley is shown larger with the gallery highlight background.
			if (position == selectedPosition) {
				// The size of 100 by 100 is in pixels, not dp, so the selected smiley looks
				// smaller on denser screens.
				ivsmiley.setLayoutParams(new RelativeLayout.LayoutParams(100, 100));
				try {
				
					ivsmiley.setBackgroundResource(mGalleryItemBackground);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return v;
	}

	public void setM_onNotifySmileyMessage(
			onNotifySmileyMessage m_onNotifySmileyMessage) {
		this.m_onNotifySmileyMessage = m_onNotifySmileyMessage;
	}

	public onNotifySmileyMessage getM_onNotifySmileyMessage() {
		return m_onNotifySmileyMessage;
	}
}

/*
 * ScrollView that forwards every scroll offset change to a single LDObservableScrollViewListener,
 * passing itself plus the new and previous x and y. The listener is either set explicitly or, on
 * the first scroll with none set, taken from the Context given to the constructor.
 */
package com.prirero.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class LDObservableScrollView extends ScrollView {

	private LDObservableScrollViewListener scrollViewListener = null;	
	private Context context;
	public LDObservableScrollView(Context context) {
		super(context);
		this.context = context;
	}

	public LDObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public LDObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public void setScrollViewListener(LDObservableScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}	
	
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// the hosting context is used as the listener when none was set and it implements the interface
		if (scrollViewListener == null && context instanceof LDObservableScrollViewListener) {
			scrollViewListener = (LDObservableScrollViewListener)context;
		}
		// Once the context has been adopted, it stays the listener until setScrollViewListener
		// replaces it.
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);	
		}
	}	
}

/*
 * Callback that receives the scrolled view with its new and previous offsets.
 */
package com.prirero.utility;

public interface LDObservableScrollViewListener {

	void onScrollChanged(LDObservableScrollView scrollView, int x, int y, int oldx, int oldy);

}

/*
 * Lays the adapter's views out left to right as real children, then scrolls the whole view with
 * View.scrollTo instead of moving the children. A GestureDetector receives every touch. It turns
 * drags into direct scrolls, and turns flings into a Scroller run that computeScroll steps each
 * frame. mMaxX, set in onLayout, bounds every scroll, and a data change drops all children so the
 * next layout rebuilds them.
 */
package com.prirero.layout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Horizontal strip for a ListAdapter: the adapter's views stand side by side at the view's full
 * height, a drag or fling scrolls them, and a tap reports the item to the OnItemClickListener.
 * Every item is built once per data change; the strip is meant for a few thumbnails.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Largest scroll offset: total item width minus the view's width, or 0 when the items fit;
	 * recomputed on every layout.
	 */
	private int mMaxX = 0;
	private Scroller mScroller;
	private GestureDetector mGesture;
	/**
	 * A data change or invalidation only drops the children; they are rebuilt in the layout that
	 * follows.
	 */
	private DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reset();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops a running fling; returning true keeps the detector reporting the
				// rest of the gesture.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Keeps a scrolling parent from taking over the drag; distanceX is positive when
				// the finger moves left, which moves toward later items.
				getParent().requestDisallowInterceptTouchEvent(true);
				scrollTo(getScrollX() + (int) distanceX, 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A finger moving right means the offset shrinks, hence the minus sign; the fling
				// is bounded by 0 and mMaxX.
				mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Converts the tap to content coordinates; child i is adapter position i because
				// onLayout adds the children in order.
				int x = (int) e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		scrollTo(0, 0);
		reset();
	}

	private void reset() {
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * Scrolls the strip so the item at position starts at the left edge.
	 */
	@Override
	public void setSelection(int position) {
		if (position >= 0 && position < getChildCount()) {
			scrollTo(getChildAt(position).getLeft(), 0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		if (getChildCount() == 0) {
			// Children are built only when none exist, so later layouts just reposition them.
			for (int i = 0; i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, params, true);
			}
		}
		int height = bottom - top;
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.AT_MOST), 0,
					child.getLayoutParams().width), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
		// Example: five items 100 wide in a 300-wide view end at x = 500, giving mMaxX 200.
		mMaxX = Math.max(0, x - (right - left));
		// Re-clamps the current offset, since the view or its items may have shrunk.
		scrollTo(getScrollX(), 0);
	}

	/**
	 * Keeps the offset between the first item's left edge and the last item's right edge.
	 */
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(Math.max(0, Math.min(x, mMaxX)), 0);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch goes to the detector, so children never get touch events of their own.
		return mGesture.onTouchEvent(ev);
	}
}

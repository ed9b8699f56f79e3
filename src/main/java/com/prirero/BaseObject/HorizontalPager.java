/*
 * Lays out each child at the pager's full width, side by side, and moves between them by
 * horizontal scrolling. A drag moves the scroll offset directly, clamped between the first and
 * last child. On release the nearest screen, or the neighbour in the fling direction, becomes
 * mCurrentScreen, and the Scroller animates there through computeScroll. mCurrentScreen is shared
 * by setCurrentScreen, onLayout and the release step. While ScrollOff is true, neither touch
 * handler takes a drag.
 */
package com.prirero.BaseObject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A row of full-width screens, one per child, that the user swipes through; a swipe ends on the
 * nearest screen (or the next one for a fast fling) and tells the OnScreenSwitchListener. While
 * ScrollOff is true (an image is still loading) swipes are ignored.
 */
public class HorizontalPager extends ViewGroup {

	public interface OnScreenSwitchListener {
		void onScreenSwitched(int screen);
	}

	public boolean ScrollOff = false;
	private final Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private OnScreenSwitchListener mOnScreenSwitchListener;
	private int mCurrentScreen;
	private float mLastX;

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
		mOnScreenSwitchListener = listener;
	}

	/** Shows the given screen, sliding to it when animate is set. */
	public void setCurrentScreen(int screen, boolean animate) {
		// Clamps into 0..childCount-1; with no children min gives -1 and max turns it into 0.
		mCurrentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		// Distance from the present offset to the target, e.g. width 480, screen 2, scrollX 700
		// gives 960 - 700 = 260.
		int dx = mCurrentScreen * getWidth() - getScrollX();
		// Stops any running animation so the new target replaces it rather than competing with it.
		mScroller.forceFinished(true);
		// The duration equals the distance in pixels, read as milliseconds, so 260 px takes 260
		// ms.
		if (animate)
			mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
		else
			scrollTo(mCurrentScreen * getWidth(), 0);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child is measured exactly as wide and tall as the pager, so every screen fills it.
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// After a size change the old offset was based on the old width, so the view is realigned
		// to the current screen.
		if (changed)
			scrollTo(mCurrentScreen * width, 0);
	}

	@Override
	public void computeScroll() {
		// True while the animation runs; postInvalidate asks for another frame, which calls this
		// again.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			mLastX = ev.getX();
		// Intercepts only a horizontal move of more than 20 pixels from the down point, so taps
		// and small moves still reach the children.
		return !ScrollOff && ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mLastX) > 20;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ScrollOff || getChildCount() == 0)
			return false;
		if (mVelocityTracker == null)
			mVelocityTracker = VelocityTracker.obtain();
		mVelocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.forceFinished(true);
			mLastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int max = (getChildCount() - 1) * getWidth();
			// Scrolls by the finger's movement since the last event, clamped to 0..max; with 3
			// children of width 480, max is 960.
			scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (mLastX - ev.getX()))), 0);
			mLastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocity = mVelocityTracker.getXVelocity();
			// Nearest screen, e.g. scrollX 700, width 480: (700 + 240) / 480 = 1; Math.max(1, ...)
			// avoids dividing by zero before layout.
			int screen = (getScrollX() + getWidth() / 2) / Math.max(1, getWidth());
			// A fast rightward fling goes back one screen unless the drag already passed it;
			// setCurrentScreen clamps a result of -1 to 0.
			if (velocity > 1000 && screen >= mCurrentScreen)
				screen = mCurrentScreen - 1;
			else if (velocity < -1000 && screen <= mCurrentScreen)
				screen = mCurrentScreen + 1;
			// The tracker is returned and cleared so the next gesture obtains a fresh one.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			setCurrentScreen(screen, true);
			// Called after every release, with the clamped screen, even when it did not change.
			if (mOnScreenSwitchListener != null)
				mOnScreenSwitchListener.onScreenSwitched(mCurrentScreen);
			break;
		}
		return true;
	}
}

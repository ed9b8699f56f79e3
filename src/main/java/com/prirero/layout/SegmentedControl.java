package com.prirero.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * One segment of a segmented bar: a radio button that is checked while its segment is chosen.
 */
public class SegmentedControl extends RadioButton {

	public SegmentedControl(Context context) {
		super(context);
	}

	public SegmentedControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

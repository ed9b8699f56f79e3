package com.prirero.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A segment of the user search's sort-order bar (recent login / join date).
 */
public class SegmentedControlforSearchuseer extends SegmentedControl {

	public SegmentedControlforSearchuseer(Context context) {
		super(context);
	}

	public SegmentedControlforSearchuseer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

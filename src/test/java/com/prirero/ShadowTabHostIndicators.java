package com.prirero;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Robolectric's TabHost keeps its tabs in a list and puts the tab views beside the TabWidget, where a
 * device has them in the TabWidget (the screens colour them there); this puts each tab's view there.
 */
@Implements(TabHost.class)
public class ShadowTabHostIndicators extends ShadowTabHost {

	@RealObject
	TabHost realTabHost;

	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec spec) {
		super.addTab(spec);
		ShadowTabSpec shadowSpec = Shadow.extract(spec);
		View indicator = shadowSpec.getIndicatorAsView();
		if (indicator == null) {
			indicator = new TextView(realTabHost.getContext());
			((TextView) indicator).setText(shadowSpec.getIndicatorLabel());
		}
		if (indicator.getParent() != null)
			((ViewGroup) indicator.getParent()).removeView(indicator);
		realTabHost.getTabWidget().addView(indicator);
	}
}

/*
 * Callback that hands one result string to the implementing class.
 */
package com.prirero.utility;

public interface OnCalendar {
	public void OnCalendarNotify(String dataResult);
}

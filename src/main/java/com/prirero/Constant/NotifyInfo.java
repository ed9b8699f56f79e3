/*
 * Declares one argument-free callback for implementers to run when signalled.
 */
package com.prirero.Constant;

public interface NotifyInfo {
	public void onNotifyInfo();

}

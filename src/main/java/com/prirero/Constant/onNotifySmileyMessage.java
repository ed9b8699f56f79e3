/*
 * Declares a callback that hands one message string to its implementer.
 */
package com.prirero.Constant;

public interface onNotifySmileyMessage {
	public void onDsiplayMessage(String msg);
}

/*
 * Declares one no-argument callback, installApk, that implementers run on request.
 */
package com.prirero.Constant;

public interface OnInstall {
	public void installApk();

}

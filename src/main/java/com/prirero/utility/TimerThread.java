/*
 * Sleeps five minutes (5*60*1000 = 300000 ms), then clears AppData.isTimerStart, and does so after
 * an interrupt as well.
 */
package com.prirero.utility;

public class TimerThread extends Thread {
	@Override
	public void run() {
		super.run();
		try {
			sleep(5*60*1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		AppData.isTimerStart = false;
		
	}
}

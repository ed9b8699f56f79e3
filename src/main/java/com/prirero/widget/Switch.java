/*
 * Turns a SeekBar into a two-state switch. Each constructor registers the bar as its own change
 * listener and starts it off. When a drag ends, the thumb snaps to 0 or to max, and the matching
 * on/off state is recorded.
 */
package com.prirero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class Switch extends SeekBar implements SeekBar.OnSeekBarChangeListener {

	private Boolean isOn;
	
	Context mContext;

	
	public Switch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOnSeekBarChangeListener(this);
		this.setIsOn(false);
		this.mContext = context;
	}

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnSeekBarChangeListener(this);
		this.setIsOn(false);
		this.mContext = context;
	}

	public Switch(Context context) {
		super(context);
		this.setOnSeekBarChangeListener(this);
		this.setIsOn(false);
		this.mContext = context;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Snap to whichever end is nearer once the user lets go
		if(this.getProgress()<(this.getMax()/2.0)){
			// With max 100, progress 49 falls below 50.0 and turns off, while 50 turns on.
			this.setIsOn(false);
		}else{
			this.setIsOn(true);
	
		}	
	}
	
	public void setIsOn(Boolean isOn){
		this.isOn = isOn;
		// A null argument throws here on unboxing, after the field has already been set.
		if(isOn){
			this.setProgress(this.getMax());
		}else{
			this.setProgress(0);
		}
	}
	
	public Boolean getIsOn(){
		return this.isOn;
	}
}

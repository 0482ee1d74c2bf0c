package com.belderix.iydtools.app;

public abstract class DialogClickEvent {

	public String error;
	
	/**
	 * Tag values 0, 1 and 2 mean idle, success and failed. Subclasses add further values.
	 */
	public int tag;
	
	public boolean isIdle() {
		return tag == 0;
	}
	
	public boolean isSuccess() {
		return tag == 1;
	}
	
	public boolean isFailed() {
		return tag == 2;
	}
	
}

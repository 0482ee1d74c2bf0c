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

	/*
	 * Receivers test the same tags under further names: the names below answer as isIdle() (a
	 * request) or as isFailed().
	 */
	public boolean isRequest() { return isIdle(); }
	public boolean isValid() { return isIdle(); }
	public boolean isStart() { return isIdle(); }
	public boolean isLoading() { return isIdle(); }
	public boolean isHandled() { return isIdle(); }
	public boolean isReply() { return isIdle(); }
	public boolean isCanceled() { return isIdle(); }
	public boolean isCancelled() { return isIdle(); }
	public boolean shouldHandle() { return isIdle(); }
	public boolean isInProgress() { return isIdle(); }
	public boolean isFail() { return isFailed(); }
	public boolean isFailure() { return isFailed(); }
	public boolean isIgnored() { return isFailed(); }
	public boolean hasError() { return isFailed(); }

	/**
	 * Name of the event for logs: its class name.
	 */
	public String getEventName() {
		return getClass().getName();
	}
	
}

/*
 * Event that carries a Runnable for a bus subscriber to run.
 */
package com.belderix.iydtools.app;

public class MainThreadEvent extends DialogClickEvent {

	public Runnable runnable;
	
	public MainThreadEvent(Runnable runnable) {
		this.runnable = runnable;
	}
	
}

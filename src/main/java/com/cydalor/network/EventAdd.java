/*
 * Holds a single boolean change flag, which is set once by the constructor.
 */
package com.cydalor.network;

public class EventAdd {

	boolean change;
	
	public EventAdd(boolean change) {
		this.change = change;
	}
}

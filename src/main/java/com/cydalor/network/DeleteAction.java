/*
 * Carries one boolean change flag, which is fixed when the object is constructed.
 */
package com.cydalor.network;

public class DeleteAction {

	boolean change;
	
	public DeleteAction(boolean change) {
		this.change = change;
	}
}

/*
 * Wraps one boolean change flag, which is assigned at construction and never reassigned here.
 */
package com.cydalor.network;

public class LanguageChange {

	boolean change;
	
	public LanguageChange(boolean change) {
		this.change = change;
	}
}

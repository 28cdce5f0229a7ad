/*
 * Callbacks that SimpleDialog fires from its agree and refuse buttons.
 */
package com.almeza.android;

public interface ICallback {

	public void callbackAgree();
	
	public void callbackRefuse();
}

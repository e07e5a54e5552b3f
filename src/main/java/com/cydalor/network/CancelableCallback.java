/*
 * Both success and failure reach the wrapped callback only while canceled is false; once cancel()
 * sets it, it never resets.
 */
package com.cydalor.network;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Hands the result on to the wrapped callback until cancel() is called.
 */
public class CancelableCallback<T> implements Callback<T> {

	private final Callback<T> callback;
	/**
	 * volatile, so a cancel() on one thread is seen by the thread that delivers the result.
	 */
	private volatile boolean canceled;

	public CancelableCallback(Callback<T> callback) {
		this.callback = callback;
	}

	public void cancel() {
		canceled = true;
	}

	@Override
	public void success(T t, Response response) {
		if (!canceled) {
			callback.success(t, response);
		}
	}

	@Override
	public void failure(RetrofitError error) {
		if (!canceled) {
			callback.failure(error);
		}
	}
}

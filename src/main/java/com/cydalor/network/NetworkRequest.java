/*
 * Builds Retrofit RestAdapters that convert responses with StringConverter and send requests
 * through one OkHttp client.
 */
package com.cydalor.network;

import android.content.Context;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class NetworkRequest {

	public Context context;

	private static final int HTTP_TIMEOUT = 120;
	/**
	 * Each instance reads this from the cydalor.endpoint system property, falling back to the
	 * built-in default host.
	 */
	String baseUrl = System.getProperty("cydalor.endpoint", "http://events-portal.example");
	final OkHttpClient ok = new OkHttpClient();

	public NetworkRequest(Context context) {
		this.context = context;
		ok.setConnectTimeout(HTTP_TIMEOUT, TimeUnit.SECONDS);
	}

	/**
	 * Each call builds a new adapter, but all adapters share the same client and its 120-second
	 * connect timeout.
	 */
	public RestAdapter getInstance() {

		return new RestAdapter.Builder()
				.setEndpoint(baseUrl)
				.setConverter(new StringConverter())
				.setClient(new OkClient(ok))
				.build();
	}
}

/*
 * Declares the Retrofit service calls. Every method is asynchronous: it returns void and delivers
 * the raw response string to its callback.
 */
package com.cydalor.network;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PartMap;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;

public interface RestApi {

	public static final String appendUrl = "/webservice/index.php";

	/**
	 * All admin and event operations POST to the same script path. The options map goes into the
	 * query string, so the server tells operations apart by its entries.
	 */
	@POST(appendUrl)
	public void adminLogin(@QueryMap Map<String, String> options,

	CancelableCallback<String> cb);

	@POST(appendUrl)
	public void listEvent(@QueryMap Map<String, String> options,

	CancelableCallback<String> cb);

	@POST(appendUrl)
	public void listType(@QueryMap Map<String, String> options,

	CancelableCallback<String> cb);

	@POST(appendUrl)
	public void feed(@QueryMap Map<String, String> options,

	CancelableCallback<String> cb);

	@POST(appendUrl)
	public void eventDelete(@QueryMap Map<String, String> options,

	CancelableCallback<String> cb);

	/**
	 * This multipart overload also uploads each TypedFile as a form part under its map key; the
	 * other addEvent sends only query parameters.
	 */
	@Multipart
	@POST(appendUrl)
	public void addEvent(@QueryMap Map<String, String> options,
			@PartMap Map<String, TypedFile> typedFile,
			CancelableCallback<String> cb);

	@POST(appendUrl)
	public void addEvent(@QueryMap Map<String, String> options,
			CancelableCallback<String> cb);

	@POST(appendUrl)
	public void imageOrder(@QueryMap Map<String, String> options,
			CancelableCallback<String> cb);

	@POST(appendUrl)
	public void imageDelete(@QueryMap Map<String, String> options,
			CancelableCallback<String> cb);

	@POST(appendUrl)
	public void registerToken(@QueryMap Map<String, String> options,
			CancelableCallback<String> cb);

	/**
	 * These GET paths are resolved against the endpoint of the RestAdapter that creates this
	 * service.
	 */
	@GET("/pt/info")
	void htmlPtFile(CancelableCallback<String> cb);

	@GET("/en/info")
	void htmlEngFile(CancelableCallback<String> cb);

	@GET("/data/2.5/forecast/daily")
	void temp(@QueryMap Map<String, String> options, CancelableCallback<String> cb);
}

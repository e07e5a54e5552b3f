/*
 * Reaches the BackendServer directly over HTTP, outside the app: post sends a POST to the
 * webservice with the query in the URL and returns the answer as UTF-8 text, and login reads the
 * Login answer into a UserBean with Gson.
 */
package com.cydalor.admin;

import com.google.gson.Gson;
import com.cydalor.bean.UserBean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendServer;

/** A Login answer from the backend stand-in. */
final class AdminData {

	private AdminData() {
	}

	static String post(BackendServer server, String query) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.endpoint() + "/webservice/index.php?" + query).openConnection();
		c.setRequestMethod("POST");
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static UserBean login(BackendServer server, String email, String password) throws Exception {
		// Email and password go into the query unencoded, so they must need no URL escaping.
		return new Gson().fromJson(post(server, "action=Login&email=" + email + "&password=" + password), UserBean.class);
	}

}

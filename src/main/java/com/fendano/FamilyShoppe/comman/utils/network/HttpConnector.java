/*
 * A blocking, one-shot JSON call: each request opens its own connection and closes it before
 * returning, whether it succeeds or throws.
 */
package com.fendano.FamilyShoppe.comman.utils.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpConnector {

	/**
	 * In milliseconds, used for both the connect and the read timeout, so each phase may wait up
	 * to 30 s.
	 */
	private static final int TIMEOUT = 30000;

	/**
	 * POST the request JSON to the url and parse the answer as a JSONObject.
	 */
	public static JSONObject getJSONObject(String url, JSONObject request) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream outputStream = connection.getOutputStream();
			outputStream.write(request.toString().getBytes("UTF-8"));
			outputStream.close();
			int code = connection.getResponseCode();
			// Only 200 counts as success; a 201 or 204, for example, also becomes an IOException
			// that carries the code and the url.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			InputStream inputStream = connection.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] bytes = new byte[4096];
			for (int read; (read = inputStream.read(bytes)) != -1; ) {
				buffer.write(bytes, 0, read);
			}
			inputStream.close();
			// The reply is always decoded as UTF-8; text that is not a single JSON object makes
			// the constructor throw JSONException.
			return new JSONObject(buffer.toString("UTF-8"));
		} finally {
			connection.disconnect();
		}
	}
}

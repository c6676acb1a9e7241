package com.telsario.edu.stu.network;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import com.telsario.pay.HttpMethod;

/**
 * Sends a request to the server off the UI thread and hands the reply back on the UI thread, to
 * whichever of onResult, onResponse and handleResponse the subclass overrides. A request made without
 * network is not sent: it fails at once.
 */
public abstract class BaseRequest {
	/**
	 * In milliseconds, used for connecting and again for each read, so one request can take well
	 * over 30 s.
	 */
	private static final int TIMEOUT = 30000;

	/**
	 * Bound to the main looper, so every reply runs on the UI thread whichever thread finished the
	 * request.
	 */
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * @param url       address
	 * @param params    String names to String values: the query of a GET, the form of a POST
	 * @param method    GET or POST
	 * @param available whether the network is up
	 */
	protected void sendRequest(final String url, final Map params, final HttpMethod method, boolean available) {
		// Even without network the reply is posted, so callers always get it later and never
		// inside sendRequest.
		if (!available) {
			deliver(null, true);
			return;
		}
		// One new thread per request; nothing limits how many run at once.
		new Thread() {
			@Override
			public void run() {
				String response = null;
				try {
					response = send(url, params, method);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Any exception or non-200 status ends as null, the only case reported as failed.
				deliver(response, response == null);
			}
		}.start();
	}

	private void deliver(final String response, final boolean failed) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onResponse(response, failed);
			}
		});
	}

	private static String send(String url, Map params, HttpMethod method) throws Exception {
		StringBuilder query = new StringBuilder();
		if (params != null) {
			// Keys and values are URL-encoded as UTF-8 in the map's iteration order; a null value
			// is sent empty.
			for (Object key : params.keySet()) {
				Object value = params.get(key);
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
						.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
			}
		}
		boolean post = method == HttpMethod.POST;
		if (!post && query.length() > 0) {
			// Uses & when the URL already has a query, e.g. a?x=1 plus y=2 gives a?x=1&y=2.
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			// Decoded as UTF-8 whatever charset the server names.
			return body.toString("UTF-8");
		} finally {
			// Runs on every path, including the early null return and exceptions.
			conn.disconnect();
		}
	}

	/**
	 * The reply, on the UI thread; failed when nothing came back. Hands it on to onResult and
	 * handleResponse unless the subclass takes it here.
	 */
	public void onResponse(String response, boolean failed) {
		// Order is onResult then handleResponse; a subclass that overrides onResponse skips both.
		onResult(response, failed);
		handleResponse(response, failed);
	}

	public void onResult(String response, boolean failed) {
	}

	public void handleResponse(String response, boolean failed) {
	}
}

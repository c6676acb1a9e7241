/*
 * Base for the payment HTTP calls. start stores the url, params, method and proxy choice in
 * fields, then posts a TaskRunner wrapping this task to a new Handler. send builds the request
 * with identifying headers taken from PzPay, runs it with 30-second timeouts and reads the body of
 * a 200 reply. Subclasses turn the text into a listener callback in onResponse. timedOut and
 * response keep the outcome of the last send.
 */
package com.telsario.pay;

import android.net.Proxy;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;

/**
 * http请求类
 * <p/>
 * 1.采用http协议发送请求 2.接收返回数据
 */
public abstract class HttpRequestTask {
	/**
	 * Set by start.
	 */
	String url;
	/**
	 * Every key and value must be a String; buildRequest casts them and throws ClassCastException
	 * otherwise.
	 */
	Map params;

	HttpMethod method;
	/**
	 * Holds the last 200 body. send does not clear it, so a failed call leaves the earlier text
	 * here.
	 */
	String response = null;

	/**
	 * 是否超时
	 */
	boolean timedOut = false;

	/**
	 * When true, send ignores the system proxy even if one is configured.
	 */
	private boolean noProxy;

	/**
	 * 输出Headers
	 *
	 * @param url     {@link String} url
	 * @param headers {@link Header}数组
	 */
	private static void logHeaders(final String url, final Header[] headers) {
		// Builds "url===========?name=value&..." with a trailing "&". PayLog.error discards it.
		StringBuffer sb = new StringBuffer(url);
		sb.append("===========?");
		for (Header header : headers) {
			sb.append(header.getName()).append("=").append(header.getValue()).append("&");
		}

		PayLog.error("TAG", sb.toString());
	}

	/**
	 * 根据请求方式构建请求
	 *
	 * @param url    请求地址
	 * @param params 参数
	 * @param method 请求方式
	 * @return {@link HttpUriRequest}
	 */
	private HttpUriRequest buildRequest(final String url, final Map params, final HttpMethod method) {
		HttpUriRequest req;
		// Any value other than POST takes the GET branch. A null method throws
		// NullPointerException here.
		if (method.equals(HttpMethod.POST)) {
			List<NameValuePair> paras = new ArrayList<NameValuePair>();
			if (params != null) {
				// Each entry becomes one form pair. Null params give an empty form.
				for (Object key : params.keySet()) {
					paras.add(new BasicNameValuePair((String) key, (String) params.get(key)));
				}
			}

			try {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(paras);
				HttpPost post = new HttpPost(url);
				req = post;
				post.setHeader("AppId", PzPay.appId);
				post.setHeader("PNO", PzPay.pno);
				post.setHeader("V", PzPay.version);
				post.setHeader("APNAME", PzPay.apName);
				post.setHeader("UA", PzPay.userAgent);
				post.setHeader("UID", PzPay.uid);
				post.setHeader("IMSI", PzPay.imsi);
				post.setHeader("IMEI", PzPay.imei);
				// CType is the enum ordinal, so reordering Carrier constants changes the value
				// sent. The GET branch never sends CType.
				if (PzPay.carrier != null) {
					post.setHeader("CType", String.valueOf(PzPay.carrier.ordinal()));
				}

				// Logged before the entity is attached, so only the headers appear.
				logHeaders(url, post.getAllHeaders());
				post.setEntity(entity);
			} catch (UnsupportedEncodingException e) {
				// send catches this as an Exception, so the caller just gets a null result.
				throw new RuntimeException(e.getMessage(), e);
			}
		} else {
			HttpGet get = new HttpGet(url);
			get.setHeader("AppId", PzPay.appId);
			get.setHeader("PNO", PzPay.pno);
			get.setHeader("V", PzPay.version);
			get.setHeader("APNAME", PzPay.apName);
			get.setHeader("UA", PzPay.userAgent);
			get.setHeader("UID", PzPay.uid);
			get.setHeader("IMSI", PzPay.imsi);
			get.setHeader("IMEI", PzPay.imei);

			// For GET the params travel as headers, not in the query string. setHeader replaces an
			// existing header of the same name, so a param can override a fixed header such as
			// UID.
			if (params != null && !params.isEmpty()) {
				for (Object key : params.keySet()) {
					get.setHeader((String) key, (String) params.get(key));
				}
			}

			logHeaders(url, get.getAllHeaders());
			req = get;
		}
		return req;
	}

	/**
	 * 发送请求
	 *
	 * @param urls    地址
	 * @param params  参数
	 * @param methods 请求方式
	 * @return 请求返回结果
	 */
	public final String send(final String urls, final Map params, final HttpMethod methods) {
		// Reset on each call; only the two timeout catches set it again.
		timedOut = false;
		BufferedReader reader = null;
		String responseBody = null;

		try {

			HttpClient client = new DefaultHttpClient();
			// Both the read timeout and the connect timeout are 30000 ms.
			client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 30000);
			client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 30000);

			// The system default proxy is used only when one exists and noProxy is false.
			if (Proxy.getDefaultHost() != null && !noProxy) {
				HttpHost proxy = new HttpHost(Proxy.getDefaultHost(), Proxy.getDefaultPort());

				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}

			HttpUriRequest req = buildRequest(urls, params, methods);

			HttpResponse response = client.execute(req);

			// Any status other than 200 returns null with timedOut still false.
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
				StringBuilder sb = new StringBuilder();
				String bf;
				// readLine drops line breaks, so the lines are joined with no separator; for
				// example "a\nb" becomes "ab".
				while (true) {
					bf = reader.readLine();
					if (bf == null) {
						break;
					} else {
						sb.append(bf);
					}
				}

				this.response = sb.toString();

				PayLog.error("myError", "JSON = " + this.response);
				responseBody = this.response;
			}
		} catch (ConnectTimeoutException e) {
			PayLog.error("myError", "ConnectTimeoutException>>>>>>>>>>>>>>>>");
			timedOut = true;
		} catch (SocketTimeoutException e) {
			PayLog.error("myError", "SocketTimeoutException>>>>>>>>>>>>>>>>");
			timedOut = true;
		} catch (ClientProtocolException e) {
			PayLog.error("HttpConnectionUtil", e.getMessage());
		} catch (Exception e) {
			PayLog.error("HttpConnectionUtil", e.getMessage());
		} finally {

			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignore) {

				}
			}
		}

		return responseBody;
	}

	/**
	 * 启动请求任务
	 */
	public final void start(final String url, final Map params, final HttpMethod method, final boolean noProxy) {
		// new Handler() binds to the calling thread's Looper, so start must run on a Looper
		// thread. It returns before the posted runner runs.
		this.noProxy = noProxy;
		this.url = url;
		this.params = params;
		this.method = method;
		new Handler().post(new TaskRunner(this));
	}

	/**
	 * http返回结果处理
	 *
	 * @param result   返回结果
	 */
	public abstract void onResponse(final String result, final boolean remained);
}

/*
 * Fetches a URL over HttpURLConnection and returns the body as one string. On a bad URL or any I/O
 * error it logs the trace and returns whatever was read, which may be empty.
 */
package com.telsario.edu.stu.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtil {
	public static String readUrlContent(String url_) {
		BufferedReader reader = null;
		StringBuffer sb = new StringBuffer();
		try {
			URL url = new URL(url_);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line = "";
			while ((line = reader.readLine()) != null) {
				// Line breaks are dropped, so a body of "a", a newline and "b" comes back as "ab".
				sb.append(line);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sb.toString();
	}
}

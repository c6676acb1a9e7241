package com.telsario.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small XML-over-HTTP server on 127.0.0.1:80
 * that keeps its data in memory and answers the endpoints the app calls, in the tags the app's parsers
 * read. The app's host names reach it through -Djdk.net.hosts.file=stubs/hosts.
 */
public class Backend {
	/** One endpoint: the request's parameters in, the reply's XML out. */
	public interface Endpoint {
		String handle(Map<String, String> params) throws Exception;
	}

	private final Map<String, Endpoint> routes = new HashMap<>();
	/** Files served as they are (e.g. the splash picture the app downloads), by path. */
	private final Map<String, byte[]> files = new HashMap<>();
	private HttpServer server;
	/** Each request's URL query, in the order they came. */
	public final List<String> queries = Collections.synchronizedList(new ArrayList<>());

	public final Accounts accounts = new Accounts(this);
	public final Teachers teachers = new Teachers(this);
	public final Uploads uploads = new Uploads(this);
	public final Questions questions = new Questions(this);
	public final Asking asking = new Asking(this);
	public final Payments payments = new Payments(this);

	/**
	 * Paths are matched without case and with repeated slashes folded, as the server the app was
	 * written for did.
	 */
	public void route(String path, Endpoint endpoint) {
		routes.put(key(path), endpoint);
	}

	private static String key(String path) {
		return path.replaceAll("/+", "/").toLowerCase(Locale.ROOT);
	}

	/** Serves the given bytes at the path, as a file. */
	public void file(String path, byte[] data) {
		files.put(key(path), data);
	}

	public Backend start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", this::serve);
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] body;
		try {
			Endpoint endpoint = routes.get(key(exchange.getRequestURI().getPath()));
			byte[] file = files.get(key(exchange.getRequestURI().getPath()));
			if (file != null) {
				body = file;
			} else if (endpoint == null) {
				status = 404;
				body = new byte[0];
			} else {
				Map<String, String> params = new HashMap<>();
				queries.add(String.valueOf(exchange.getRequestURI().getRawQuery()));
				parse(exchange.getRequestURI().getRawQuery(), params);
				parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
				body = endpoint.handle(params).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = new byte[0];
		}
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static void parse(String query, Map<String, String> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	/** Base64 text as bytes; none when it is not Base64. */
	static byte[] base64(String text) {
		try {
			return Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			return new byte[0];
		}
	}

	/** A reply: ret_code, ret_message, then the given XML. */
	public static String reply(String code, String message, String xml) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><ret_code>" + code + "</ret_code><ret_message>"
				+ esc(message) + "</ret_message>" + xml + "</root>";
	}

	/** An element with escaped text. */
	public static String tag(String name, Object text) {
		return "<" + name + ">" + esc(text == null ? "" : String.valueOf(text)) + "</" + name + ">";
	}

	public static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

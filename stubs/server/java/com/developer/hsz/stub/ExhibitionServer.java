// Stand-in for the exhibition server, which can't be had here: serves the exhibition data, its
// files, the article list and visitor check-in from stubs/server/data on 127.0.0.1.
package com.developer.hsz.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ExhibitionServer {

	private static final String DATA_FILE = "upload/db/wedding/app_2014.txt";
	private static final String FAILURE = "{\"Success\":\"false\",\"MsgNumber\":\"1000\"}";

	private static HttpServer server;
	private static String baseUrl;
	// Visitors checked in: exhibition id -> mobile -> the request's fields. Kept until
	// clearVisitors or a new class load.
	private static final Map<String, Map<String, Map<String, String>>> visitors =
			new HashMap<String, Map<String, Map<String, String>>>();

	/** Starts the server once, sets the system property "hsz.server" and returns the base URL. */
	public static synchronized String start() {
		if (server != null) {
			return baseUrl;
		}
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			s.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					try {
						route(exchange);
					} catch (Exception e) {
						if (exchange.getResponseCode() == -1) {
							send(exchange, 500, "application/json; charset=utf-8", FAILURE.getBytes("UTF-8"));
						}
					} finally {
						exchange.close();
					}
				}
			});
			s.setExecutor(Executors.newFixedThreadPool(4, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "exhibition-server");
					t.setDaemon(true);
					return t;
				}
			}));
			baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
			server = s;
			startFromDaemonThread(s);
			System.setProperty("hsz.server", baseUrl);
			return baseUrl;
		} catch (IOException e) {
			throw new IllegalStateException("exhibition server did not start", e);
		}
	}

	/** The dispatcher thread takes its daemon flag from the thread that starts the server. */
	private static void startFromDaemonThread(final HttpServer s) {
		Thread starter = new Thread(new Runnable() {
			@Override
			public void run() {
				s.start();
			}
		});
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Forgets every visitor checked in so far. */
	public static void clearVisitors() {
		synchronized (visitors) {
			visitors.clear();
		}
	}

	/** The fields the visitor checked in with this mobile sent, or null. */
	public static Map<String, String> visitor(String exhibitionId, String mobile) {
		synchronized (visitors) {
			Map<String, Map<String, String>> checkedIn = visitors.get(exhibitionId);
			return checkedIn == null ? null : checkedIn.get(mobile);
		}
	}

	private static File dataDir() {
		return new File(System.getProperty("hsz.server.data", "stubs/server/data"));
	}

	private static String read(String relative) throws IOException {
		return new String(Files.readAllBytes(new File(dataDir(), relative).toPath()), "UTF-8");
	}

	private static void route(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		if (path.equals("/" + DATA_FILE)) {
			String text = read(DATA_FILE).replace("{base}", baseUrl);
			send(exchange, 200, "text/plain; charset=utf-8", text.getBytes("UTF-8"));
		} else if (path.startsWith("/upload/")) {
			File root = new File(dataDir(), "upload").getCanonicalFile();
			File file = new File(root, path.substring("/upload/".length())).getCanonicalFile();
			if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
				send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes("UTF-8"));
			} else {
				send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
			}
		} else if (path.equals("/ajax/app/ArticleList.ashx")) {
			JSONArray found = new JSONArray();
			for (Object o : JSON.parseArray(read("articles.json"))) {
				if (query.get("exhibitionId").equals(((JSONObject) o).getString("ExhibitionId"))) {
					found.add(o);
				}
			}
			JSONObject answer = new JSONObject(true);
			answer.put("success", found.isEmpty() ? "false" : "true");
			answer.put("ArticleData", found);
			sendJson(exchange, answer);
		} else if (path.equals("/ajax/app/ExPerCheckIn.ashx")) {
			sendJson(exchange, checkIn(query));
		} else {
			send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes("UTF-8"));
		}
	}

	private static JSONObject checkIn(Map<String, String> query) throws IOException {
		JSONObject exhibition = JSON.parseObject(read(DATA_FILE)).getJSONObject("ExhibitionData");
		String exhibitionId = query.get("exhibitionId");
		String refusal = null;
		if (!exhibitionId.equals(exhibition.getString("ExhibitionId"))) {
			refusal = "0001";
		} else if (!"true".equalsIgnoreCase(exhibition.getString("CheckIn"))) {
			refusal = "0004";
		} else if (query.get("name").isEmpty() || query.get("mobile").isEmpty()
				|| query.get("email").isEmpty() || query.get("address").isEmpty()) {
			refusal = "0002";
		} else {
			synchronized (visitors) {
				Map<String, Map<String, String>> checkedIn = visitors.get(exhibitionId);
				if (checkedIn == null) {
					checkedIn = new LinkedHashMap<String, Map<String, String>>();
					visitors.put(exhibitionId, checkedIn);
				}
				if (checkedIn.containsKey(query.get("mobile"))) {
					refusal = "0003";
				} else {
					checkedIn.put(query.get("mobile"), query);
				}
			}
		}
		JSONObject answer = new JSONObject(true);
		answer.put("Success", refusal == null ? "true" : "false");
		if (refusal != null) {
			answer.put("MsgNumber", refusal);
		}
		return answer;
	}

	/** Decodes the query as UTF-8; every parameter read by a handler defaults to "". */
	private static Map<String, String> parseQuery(String raw) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String[] names = { "exhibitionId", "name", "mobile", "email", "address" };
		for (String name : names) {
			query.put(name, "");
		}
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
				String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
				query.put(name, value.trim());
			}
		}
		return query;
	}

	private static String contentType(String name) {
		String lower = name.toLowerCase();
		if (lower.endsWith(".png")) {
			return "image/png";
		} else if (lower.endsWith(".jpg")) {
			return "image/jpeg";
		} else if (lower.endsWith(".html") || lower.endsWith(".htm")) {
			return "text/html; charset=utf-8";
		}
		return "application/octet-stream";
	}

	private static void sendJson(HttpExchange exchange, JSONObject answer) throws IOException {
		send(exchange, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes("UTF-8"));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

/*
 * Stand-in for the app's backend (its hosts can't be reached here): one small HTTP server on
 * 127.0.0.1 that the app reaches through the JVM's http.proxyHost/http.proxyPort, with no change
 * to the app's URLs. It dispatches on the request's path (the host only selects nothing; every
 * named host serves the same API) and, for the token service's "services/" path, on the "api"
 * parameter. Records live in memory, seeded from data.json beside this file; each endpoint works
 * on them with the app's own parameters and answers in the JSON shape the app parses.
 */
package xmstub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {
	static final String CLIENT_ID = "APP";
	static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
	private static Backend instance;

	private final HttpServer server;
	/** The records: one JSON array per table, seeded from data.json. */
	public JsonObject db;
	/** token -> expiry day (yyyy-MM-dd) */
	final Map<String, String> tokens = new HashMap<>();
	/** mobile -> the SMS code last sent to it */
	final Map<String, String> smsCodes = new HashMap<>();
	/** token -> member logged in with it (services calls act for that member) */
	final Map<String, JsonObject> sessions = new HashMap<>();
	/** each request's path and query, as the app sent them, and how many of them have been answered */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	public final AtomicInteger answered = new AtomicInteger();
	/** the last member logged in through member/get (REST calls that name no member) */
	JsonObject current;
	private final Random random = new Random();
	final Gson gson = new Gson();
	private final Map<String, Route> routes = new LinkedHashMap<>();
	private final Map<String, Route> apis = new HashMap<>();

	interface Route {
		Object handle(Map<String, String> p) throws Exception;
	}

	/** Starts the server once and points the JVM's HTTP proxy at it. */
	public static synchronized Backend start() throws IOException {
		if (instance == null) {
			instance = new Backend();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(instance.port()));
		return instance;
	}

	private Backend() throws IOException {
		reset();
		Accounts.register(this);
		Jobs.register(this);
		Social.register(this);
		Circle.register(this);
		Mine.register(this);
		Second.register(this);
		Forums.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Reloads the seed records and forgets tokens, codes and sessions. */
	public synchronized void reset() {
		try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
			db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		tokens.clear();
		smsCodes.clear();
		sessions.clear();
		requests.clear();
		answered.set(0);
		current = null;
	}

	/** The SMS code last sent to a mobile number, as the phone would receive it. */
	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	void route(String path, Route route) {
		routes.put(path, route);
	}

	void api(String name, Route route) {
		apis.put(name, route);
	}

	private void serve(HttpExchange ex) throws IOException {
		byte[] out;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try {
			requests.add(ex.getRequestURI().toString());
			Map<String, String> p = params(ex);
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			Object result;
			synchronized (this) {
				result = dispatch(path, p);
			}
			if (result instanceof byte[]) {
				out = (byte[]) result;
				type = "application/octet-stream";
			} else if (result == null) {
				status = 404;
				out = "{\"result\":\"error\",\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
			} else {
				out = (result instanceof String ? (String) result : new Gson().toJson(result))
						.getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			out = ("{\"result\":\"error\",\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		} finally {
			answered.incrementAndGet();
		}
	}

	private Object dispatch(String path, Map<String, String> p) throws Exception {
		if (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		if (path.equals("/token/get")) {
			return tokenGet(p);
		} else if (path.equals("/token/refresh")) {
			return tokenRefresh(p);
		} else if (path.equals("/services")) {
			return services(p);
		}
		Route route = routes.get(path);
		if (route != null) {
			return route.handle(p);
		}
		// any other file: an image the app uploaded under that path, else a placeholder picture
		JsonElement uploaded = table("files").size() > 0 ? findFile(path) : null;
		return uploaded != null ? Base64.getDecoder().decode(uploaded.getAsString()) : PLACEHOLDER;
	}

	private JsonElement findFile(String path) {
		JsonObject f = find("files", "path", path);
		return f == null ? null : f.get("data");
	}

	/** Stores an uploaded image (base64) and gives the path it is served under. */
	String saveFile(String base64, String extension) {
		String path = "/uploads/" + UUID.randomUUID().toString().replace("-", "") + "." + extension;
		JsonObject f = new JsonObject();
		f.addProperty("path", path);
		f.addProperty("data", base64);
		table("files").add(f);
		return path;
	}

	/** A 1x1 grey PNG. */
	static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGPYAgAAtgC1GKYl5AAAAABJRU5ErkJggg==");

	private Object tokenGet(Map<String, String> p) {
		if (!CLIENT_ID.equals(p.get("client_id")) || !CLIENT_SECRET.equals(p.get("client_secret"))) {
			return error("Client authentication failed.");
		}
		return issueToken();
	}

	private Object tokenRefresh(Map<String, String> p) {
		String old = p.get("token");
		if (old == null || !tokens.containsKey(old)) {
			return error("Token not found.");
		}
		tokens.remove(old);
		JsonObject issued = issueToken();
		JsonObject member = sessions.remove(old);
		if (member != null) {
			sessions.put(issued.get("token").getAsString(), member);
		}
		return issued;
	}

	private JsonObject issueToken() {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, day(7));
		JsonObject o = success();
		o.addProperty("token", token);
		o.addProperty("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime()));
		o.addProperty("expire", tokens.get(token));
		return o;
	}

	/** A signed call: the token must be live and the sign built exactly as the app builds it. */
	private Object services(Map<String, String> p) throws Exception {
		String token = p.get("token");
		if (token == null || !tokens.containsKey(token)) {
			return error("Token not found.");
		}
		if (tokens.get(token).compareTo(day(0)) < 0) {
			return error("Token expired.");
		}
		String api = p.get("api"), json = p.get("parameters");
		String sign = md5(token + api + CLIENT_ID + json + p.get("version") + CLIENT_SECRET).toUpperCase();
		if (!sign.equals(p.get("sign"))) {
			return error("Sign error.");
		}
		Route route = apis.get(api);
		if (route == null) {
			return error("Unknown api " + api);
		}
		Map<String, String> args = new HashMap<>();
		for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
			JsonElement v = e.getValue();
			args.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
		}
		args.put("__token", token);
		return route.handle(args);
	}

	/** The member a services call acts for: who logged in with its token, else who logged in last. */
	JsonObject member(Map<String, String> p) {
		JsonObject m = sessions.get(p.get("__token"));
		return m != null ? m : current;
	}

	JsonArray table(String name) {
		if (!db.has(name)) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	public JsonObject find(String table, String key, String value) {
		for (JsonElement e : table(table)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has(key) && o.get(key).getAsString().equals(value)) {
				return o;
			}
		}
		return null;
	}

	int nextId(String table, String key) {
		int max = 0;
		for (JsonElement e : table(table)) {
			max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
		}
		return max + 1;
	}

	String newCode() {
		return String.format("%06d", random.nextInt(1000000));
	}

	static JsonObject success() {
		JsonObject o = new JsonObject();
		o.addProperty("result", "success");
		return o;
	}

	static JsonObject success(Object response) {
		JsonObject o = success();
		o.add("response", new Gson().toJsonTree(response));
		return o;
	}

	static JsonObject error(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("result", "error");
		o.addProperty("error", message);
		return o;
	}

	static JsonObject ret(String value) {
		JsonObject o = new JsonObject();
		o.addProperty("return", value);
		return o;
	}

	/** The day offset days from today, as the app writes dates (yyyy-MM-dd). */
	public static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	static String md5(String s) throws Exception {
		StringBuilder b = new StringBuilder();
		for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
			b.append(String.format("%02x", x & 0xff));
		}
		return b.toString();
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		ex.getRequestBody().transferTo(body);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(body.toString("ISO-8859-1"), "--" + type.substring(type.indexOf("boundary=") + 9), p);
		} else {
			parse(body.toString("UTF-8"), p);
		}
		return p;
	}

	/** Form parts by name (the body read byte for byte as ISO-8859-1); a file part's bytes in base64. */
	private static void multipart(String body, String boundary, Map<String, String> p) {
		for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
			if (split < 0 || name < 0 || name > split) {
				continue;
			}
			String key = part.substring(name + 6, part.indexOf('"', name + 6));
			byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			p.put(key, part.substring(0, split).contains("filename=") ? Base64.getEncoder().encodeToString(value)
					: new String(value, StandardCharsets.UTF_8));
		}
	}

	private static void parse(String query, Map<String, String> p) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
			p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}
}

package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Small replacement of the store's API server, for tests and the start command: an in-memory
 * server on a loopback port, seeded from the JSON files in this folder. Each request posts the
 * form field "json"; each answer is {"status":{"success":1|0,"error_code":..,"error_desc":".."},
 * "data":...}. Paths are registered by the *Paths classes beside this one.
 */
public class StubServer {

	/** One API path: takes the posted request and gives the whole answer. */
	public interface Path {
		JSONObject handle(JSONObject request) throws Exception;
	}

	private final HttpServer http;
	private final Map<String, Path> paths = new HashMap<String, Path>();
	/** Logged-in sessions: session id to account. */
	private final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	/** The accounts of seed.json, each with its store. */
	final JSONArray accounts;
	/**
	 * The orders of orders.json, in the wire shape that GeneralOrder reads, plus storeid and the
	 * deadline (epoch ms) that each order's minutesLeft gives at start.
	 */
	final JSONArray orders;

	private StubServer() throws Exception {
		accounts = seed("seed.json").getJSONArray("accounts");
		orders = seed("orders.json").getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			order.put("deadline", System.currentTimeMillis() + order.getLong("minutesLeft") * 60000);
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				answer(exchange);
			}
		});
		LoginPaths.register(this);
		HomePaths.register(this);
		OrderPaths.register(this);
		ProductPaths.register(this);
		PromotionPaths.register(this);
		InfoPaths.register(this);
	}

	/** Starts a new server with fresh seed data on a free loopback port. */
	public static StubServer start() throws Exception {
		StubServer server = new StubServer();
		server.http.start();
		return server;
	}

	public String address() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public void add(String path, Path handler) {
		paths.put(path, handler);
	}

	/** For answers that are not JSON, such as a file download. */
	public void addRaw(String path, HttpHandler handler) {
		http.createContext(path, handler);
	}

	/** Reads a seed file of this folder. */
	public static JSONObject seed(String name) throws Exception {
		InputStream in = StubServer.class.getResourceAsStream(name);
		return new JSONObject(new JSONTokener(new String(readAll(in), StandardCharsets.UTF_8)));
	}

	public static JSONObject ok(Object data) throws Exception {
		return answer(1, 0, "", data);
	}

	/** What every path answers to a request without a valid session. */
	static final String NO_SESSION = "登录已失效，请重新登录";

	/** A refusal; data is the empty shape that the path's response class reads. */
	public static JSONObject fail(int code, String desc, Object data) throws Exception {
		return answer(0, code, desc, data);
	}

	private static JSONObject answer(int success, int code, String desc, Object data) throws Exception {
		JSONObject status = new JSONObject().put("success", success).put("error_code", code).put("error_desc", desc);
		return new JSONObject().put("status", status).put("data", data);
	}

	/** Seconds left until the order's deadline, never below 0. */
	static long countdown(JSONObject order) {
		return Math.max(0, (order.optLong("deadline") - System.currentTimeMillis()) / 1000);
	}

	public synchronized String login(JSONObject account) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, account);
		return sid;
	}

	/**
	 * The account whose session the request carries, or null when it carries none or a wrong one.
	 * Requests carry it as "Session" {UserID, SessionID}, "session" {uid, sid} or flat UserID and
	 * SessionID.
	 */
	public synchronized JSONObject account(JSONObject request) {
		JSONObject session = request.optJSONObject("Session");
		if (session == null) {
			session = request.optJSONObject("session");
		}
		if (session == null) {
			session = request;
		}
		String uid = session.optString("UserID", session.optString("uid"));
		String sid = session.optString("SessionID", session.optString("sid"));
		JSONObject account = sessions.get(sid);
		return account != null && account.optString("userid").equals(uid) ? account : null;
	}

	private synchronized void answer(HttpExchange exchange) {
		try {
			String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
			String json = "{}";
			for (String pair : body.split("&")) {
				if (pair.startsWith("json=")) {
					json = URLDecoder.decode(pair.substring(5), "UTF-8");
				}
			}
			Path path = paths.get(exchange.getRequestURI().getPath());
			if (path == null) {
				send(exchange, 404, "not found");
				return;
			}
			send(exchange, 200, path.handle(new JSONObject(json)).toString());
		} catch (Exception e) {
			send(exchange, 500, e.toString());
		}
	}

	private static void send(HttpExchange exchange, int code, String text) {
		try {
			byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(code, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			exchange.close();
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}

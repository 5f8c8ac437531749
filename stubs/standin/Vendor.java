/*
 * Stand-in for the vendor's account and sound-effect server (index.php?m=M&a=A, form fields in,
 * JSON with status and msg out; see StandIn). Users, sessions, head pictures, effects and feedback
 * are kept in memory.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONObject;

public class Vendor {
	/** Registered users by userId; each is the JSON object the login hands out. */
	public static final Map<String, JSONObject> users = new ConcurrentHashMap<String, JSONObject>();
	/** Passwords by userId. */
	static final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
	/** userId by open sessionId. */
	public static final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	/** Head pictures by userId. */
	public static final Map<String, byte[]> pictures = new ConcurrentHashMap<String, byte[]>();
	/** Every request received, as "m/a". */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	static void register(HttpServer server) {
		server.createContext("/index.php", ex -> handle(ex));
		server.createContext("/avatar", ex -> avatar(ex));
	}

	static JSONObject ok() throws Exception {
		return new JSONObject().put("status", 1).put("msg", "");
	}

	static JSONObject refuse(String msg) throws Exception {
		return new JSONObject().put("status", 0).put("msg", msg);
	}

	static JSONObject userBy(String field, String value) {
		for (JSONObject user : users.values()) {
			if (!value.isEmpty() && value.equals(user.optString(field))) {
				return user;
			}
		}
		return null;
	}

	static void handle(HttpExchange ex) {
		try {
			Map<String, String> query = StandIn.form(ex.getRequestURI().getRawQuery());
			Map<String, String> f = StandIn.form(ex);
			String call = query.get("m") + "/" + query.get("a");
			calls.add(call);
			if (call.startsWith("Home/")) {
				String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + query.get("a")
						+ "</title></head><body><h1>" + query.get("a") + "</h1><p>AgentID " + query.get("AgentID")
						+ ", softtype " + query.get("softtype") + "</p></body></html>";
				StandIn.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
				return;
			}
			JSONObject reply;
			switch (call) {
			case "Public/doLogin":
				reply = login(ex, f);
				break;
			case "Public/doRegister":
				reply = register(f);
				break;
			default:
				reply = Effects.handle(call, f);
			}
			StandIn.json(ex, reply);
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	static JSONObject login(HttpExchange ex, Map<String, String> f) throws Exception {
		String name = f.getOrDefault("phone", "");
		JSONObject user = userBy("phone", name);
		if (user == null) {
			user = userBy("userName", name);
		}
		if (user == null || !passwords.get(user.getString("userId")).equals(f.get("password"))) {
			return refuse("wrong user name or password");
		}
		String sessionId = UUID.randomUUID().toString();
		sessions.put(sessionId, user.getString("userId"));
		user.put("sessionId", sessionId).put("lastTime", now())
				.put("avatar", "http://" + ex.getRequestHeaders().getFirst("Host") + "/avatar?userId=" + user.get("userId"));
		return ok().put("user", new JSONObject(user.toString()));
	}

	static JSONObject register(Map<String, String> f) throws Exception {
		for (String field : new String[] { "userName", "password", "phone", "email", "carType", "macType" }) {
			if (f.getOrDefault(field, "").isEmpty()) {
				return refuse(field + " missing");
			}
		}
		if (userBy("userName", f.get("userName")) != null || userBy("phone", f.get("phone")) != null) {
			return refuse("this name is already registered");
		}
		String userId = String.valueOf(users.size() + 1);
		JSONObject user = new JSONObject().put("userId", userId).put("userLandingName", f.get("userName"))
				.put("userName", f.get("userName")).put("email", f.get("email")).put("phone", f.get("phone"))
				.put("sex", "").put("status", "1").put("addTime", now()).put("lastTime", "")
				.put("carType", f.get("carType")).put("macType", f.get("macType")).put("sign", "");
		passwords.put(userId, f.get("password"));
		users.put(userId, user);
		return ok();
	}

	/** The user's head picture: the one uploaded, else a plain square made for the user. */
	static void avatar(HttpExchange ex) {
		try {
			String userId = StandIn.form(ex.getRequestURI().getRawQuery()).getOrDefault("userId", "");
			byte[] picture = pictures.get(userId);
			if (picture == null && users.containsKey(userId)) {
				BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = image.createGraphics();
				g.setColor(new Color(userId.hashCode() * 0x2F6B3D & 0xFFFFFF));
				g.fillRect(0, 0, 64, 64);
				g.dispose();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				ImageIO.write(image, "png", out);
				picture = out.toByteArray();
			}
			if (picture == null) {
				StandIn.send(ex, 404, "text/plain", new byte[0]);
			} else {
				StandIn.send(ex, 200, "image/png", picture);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}

/*
 * Stand-in for the statistics service (Statistics/Interface2.php): login, heart and logout of a
 * client whose request data is AES-encrypted JSON (see StandIn); with its live list
 * (live/Interface.php) and app store (cxAppStore/cxAppBrower.php), which answer a logged-in client
 * from the data files in stubs/data.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class Statistics {
	/** Every device login received, as decrypted. */
	public static final List<JSONObject> logins = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** Tokens of the clients that are logged in. */
	public static final Set<String> tokens = ConcurrentHashMap.newKeySet();

	static void register(HttpServer server) {
		server.createContext("/Statistics/Interface2.php", ex -> online(ex));
		server.createContext("/live/Interface.php", ex -> live(ex));
		server.createContext("/cxAppStore/cxAppBrower.php", ex -> appStore(ex));
	}

	/** The request's data field, decrypted and parsed; null when it is not. */
	static JSONObject data(Map<String, String> form) {
		try {
			byte[] key = hex(MessageDigest.getInstance("MD5").digest("KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8)))
					.getBytes(StandardCharsets.US_ASCII);
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
					new IvParameterSpec("IV_PLACEHOLDER16".getBytes(StandardCharsets.US_ASCII)));
			String hexData = form.get("data");
			byte[] cipherText = new byte[hexData.length() / 2];
			for (int i = 0; i < cipherText.length; i++) {
				cipherText[i] = (byte) Integer.parseInt(hexData.substring(2 * i, 2 * i + 2), 16);
			}
			return new JSONObject(new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8).trim());
		} catch (Exception e) {
			return null;
		}
	}

	static String hex(byte[] bytes) {
		StringBuilder text = new StringBuilder();
		for (byte b : bytes) {
			text.append(String.format("%02x", b & 0xff));
		}
		return text.toString();
	}

	/** A reply with state 1 or 0, always carrying the token. */
	static JSONObject reply(boolean ok, String token) throws Exception {
		return new JSONObject().put("state", ok ? 1 : 0).put("token", token);
	}

	/** The data's TOKEN when it belongs to a logged-in client, else null. */
	static String token(JSONObject data) {
		String token = data == null ? null : data.optString("TOKEN", null);
		return token != null && tokens.contains(token) ? token : null;
	}

	static void online(HttpExchange ex) {
		try {
			Map<String, String> form = StandIn.form(ex);
			JSONObject data = data(form);
			String op = form.get("operater");
			String token = token(data);
			JSONObject reply;
			if ("login".equals(op) && data != null && data.has("DATE") && data.has("PRODUCT")) {
				logins.add(data);
				String fresh = UUID.randomUUID().toString();
				tokens.add(fresh);
				reply = reply(true, fresh).put("country", "").put("province", "").put("city", "")
						.put("ip", ex.getRemoteAddress().getAddress().getHostAddress());
			} else if ("heart".equals(op) && token != null) {
				reply = reply(true, token);
			} else if ("logout".equals(op) && token != null) {
				tokens.remove(token);
				reply = reply(true, "");
			} else {
				reply = reply(false, "");
			}
			StandIn.json(ex, reply);
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	static JSONObject dataFile(String name) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "data", name)), StandardCharsets.UTF_8));
	}

	static void live(HttpExchange ex) {
		try {
			Map<String, String> form = StandIn.form(ex);
			String token = token(data(form));
			JSONArray channels = token == null ? new JSONArray() : dataFile("live.json").getJSONArray("channels");
			if ("xml".equals(form.get("operater"))) {
				StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<live state=\""
						+ (token == null ? 0 : 1) + "\" token=\"" + (token == null ? "" : token) + "\">\n");
				for (int i = 0; i < channels.length(); i++) {
					JSONObject channel = channels.getJSONObject(i);
					xml.append("<channel id=\"" + channel.get("id") + "\" name=\"" + channel.get("name") + "\" url=\""
							+ channel.get("url") + "\"/>\n");
				}
				StandIn.send(ex, 200, "text/xml; charset=utf-8", xml.append("</live>\n").toString().getBytes(StandardCharsets.UTF_8));
			} else if ("json".equals(form.get("operater"))) {
				StandIn.json(ex, reply(token != null, token == null ? "" : token).put("channels", channels));
			} else {
				StandIn.json(ex, reply(false, ""));
			}
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	/** category: the categories; brower: page INDEX (from 0) of COUNT apps whose CATEGORY and
	 * TYPE match (0 matches all) and whose name contains CONDITION. */
	static void appStore(HttpExchange ex) {
		try {
			Map<String, String> form = StandIn.form(ex);
			JSONObject data = data(form);
			String token = token(data);
			JSONObject store = dataFile("apps.json");
			JSONObject reply = reply(false, "");
			if (token != null && "category".equals(form.get("operater"))) {
				reply = reply(true, token).put("categories", store.getJSONArray("categories"));
			} else if (token != null && "brower".equals(form.get("operater"))) {
				JSONArray all = store.getJSONArray("apps");
				JSONArray found = new JSONArray();
				for (int i = 0; i < all.length(); i++) {
					JSONObject app = all.getJSONObject(i);
					if ((data.getInt("CATEGORY") == 0 || data.getInt("CATEGORY") == app.getInt("category"))
							&& (data.getInt("TYPE") == 0 || data.getInt("TYPE") == app.getInt("type"))
							&& app.getString("name").toLowerCase().contains(data.getString("CONDITION").toLowerCase())) {
						found.put(app);
					}
				}
				JSONArray page = new JSONArray();
				int count = data.getInt("COUNT");
				for (int i = data.getInt("INDEX") * count; i < found.length() && page.length() < count; i++) {
					page.put(found.get(i));
				}
				reply = reply(true, token).put("total", found.length()).put("apps", page);
			}
			StandIn.json(ex, reply);
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}
}

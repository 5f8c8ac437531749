/*
 * Stand-in for the statistics service (Statistics/Interface2.php): login, heart and logout of a
 * client whose request data is AES-encrypted JSON (see StandIn).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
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

import org.json.JSONObject;

public class Statistics {
	/** Every device login received, as decrypted. */
	public static final List<JSONObject> logins = Collections.synchronizedList(new ArrayList<JSONObject>());
	/** Tokens of the clients that are logged in. */
	public static final Set<String> tokens = ConcurrentHashMap.newKeySet();

	static void register(HttpServer server) {
		server.createContext("/Statistics/Interface2.php", ex -> online(ex));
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
			Map<String, String> form = StandIn.form(new String(StandIn.body(ex), StandardCharsets.UTF_8));
			JSONObject data = data(form);
			String op = form.get("operater");
			JSONObject reply;
			if ("login".equals(op) && data != null && data.has("DATE") && data.has("PRODUCT")) {
				logins.add(data);
				String token = UUID.randomUUID().toString();
				tokens.add(token);
				reply = reply(true, token).put("country", "").put("province", "").put("city", "")
						.put("ip", ex.getRemoteAddress().getAddress().getHostAddress());
			} else if ("heart".equals(op) && token(data) != null) {
				reply = reply(true, token(data));
			} else if ("logout".equals(op) && token(data) != null) {
				tokens.remove(token(data));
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
}

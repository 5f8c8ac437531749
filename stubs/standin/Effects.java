/*
 * Stand-in for the vendor server's session calls: logout, feedback, sound effects (postVendor,
 * getVendor) and head picture upload (see Vendor). Every call needs an open session.
 */
package standin;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class Effects {
	/** Sound effects by vid: the fields posted and the owner's userId. */
	public static final Map<String, JSONObject> effects = new ConcurrentHashMap<String, JSONObject>();
	/** Feedback texts received. */
	public static final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());

	static final String[] FIELDS = { "name", "details", "type", "brand", "carType", "macModel", "version", "highData",
			"pic" };

	static JSONObject handle(String call, Map<String, String> f) throws Exception {
		String sessionId = f.getOrDefault("sessionId", "");
		String userId = Vendor.sessions.get(sessionId);
		if (userId == null) {
			return Vendor.refuse("please log in");
		}
		String vid = f.getOrDefault("vid", "");
		JSONObject effect = effects.get(vid);
		switch (call) {
		case "Public/logout":
			Vendor.sessions.remove(sessionId);
			return Vendor.ok();
		case "Index/feedback":
			if (f.getOrDefault("content", "").isEmpty()) {
				return Vendor.refuse("empty feedback");
			}
			feedback.add(f.get("content"));
			return Vendor.ok();
		case "Index/upAvatar":
			Vendor.pictures.put(userId, Base64.getMimeDecoder().decode(f.getOrDefault("pic", "")));
			return Vendor.ok();
		case "Index/postVendor":
			if (vid.isEmpty()) {
				if (f.getOrDefault("name", "").isEmpty() || f.getOrDefault("highData", "").isEmpty()) {
					return Vendor.refuse("a sound effect needs a name and its data");
				}
				vid = String.valueOf(effects.size() + 1);
				effect = new JSONObject().put("vid", vid).put("userId", userId);
			} else if (effect == null || !userId.equals(effect.get("userId"))) {
				return Vendor.refuse("this sound effect is not yours");
			}
			for (String field : FIELDS) {
				if (!f.getOrDefault(field, "").isEmpty()) {
					effect.put(field, f.get(field));
				}
			}
			effects.put(vid, effect);
			return Vendor.ok().put("vid", vid);
		case "Index/getVendor":
			if (effect == null || !userId.equals(effect.get("userId"))) {
				return Vendor.refuse("this sound effect is not yours");
			}
			return Vendor.ok().put("vid", vid).put("name", effect.optString("name"))
					.put("details", effect.optString("details")).put("pic", effect.optString("pic"));
		default:
			return Vendor.refuse("unknown call " + call);
		}
	}
}

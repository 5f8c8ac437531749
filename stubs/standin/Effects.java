/*
 * Stand-in for the vendor server's session calls: logout, feedback, sound effects and head
 * pictures (see Vendor).
 */
package standin;

import java.util.Map;

import org.json.JSONObject;

public class Effects {
	static JSONObject handle(String call, Map<String, String> f) throws Exception {
		return Vendor.refuse("unknown call " + call);
	}
}

package leon.android.net.operation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.jtsysex.net.THttp;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

import leon.android.DataStruct.DataStruct;

/**
 * 与服务器的通讯: 每个操作 POST 表单到 Server() + 相对地址, 应答为 JSON (status 1 成功, msg 提示).
 */
public class Operaton {
	// 服务器拒绝时的提示
	public String msg = "";

	/** 服务器地址, 可由系统属性 vendor.server 指定 */
	public static String Server() {
		return System.getProperty("vendor.server", "http://203.0.113.10/");
	}

	/** fields 为 名,值,名,值...; 成功返回应答, 否则返回 null 并记下 msg */
	private JSONObject Post(String path, String... fields) {
		try {
			StringBuilder body = new StringBuilder();
			for (int i = 0; i + 1 < fields.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
						.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			THttp mHttp = new THttp(Server() + path);
			if (mHttp.Post(body.toString()) == 0) {
				JSONObject reply = new JSONObject(mHttp.getResult());
				if (reply.optInt("status") == 1) {
					return reply;
				}
				msg = reply.optString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 登录, 成功时把用户信息写入 DataStruct.user */
	public boolean Login(String connectUrl, String phone, String password, String softtype, String AgentID) {
		JSONObject reply = Post(connectUrl, "phone", phone, "password", password, "softtype", softtype, "AgentID",
				AgentID);
		if (reply == null) {
			return false;
		}
		JSONObject user = reply.optJSONObject("user");
		DataStruct.user.Set_userId(user.optString("userId"));
		DataStruct.user.Set_userLandingName(user.optString("userLandingName"));
		DataStruct.user.Set_userName(user.optString("userName"));
		DataStruct.user.Set_avatar(user.optString("avatar"));
		DataStruct.user.Set_email(user.optString("email"));
		DataStruct.user.Set_phone(user.optString("phone"));
		DataStruct.user.Set_sex(user.optString("sex"));
		DataStruct.user.Set_status(user.optString("status"));
		DataStruct.user.Set_addTime(user.optString("addTime"));
		DataStruct.user.Set_lastTime(user.optString("lastTime"));
		DataStruct.user.Set_sessionId(user.optString("sessionId"));
		DataStruct.user.Set_carType(user.optString("carType"));
		DataStruct.user.Set_macType(user.optString("macType"));
		DataStruct.user.Set_sign(user.optString("sign"));
		return true;
	}

	/** 下载图片, 失败返回 null */
	public Bitmap DownloadImage(String url) {
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean Register(String connectUrl, String userName, String password, String phone, String email,
			String carType, String macType) {
		return Post(connectUrl, "userName", userName, "password", password, "phone", phone, "email", email,
				"carType", carType, "macType", macType, "softtype", "2", "AgentID", "16") != null;
	}
}

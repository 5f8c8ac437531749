/*
 * Talks to the server with form POSTs and fills shared app state from the JSON replies. Every
 * request goes through PostUrl, which encodes the name/value pairs, sends them with THttp and
 * returns the reply only for a Post result of 0 and status 1. Otherwise it returns null and, when
 * the server answered, stores its msg. Login writes the user fields into DataStruct.user, and the
 * later calls send the sessionId kept there. msg and picture are instance fields, so they are read
 * from the same Operaton after the call.
 */
package leon.android.net.operation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.android.jtsysex.encrypt.TBase64;
import com.android.jtsysex.net.THttp;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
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
	// GetVendor 取得的音效图片
	public Bitmap picture = null;

	/** 服务器地址, 可由系统属性 vendor.server 指定 */
	public static String Server() {
		return System.getProperty("vendor.server", "http://203.0.113.10/");
	}

	private JSONObject Post(String path, String... fields) {
		// path is appended as given; the default server value ends with a slash, so paths are
		// written without a leading one.
		return PostUrl(Server() + path, fields);
	}

	/** fields 为 名,值,名,值...; 成功返回应答, 否则返回 null 并记下 msg */
	private JSONObject PostUrl(String url, String... fields) {
		try {
			StringBuilder body = new StringBuilder();
			// Pairs are read two at a time and a trailing odd name is dropped; names go in raw and
			// values are UTF-8 encoded, so "a","x y","b","2" becomes "a=x+y&b=2".
			for (int i = 0; i + 1 < fields.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
						.append(URLEncoder.encode(fields[i + 1], "UTF-8"));
			}
			THttp mHttp = new THttp(url);
			if (mHttp.Post(body.toString()) == 0) {
				JSONObject reply = new JSONObject(mHttp.getResult());
				if (reply.optInt("status") == 1) {
					return reply;
				}
				// msg changes only when the server refuses; after a failed post or an exception it
				// keeps its earlier value.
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
		// Fields are copied with optString, so a key missing from user gives "".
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
			// openStream does a GET; the finally closes the stream even when decoding fails, and
			// decodeStream gives null for data that is not an image.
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
		// Unlike Login, softtype and AgentID are fixed here rather than given by the caller.
		return Post(connectUrl, "userName", userName, "password", password, "phone", phone, "email", email,
				"carType", carType, "macType", macType, "softtype", "2", "AgentID", "16") != null;
	}

	public boolean Logout() {
		return Post("index.php?m=Public&a=logout", "sessionId", DataStruct.user.Get_sessionId()) != null;
	}

	public boolean Feedback() {
		return Post("index.php?m=Index&a=feedback", "sessionId", DataStruct.user.Get_sessionId(), "content",
				DataStruct.user.Get_feedback()) != null;
	}

	/** 上传音效 (vid 为空) 或修改音效 vid; 成功返回 vid, 否则 null */
	public String PostVendor(String vid, String name, String details, String type, String brand, String carType,
			String macModel, String highData, String pic) {
		JSONObject reply = Post("index.php?m=Index&a=postVendor", "sessionId", DataStruct.user.Get_sessionId(),
				"vid", vid, "name", name, "details", details, "type", type, "brand", brand, "carType", carType,
				"macModel", macModel, "highData", highData, "pic", pic);
		// optString returns "" when the reply has no vid, so a success without that key gives ""
		// rather than null.
		return reply == null ? null : reply.optString("vid");
	}

	/** 读取音效 vid: 名称和说明写入 DataStruct.userSeffTemp, 图片存入 picture */
	public boolean GetVendor(String vid) {
		JSONObject reply = Post("index.php?m=Index&a=getVendor", "sessionId", DataStruct.user.Get_sessionId(), "vid",
				vid);
		if (reply == null) {
			return false;
		}
		DataStruct.userSeffTemp.Set_seff_name(reply.optString("name"));
		DataStruct.userSeffTemp.Set_seff_detials(reply.optString("details"));
		byte[] data = TBase64.decrypt(reply.optString("pic"));
		// decodeByteArray returns null for bytes it cannot decode, so picture can be null even
		// when this returns true.
		picture = BitmapFactory.decodeByteArray(data, 0, data.length);
		return true;
	}

	/** 上传图片到网页给出的地址 url */
	public boolean UpLoadImg(String url, String pic) {
		// url is used as given, without Server() in front.
		return PostUrl(url, "sessionId", DataStruct.user.Get_sessionId(), "pic", pic) != null;
	}

	/** 应用目录下图片文件的 Base64, 没有时为 "" */
	public static String PicBase64(Context context, String fileName) {
		try {
			FileInputStream in = context.openFileInput(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			// NO_WRAP keeps the Base64 on one line with no newlines; a missing file or any other
			// error returns "" instead.
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}

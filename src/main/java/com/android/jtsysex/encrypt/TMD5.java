package com.android.jtsysex.encrypt;

import java.security.MessageDigest;

public class TMD5 {
	/** MD5 of the string's UTF-8 bytes as 32 lowercase hex characters. */
	public static String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			return TAES.bytesToHex(digest);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}

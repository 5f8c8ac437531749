/*
 * Wraps Android Base64 with the DEFAULT flag: encrypt encodes, decrypt decodes.
 */
package com.android.jtsysex.encrypt;

import android.util.Base64;

public class TBase64
{
	public static String encrypt(byte[] input)
	{
		return Base64.encodeToString(input, 0, input.length, 0);
	}
	
	public static byte[] decrypt(String input)
	{		
		return Base64.decode(input, 0);
	}
}

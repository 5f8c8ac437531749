/*
 * AES in CBC mode without cipher padding, keyed by the given string's bytes and the IV built in
 * the constructor. encrypt pads the text with spaces to a 16-byte multiple itself, and the hex
 * helpers convert between cipher bytes and the lowercase text sent in payloads.
 */
package com.android.jtsysex.encrypt;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TAES 
{
	private String key = "";
	private IvParameterSpec iv;
	private SecretKeySpec secretKey;
	private Cipher cipher;
	
	public TAES(String key)
	{
		this.key = key;
			
		iv = new IvParameterSpec("IV_PLACEHOLDER16".getBytes());
		secretKey = new SecretKeySpec(this.key.getBytes(), "AES");
		
		try 
		{
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		} 
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		} 
		catch (NoSuchPaddingException e)
		{
			e.printStackTrace();
		}
	}
	
	public byte[] encrypt(String text) throws Exception
	{
		if (text == null || text.length() == 0)
		{
			throw new Exception("Empty string");
		}

		byte[] encrypted = null;

		try 
		{
			// The one cipher serves both directions, so it is re-initialised on every call.
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
			// NoPadding needs whole 16-byte blocks, which padToBlockSize supplies.
			encrypted = cipher.doFinal(padToBlockSize(text).getBytes("UTF-8"));
		} 
		catch (Exception e) 
		{
			throw new Exception("[encrypt] " + e.getMessage());
		}

		return encrypted;
	}
	
	public byte[] decrypt(String text) throws Exception
	{
		if (text == null || text.length() == 0)
		{
			throw new Exception("Empty string");
		}

		byte[] decrypted = null;

		try 
		{
			cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
			// Takes hex from bytesToHex and returns plaintext bytes with the pad spaces still on.
			decrypted = cipher.doFinal(hexToBytes(text));
		} 
		catch (Exception e) 
		{
			throw new Exception("[decrypt] " + e.getMessage());
		}

		return decrypted;
	}
	
	public static String bytesToHex(byte[] data)
	{
		if (data == null)
		{
			return null;
		}

		int len = data.length;
		String str = "";
		for (int i = 0; i < len; i++)
		{
			// Each byte gives two lowercase digits; 0x0A becomes 0a, not a.
			if ((data[i] & 0xFF) < 16)
				str = str + "0" + java.lang.Integer.toHexString(data[i] & 0xFF);
			else
				str = str + java.lang.Integer.toHexString(data[i] & 0xFF);
		}
		return str;
	}
	
	public static byte[] hexToBytes(String str)
	{
		if (str == null)
		{
			return null;
		}
		else if (str.length() < 2)
		{
			return null;
		}
		else
		{
			// An odd trailing character is dropped: 0aff gives 0x0A and 0xFF, while 0af gives only
			// 0x0A.
			int len = str.length() / 2;
			byte[] buffer = new byte[len];
			for (int i = 0; i < len; i++) 
			{
				buffer[i] = (byte) Integer.parseInt(
						str.substring(i * 2, i * 2 + 2), 16);
			}
			return buffer;
		}
	}
	
	// Pads with spaces up to the next multiple of 16 UTF-8 bytes (always adds at least one).
	private static String padToBlockSize(String value) throws java.io.UnsupportedEncodingException
	{
		String ret = value;
		// For 20 bytes the padding is 16 - 4 = 12, giving 32; exactly 32 bytes gets 16.
		int padding = 16 - value.getBytes("UTF-8").length % 16;

		for (int i = 0; i < padding; i++)
			ret += ' ';

		return ret;
	}
	
}

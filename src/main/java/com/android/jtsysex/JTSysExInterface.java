/*
 * Builds the AES-encrypted, hex-encoded request payloads for the chenxin clients and parses their
 * JSON replies. Device details are read once at creation. The token, IP and location are
 * overwritten by each reply that parserResult reads, and the token then goes into later heartbeat,
 * logout, app and live payloads. A reply's command field can call back into the registered
 * cxInterface listener.
 */
package com.android.jtsysex;

import android.content.Context;

import com.android.chenxin.cxInterface;
import com.android.jtsysex.encrypt.TAES;
import com.android.jtsysex.encrypt.TMD5;
import com.android.jtsysex.net.TNet;
import com.android.jtsysex.system.TSystem;
import com.android.jtsysex.util.TSysFileRead;
import com.android.jtsysex.util.TTime;

import org.json.JSONException;
import org.json.JSONObject;

public class JTSysExInterface 
{
	private String token = "";
	
	private String ip = "";
	private String country = "";
	private String province = "";
	private String city = "";
	
	private String cpuAbi = TSystem.getCPU_ABI();
	private String cpuAbi2 = TSystem.getCPU_ABI2();
	private String macAddress = TNet.getEthMac();
	private String product = TSystem.getProduct();
	private String releaseVersion = TSystem.getReleaseVersion();
	private String manufacturer = TSystem.getManuFacturer();
	private String encryptKey = TMD5.md5("KEY_PLACEHOLDER");
	
	private cxInterface listener = null;
	
	/**
	 * The context is not used; all setup happens in the field initialisers.
	 */
	public JTSysExInterface(Context context)
	{
	}
	
	public void setListener(cxInterface inter)
	{
		listener = inter;
	}
	
	/**
	 * Returns true only when the reply parses and its state is above zero. An empty string returns
	 * false at once, and a null one ends in the catch, also false.
	 */
	public boolean parserResult(String json)
	{
		boolean isOK = false;
		
		try
		{
			if (json.length() <= 0)
			{
				return false;
			}
			
			JSONObject jsonObj = new JSONObject(json);
			// A missing or non-numeric state throws here, before any stored field changes, so the
			// old token and location stay.
			int states = jsonObj.getInt("state");
			
			if (states > 0)
			{
				isOK = true;
			}
			
			// Each field is reset to an empty string when its key is absent or JSON null, so a
			// reply without a token clears the one used by later heartbeats.
			if (!jsonObj.isNull("token"))
			{
				token = jsonObj.getString("token");
			}
			else
			{
				token = "";
			}
			
			if (!jsonObj.isNull("country"))
			{
				country = jsonObj.getString("country");
			}
			else
			{
				country = "";
			}
			
			if (!jsonObj.isNull("province"))
			{
				province = jsonObj.getString("province");
			}
			else
			{
				province = "";
			}
			
			if (!jsonObj.isNull("city"))
			{
				city = jsonObj.getString("city");
			}
			else
			{
				city = "";
			}
			
			if (!jsonObj.isNull("ip"))
			{
				ip = jsonObj.getString("ip");
			}
			else
			{
				ip = "";
			}
			
			// Commands run only with a listener set: 100 passes message to cxMessage when present,
			// 200 calls cxPause, 300 calls cxExitApp, and other values are ignored. They run even
			// when state is zero or below.
			if (listener != null)
			{
				if (!jsonObj.isNull("command"))
				{
					int command = jsonObj.getInt("command");
					
					switch (command)
					{
					case 100:
						if (!jsonObj.isNull("message"))
						{
							listener.cxMessage(jsonObj.getString("message"));
						}
						break;
					case 200:
						listener.cxPause();
						break;
					case 300:
						listener.cxExitApp();
						break;
					}
				}
			}
			
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return isOK;
	}

	/**
	 * Device details plus the power-on time as formatted by TSysFileRead.TimeToStr and the current
	 * date go to JSON, then through TAES, then to hex.
	 */
	public String getLoginHashStr()
	{
		String hash = "";
		
		try 
		{
			JSONObject inObj = new JSONObject();
			inObj.put("ABI", cpuAbi);
			inObj.put("ABI2", cpuAbi2);
			inObj.put("MAC", macAddress);
			inObj.put("PRODUCT", product);
			inObj.put("RELEASE", releaseVersion);
			inObj.put("BUILD", manufacturer);
			inObj.put("POWER", TSysFileRead.TimeToStr(TSystem.getOpowerOn()));
			inObj.put("DATE", TTime.getDateTime());
			hash = inObj.toString();
			
			TAES aes = new TAES(encryptKey);
			byte[] Ciphertext = aes.encrypt(hash);
			hash = TAES.bytesToHex(Ciphertext);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return hash;
	}
	
	/**
	 * Uses the same path as login, with only MAC, POWER, DATE and the stored token; logout reuses
	 * this payload unchanged.
	 */
	public String getHeartHashStr()
	{
		String hash = "";
		
		try 
		{
			JSONObject inObj = new JSONObject();
			inObj.put("MAC", macAddress);
			inObj.put("POWER", TSysFileRead.TimeToStr(TSystem.getOpowerOn()));
			inObj.put("DATE", TTime.getDateTime());
			inObj.put("TOKEN", token);
			hash = inObj.toString();
			
			TAES aes = new TAES(encryptKey);
			byte[] Ciphertext = aes.encrypt(hash);
			hash = TAES.bytesToHex(Ciphertext);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return hash;
	}
	
	public String getUnloginHashStr()
	{
		return getHeartHashStr();
	}
	
	/**
	 * Adds the paging and filter arguments to MAC, POWER and token; PURVIEW is always empty.
	 */
	public String getAppBrowerHashStr(int index, int Count, int category,int type, String condition)
	{
		String hash = "";
		try
		{
			JSONObject inObj = new JSONObject();
			inObj.put("MAC", macAddress);
			inObj.put("POWER", TSysFileRead.TimeToStr(TSystem.getOpowerOn()));
			inObj.put("TOKEN", token);
			inObj.put("INDEX", index);
			inObj.put("COUNT", Count);
			inObj.put("CATEGORY", category);
			inObj.put("TYPE", type);
			inObj.put("PURVIEW", "");
			inObj.put("CONDITION", condition);
			hash = inObj.toString();

			TAES aes = new TAES(encryptKey);
			byte[] Ciphertext = aes.encrypt(hash);
			hash = TAES.bytesToHex(Ciphertext);

		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return hash;
	}
	
	protected String getHashStr()
	{
		String hash = "";
		try
		{
			JSONObject inObj = new JSONObject();
			inObj.put("MAC", macAddress);
			inObj.put("POWER", TSysFileRead.TimeToStr(TSystem.getOpowerOn()));
			inObj.put("TOKEN", token);
			hash = inObj.toString();
			
			TAES aes = new TAES(encryptKey);
			byte[] Ciphertext = aes.encrypt(hash);
			hash = TAES.bytesToHex(Ciphertext);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return hash;
	}
	
	public String getAppCategoryHashStr()
	{
		return getHashStr();
	}
	
	public String getLiveHashStr()
	{
		return getHashStr();
	}
	
	public String GetCountry()
	{
		return country;
	}
	
	public String GetProvince()
	{
		return province;
	}
	
	public String GetCity()
	{
		return city;
	}
	
	public String GetIP()
	{
		return ip;
	}
}

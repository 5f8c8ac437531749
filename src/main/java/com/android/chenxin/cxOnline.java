/*
 * Login, heartbeat and logout client for the statistics endpoint. Each call builds an encrypted
 * payload through JTSysExInterface, posts it with a type field, and passes the reply to
 * parserResult, which stores the token, location and IP and may fire listener commands. Login
 * should come first, since the heartbeat and logout payloads carry the token from the last reply.
 */
package com.android.chenxin;

import android.content.Context;
import android.util.Log;

import com.android.jtsysex.net.THttp;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class cxOnline extends cxBase
{

	public static final int ONLINE_TYPE_DEFAULT = 0x10;
	public static final int ONLINE_TYPE_LIVE = 0x11;
	/**
	 * ONLINE_TYPE_LIVE adds type=live to each request; any other value sends an empty type.
	 */
	private int onlineType = ONLINE_TYPE_DEFAULT;
	
	public cxOnline(Context context)
	{
		this(context,ONLINE_TYPE_DEFAULT);
	}
	
	public cxOnline(Context context, int type)
	{
		super(context);
		onlineType = type;
	}
	
	public void setListener(cxInterface inter)
	{
		m_interface.setListener(inter);
	}
	
	public Object getInterface()
	{
		return m_interface;
	}
	
	
	/**
	 * Codes 1, 2 and 3 select login, heart and logout. Any other code sends an empty data field
	 * with the fallback operater text.
	 */
	private String sendStatistics(int n)
	{
		String hash = "";
		switch (n)
		{
		case 1:
			hash = m_interface.getLoginHashStr();
			break;
		case 2:
			hash = m_interface.getHeartHashStr();			
			break;
		case 3:
			hash = m_interface.getUnloginHashStr();
			break;
		default:
			break;
		}
		
		String type = "";
		switch (onlineType)
		{
		case ONLINE_TYPE_LIVE:
			type = "live";
			break;
		}
		
		String ContenTswht = "";
		String Content = "operater=" + getOperater(n) + "&data=" + hash + "&type=" + type;
		
		try
		{
			THttp mHttp = new THttp(System.getProperty("chenxin.service", "http://service.vendor.example:10086") + "/Statistics/Interface2.php");

			if (mHttp.Post(Content) == 0)
			{
				ContenTswht = mHttp.getResult();
			}	
			else
			{
				Log.v("Http Error", "State:"+ mHttp.getState());
			}
		} 
		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return ContenTswht;
	}
	
	public boolean loginServer()
	{
		return isSuccessed(sendStatistics(1));
	}
	
	public boolean heart()
	{
		// A failed heartbeat runs a fresh login to renew the token, but still reports false for
		// this beat.
		if (!isSuccessed(sendStatistics(2)))
		{
			loginServer();
			return false;
		}
		return true;
	}
	
	public boolean logoutServer()
	{
		return isSuccessed(sendStatistics(3));
	}
	
	/**
	 * The location and IP getters return only what the last parsed reply held.
	 */
	public String GetCountry()
	{
		return m_interface.GetCountry();
	}
	
	public String GetProvince()
	{
		return m_interface.GetProvince();
	}
	
	public String GetCity()
	{
		return m_interface.GetCity();
	}
	
	public String GetIP()
	{
		return m_interface.GetIP();
	}
	
	@Override
	protected String getOperater(int opr) 
	{
		String operater = "unkown";
		
		switch (opr)
		{
		case 1:
			operater = "login";
			break;
		case 2:
			operater = "heart";
			break;
		case 3:
			operater = "logout";
			break;
		}
		
		return operater;
	}
}

/*
 * Client for the live service: LoadXml and LoadJson send the same encrypted payload and differ
 * only in the operater value, xml or json, that getOperater picks.
 */
package com.android.chenxin;

import android.content.Context;

import com.android.jtsysex.JTSysExInterface;

public class cxLive extends cxBase
{
	public cxLive(Context context)
	{
		super(context);
		// The base URL comes from the chenxin.service system property, falling back to a built-in
		// default.
		m_Url = System.getProperty("chenxin.service", "http://service.vendor.example:10086") + "/live/Interface.php";
	}
	
	public cxLive(JTSysExInterface inter)
	{
		super(inter);
		m_Url = System.getProperty("chenxin.service", "http://service.vendor.example:10086") + "/live/Interface.php";
	}
	
	public static final int LIVE_XML = 0x100;
	public static final int LIVE_JSON = 0x101;
	
	public String LoadXml()
	{
		String hash = m_interface.getLiveHashStr();
		return loadJson(LIVE_XML, hash);
	}

	public String LoadJson()
	{
		String hash = m_interface.getLiveHashStr();
		return loadJson(LIVE_JSON, hash);
	}
	
	@Override
	protected String getOperater(int opr) 
	{
		String operater = "unkown";
		
		switch (opr)
		{
		case LIVE_XML:
			operater = "xml";
			break;
		case LIVE_JSON:
			operater = "json";
			break;
		}
		return operater;
	}
}

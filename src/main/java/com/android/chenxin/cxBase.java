/*
 * Shared base for the service clients: it holds the JTSysExInterface that builds encrypted
 * payloads and parses replies, plus the endpoint URL each subclass sets in its constructor.
 * Callers pass the result of loadJson to isSuccessed.
 */
package com.android.chenxin;

import android.content.Context;
import android.util.Log;

import com.android.jtsysex.JTSysExInterface;
import com.android.jtsysex.net.THttp;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public class cxBase 
{
	protected JTSysExInterface m_interface;
	protected String m_Url = "";
	
	public cxBase(Context context)
	{
		m_interface = new JTSysExInterface(context);
	}
	
	public cxBase(JTSysExInterface jtsei)
	{
		m_interface = jtsei;
	}
	
	protected String getOperater(int opr)
	{
		return "unkown";
	}
	
	protected String loadJson(int opr,String hash)
	{ 
		String ContenTswht = "";
		// The hash is hex text from TAES.bytesToHex, so it needs no escaping in this form body.
		String Content = "operater=" + getOperater(opr) + "&data=" + hash;
		
		try
		{
			THttp mHttp = new THttp(m_Url);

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
		
		// This is an empty string after a non-zero Post status or any exception, which
		// parserResult reads as failure.
		return ContenTswht;
	}
	
	
	public boolean isSuccessed(String json)
	{
		return m_interface.parserResult(json);
	}
}

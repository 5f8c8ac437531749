/*
 * Client for the app store service. Each public call asks JTSysExInterface for an encrypted
 * payload and hands it to cxBase.loadJson, which posts it to m_Url with the operater name picked
 * by getOperater. The base URL comes from the chenxin.app system property, with a built-in
 * default.
 */
package com.android.chenxin;

import android.content.Context;

import com.android.jtsysex.JTSysExInterface;

public class cxAppBrower extends cxBase
{
	public cxAppBrower(Context context)
	{
		super(context);
		m_Url = System.getProperty("chenxin.app", "http://app.vendor.example:10086") + "/cxAppStore/cxAppBrower.php";
	}
	
	public cxAppBrower(JTSysExInterface inter)
	{
		super(inter);
		m_Url = System.getProperty("chenxin.app", "http://app.vendor.example:10086") + "/cxAppStore/cxAppBrower.php";
	}
	
	public static final int APP_OPR_CATEGORY = 0x10;
	public static final int APP_OPR_BROWER = 0x11;
	
	public String getCategory()
	{
		String hash = m_interface.getAppCategoryHashStr();
		return loadJson(APP_OPR_CATEGORY, hash);
	}
	
	public String getBrower(int index, int Count, int category, int type,String condition)
	{
		String hash = m_interface.getAppBrowerHashStr(index, Count, category, type, condition);
		return loadJson(APP_OPR_BROWER, hash);
	}
	
	/**
	 * Maps the two op codes to the posted operater value; any other code keeps the fallback text.
	 */
	@Override
	protected String getOperater(int opr) 
	{
		String operater = "unkown";
		
		switch (opr)
		{
		case APP_OPR_CATEGORY:
			operater = "category";
			break;
		case APP_OPR_BROWER:
			operater = "brower";
			break;
		}
		return operater;
	}
}

/*
 * Looks up the device's MAC address in one of two ways: through the Wi-Fi service of the context
 * given at construction, or by reading the wlan0 or eth0 address file under /sys/class/net.
 */
package com.android.jtsysex.net;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.android.jtsysex.util.TSysFileRead;

public class TNet {

	public TNet(Context context) {
		this.context = context;
		if(context != null) {
			wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		}
	}
	public TNet() {
		this (null);
	}
	
	public String getWifiAddress() {
		
		// Once a non-null address has been read, it is cached in mac and returned without asking
		// the Wi-Fi service again.
		if (mac != null) return mac;
		// With the no-argument constructor there is no Wi-Fi service, so this returns null.
		if(wifiManager == null) return mac;
		
		WifiInfo wifiInfo = (wifiManager == null) ? null: 
			wifiManager.getConnectionInfo();
		if (wifiInfo != null) {
			mac = wifiInfo.getMacAddress();
		}
		return mac;
	}
	
	private static final String SYSW = "/sys/class/net/wlan0/address";
	private static final String SYSE = "/sys/class/net/eth0/address";
	
	public static String getWlanMac() {
		return TSysFileRead.ReadStrFromFile(SYSW);
	}
	
	public static String getEthMac() {
		return TSysFileRead.ReadStrFromFile(SYSE);
	}
	
	private Context context;
	private WifiManager wifiManager = null;
	private String mac;
}

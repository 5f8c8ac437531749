/*
 * Reports network state from ConnectivityManager snapshots of the Wi-Fi, ethernet and mobile
 * connections. resetNetWork refreshes the three snapshots. The constructor takes one snapshot, and
 * CheckNetWork and NetworkAction take a new one on each call. The IsXxxLink methods read whatever
 * snapshot was taken last, so call resetNetWork first for fresh values. Results are the int codes
 * declared below.
 */
package com.android.jtsysex.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WifiStateManager {

    private ConnectivityManager connectivityManager = null;

    private NetworkInfo wifiNetworkInfo = null;
    private NetworkInfo mobileNetworkInfo = null;
    private NetworkInfo ethernetNetworkInfo = null;
    private Context context;
    /**
     * 0:不可用
     * 1: 以太网已连接
     * 2：以太网连接中
     * 7：3G网络已连接
     * 8: 3G网络连接中
     * 16：Wifi在线，未连接到Wifi
     * 17：Wifi在线，强度1
     * 18：Wifi在线，强度2
     * 19：Wifi在线，强度3
     * 20：Wifi在线，强度4
     */
    public static final int NET_NOT_WORK = 0;
    public static final int NET_ETHERNET_CONNECTED = 1;
    public static final int NET_ETHERNET_CONNECTING = 2;


    public static final int NET_MOBILE_CONNECTED = 7;
    public static final int NET_MOBILE_CONNECTING = 8;

    public static final int NET_WIFI_STATE_0 = 16;
    public static final int NET_WIFI_STATE_1 = 17;
    public static final int NET_WIFI_STATE_2 = 18;
    public static final int NET_WIFI_STATE_3 = 19;
    public static final int NET_WIFI_STATE_FULL = 20;

    /**
     * These are returned by getNetworkState and the IsXxxLink methods. Their values 1 and 2 equal
     * the ethernet codes, so compare those results only against these two constants.
     */
    public static final int NET_STATE_CONNECTED = 1;
    public static final int NET_STATE_CONNECTING = 2;

    /**
     * resetNetWork uses only connectivityManager, which is why it can run before context is
     * stored.
     */
    public WifiStateManager(Context context) {
        connectivityManager = (ConnectivityManager) (context.getSystemService(Context.CONNECTIVITY_SERVICE));

        resetNetWork();
        this.context = context;
    }

    public void resetNetWork() {
        try {
            // getNetworkInfo can return null for a type the device lacks. The checks below then
            // skip that type.
            wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            ethernetNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null netinfo throws inside the try and yields NET_NOT_WORK. Otherwise: not available gives
     * 0, available but not connected gives 2, and connected gives 1.
     */
    private static int getNetworkState(NetworkInfo netinfo) {
        int rt = NET_NOT_WORK;
        try {
            if (netinfo.isAvailable() == true) {
                if (netinfo.isConnected() == true) {
                    rt = NET_STATE_CONNECTED;
                } else {
                    rt = NET_STATE_CONNECTING;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rt;

    }
    public int IsEthernetLink() {
        return getNetworkState(ethernetNetworkInfo);
    }
    public int IsMobleLink() {
        return getNetworkState(mobileNetworkInfo);
    }

    public int IsWifiLink() {
        return getNetworkState(wifiNetworkInfo);
    }

    /**
     * check current network state.
     * @return 网络状态
     */
    public int CheckNetWork() {
        // Priority is ethernet, then mobile, then Wi-Fi. A connected Wi-Fi is always reported as
        // full strength here, whatever its signal. A type the device lacks is skipped.
        int rt = NET_NOT_WORK;
        try {
            resetNetWork();
            if (ethernetNetworkInfo != null && ethernetNetworkInfo.isAvailable()
                    && ethernetNetworkInfo.isConnected()) {
                rt = NET_ETHERNET_CONNECTED;
            } else if (mobileNetworkInfo != null && mobileNetworkInfo.isAvailable() && mobileNetworkInfo.isConnected()) {
                if (mobileNetworkInfo.isConnected() == true) {
                    rt = NET_MOBILE_CONNECTED;
                }
            } else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
                rt = NET_WIFI_STATE_FULL;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rt;
    }


    /**
     * Uses the context passed in, not the stored one.
     */
    public int getStrength(Context context) {

        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // A null BSSID means no access point is associated, and this returns 0, the same value as
        // the weakest signal.
        if(null == wifiInfo.getBSSID()) {
            return 0;
        } else {
            // With 5 levels, calculateSignalLevel maps the RSSI to a value from 0 to 4.
            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5); /* 强度 */
            return level;
        }
    }

    /**
     * The intent's action is only logged; the result does not depend on it. Unlike CheckNetWork,
     * Wi-Fi is checked before mobile here, and a connected Wi-Fi is graded by signal strength.
     */
    public int NetworkAction(Intent intent){
        String Action = intent.getAction();
        int rt = NET_NOT_WORK;
        resetNetWork();
        Log.i("action",Action);
        try {
            if (ethernetNetworkInfo != null && ethernetNetworkInfo.isConnected() == true) {
                rt = NET_ETHERNET_CONNECTED;
            } else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected() == true) {
                int level = getStrength(this.context);
                // Each level from 0 to 3 maps to 16 plus the level, for example level 2 gives
                // NET_WIFI_STATE_2 (18). Level 4 falls to the default and gives
                // NET_WIFI_STATE_FULL (20).
                switch (level) {
                    case 0:
                        rt = NET_WIFI_STATE_0;
                        break;
                    case 1:
                        rt = NET_WIFI_STATE_1;
                        break;
                    case 2:
                        rt = NET_WIFI_STATE_2;
                        break;
                    case 3:
                        rt = NET_WIFI_STATE_3;
                        break;
                    default:
                        rt = NET_WIFI_STATE_FULL;
                        break;
                }
            } else if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected() == true) {
                rt = NET_MOBILE_CONNECTED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rt;
    }
}

/*
 * Registers and removes a LocationListener with the system LocationManager. Registration picks the
 * best enabled provider matching coarse accuracy, low power, allowed cost and no altitude.
 */
package com.android.jtsysex.system;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * android native 提供的位置信息的包裹类
 *
 */
public class TLocation {

	private LocationManager locationManager;

	public TLocation(Context context) {
		locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
	}


	public void onResiterListener(LocationListener locationListener) {
		// 从可用的位置提供器中选择比较标准的一个
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setAltitudeRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		String provider = locationManager.getBestProvider(criteria, true);

		// 每5秒请求一次位置更新; with no provider enabled nothing is requested
		if (provider != null) {
			// A minimum distance of 0 means updates are not filtered by how far the device moved.
			locationManager.requestLocationUpdates(provider, 5000, 0,
					locationListener);
		}
	}

	public void onUnResiterListener(LocationListener locationListener) {
		// Pass the same listener instance that was registered so its updates stop.
		locationManager.removeUpdates(locationListener);
	}
}

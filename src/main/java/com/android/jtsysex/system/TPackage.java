/*
 * Reads the versionName of the calling app's own package from PackageManager. The three public
 * getters differ only in the flags passed, which choose the extra data loaded.
 */
package com.android.jtsysex.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class TPackage {

	private Context context;
	private PackageManager packageManager;

	public TPackage(Context context) {
		this.context = context;
		packageManager = context.getPackageManager();
	}

	private String getPackageVersion(int flags) {
		try {
			PackageInfo packageInfo = packageManager
					.getPackageInfo(context.getPackageName(), flags);
			// If the package name is not found, the exception is printed and an empty string is
			// returned.
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	public String getActivityVersion() {
		return getPackageVersion(PackageManager.GET_ACTIVITIES);
	}

	public String getServiceVersion() {
		return getPackageVersion(PackageManager.GET_SERVICES);
	}

	public String getAppVersion() {
		return getPackageVersion(0);
	}
}

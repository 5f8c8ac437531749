/*
 * Static read-only accessors for the device's Build fields (CPU ABIs, product, release version,
 * manufacturer) and for the time elapsed since boot, taken from SystemClock.
 */
package com.android.jtsysex.system;

import android.os.Build;
import android.os.SystemClock;

public class TSystem {
	public static String getCPU_ABI() {
		return Build.CPU_ABI;
	}

	public static String getCPU_ABI2() {
		return Build.CPU_ABI2;
	}

	public static String getProduct() {
		return Build.PRODUCT;
	}

	public static String getReleaseVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getManuFacturer() {
		return Build.MANUFACTURER;
	}

	/** Time since power-on in ms. */
	public static long getOpowerOn() {
		return SystemClock.elapsedRealtime();
	}
}

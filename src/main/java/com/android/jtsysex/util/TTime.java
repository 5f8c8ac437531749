/*
 * Formats the current local time with the pattern yyyy-MM-dd HH:mm:ss.
 */
package com.android.jtsysex.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TTime {
	public static String getDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}

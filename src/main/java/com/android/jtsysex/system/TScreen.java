/*
 * Holds screen width, height, density and densityDpi, filled in by notService from an Activity or
 * by hasService from any context. The getters return the values from the last such call, and 0
 * before any call.
 */
package com.android.jtsysex.system;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 获取屏幕参数，包括分辨率density
 */
public class TScreen {

    /**
     * 用于非service的使用场合使用，一般activity使用
     * @param activity, 调用的上下文
     */
	public void notService(Activity activity) {
        //得到当前屏幕的像素信息
        DisplayMetrics dm;
        dm = new DisplayMetrics();

        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        density = dm.density;
        densityDpi = dm.densityDpi;
	}

    /**
     * 用于service的使用场合使用
     * @param context, service 上下文
     */
	public void hasService(Context context) {
        // Only width and height are set here; density and densityDpi keep their earlier values, or
        // 0 if notService was never called.
        WindowManager windowManager =
                (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        width = windowManager.getDefaultDisplay().getWidth();
        height = windowManager.getDefaultDisplay().getHeight();
	}

	public int getScreenWidth() {
		return width;
	}

	public int getScreenHeight() {
		return height;
	}

	public float getScreenDensity() {
		return density;
	}

	public int getScreenDensityDPI() {
		return densityDpi;
	}

    private int width;
    private int height;
    private float density;
    private int densityDpi;
}

/*
 * Saves a bitmap as JPEG in the app's private file area and reads it back cropped to a circle.
 * saveLocalImg and GetAndSetRoundBitmap share the file name: openFileOutput writes it, and
 * getFileStreamPath points into the same folder for reading. A missing or undecodable file falls
 * back to the bundled head_pic drawable.
 */
package leon.android.net.operation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.FileOutputStream;

import leon.android.chs_kp_sub_a8xs.R;

/**
 * 头像等图片: 保存在应用目录下, 读出时裁成圆形.
 */
public class ImageUtil {
	public boolean saveLocalImg(Context context, Bitmap bitmap, String fileName) {
		if (bitmap == null) {
			return false;
		}
		try {
			// MODE_PRIVATE replaces any earlier file of that name.
			FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			// JPEG keeps no alpha channel, so transparent parts are not preserved.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** 读出 saveLocalImg 保存的图片并裁成圆形; 没有时为默认头像 */
	public static Bitmap GetAndSetRoundBitmap(Context context, String fileName) {
		Bitmap bitmap = BitmapFactory.decodeFile(context.getFileStreamPath(fileName).getPath());
		if (bitmap == null) {
			return SetUserDefaultHeadImg(context);
		}
		// The square side is the shorter edge: a 200x100 image gives 100x100 and is drawn at x
		// offset -50, keeping its centre.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(round);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// The circle is drawn before SRC_IN is set, so the bitmap then keeps pixels only where the
		// circle is opaque; reversing the order would lose the round crop.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
		return round;
	}

	public static Bitmap SetUserDefaultHeadImg(Context context) {
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.head_pic);
	}
}

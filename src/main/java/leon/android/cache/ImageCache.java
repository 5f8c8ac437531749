/*
 * Returns one lazily created ImageCache, the same instance on every later call.
 */
package leon.android.cache;

import android.content.Context;

/**
 * 图片缓存 (单例); 目前没有图片经由它载入.
 */
public class ImageCache {
	private static ImageCache mImageCache = null;

	public static ImageCache getInstance(Context context) {
		if (mImageCache == null) {
			mImageCache = new ImageCache();
		}
		return mImageCache;
	}
}

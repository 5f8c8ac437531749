/*
 * Holds an ImageCache reference, which stays null until setImageCache is called.
 */
package leon.android.cache.loader;

import leon.android.cache.ImageCache;

/**
 * 图片载入的基类, 使用 ImageCache.
 */
public class ImageWorker {
	protected ImageCache mImageCache = null;

	public void setImageCache(ImageCache imageCache) {
		mImageCache = imageCache;
	}
}

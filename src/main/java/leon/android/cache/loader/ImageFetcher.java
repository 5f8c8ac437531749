/*
 * Subclass of ImageWorker whose context-taking constructor has an empty body.
 */
package leon.android.cache.loader;

import android.content.Context;

/**
 * 从网络载入图片的 ImageWorker.
 */
public class ImageFetcher extends ImageWorker {
	public ImageFetcher(Context context) {
	}
}

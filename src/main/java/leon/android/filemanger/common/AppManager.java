package leon.android.filemanger.common;

import android.app.Activity;

/**
 * Closes the file manager's activities.
 */
public class AppManager {
	private static AppManager instance = null;

	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/** Finishes the activity unless it is finishing already. */
	public void finishActivity(Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
	}
}

package leon.android;

import android.app.Activity;

import leon.android.util.Subject;

/**
 * The app's one subject that every BaseActivity observes; it also holds the activity in front.
 */
public class Mediator extends Subject {
	private static Mediator instance = null;
	private Activity currentActivity = null;

	public static synchronized Mediator getInstance() {
		if (instance == null) {
			instance = new Mediator();
		}
		return instance;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}
}

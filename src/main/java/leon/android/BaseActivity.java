/*
 * Base activity that is both an observer and a subject. On create it builds an EventHandler on the
 * main looper and its own Subject, then attaches itself to the Mediator singleton; on destroy it
 * detaches again. While resumed it is the Mediator's current activity, and pause sets that back to
 * null. Attach, detach and notify all forward to the inner Subject, so they need onCreate to have
 * run first.
 */
package leon.android;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.HashMap;

import leon.android.util.EventHandler;
import leon.android.util.IObserver;
import leon.android.util.ISubject;
import leon.android.util.Subject;

public class BaseActivity extends Activity implements ISubject, IObserver {

	private Subject currentSubject;

	/**
	 * Made in onCreate on the main looper; setHandler can swap it for another one.
	 */
	private Handler handler;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handler = new EventHandler(this, Looper.getMainLooper());
		currentSubject = new Subject();
		observe(Mediator.getInstance(), null);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a resumed activity is registered as current, so between one pause and the next
		// resume the Mediator holds none.
		Mediator.getInstance().setCurrentActivity(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Mediator.getInstance().setCurrentActivity(null);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregisters on every destroy; an activity made again, as on rotation, registers anew.
		unobserve(Mediator.getInstance(), null);
	}

	@Override
	public void observe(ISubject subject, String data) {
		subject.attach(this, data);
	}

	@Override
	public void unobserve(ISubject subject, String data) {
		subject.detach(this, data);
	}

	@Override
	public void attach(IObserver observer, String data) {
		currentSubject.attach(observer, data);
	}

	@Override
	public void detach(IObserver observer, String data) {
		currentSubject.detach(observer, data);
	}

	@Override
	public void notify(HashMap<String, Object> event) {
		currentSubject.notify(event);
	}

	/**
	 * Does nothing here; subclasses override it to act on events.
	 */
	@Override
	public void update(HashMap<String, Object> event) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	/** Runs a background task of this activity. */
	public void putAsyncTask(AsyncTask<Void, Void, Boolean> task) {
		// An AsyncTask runs only once, so passing the same task a second time throws.
		task.execute();
	}

	public boolean preprocess(HashMap<String, Object> event) {
		return true;
	}
}

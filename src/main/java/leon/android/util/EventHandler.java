package leon.android.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import leon.android.BaseActivity;

/** Hands a message's event (its obj) to the owner's update when its preprocess lets it through. */
public class EventHandler extends Handler {
	private BaseActivity owner;

	public EventHandler(BaseActivity owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		HashMap<String, Object> event = (HashMap<String, Object>) msg.obj;
		if (owner.preprocess(event)) {
			owner.update(event);
		}
	}
}

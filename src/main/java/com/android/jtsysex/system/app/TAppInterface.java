package com.android.jtsysex.system.app;

public interface TAppInterface {
	/** state 1: the listing starts, 2: it is done. */
	void AppStateChanage(int state, Object obj);
}

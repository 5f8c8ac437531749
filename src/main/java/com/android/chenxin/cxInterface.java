package com.android.chenxin;

/** The server's commands: 100 message, 200 pause, 300 exit. */
public interface cxInterface {
	void cxMessage(String message);

	void cxPause();

	void cxExitApp();
}

/*
 * Runs the usual client sequence once against a local server: log in, print the caller's IP and
 * the heartbeat result, then use the session from getInterface() to fetch the live list and the
 * first app-store page, and log out. Output goes to standard out and nothing is asserted; if login
 * fails, the run goes straight to stopping the server.
 */
package com.android.chenxin;

import com.android.jtsysex.JTSysExInterface;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/**
 * The README's example of the library, run against the stand-in:
 * mvn -q test -Dtest=LibraryExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
	@Test
	public void run() throws Exception {
		HttpServer server = StandIn.start(0);
		StandIn.pointAppAt(server);

		cxOnline online = new cxOnline(RuntimeEnvironment.getApplication());
		if (online.loginServer()) {
			System.out.println("logged in from " + online.GetIP());
			System.out.println("heart: " + online.heart());
			JTSysExInterface session = (JTSysExInterface) online.getInterface();
			System.out.println(new cxLive(session).LoadJson());
			System.out.println(new cxAppBrower(session).getBrower(0, 5, 1, 0, "Music"));
			online.logoutServer();
		}

		server.stop(0);
	}
}

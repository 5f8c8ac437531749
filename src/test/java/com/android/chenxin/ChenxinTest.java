/*
 * Exercises the cxOnline session against a local HTTP server that StandIn starts and points the
 * app at, together with the cxLive, cxAppBrower and THttp clients. Each test gets a fresh server
 * and cxOnline from setUp, and tearDown stops that server, so no login state carries from one test
 * to the next. The object behind cxOnline.getInterface() is the logged-in session that cxLive and
 * cxAppBrower take, which is why most tests log in first. The Statistics lists let a test read or
 * change the server's record of logins and tokens.
 */
package com.android.chenxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.jtsysex.JTSysExInterface;
import com.android.jtsysex.encrypt.TAES;
import com.android.jtsysex.encrypt.TMD5;
import com.android.jtsysex.net.THttp;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;
import standin.Statistics;

@RunWith(RobolectricTestRunner.class)
public class ChenxinTest {
	private HttpServer server;
	private cxOnline online;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port; pointAppAt runs before cxOnline is built, so
		// the new session talks to this server.
		server = StandIn.start(0);
		StandIn.pointAppAt(server);
		online = new cxOnline(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * The cast gives the tests the parser and heart hash, and this same object is the logged-in
	 * session that cxLive and cxAppBrower are built from.
	 */
	private JTSysExInterface session() {
		return (JTSysExInterface) online.getInterface();
	}

	@Test
	public void loginBeatLogoutAndTheLocationGiven() {
		assertTrue(online.loginServer());
		assertEquals("127.0.0.1", online.GetIP());
		assertEquals("", online.GetCountry());
		assertTrue(online.heart());
		assertTrue(online.logoutServer());
		assertFalse(online.logoutServer());
	}

	/**
	 * Clearing the server's tokens makes it refuse the current one, so heart returns false but
	 * logs in once more by itself, and the next beat succeeds with the new token.
	 */
	@Test
	public void heartWithARefusedTokenLogsInAgain() {
		assertTrue(online.loginServer());
		Statistics.tokens.clear();
		int logins = Statistics.logins.size();
		assertFalse(online.heart());
		assertEquals(logins + 1, Statistics.logins.size());
		assertTrue(online.heart());
	}

	@Test
	public void repliesHandCommandsToTheListenerAndAReplyWithoutTokenDropsIt() throws Exception {
		final List<String> heard = new ArrayList<String>();
		online.setListener(new cxInterface() {
			public void cxMessage(String message) {
				heard.add("message " + message);
			}

			public void cxPause() {
				heard.add("pause");
			}

			public void cxExitApp() {
				heard.add("exit");
			}
		});
		// Commands 100, 200 and 300 reach cxMessage, cxPause and cxExitApp in that order; state 0
		// makes parserResult return false, yet the exit command is still delivered.
		assertTrue(session().parserResult("{\"state\":1,\"token\":\"t1\",\"command\":100,\"message\":\"hi\"}"));
		assertTrue(session().parserResult("{\"state\":1,\"token\":\"t1\",\"command\":200}"));
		assertFalse(session().parserResult("{\"state\":0,\"token\":\"t1\",\"command\":300}"));
		assertEquals("[message hi, pause, exit]", heard.toString());
		assertEquals("t1", beatToken());

		// A reply with no token clears the one kept for beats, while text that is not JSON, or is
		// empty, makes parserResult return false.
		assertTrue(session().parserResult("{\"state\":1}"));
		assertEquals("", beatToken());
		assertFalse(session().parserResult("not json"));
		assertFalse(session().parserResult(""));
	}

	/** The TOKEN the next beat would send. */
	private String beatToken() throws Exception {
		// The heart hash is the hex form of AES ciphertext keyed by the MD5 of the service key;
		// trim removes the fill that pads the plain text to whole 16-byte blocks.
		byte[] plain = new TAES(TMD5.md5("KEY_PLACEHOLDER")).decrypt(session().getHeartHashStr());
		return new JSONObject(new String(plain, "UTF-8").trim()).getString("TOKEN");
	}

	/**
	 * A cxLive built from a bare Context has no login token, so the server answers with state 0;
	 * built from the logged-in session, it receives all three channels as JSON and as XML.
	 */
	@Test
	public void liveListNeedsTheLoginToken() throws Exception {
		assertEquals(0, new JSONObject(new cxLive(RuntimeEnvironment.getApplication()).LoadJson()).getInt("state"));
		assertTrue(online.loginServer());
		JSONObject live = new JSONObject(new cxLive(session()).LoadJson());
		assertEquals(1, live.getInt("state"));
		assertEquals(3, live.getJSONArray("channels").length());
		String xml = new cxLive(session()).LoadXml();
		assertTrue(xml, xml.contains("<channel id=\"3\" name=\"Jazz Night\""));
	}

	@Test
	public void appStoreFiltersAndPages() throws Exception {
		assertTrue(online.loginServer());
		cxAppBrower store = new cxAppBrower(session());
		assertEquals(3, new JSONObject(store.getCategory()).getJSONArray("categories").length());

		// The first argument is the page index: with pages of 3 and 4 matching apps, page 0 holds
		// 3 apps and page 1 starts with the fourth.
		JSONObject first = new JSONObject(store.getBrower(0, 3, 1, 0, ""));
		JSONObject second = new JSONObject(store.getBrower(1, 3, 1, 0, ""));
		assertEquals(4, first.getInt("total"));
		assertEquals(3, first.getJSONArray("apps").length());
		assertEquals("音乐下载", second.getJSONArray("apps").getJSONObject(0).getString("name"));
		// Setting the fourth argument to 2 narrows the total from 4 to 1, and the text condition
		// "music" with the third argument at 0 matches 2 apps.
		assertEquals(1, new JSONObject(store.getBrower(0, 9, 1, 2, "")).getInt("total"));
		assertEquals(2, new JSONObject(store.getBrower(0, 9, 0, 0, "music")).getInt("total"));
		// a condition in another script reaches the server whole
		JSONObject chinese = new JSONObject(store.getBrower(0, 9, 0, 0, "音乐"));
		assertEquals(1, chinese.getInt("total"));
	}

	@Test
	public void httpPostSendsOneFormContentTypeAndGetReadsTheBody() throws Exception {
		final List<String> types = new ArrayList<String>();
		HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		echo.createContext("/", ex -> {
			// Headers are collected for every request, so the single POST must add exactly one
			// Content-Type value.
			types.addAll(ex.getRequestHeaders().get("Content-Type") == null ? new ArrayList<String>()
					: ex.getRequestHeaders().get("Content-Type"));
			byte[] body = ("got\n" + ex.getRequestMethod()).getBytes();
			// The reply body is "got", a newline, then the method; getResult later gives
			// "gotPOST", so the line break is not kept.
			ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		echo.start();
		String base = "http://127.0.0.1:" + echo.getAddress().getPort();
		THttp post = new THttp(base + "/form");
		// Post and Get return 0 on success, while a failed GET returns the HTTP status code, 404
		// here.
		assertEquals(0, post.Post("a=1&b=2"));
		assertEquals("gotPOST", post.getResult());
		assertEquals("[application/x-www-form-urlencoded;charset=UTF-8]", types.toString());
		THttp get = new THttp(base + "/page");
		assertEquals(0, get.Get());
		assertEquals("gotGET", get.getResult());
		assertEquals(404, new THttp(base + "/missing").Get());
		echo.stop(0);
	}
}

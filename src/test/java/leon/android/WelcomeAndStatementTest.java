/*
 * Follows the app from launch through the welcome screen to the main screen and the statement
 * screen. Each test points the app at a fresh local HTTP server from StandIn, which tearDown
 * stops. Time-dependent steps advance the main looper clock with idle, and each next screen is
 * built by hand from the intent recorded on the application shadow. The statement choice lives in
 * the SP shared preferences under Statement, where a stored NULL keeps the main screen from
 * opening the statement first.
 */
package leon.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.operation.mOKhttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandIn;
import standin.Statistics;

@RunWith(RobolectricTestRunner.class)
public class WelcomeAndStatementTest {
	private HttpServer server;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = StandIn.start(0);
		StandIn.pointAppAt(server);
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private WelcomeActivity launch() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app,
				WelcomeActivity.class);
		return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void launchShowsVersionStartsMainScreenAfterDelayAndRegistersThePhone() throws Exception {
		WelcomeActivity welcome = launch();
		assertEquals("APKP-VV1.02",
				((TextView) welcome.findViewById(R.id.welcome_info_textview_id)).getText().toString());
		// Nothing has started after 1500 ms of looper time, but the main screen has by 1700 ms, so
		// the welcome delay lies between the two.
		idle(1500);
		assertNull(shadowOf(app).getNextStartedActivity());
		idle(200);
		assertEquals(ControlPCActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// The phone's registration replies off the main looper, so this waits in real time, up to
		// 100 sleeps of 50 ms.
		for (int i = 0; i < 100 && mOKhttpUtil.online.GetIP().isEmpty(); i++) {
			Thread.sleep(50);
		}
		assertEquals("127.0.0.1", mOKhttpUtil.online.GetIP());
		assertEquals(android.os.Build.PRODUCT, Statistics.logins.get(Statistics.logins.size() - 1).getString("PRODUCT"));
		// the stored token is the one the stand-in handed out: a beat with it is accepted
		assertTrue(mOKhttpUtil.online.heart());
	}

	@Test
	public void leavingTheWelcomeScreenBeforeTheDelayStartsNothing() {
		// Destroying the welcome screen before its delay ends cancels the pending start, so 3000
		// ms later nothing has been started.
		Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy();
		idle(3000);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bluetoothOffLeavesTheConnectionFieldsEmpty() {
		// With Bluetooth off, launch overwrites the connection fields, preset here to connected
		// values, with NULL and false.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		DataStruct.BT_ConnectedID = "00:11:22:33:44:55";
		DataStruct.BT_ConnectedName = "DSP";
		DataStruct.CHS_BT_CONNECTED = true;
		launch();
		assertEquals("NULL", DataStruct.BT_ConnectedID);
		assertEquals("NULL", DataStruct.BT_ConnectedName);
		assertFalse(DataStruct.CHS_BT_CONNECTED);
	}

	@Test
	public void statementOpensFirstAndItsRowStoresTheChoice() {
		Robolectric.buildActivity(ControlPCActivity.class).setup();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(StatementActivity.class.getName(), started.getComponent().getClassName());

		StatementActivity statement = Robolectric.buildActivity(StatementActivity.class, started).setup().get();
		// Each tap on the row toggles the stored choice: the first tap stores NULL, the second
		// SHOW.
		statement.findViewById(R.id.id_show).performClick();
		assertEquals("NULL", app.getSharedPreferences("SP", Context.MODE_PRIVATE).getString("Statement", ""));
		statement.findViewById(R.id.id_show).performClick();
		assertEquals("SHOW", app.getSharedPreferences("SP", Context.MODE_PRIVATE).getString("Statement", ""));
	}

	@Test
	public void storedNullSkipsTheStatement() {
		app.getSharedPreferences("SP", Context.MODE_PRIVATE).edit().putString("Statement", "NULL").commit();
		Robolectric.buildActivity(ControlPCActivity.class).setup();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backOnTheMainScreenEndsTheApp() {
		app.getSharedPreferences("SP", Context.MODE_PRIVATE).edit().putString("Statement", "NULL").commit();
		WelcomeActivity welcome = launch();
		idle(1700);
		ControlPCActivity main = Robolectric.buildActivity(ControlPCActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();

		// Back on the main screen finishes both it and the welcome screen once posted work runs,
		// and no other activity starts in the next 3000 ms.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
		assertTrue(main.isFinishing());
		assertTrue(welcome.isFinishing());
		idle(3000);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backOnTheStatementEndsTheApp() {
		WelcomeActivity welcome = launch();
		idle(1700);
		ActivityController<ControlPCActivity> main = Robolectric.buildActivity(ControlPCActivity.class,
				shadowOf(app).getNextStartedActivity()).setup();
		StatementActivity statement = Robolectric
				.buildActivity(StatementActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

		// With no stored choice the main screen opened the statement. Back there finishes all
		// three screens.
		statement.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
		assertTrue(statement.isFinishing());
		assertTrue(main.get().isFinishing());
		assertTrue(welcome.isFinishing());
		idle(3000);
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}

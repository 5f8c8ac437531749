/*
 * Tests login, saved accounts, registration, the forgotten-password page and the type pickers
 * against a local HTTP server from StandIn, whose Vendor class records calls, users and sessions.
 * setUp clears the recorded calls and the static user, builds the main screen, and registers one
 * account directly through Operaton.Register; alice() rebuilds that account's name from the server
 * port. Login and registration reply in the background, so tests use Screens.waitFor on the screen
 * finishing or a toast. Then they check the user, the dbLoginSM_Table records and the broadcasts.
 */
package leon.android.net;

import static leon.android.Screens.mainScreen;
import static leon.android.Screens.waitFor;
import static leon.android.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.List;

import leon.android.ControlPCActivity;
import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.net.bean.LoginSM;
import leon.android.net.operation.Operaton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;
import standin.Vendor;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private HttpServer server;
	private Application app;
	private ControlPCActivity main;

	@Before
	public void setUp() throws Exception {
		server = StandIn.start(0);
		Vendor.calls.clear();
		StandIn.pointAppAt(server);
		app = RuntimeEnvironment.getApplication();
		DataStruct.user.clean();
		main = mainScreen();
		// Name and phone come from the server's port. The phone is a three-digit prefix plus the
		// port zero-padded to eight digits, eleven digits in all.
		new Operaton().Register("index.php?m=Public&a=doRegister", "alice" + server.getAddress().getPort(),
				"secret1", "138" + String.format("%08d", server.getAddress().getPort()),
				"alice@example.com", "A4", "DSP-480");
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String alice() {
		return "alice" + server.getAddress().getPort();
	}

	/**
	 * Only a release is sent; the login and register buttons respond to it alone.
	 */
	private static void release(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/**
	 * Opens the login screen from the main screen, which Screens.started checks is Login_Activity.
	 * Both fields are filled without pressing login.
	 */
	private Login_Activity login(String name, String password) {
		main.findViewById(R.id.id_b_login).performClick();
		Login_Activity login = started(main, Login_Activity.class);
		((EditText) login.findViewById(R.id.id_et_username_edit)).setText(name);
		((EditText) login.findViewById(R.id.id_et_reg_passwd_edit)).setText(password);
		return login;
	}

	@Test
	public void loginFillsTheUserSavesPictureAndAccountThenCloses() throws Exception {
		Login_Activity login = login(alice(), "secret1");
		login.findViewById(R.id.id_ly_login_auto).performClick(); // auto-login off, password remembered
		release(login.findViewById(R.id.id_b_loading));
		waitFor(() -> login.isFinishing());

		assertTrue(login.isFinishing());
		assertEquals(alice(), DataStruct.user.Get_userName());
		// The user id is the one the server's session map holds for the stored session id.
		assertEquals(Vendor.sessions.get(DataStruct.user.Get_sessionId()), DataStruct.user.Get_userId());
		assertTrue(app.getFileStreamPath("LoginHeadPic.jpeg").length() > 0);
		// The head picture is saved twice: once under a fixed name and once prefixed with the user
		// name.
		assertTrue(app.getFileStreamPath(alice() + "LoginHeadPic.jpeg").exists());
		// the car and model names the server gave are looked up in the local tables
		assertEquals("101", DataStruct.user.Get_carType_Cid());
		assertEquals("1", DataStruct.user.Get_carBrand_Cid());
		assertEquals("Audi", DataStruct.user.Get_carBrand());
		assertEquals("61", DataStruct.user.Get_macType_Cid());
		LoginSM saved = ControlPCActivity.dbLoginSM_Table.find("name", alice());
		assertEquals("secret1", saved.Get_password());
		assertEquals("1", saved.Get_re_password());
		assertEquals("0", saved.Get_auto_login());
		assertEquals("0", saved.Get_recently());
		boolean announced = false;
		// Any broadcast may carry the success message, so every recorded one is checked, not only
		// the first.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			announced |= "BoardCast_LOGIN_SUCCESS".equals(sent.getStringExtra("msg"));
		}
		assertTrue(announced);
	}

	@Test
	public void autoLoginAccountIsPrefilledNextTime() throws Exception {
		Login_Activity login = login(alice(), "secret1");
		// Without the auto-login tap, the account is marked as recently used. The next login
		// screen comes prefilled with its name and password.
		release(login.findViewById(R.id.id_b_loading));
		waitFor(() -> login.isFinishing());
		assertEquals("1", ControlPCActivity.dbLoginSM_Table.find("name", alice()).Get_recently());

		main.findViewById(R.id.id_b_login).performClick();
		Login_Activity again = started(main, Login_Activity.class);
		assertEquals(alice(), ((EditText) again.findViewById(R.id.id_et_username_edit)).getText().toString());
		assertEquals("secret1", ((EditText) again.findViewById(R.id.id_et_reg_passwd_edit)).getText().toString());
	}

	@Test
	public void loginChecksNameLengthAndNetworkBeforeSending() {
		// Local checks run first and toast at once. An empty name and a two-character password get
		// the same message, and with no active network the NoNet message follows; the server never
		// sees a login call.
		Login_Activity login = login("", "secret1");
		release(login.findViewById(R.id.id_b_loading));
		assertEquals(app.getString(R.string.loading_MSG_INamePW), ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.id_et_username_edit)).setText(alice());
		((EditText) login.findViewById(R.id.id_et_reg_passwd_edit)).setText("ab");
		release(login.findViewById(R.id.id_b_loading));
		assertEquals(app.getString(R.string.loading_MSG_INamePW), ShadowToast.getTextOfLatestToast());

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((EditText) login.findViewById(R.id.id_et_reg_passwd_edit)).setText("secret1");
		release(login.findViewById(R.id.id_b_loading));
		assertEquals(app.getString(R.string.loading_NoNet), ShadowToast.getTextOfLatestToast());
		assertFalse(Vendor.calls.contains("Public/doLogin"));
	}

	@Test
	public void refusedLoginShowsLoginFailed() throws Exception {
		Login_Activity login = login(alice(), "wrong-password");
		release(login.findViewById(R.id.id_b_loading));
		waitFor(() -> app.getString(R.string.LoginFailed).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(app.getString(R.string.LoginFailed), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		// A refused login leaves the session id empty and the login screen open.
		assertEquals("", DataStruct.user.Get_sessionId());
	}

	@Test
	public void savedAccountsDialogShowsNewestFirstReturnsAndDeletes() {
		// Ten accounts are stored. The dialog's row 0 shows the last one inserted and row 8 the
		// second one.
		for (int i = 0; i < 10; i++) {
			ControlPCActivity.dbLoginSM_Table.insert(new LoginSM("user" + i, "pw" + i, "1", "0", "0"));
		}
		Login_Activity login = login("", "");
		login.findViewById(R.id.id_ly_username_sel).performClick();
		LoginUserDialog dialog = started(login, LoginUserDialog.class);
		assertEquals("user9", ((TextView) dialog.findViewById(R.id.id_b_name_0)).getText().toString());
		assertEquals("user1", ((TextView) dialog.findViewById(R.id.id_b_name_8)).getText().toString());

		// Deleting row 1 removes user8 from the table and hides that row. The other rows keep
		// their positions, so row 2 still holds user7.
		dialog.findViewById(R.id.id_v_del_1).performClick();
		assertNull(ControlPCActivity.dbLoginSM_Table.find("name", "user8"));
		assertEquals(View.GONE, dialog.findViewById(R.id.id_ly_1).getVisibility());

		dialog.findViewById(R.id.id_b_name_2).performClick();
		assertEquals("user7", shadowOf(dialog).getResultIntent().getStringExtra("name"));
		// The dialog's result is not routed back on its own, so it is handed to the login screen
		// along with the request it started. The password comes from the stored record.
		shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				shadowOf(dialog).getResultIntent());
		assertEquals("user7", ((EditText) login.findViewById(R.id.id_et_username_edit)).getText().toString());
		assertEquals("pw7", ((EditText) login.findViewById(R.id.id_et_reg_passwd_edit)).getText().toString());
	}

	private Register_Activity register(String name, String password, String phone) {
		main.findViewById(R.id.id_b_register).performClick();
		Register_Activity register = started(main, Register_Activity.class);
		((EditText) register.findViewById(R.id.id_et_username_edit)).setText(name);
		((EditText) register.findViewById(R.id.id_et_reg_passwd_edit)).setText(password);
		((EditText) register.findViewById(R.id.id_et_reg_phone_edit)).setText(phone);
		((EditText) register.findViewById(R.id.id_et_reg_mailbox_edit)).setText("bob@example.com");
		((EditText) register.findViewById(R.id.id_et_reg_cartype_edit)).setText("Golf");
		((EditText) register.findViewById(R.id.id_et_reg_mactype_edit)).setText("DSP-680");
		// Presses register and returns without waiting, since a rejected form stays open.
		release(register.findViewById(R.id.id_b_regnow));
		return register;
	}

	@Test
	public void registerSendsOnlyCheckedInfoClosesOnSuccessAndShowsRefusal() throws Exception {
		int before = Vendor.users.size();
		// A three-digit password and a five-digit phone fail the local check. No user is added,
		// and the toast starts with the Register_Sinfo text.
		Register_Activity bad = register("bob", "123", "12345");
		assertEquals(before, Vendor.users.size());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.Register_Sinfo)));
		assertFalse(bad.isFinishing());

		Register_Activity good = register("bob" + server.getAddress().getPort(), "secret12", "17600000001");
		waitFor(() -> good.isFinishing());
		assertTrue(good.isFinishing());
		assertEquals(before + 1, Vendor.users.size());

		Register_Activity taken = register(alice(), "secret12", "13900000002");
		// The refusal text is the server's own message, shown as the toast.
		waitFor(() -> ShadowToast.getTextOfLatestToast().contains("already"));
		assertEquals("this name is already registered", ShadowToast.getTextOfLatestToast());
		assertFalse(taken.isFinishing());
	}

	@Test
	public void forgotPasswordOpensTheServersPageAndTheBridgeLogsIn() throws Exception {
		Login_Activity login = login("", "");
		login.findViewById(R.id.id_b_loading_forpd).performClick();
		WebLoadPage_Activity page = started(login, WebLoadPage_Activity.class);
		// The page loads the server's forgotten-password address with the agent and software type
		// in the query.
		String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(Operaton.Server() + "index.php?m=Home&a=forgetpwd&AgentID=16&softtype=2"));
		assertEquals(app.getString(R.string.loading_forpd),
				((TextView) page.findViewById(R.id.di_tv_net_page_name)).getText().toString());
		// The static helper writes QRCodeImg.jpeg under CHS and the package name on external
		// storage, and reports success.
		assertTrue(WebViewJavaScript.GetandSaveCurrentImage());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "CHS/" + app.getPackageName() + "/QRCodeImg.jpeg").exists());

		// The JavaScript bridge logs in with the given account. Success fills the user and sends
		// the ReloadWebLoadPage broadcast, and the wait covers both.
		new WebViewJavaScript(page).WebViewLoggedIn(alice(), "secret1");
		waitFor(() -> !DataStruct.user.Get_sessionId().isEmpty() && !shadowOf(app).getBroadcastIntents().isEmpty());
		assertEquals(alice(), DataStruct.user.Get_userName());
		assertEquals("BoardCast_ReloadWebLoadPage", shadowOf(app).getBroadcastIntents().get(0).getStringExtra("msg"));
	}

	private TypesOfCBMActivity picker(int type) {
		// CCM_TYPE picks the list, as the tests below show: 0 lists brands, 1 the car types of the
		// user's brand, and 2 models. idle lets the list load.
		Intent intent = new Intent(app, TypesOfCBMActivity.class).putExtra("CCM_TYPE", type);
		TypesOfCBMActivity picker = Robolectric.buildActivity(TypesOfCBMActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return picker;
	}

	private static ListView list(Activity picker) {
		return (ListView) ((View) picker.findViewById(R.id.vPager)).findViewById(R.id.id_listview_imagetextviewl);
	}

	@Test
	public void pickerListsFiltersAndReturnsTheChoice() {
		DataStruct.user.Set_carBrand_Cid("1");
		TypesOfCBMActivity types = picker(1);
		assertEquals(3, list(types).getAdapter().getCount());
		((EditText) types.findViewById(R.id.id_et_download_search_edit)).setText("Q");
		ListView filtered = list(types);
		assertEquals(1, filtered.getAdapter().getCount());
		// The row view is built straight from the adapter, and a click on its item layout stores
		// the choice on the user and sets the result.
		View row = filtered.getAdapter().getView(0, null, filtered);
		row.findViewById(R.id.id_ly_item).performClick();
		assertEquals("Q5", DataStruct.user.Get_carType());
		assertEquals("103", DataStruct.user.Get_carType_Cid());
		assertEquals("103", shadowOf(types).getResultIntent().getStringExtra("KEY_CID"));
		assertEquals("CarType", shadowOf(types).getResultIntent().getStringExtra("KEY_CID_TYPE"));

		TypesOfCBMActivity models = picker(2);
		assertEquals(3, list(models).getAdapter().getCount()); // AgentID 16 only
		((EditText) models.findViewById(R.id.id_et_download_search_edit)).setText("880");
		assertEquals(1, list(models).getAdapter().getCount());

		TypesOfCBMActivity brands = picker(0);
		assertEquals(5, list(brands).getAdapter().getCount());
		// The search button restarts the picker with the same CCM_TYPE, and that intent builds a
		// new picker.
		brands.findViewById(R.id.id_b_search).performClick();
		Intent again = shadowOf(brands).getNextStartedActivity();
		assertEquals(0, again.getIntExtra("CCM_TYPE", -1));
		assertNotNull(Robolectric.buildActivity(TypesOfCBMActivity.class, again).setup().get());
	}
}

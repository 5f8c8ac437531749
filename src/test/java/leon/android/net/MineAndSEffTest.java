/*
 * Robolectric tests that drive the app's "Mine" pages and its sound-effect save, upload and modify
 * pages against a loopback HTTP server, then check the screen (row texts, visibility, toasts,
 * finishing) and the server's static state (Vendor.sessions, Vendor.pictures, Effects.effects,
 * Effects.feedback). setUp starts a fresh server on a free port, registers and logs in a user, and
 * opens the main screen, so every test begins logged in. Pages are reached by clicking main-screen
 * buttons, or through WebViewJavaScript calls, and are picked up with Screens.started. Server work
 * runs off the main thread, so results are awaited with waitFor rather than read right after a
 * click.
 */
package leon.android.net;

import static leon.android.Screens.mainScreen;
import static leon.android.Screens.waitFor;
import static leon.android.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.imageio.ImageIO;

import leon.android.ControlPCActivity;
import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.DataStruct_IOS;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.net.operation.Operaton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import standin.Effects;
import standin.StandIn;
import standin.Vendor;

@RunWith(RobolectricTestRunner.class)
public class MineAndSEffTest {
	/**
	 * Recreated for each test; its port also sets the user's name and phone.
	 */
	private HttpServer server;
	private Application app;
	/**
	 * The main screen that open, modify and the bridge calls start pages from.
	 */
	private ControlPCActivity main;
	/**
	 * Registered user name for this test, also used to mark feedback text as this run's own.
	 */
	private String name;

	@Before
	public void setUp() throws Exception {
		// Port 0 binds a free port, so each test usually gets a different port and user name.
		server = StandIn.start(0);
		// Sets the system properties chenxin.service, chenxin.app and vendor.server to this
		// server's base URL before any request is made.
		StandIn.pointAppAt(server);
		app = RuntimeEnvironment.getApplication();
		// Clears the static user record so that no session or user data from an earlier test
		// carries over into the main screen.
		DataStruct.user.clean();
		main = mainScreen();
		int port = server.getAddress().getPort();
		name = "carol" + port;
		// The port is zero-padded to eight digits, so the phone always has 11 digits: port 41234
		// gives 13900041234.
		String phone = "139" + String.format("%08d", port);
		// The car type "A4" here is what the user-info page later shows in row 3.
		assertTrue(new Operaton().Register("index.php?m=Public&a=doRegister", name, "secret1", phone,
				"carol@example.com", "A4", "DSP-480"));
		assertTrue(new Operaton().Login("index.php?m=Public&a=doLogin", name, "secret1", "2", "2"));
	}

	@After
	public void tearDown() {
		// Effects.effects and Effects.feedback are static and outlive this server, so tests filter
		// by name and owner instead of expecting empty maps.
		server.stop(0);
	}

	/**
	 * Clicks the button on the main screen and returns the activity of the given type that the
	 * click started.
	 */
	private <T extends Activity> T open(int button, Class<T> type) {
		main.findViewById(button).performClick();
		return started(main, type);
	}

	/**
	 * Reads the id_b_name text inside the row view with the given id, the layout that info pages
	 * use for each field.
	 */
	private static String value(Activity a, int row) {
		return ((TextView) a.findViewById(row).findViewById(R.id.id_b_name)).getText().toString();
	}

	/**
	 * String.valueOf turns a missing toast into the text "null", so callers can compare with
	 * equals without a null check.
	 */
	private static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void userInfoShowsTheUserOpensRowsAndLogsOut() throws Exception {
		MineUserInfo_Activity info = open(R.id.id_b_mine_userinfo, MineUserInfo_Activity.class);
		assertEquals(name, value(info, R.id.id_ly_mine_userinfo_0));
		assertEquals("A4", value(info, R.id.id_ly_mine_userinfo_3));
		info.findViewById(R.id.id_ly_mine_userinfo_2).performClick();
		MineUserInfoItem_Activity item = started(info, MineUserInfoItem_Activity.class);
		// Clicking row 2 must pass 3 under INFO_TIEM; the default 0 makes a missing extra fail the
		// test.
		assertEquals(3, item.getIntent().getIntExtra("INFO_TIEM", 0));

		// Read before logout, because logout empties the stored session id.
		String session = DataStruct.user.Get_sessionId();
		View logout = info.findViewById(R.id.id_ly_mine_userinfo_6);
		assertEquals(View.VISIBLE, logout.getVisibility());
		logout.performClick();
		// Logout goes through the server, so the page finishes only after the reply arrives.
		waitFor(() -> info.isFinishing());
		assertFalse(Vendor.sessions.containsKey(session));
		assertEquals("", DataStruct.user.Get_sessionId());
		assertEquals(app.getString(R.string.exited), toast());
		// A page opened after logout hides the logout row.
		assertEquals(View.GONE, open(R.id.id_b_mine_userinfo, MineUserInfo_Activity.class)
				.findViewById(R.id.id_ly_mine_userinfo_6).getVisibility());
	}

	@Test
	public void logoutWithAnEndedSessionFails() throws Exception {
		// Removing the session on the server makes its logout call reply "please log in", so the
		// app must show exiterror and keep the page open.
		Vendor.sessions.remove(DataStruct.user.Get_sessionId());
		MineUserInfo_Activity info = open(R.id.id_b_mine_userinfo, MineUserInfo_Activity.class);
		info.findViewById(R.id.id_ly_mine_userinfo_6).performClick();
		waitFor(() -> app.getString(R.string.exiterror).equals(toast()));
		assertFalse(info.isFinishing());
	}

	@Test
	public void deviceInfoShowsTheDeviceData() {
		// 0x5A must be shown as lowercase hex, "0x5a".
		DataStruct.HEAD_DATA = 0x5A;
		DataStruct.MCU_Versions = "V2.10";
		ControlPCActivity.RcvDeviceData.OUT_CH[0].h_level = 1;
		// With these levels the page is expected to show h_level 1 as 12dB/Oct and l_level 3 as
		// 24dB/Oct.
		ControlPCActivity.RcvDeviceData.OUT_CH[0].l_level = 3;
		MineDeviceInfo_Activity device = open(R.id.id_b_mine_deviceinfo, MineDeviceInfo_Activity.class);
		assertEquals("0x5a", value(device, R.id.id_ly_mine_userinfo_0));
		assertEquals("V2.10", value(device, R.id.id_ly_mine_userinfo_2));
		assertEquals(DataStruct.OUT_CH_MAX + "ch", value(device, R.id.id_ly_mine_userinfo_7));
		assertEquals("H.Oct:12dB/Oct-L.Oct:24dB/Oct", value(device, R.id.id_ly_mine_userinfo_8));
		assertEquals("31EQ", value(device, R.id.id_ly_mine_userinfo_10));
		device.findViewById(R.id.id_ly_mine_userinfo_5).performClick();
		assertEquals(app.getString(R.string.DM_MVCT), ((TextView) started(device, MineDeviceInfoItem_Activity.class)
				.findViewById(R.id.di_tv_net_page_name)).getText().toString());
		// Puts the shared static channel levels back to 0 so that later tests start from them.
		ControlPCActivity.RcvDeviceData.OUT_CH[0].h_level = 0;
		ControlPCActivity.RcvDeviceData.OUT_CH[0].l_level = 0;
	}

	@Test
	public void feedbackIsSentOnlyWhenWrittenAndAboutOpens() throws Exception {
		MineFeedBack_Activity feedback = open(R.id.id_b_mine_feedback, MineFeedBack_Activity.class);
		// With the text field empty, send must not close the page.
		feedback.findViewById(R.id.id_b_send).performClick();
		assertFalse(feedback.isFinishing());
		((EditText) feedback.findViewById(R.id.id_ed_say)).setText("louder bass " + name);
		feedback.findViewById(R.id.id_b_send).performClick();
		assertTrue(feedback.isFinishing());
		waitFor(() -> Effects.feedback.contains("louder bass " + name));

		MineAbout_Activity about = open(R.id.id_b_mine_about, MineAbout_Activity.class);
		assertEquals(app.getString(R.string.Mine_About),
				((TextView) about.findViewById(R.id.di_tv_net_page_name)).getText().toString());
	}

	private SEFF_UpLoad_Activity effectPage(int button, String effectName) {
		SEFF_UpLoad_Activity page = open(button, SEFF_UpLoad_Activity.class);
		((EditText) page.findViewById(R.id.id_et_seff_name)).setText(effectName);
		((EditText) page.findViewById(R.id.id_et_seff_Details)).setText("for " + effectName);
		return page;
	}

	@Test
	public void saveWritesTheEffectFileAndRefusesTheSameName() throws Exception {
		// The value is written to the buffer before the page opens, so the saved file must contain
		// it.
		DataStruct.DataStructBuf.OUT_CH[2].EQ[5].level = 555;
		SEFF_UpLoad_Activity page = effectPage(R.id.id_b_seff_save, "Rock");
		// The save page hides the upload panel.
		assertEquals(View.GONE, page.findViewById(R.id.id_ly_upload).getVisibility());
		page.findViewById(R.id.id_b_save).performClick();
		waitFor(() -> page.isFinishing());

		// The effect is stored as SoundEff/<name><CHS_SEff_TYPE> under CHS/<package name> in
		// external storage.
		File file = new File(Environment.getExternalStorageDirectory(),
				"CHS/" + app.getPackageName() + "/SoundEff/Rock" + DataStruct.CHS_SEff_TYPE);
		DataStruct_IOS read = new DataStruct_IOS();
		read.FromJson(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		assertEquals(555, read.OUT_CH[2].EQ[5].level);
		// The save must also add a row to the effect file table, keyed by the full file path.
		assertNotNull(ControlPCActivity.dbSEfFile_Table.find("file_path", file.toString()));
		DataStruct.DataStructBuf.OUT_CH[2].EQ[5].level = 600;

		// Same name again: the page must refuse with ULSE_SAMENAME and stay open.
		SEFF_UpLoad_Activity again = effectPage(R.id.id_b_seff_save, "Rock");
		again.findViewById(R.id.id_b_save).performClick();
		assertEquals(app.getString(R.string.ULSE_SAMENAME), toast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void saveRefusesACarTypeOfAnotherBrand() {
		SEFF_UpLoad_Activity page = effectPage(R.id.id_b_seff_save, "Pop");
		// Set after the page opens but before save is clicked, so the check happens at save time.
		DataStruct.user.Set_carType_Cid("201");
		page.findViewById(R.id.id_b_save).performClick();
		assertEquals(app.getString(R.string.ULSE_CartTypeMsg), toast());
		// No broadcast may be sent when the save is refused.
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	@Test
	public void uploadSendsTheEffectAndARefusalLetsItSendAgain() throws Exception {
		SEFF_UpLoad_Activity page = effectPage(R.id.id_b_seff_upload, "Jazz");
		page.findViewById(R.id.id_b_UPToShare).performClick();
		waitFor(() -> page.isFinishing());
		JSONObject effect = null;
		// Keeps the last effect named Jazz owned by the current user, since the map also holds
		// effects from earlier tests; if none matches, effect stays null and the next line throws.
		for (JSONObject e : Effects.effects.values()) {
			effect = ("Jazz".equals(e.optString("name")) && e.get("userId").equals(DataStruct.user.Get_userId())) ? e : effect;
		}
		assertEquals("1", effect.getString("type"));
		assertEquals("1", effect.getString("brand"));
		assertEquals("101", effect.getString("carType"));
		assertEquals("61", effect.getString("macModel"));
		// highData must be text that DataStruct_IOS.FromJson reads.
		new DataStruct_IOS().FromJson(effect.getString("highData"));

		// Ends the session on the server, so the next upload is refused with "please log in".
		Vendor.sessions.remove(DataStruct.user.Get_sessionId());
		SEFF_UpLoad_Activity refused = effectPage(R.id.id_b_seff_upload, "Blues");
		refused.findViewById(R.id.id_b_UPToPrivate).performClick();
		waitFor(() -> "please log in".equals(toast()));
		assertFalse(refused.isFinishing());
		refused.findViewById(R.id.id_b_UPToPrivate).performClick();
		// After the refusal, a second click must not leave the ULSE_UploadSeffIng toast as the
		// latest one.
		assertFalse(app.getString(R.string.ULSE_UploadSeffIng).equals(toast()));
	}

	/**
	 * Opens the modify page the way the web page does, through the JavaScript bridge with the
	 * effect's vid.
	 */
	private SEFF_Modify_Activity modify(String vid) {
		new WebViewJavaScript(main).ModifySEff(vid);
		return started(main, SEFF_Modify_Activity.class);
	}

	@Test
	public void changeLoadsTheEffectAndSavesTheNewNameAndNoPictureOfTheOneBefore() throws Exception {
		// as on a device: bytes that are no picture decode to none
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// A real 4x4 JPEG, so that the picture decodes even though invalid image data is refused.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpeg", jpeg);
		// An empty vid makes the server create a new effect owned by this user and reply with its
		// new vid.
		String vid = new Operaton().PostVendor("", "Soft", "old details", "2", "1", "101", "61", "[]",
				Base64.getEncoder().encodeToString(jpeg.toByteArray()));
		SEFF_Modify_Activity page = modify(vid);
		EditText effectName = (EditText) page.findViewById(R.id.id_et_seff_name);
		// The page loads the effect from the server asynchronously, so the name is awaited before
		// anything is read.
		waitFor(() -> "Soft".equals(effectName.getText().toString()));
		assertEquals("old details", ((EditText) page.findViewById(R.id.id_et_seff_Details)).getText().toString());

		effectName.setText("Softer");
		page.findViewById(R.id.id_b_save).performClick();
		waitFor(() -> page.isFinishing());
		assertEquals(app.getString(R.string.ULSE_Modified), toast());
		assertEquals("Softer", Effects.effects.get(vid).getString("name"));
		// The loaded picture must be stored in the app's files as SEffModifyPic.jpeg.
		assertTrue(app.getFileStreamPath("SEffModifyPic.jpeg").exists());

		// An effect with an empty pic field, opened after one that had a picture.
		String bare = new Operaton().PostVendor("", "Plain", "", "2", "1", "101", "61", "[]", "");
		SEFF_Modify_Activity next = modify(bare);
		waitFor(() -> "Plain".equals(((EditText) next.findViewById(R.id.id_et_seff_name)).getText().toString()));
		next.findViewById(R.id.id_b_save).performClick();
		waitFor(() -> next.isFinishing());
		// The server keeps only non-empty fields, so no pic here shows the earlier effect's
		// picture was not sent again.
		assertFalse(Effects.effects.get(bare).has("pic"));
	}

	@Test
	public void changeOfAnotherUsersEffectIsRefused() throws Exception {
		String vid = new Operaton().PostVendor("", "Mine", "", "2", "1", "101", "61", "[]", "");
		// Handing the effect to another owner makes the server refuse both loading and saving it.
		Effects.effects.get(vid).put("userId", "someone else");
		SEFF_Modify_Activity page = modify(vid);
		waitFor(() -> "this sound effect is not yours".equals(toast()));
		page.findViewById(R.id.id_b_save).performClick();
		waitFor(() -> "this sound effect is not yours".equals(toast()) && !page.isFinishing());
		// The refused save must leave the stored name unchanged.
		assertEquals("Mine", Effects.effects.get(vid).getString("name"));
	}

	@Test
	public void webPageUploadsTheHeadPictureAndOpensTheUserPage() throws Exception {
		// Three known bytes as the head picture in app-private storage, so their round trip can be
		// checked exactly.
		try (java.io.OutputStream out = app.openFileOutput("LoginHeadPic.jpeg", Context.MODE_PRIVATE)) {
			out.write(new byte[] { 1, 2, 3 });
		}
		WebViewJavaScript bridge = new WebViewJavaScript(main);
		bridge.UpLoadImg(Operaton.Server() + "index.php?m=Index&a=upAvatar");
		// Runs the work that the bridge posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> Vendor.pictures.containsKey(DataStruct.user.Get_userId()));
		// The server decodes the uploaded base64 text, so the stored bytes must equal the ones
		// written.
		assertEquals("[1, 2, 3]", java.util.Arrays.toString(Vendor.pictures.get(DataStruct.user.Get_userId())));

		bridge.GotoNETHomePageMine("");
		shadowOf(Looper.getMainLooper()).idle();
		// The bridge call must start the user-info page from the main screen.
		assertEquals(MineUserInfo_Activity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}

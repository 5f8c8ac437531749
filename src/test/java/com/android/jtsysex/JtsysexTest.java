/*
 * Checks the jtsysex utility classes under Robolectric: the AES, MD5 and Base64 helpers, the /proc
 * readers, network and storage state, location registration, package and screen information, and
 * the app manager with its top-output parser. Robolectric shadows set the connectivity, storage
 * and location states that each check expects. Reflection gives TAppProcess a fixed sample of top
 * output, so the process lookups have known results. Each test builds its own objects from the
 * shared application context.
 */
package com.android.jtsysex;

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
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import com.android.jtsysex.encrypt.TAES;
import com.android.jtsysex.encrypt.TBase64;
import com.android.jtsysex.encrypt.TMD5;
import com.android.jtsysex.net.TNet;
import com.android.jtsysex.net.WifiStateManager;
import com.android.jtsysex.system.TExternalStorge;
import com.android.jtsysex.system.TLocation;
import com.android.jtsysex.system.TMem;
import com.android.jtsysex.system.TPackage;
import com.android.jtsysex.system.TScreen;
import com.android.jtsysex.system.app.TApp;
import com.android.jtsysex.system.app.TAppInterface;
import com.android.jtsysex.system.app.TAppManager;
import com.android.jtsysex.system.app.TAppProcess;
import com.android.jtsysex.util.TCMDExecute;
import com.android.jtsysex.util.TSysFileRead;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class JtsysexTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The fixed hex prefix ties the encryption output to a known sample, so any change in how the
	 * key or cipher is set up makes this check fail.
	 */
	@Test
	public void aesRoundTripsAnyTextAndMatchesTheServiceKey() throws Exception {
		TAES aes = new TAES(TMD5.md5("KEY_PLACEHOLDER"));
		assertEquals("413dec9c5f478bf1d07587539c0804d6", TMD5.md5("KEY_PLACEHOLDER"));
		String sample = "{\"MAC\":\"00:11:22:33:44:55\",\"POWER\":\"00:10:00\",\"DATE\":\"2024-01-01 12:00:00\",\"TOKEN\":\"\"}";
		assertTrue(TAES.bytesToHex(aes.encrypt(sample)).startsWith("f042f31960026552495d62c75b973ca7"));
		for (String text : new String[] { "a", "0123456789abcdef", "音乐 Ünïcode" }) {
			byte[] cipher = aes.encrypt(text);
			// Even a single character fills a whole 16-byte block; decrypt takes the hex form, and
			// trim drops the padding before the text is compared.
			assertEquals(0, cipher.length % 16);
			assertEquals(text, new String(aes.decrypt(TAES.bytesToHex(cipher)), "UTF-8").trim());
		}
		assertEquals("00ff10", TAES.bytesToHex(TAES.hexToBytes("00ff10")));
		// TBase64.encrypt ends its output with a newline, and decrypt accepts that form back.
		assertEquals("aGVsbG8=\n", TBase64.encrypt("hello".getBytes()));
		assertEquals("hello", new String(TBase64.decrypt("aGVsbG8=\n")));
	}

	@Test
	public void fileReaderAndMemoryFromProc() throws Exception {
		TSysFileRead meminfo = new TSysFileRead("/proc/meminfo");
		long total = 0, free = 0;
		// The expected figures come straight from /proc/meminfo: each kB value is multiplied by
		// 1024, and free memory is MemFree plus Buffers plus Cached.
		for (String line; (line = meminfo.readline()) != null;) {
			String[] words = meminfo.splits(line);
			if (words[0].equals("MemTotal:")) {
				total = Long.parseLong(words[1]) * 1024;
			} else if (words[0].matches("MemFree:|Buffers:|Cached:")) {
				free += Long.parseLong(words[1]) * 1024;
			}
		}
		TMem mem = new TMem();
		assertEquals(total, mem.GetMemTotal());
		// Free memory can change between the two reads, so a gap under 64 MiB (67,108,864 bytes)
		// is allowed, while the total must match exactly.
		assertTrue(Math.abs(free - mem.GetMemFree()) < 64L << 20);
		assertTrue(TMem.GetMemFree2(app) >= 0);
		assertNull(TSysFileRead.ReadStrFromFile("/no/such/file"));
		// 3,661,000 ms is 1 h 1 min 1 s; a span of a day or more gets a day count in front, so 2
		// days and 5 s gives "2 00:00:05".
		assertEquals("01:01:01", TSysFileRead.TimeToStr(3661000));
		assertEquals("2 00:00:05", TSysFileRead.TimeToStr(2 * 86400000L + 5000));
		// TCMDExecute runs the command with "/" as its working directory and returns what it
		// printed.
		assertEquals("a\nb\n", new TCMDExecute().run(new String[] { "printf", "a\\nb\\n" }, "/"));
	}

	@Test
	public void networkStateWithoutEthernet() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wifi is connected, mobile is disconnected and there is no ethernet entry at all, which
		// IsEthernetLink reports as NET_NOT_WORK.
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, null);
		WifiStateManager state = new WifiStateManager(app);
		assertEquals(WifiStateManager.NET_WIFI_STATE_FULL, state.CheckNetWork());
		assertEquals(WifiStateManager.NET_STATE_CONNECTED, state.IsWifiLink());
		assertEquals(WifiStateManager.NET_NOT_WORK, state.IsEthernetLink());
		int action = state.NetworkAction(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Only the range of the returned code is checked here.
		assertTrue(action >= 16 && action <= 20);

		// With mobile also connected, CheckNetWork reports mobile even though wifi is still up.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(WifiStateManager.NET_MOBILE_CONNECTED, state.CheckNetWork());
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		// Once wifi drops, the connectivity broadcast is reported as a mobile connection.
		assertEquals(WifiStateManager.NET_MOBILE_CONNECTED, state.NetworkAction(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));

		WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		assertEquals(wifiManager.getConnectionInfo().getMacAddress(), new TNet(app).getWifiAddress());
		// A TNet built without a Context returns no MAC address.
		assertNull(new TNet().getWifiAddress());
	}

	@Test
	public void storageLocationPackageAndScreen() throws Exception {
		// With storage mounted, both entries wrap the platform directories; once storage is
		// removed, getSdcard returns null.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TExternalStorge storage = new TExternalStorge();
		assertEquals(Environment.getDataDirectory(), storage.getData().m_handle);
		assertEquals(Environment.getExternalStorageDirectory(), storage.getSdcard().m_handle);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertNull(new TExternalStorge().getSdcard());

		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		final List<Location> heard = new ArrayList<Location>();
		LocationListener listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				heard.add(location);
			}
		};
		TLocation tLocation = new TLocation(app);
		// The first registration happens while location is off and must add no request, so the
		// single request counted below comes from the second call.
		shadowOf(locations).setLocationEnabled(false);
		tLocation.onResiterListener(listener);
		shadowOf(locations).setLocationEnabled(true);
		tLocation.onResiterListener(listener);
		assertEquals(1, shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
		// Unregistering the same listener removes its request from the network provider.
		tLocation.onUnResiterListener(listener);
		assertTrue(shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

		assertEquals("1.02", new TPackage(app).getAppVersion());
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TScreen screen = new TScreen();
		// notService takes the figures from the given Activity, so they match that Activity's
		// display metrics.
		screen.notService(activity);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, screen.getScreenWidth());
		assertEquals(activity.getResources().getDisplayMetrics().densityDpi, screen.getScreenDensityDPI());
	}

	@Test
	public void appManagerListsLooksUpAndStartsInstallers() throws Exception {
		final List<Integer> states = new ArrayList<Integer>();
		TAppManager manager = new TAppManager(app, TAppManager.APPS_INSTALL_NOTSYSTEM);
		manager.setListener(new TAppInterface() {
			public void AppStateChanage(int state, Object obj) {
				states.add(state);
			}
		});
		// Lookups read the list that getAllInstallApps fills, so before that list is built even
		// this app's own package is not found.
		assertNull(manager.getApplicationInfo(app.getPackageName()));
		boolean listed = false;
		for (TApp installed : manager.getAllInstallApps()) {
			listed |= installed.getPackage().equals(app.getPackageName());
		}
		assertTrue(listed);
		// Building the list reports state 1 and then state 2 to the listener, once each.
		assertEquals("[1, 2]", states.toString());
		assertEquals("1.02", manager.getApplicationInfo(app.getPackageName()).getVersion());
		// CreateProcessInfo combines the parsed top row for PID 1234, with its CPU of 7%, with the
		// version from the package record.
		TApp running = manager.CreateProcessInfo(parsedTop(), 1234, app.getPackageName());
		assertEquals(1234, running.getPID());
		assertEquals(7, running.getCPU());
		assertEquals("1.02", running.getVersion());
		boolean launcher = false;
		for (TApp activityApp : manager.getAllActivityApps()) {
			launcher |= activityApp.getPackage().equals(app.getPackageName());
		}
		assertTrue(launcher);

		assertTrue(TAppManager.isExistApk(app, app.getPackageName()));
		assertFalse(TAppManager.isExistApk(app, "no.such.package"));
		assertTrue(TAppManager.isExistActionActivity(app, Intent.ACTION_MAIN));
		assertFalse(TAppManager.isExistAIDLService(app, null, "no.such.service"));
		TAppProcess noTop = new TAppProcess();
		noTop.initProcessList();
		// After initProcessList this instance holds no PID 1234, so the memory lookup fails.
		assertFalse(noTop.getMemInfoByPid(1234, running));
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// Installing starts an activity typed as an Android package archive; uninstalling starts
		// ACTION_DELETE with a package: URI for the named package.
		assertTrue(TAppManager.InstallAPK(caller, "/sdcard/a.apk"));
		assertEquals("application/vnd.android.package-archive", shadowOf(caller).getNextStartedActivity().getType());
		assertTrue(TAppManager.UnInstallApk(caller, "com.example.player"));
		Intent uninstall = shadowOf(caller).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.example.player", uninstall.getDataString());
	}

	/** A TAppProcess that has parsed this sample of top's output (no top runs here). */
	private static TAppProcess parsedTop() throws Exception {
		TAppProcess processes = new TAppProcess();
		// parseTopOutput and the processes list are private, so reflection reaches them; the list
		// is set to an empty ArrayList first so parsing has somewhere to add rows.
		Method parse = TAppProcess.class.getDeclaredMethod("parseTopOutput", String.class);
		parse.setAccessible(true);
		java.lang.reflect.Field list = TAppProcess.class.getDeclaredField("processes");
		list.setAccessible(true);
		list.set(processes, new ArrayList<TAppProcess.ProcessInfo>());
		String top = "\n\nUser 5%, System 3%, IOW 0%, IRQ 0%\n"
				+ "User 50 + Nice 0 + Sys 30 + Idle 900 + IOW 0 + IRQ 0 + SIRQ 1 = 981\n\n"
				+ "  PID CPU% S  #THR     VSS     RSS PCY UID      Name\n"
				+ " 1234   7% S    12 512000K  40960K  fg u0_a12   leon.android.chs_kp_sub_a8xs\n"
				+ "  999   0% S     3   2M      1M    bg root     a name with spaces\n"
				+ "   77   1% R     1   4G      2M    fg system   surfaceflinger\n";
		// Of the three process rows, only PIDs 1234 and 77 are kept, so the parser returns 2 and
		// the row for PID 999 is dropped.
		assertEquals(2, parse.invoke(processes, top));
		return processes;
	}

	@Test
	public void topParserReadsItsOwnFormat() throws Exception {
		TAppProcess processes = parsedTop();
		TApp dsp = new TApp();
		assertTrue(processes.getMemInfoByName("leon.android.chs_kp_sub_a8xs", dsp));
		assertEquals(7, dsp.getCPU());
		// RSS is the memory figure: 40960K becomes 40960 << 10 = 41,943,040 bytes, and 2M becomes
		// 2 << 20 = 2,097,152 bytes.
		assertEquals(40960L << 10, dsp.getMem());
		assertTrue(processes.getMemInfoByPid(77, dsp));
		assertEquals(2L << 20, dsp.getMem());
		// PID 999 was never stored, so the memory lookup fails and getProcessInfoByPid returns
		// null.
		assertFalse(processes.getMemInfoByPid(999, dsp));
		assertEquals("surfaceflinger", processes.getProcessInfoByPid(77).Name);
		assertNull(processes.getProcessInfoByPid(999));
		// converToLong treats G as 2^30, so "4G" is 4,294,967,296; a bare number with no suffix
		// gives 0.
		assertEquals(4L << 30, TAppProcess.converToLong("4G"));
		assertEquals(0, TAppProcess.converToLong("12"));
	}
}

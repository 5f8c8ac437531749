/*
 * Splash screen shown at launch: it calls mOKhttpUtil.registerMobilePhoneInformation, shows a
 * version label, records which paired Bluetooth device is connected in static DataStruct fields,
 * and opens ControlPCActivity after a delay. The delayed start is posted in onResume and removed
 * in onPause, so it fires only while this screen stays in front. The Bluetooth lookup is
 * asynchronous: when no adapter or profile is available the shared fields are set to "NULL" and
 * false at once, otherwise they are set only when the profile proxy callback arrives.
 */
package leon.android;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.operation.mOKhttpUtil;

public class WelcomeActivity extends Activity {
	private TextView welcometext = null;
	public RelativeLayout RLyout_Welcome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, an existing task is being
		// brought forward, so this instance finishes before any layout, network call or Bluetooth
		// work.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			return;
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除ActionBar
		setContentView(R.layout.welcome);

		mOKhttpUtil.registerMobilePhoneInformation();

		RLyout_Welcome = (RelativeLayout) findViewById(R.id.id_rlyout_welcome);

		welcometext = (TextView) findViewById(R.id.welcome_info_textview_id);
		welcometext.setText("APKP-VV1.02");

		// Runs once per creation, so DataStruct's Bluetooth fields reflect the state at launch;
		// when a device is connected they are filled later by the proxy callback, possibly after
		// the delayed start has already run.
		CheckBTConnectNaneAnaAdderss();
	}

	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Intent mIntent = new Intent();
			mIntent.setClass(WelcomeActivity.this, ControlPCActivity.class);
			startActivity(mIntent);
		}
	};
	Handler handler_page2 = new Handler();
	/**
	 * Swaps the background and scales the logo from 10% to full size over 1.5 s, pivoting on its
	 * bottom-right corner because both pivots are 1f relative to the view itself.
	 */
	Runnable runnable_page2 = new Runnable() {
		@Override
		public void run() {
			RLyout_Welcome.setBackgroundResource(R.drawable.welcome_bg3_1);
			ImageView img_scale = (ImageView) findViewById(R.id.logo_imageView_id);
			AnimationSet animationSet_scale = new AnimationSet(true);
			ScaleAnimation scaleAnimation_scale = new ScaleAnimation(0.1f, 1.0f,
					0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 1f,
					Animation.RELATIVE_TO_SELF, 1f);
			animationSet_scale.addAnimation(scaleAnimation_scale);
			animationSet_scale.setDuration(1500);
			img_scale.startAnimation(animationSet_scale);
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posted to a Handler made on the main thread during construction, so ControlPCActivity
		// starts 1600 ms after each resume unless onPause removes the runnable first.
		handler.postDelayed(runnable, 1600);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A screen left before the delay ends starts nothing; onResume schedules the start again.
		handler.removeCallbacks(runnable);
	}

	/**
	 * False when the device has no Bluetooth adapter, since getDefaultAdapter then returns null,
	 * or when the adapter is switched off.
	 */
	public boolean CheckBTStata() {
		BluetoothAdapter mBTAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBTAdapter == null || !mBTAdapter.isEnabled()) {
			return false;
		}
		return true;
	}

	public void CheckBTConnectNaneAnaAdderss() {
		// Without a usable adapter the shared fields get the "NULL" marker and false, the same
		// values used when no profile is connected.
		if (!CheckBTStata()) {
			DataStruct.BT_ConnectedID = "NULL";
			DataStruct.BT_ConnectedName = "NULL";
			DataStruct.CHS_BT_CONNECTED = false;
			return;
		}

		BluetoothAdapter mBTAdapter = BluetoothAdapter.getDefaultAdapter();
		int bt_state_a2dp = mBTAdapter
				.getProfileConnectionState(BluetoothProfile.A2DP);
		int bt_state_headset = mBTAdapter
				.getProfileConnectionState(BluetoothProfile.HEADSET);
		int bt_state_health = mBTAdapter
				.getProfileConnectionState(BluetoothProfile.HEALTH);

		// 取第一个已连接的蓝牙协议
		int bt_headset = -1;
		// For example, with A2DP disconnected but HEADSET connected, only the HEADSET proxy is
		// requested and HEALTH is never examined.
		if (bt_state_a2dp == BluetoothProfile.STATE_CONNECTED) {
			bt_headset = BluetoothProfile.A2DP;
		} else if (bt_state_headset == BluetoothProfile.STATE_CONNECTED) {
			bt_headset = BluetoothProfile.HEADSET;
		} else if (bt_state_health == BluetoothProfile.STATE_CONNECTED) {
			bt_headset = BluetoothProfile.HEALTH;
		}
		if (bt_headset != -1) {
			// Set up a listener that will be called when connection to the
			// proxy object has been established/ disconnected
			BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
				@Override
				public void onServiceConnected(int profile,
						BluetoothProfile proxy) {
					// Runs after CheckBTConnectNaneAnaAdderss has returned, once the requested
					// profile proxy has bound.
					List<BluetoothDevice> mDevices = proxy
							.getConnectedDevices();
					if (mDevices != null && mDevices.size() > 0) {
						// Every connected device is checked, so BT_GetName and BT_GetID end up
						// holding the last device in the list whether it matched or not, and if
						// several devices match, the last match is kept in BT_ConnectedID.
						for (BluetoothDevice device : mDevices) {
							DataStruct.BT_GetName = device.getName();
							DataStruct.BT_GetID = device.getAddress();
							String str_Temp = "";
							if (DataStruct.BT_GetName != null && DataStruct.BT_GetName
									.contains(DataStruct.BT_Paired_Name)) {// 名称包含配对名时，复制该名称
								// Rebuilds the same name one character at a time, so str_Temp
								// equals the device name; a null name, or one not containing
								// BT_Paired_Name, leaves str_Temp empty.
								int i = 0;
								for (i = 0; i < DataStruct.BT_GetName.length(); i++) {
									str_Temp = str_Temp
											+ DataStruct.BT_GetName.charAt(i);
								}
							}
							if (str_Temp.contains(DataStruct.BT_Paired_Name)) {// 判断当前蓝牙设备是不是配对设备，若是在配对库中之内-更新
								DataStruct.BT_ConnectedID = device.getAddress();
								DataStruct.BT_ConnectedName = device.getName();
								DataStruct.CHS_BT_CONNECTED = true;
								// Calling equals on BT_ConnectedID_Old requires it to be non-null;
								// it is overwritten only when the address differs.
								if (DataStruct.BT_ConnectedID_Old
										.equals(DataStruct.BT_ConnectedID))// 判断连接是不是同一个设备
								{// 相同
								} else {// 不相同，更新
									DataStruct.BT_ConnectedID_Old = DataStruct.BT_ConnectedID;
								}
							}
						}
					} else {
						// Only a null or empty device list resets the shared fields; a non-empty
						// list with no matching name leaves their earlier values in place.
						DataStruct.BT_ConnectedID = "NULL";
						DataStruct.BT_ConnectedName = "NULL";
						DataStruct.CHS_BT_CONNECTED = false;
					}
					// Closing the proxy right after reading makes the lookup one-shot; later
					// connects and disconnects are not tracked, and onServiceDisconnected does
					// nothing.
					mBTAdapter.closeProfileProxy(profile, proxy);
				}

				@Override
				public void onServiceDisconnected(int profile) {
				}
			};
			// getProfileProxy returns before binding completes, so the fields are filled only when
			// onServiceConnected is called.
			mBTAdapter.getProfileProxy(WelcomeActivity.this, profileListener,
					bt_headset);
		} else if (bt_headset == -1) {
			DataStruct.BT_ConnectedID = "NULL";
			DataStruct.BT_ConnectedName = "NULL";
			DataStruct.CHS_BT_CONNECTED = false;
		}
	}
}

/*
 * Main control screen. onCreate records the screen width and the filter slope names, opens the
 * SQLite tables, shows the statement page unless it was turned off, and wires buttons to channel
 * equalizers, dialogs and other pages. Its public static fields hold shared state, such as the
 * device data object and the selected output channel. Requests arrive as broadcasts carrying a
 * "msg" extra, which the inner receiver dispatches: close every activity, save, load or upload a
 * sound effect, upload a head picture, or open the user info page. Save and upload report back to
 * the upload page with a broadcast of their own.
 */
package leon.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.DataStruct_IOS;

import leon.android.chs_kp_sub_a8xs.R;
import leon.android.db.CHS_DBTable;
import leon.android.filemanger.FileMangerActivity;
import leon.android.net.Login_Activity;
import leon.android.net.MineAbout_Activity;
import leon.android.net.MineDeviceInfo_Activity;
import leon.android.net.MineFeedBack_Activity;
import leon.android.net.MineUserInfo_Activity;
import leon.android.net.Register_Activity;
import leon.android.net.SEFF_UpLoad_Activity;
import leon.android.net.WebViewJavaScript;
import leon.android.net.bean.CarBrands;
import leon.android.net.bean.CarTypes;
import leon.android.net.bean.LoginSM;
import leon.android.net.bean.MacTypes;
import leon.android.net.bean.MacsAgentName;
import leon.android.net.bean.SEfFile;
import leon.android.net.operation.Operaton;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

public class ControlPCActivity extends Activity {
	// 设备数据, 与 DataStruct.DataStructBuf 为同一份
	public static DataStruct_IOS RcvDeviceData = DataStruct.DataStructBuf;
	// 当前选择的输出通道
	public static int OutputChannelSel = 0;
	/**
	 * Width of the display in pixels. It is 0 until onCreate has run, and each onCreate sets it
	 * again.
	 */
	public static int ScreenWidth = 0;
	// 滤波器斜率名称 (R.array.FilterSlope)
	public static List<String> Oct_list;

	// 数据库表
	public static CHS_DBTable<LoginSM> dbLoginSM_Table;
	/**
	 * Like dbLoginSM_Table, these stay null until initDB runs in onCreate. All six share the one
	 * database handle opened there.
	 */
	public static CHS_DBTable<CarBrands> dbCarBrands_Table;
	public static CHS_DBTable<CarTypes> dbCarTypes_Table;
	public static CHS_DBTable<MacTypes> dbMacTypes_Table;
	public static CHS_DBTable<MacsAgentName> dbMacsAgentName_Table;
	public static CHS_DBTable<SEfFile> dbSEfFile_Table;

	private Context mContext;
	/**
	 * Registered at the end of onCreate and unregistered in onDestroy. unregisterReceiver throws
	 * if the receiver was never registered, so the two calls must stay paired.
	 */
	private CHS_Broad_BroadcastReceiver mCHS_Broad_Receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.control_pc);
		mContext = this;
		ScreenWidth = getResources().getDisplayMetrics().widthPixels;
		// Arrays.asList gives a fixed-size list backed by the array. The h_level and l_level
		// fields of DataStruct_Output index into it.
		Oct_list = Arrays.asList(getResources().getStringArray(R.array.FilterSlope));
		// Runs before any button exists, so handlers that use the tables find them already
		// created.
		initDB();

		// 免责声明: StatementActivity 选择不再显示时写入 "NULL"
		SharedPreferences Myshared = getSharedPreferences("SP", MODE_PRIVATE);
		// The default "SHOW" means a first launch opens StatementActivity. Any stored value other
		// than "NULL" also opens it.
		if (!"NULL".equals(Myshared.getString("Statement", "SHOW"))) {
			startActivity(new Intent(mContext, StatementActivity.class));
		}

		// 每个输出通道一个按钮, 打开该通道的均衡器
		LinearLayout LLY_Buttons = (LinearLayout) findViewById(R.id.id_lly_main_buttons);
		// OUT_CH_MAX is 8, so this creates buttons CH1 to CH8 for channels 0 to 7.
		for (int i = 0; i < DataStruct.OUT_CH_MAX; i++) {
			// The loop variable keeps changing, so each listener captures its own final copy.
			// Button CH3 therefore always opens channel 2.
			final int channel = i;
			Button B_Channel = new Button(mContext);
			B_Channel.setText("CH" + (i + 1));
			B_Channel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The channel travels two ways: in the static OutputChannelSel and in the
					// "OutputChannel" extra.
					OutputChannelSel = channel;
					Intent intent = new Intent(mContext, Equalizer_Activity.class);
					intent.putExtra("OutputChannel", channel);
					startActivity(intent);
				}
			});
			// Inserting at index i places the channel buttons, in order, before any children the
			// layout already holds.
			LLY_Buttons.addView(B_Channel, i);
		}

		findViewById(R.id.id_b_output_bass_phase_ch0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new BassPhaseSetDialogFragment().show(getFragmentManager(), "BassPhase");
			}
		});

		findViewById(R.id.id_b_boot_sound).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BootSoundSetDialogFragment dialog = new BootSoundSetDialogFragment();
				dialog.OnSetOnClickDialogListener(new BootSoundSetDialogFragment.SetOnClickDialogListener() {
					@Override
					public void onClickDialogListener(int id, boolean status) {
						// Writes into RcvDeviceData, the same object as DataStructBuf. The status
						// argument is ignored.
						RcvDeviceData.Default_sound_source = id;
					}
				});
				dialog.show(getFragmentManager(), "BootSound");
			}
		});

		findViewById(R.id.id_b_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, Login_Activity.class);
				intent.putExtra("MSG", "NULL");
				intent.putExtra("MSG_OPT", 0);
				startActivity(intent);
			}
		});

		// 只打开一个页面的按钮
		final Class<?>[] pages = { StatementActivity.class, Register_Activity.class, MineUserInfo_Activity.class,
				MineDeviceInfo_Activity.class, MineFeedBack_Activity.class, MineAbout_Activity.class };
		// Parallel to pages: buttons[i] opens pages[i], so the two arrays must keep the same
		// length and order.
		final int[] buttons = { R.id.id_b_statement, R.id.id_b_register, R.id.id_b_mine_userinfo,
				R.id.id_b_mine_deviceinfo, R.id.id_b_mine_feedback, R.id.id_b_mine_about };
		for (int i = 0; i < pages.length; i++) {
			final Class<?> page = pages[i];
			findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(mContext, page));
				}
			});
		}

		// 保存音效 (opt "Save"), 上传音效 (opt "Upload")
		final String[] opts = { "Save", "Upload" };
		// Parallel to opts: the first button sends opt "Save", the second "Upload".
		final int[] seffButtons = { R.id.id_b_seff_save, R.id.id_b_seff_upload };
		for (int i = 0; i < opts.length; i++) {
			final String opt = opts[i];
			findViewById(seffButtons[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, SEFF_UpLoad_Activity.class);
					intent.putExtra("opt", opt);
					startActivity(intent);
				}
			});
		}

		findViewById(R.id.id_b_file_manager).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, FileMangerActivity.class);
				intent.putExtra("OpenSend", 0);
				startActivity(intent);
			}
		});

		mCHS_Broad_Receiver = new CHS_Broad_BroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CHS_Broad_BroadcastReceiver");
		// Only senders holding BROADCAST_PERMISSION reach this receiver. With a null scheduler,
		// onReceive runs on the main thread.
		registerReceiver(mCHS_Broad_Receiver, filter, CHS_Application.BROADCAST_PERMISSION, null);
	}

	/**
	 * 打开数据库; 车型等表为空时从 assets/cbm.json 载入
	 */
	private void initDB() {
		// Opens the private database chs.db, creating it on first use. The handle is shared by
		// every table below.
		SQLiteDatabase db = openOrCreateDatabase("chs.db", MODE_PRIVATE, null);
		// CHS_DBTable maps each column to the bean field of the same name and names the table
		// after the class's simple name. These lists must therefore match the bean fields exactly.
		dbLoginSM_Table = new CHS_DBTable<LoginSM>(db, LoginSM.class, "name", "password", "re_password",
				"auto_login", "recently");
		dbCarBrands_Table = new CHS_DBTable<CarBrands>(db, CarBrands.class, "cid", "name", "img_path");
		dbCarTypes_Table = new CHS_DBTable<CarTypes>(db, CarTypes.class, "cid", "name", "brand_id", "img_path");
		dbMacTypes_Table = new CHS_DBTable<MacTypes>(db, MacTypes.class, "cid", "name");
		dbMacsAgentName_Table = new CHS_DBTable<MacsAgentName>(db, MacsAgentName.class, "cid", "mid", "cname",
				"AgentID");
		dbSEfFile_Table = new CHS_DBTable<SEfFile>(db, SEfFile.class, "file_name", "file_path");
		// Only the brand table is checked. While it is empty, the seeding runs again on every
		// onCreate.
		if (dbCarBrands_Table.getTableList().isEmpty()) {
			try {
				InputStream in = getAssets().open("cbm.json");
				// The \A delimiter makes the whole stream a single token, so next() returns the
				// entire file.
				JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
				in.close();
				// Each table reads its own array from the same JSON, for example json["CarBrands"]
				// for this one.
				dbCarBrands_Table.load(json);
				dbCarTypes_Table.load(json);
				dbMacTypes_Table.load(json);
				dbMacsAgentName_Table.load(json);
			} catch (Exception e) {
				// A missing or malformed asset is only logged, and the tables stay as they were.
				e.printStackTrace();
			}
		}
	}

	/** 回复音效上传页面: 成功时关闭页面, 否则显示 error */
	private void AnswerSEffUploadPage(String error) {
		Intent intent = new Intent("android.intent.action.CHS_SEffUploadPage_BroadcastReceiver");
		// A null error means success, and the page is told to close. Otherwise it gets the error
		// message, which is also passed in MSG_SHOW.
		intent.putExtra("msg", error == null ? "BoardCast_EXIT_SEFFUploadPage" : "BoardCast_ERROR_SEFFUploadPage");
		intent.putExtra("MSG_SHOW", error);
		sendBroadcast(intent);
	}

	/** 把当前音效写入 <外部存储>/CHS/<包名>/SoundEff/<文件名><CHS_SEff_TYPE>, 并记入 dbSEfFile_Table */
	private void SaveLocalSEff() {
		File dir = new File(Environment.getExternalStorageDirectory(), "CHS/" + getPackageName() + "/SoundEff");
		// For example, a user fileName "Club" gives the file Club.chs in that folder.
		File file = new File(dir, DataStruct.user.Get_fileName() + DataStruct.CHS_SEff_TYPE);
		try {
			// mkdirs returns false when the folder already exists. The result is ignored, and a
			// folder that truly cannot be made shows up as a failed open below.
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(DataStruct.DataStructBuf.ToJson().getBytes("UTF-8"));
			out.close();
			// The row is added only after the file has been written. Saving the same name twice
			// overwrites the file but adds a second row, because no column is unique.
			dbSEfFile_Table.insert(new SEfFile(DataStruct.user.Get_fileName(), file.toString()));
			AnswerSEffUploadPage(null);
		} catch (Exception e) {
			// Any failure, from the write or from the insert, is sent to the upload page as its
			// exception text.
			AnswerSEffUploadPage(e.toString());
		}
	}

	/** 读入音效文件到 DataStructBuf 和 DataStructStore; 不是音效文件时什么都不改 */
	private void LoadLocalSEff(String filePath) {
		try {
			// A null filePath makes new File throw here, and the catch below only logs it.
			Scanner scanner = new Scanner(new File(filePath), "UTF-8").useDelimiter("\\A");
			// An empty file has no token, so the text becomes "".
			String text = scanner.hasNext() ? scanner.next() : "";
			scanner.close();
			// Parses into a throwaway object first. A file that FromJson rejects throws here,
			// before DataStructBuf and DataStructStore change.
			new DataStruct_IOS().FromJson(text);
			// The edit buffer and the stored copy get the same content, so they match after the
			// load.
			DataStruct.DataStructBuf.FromJson(text);
			DataStruct.DataStructStore.FromJson(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 在后台上传当前音效和 SEffUploadPic.jpeg */
	private void UploadSEff() {
		// Runs on a new thread because the receiver calls this method on the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Operaton operaton = new Operaton();
				// Stays null when PostVendor throws. Any non-null result counts as success.
				String vid = null;
				try {
					// Sends the user's sound-effect fields, the JSON of DataStructBuf and the
					// Base64 of the picture SEffUploadPic.jpeg.
					vid = operaton.PostVendor("", DataStruct.user.Get_seff_name(), DataStruct.user.Get_seff_detials(),
							DataStruct.user.Get_seffdata_type(), DataStruct.user.Get_carBrand_Cid(),
							DataStruct.user.Get_carType_Cid(), DataStruct.user.Get_macType_Cid(),
							DataStruct.DataStructBuf.ToJson(), Operaton.PicBase64(mContext, "SEffUploadPic.jpeg"));
				} catch (Exception e) {
					// The exception text goes into operaton.msg, so a thrown error and a failed
					// call are reported the same way.
					operaton.msg = e.toString();
				}
				// sendBroadcast may be called from this worker thread.
				AnswerSEffUploadPage(vid != null ? null : operaton.msg);
			}
		}).start();
	}

	/** 返回键: 与免责声明页相同, 发送 BoardCast_EXIT 关闭所有 activity */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the default finish never runs. Instead the exit broadcast
		// reaches the receiver below, which finishes all activities.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent("android.intent.action.CHS_Broad_BroadcastReceiver");
			intent.putExtra("msg", "BoardCast_EXIT");
			sendBroadcast(intent);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, while the activity is still valid.
		unregisterReceiver(mCHS_Broad_Receiver);
		super.onDestroy();
	}

	/**
	 * A non-static inner class, so it can call this activity's private save, load and upload
	 * methods.
	 */
	public class CHS_Broad_BroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// equals is called on the literals, so a missing "msg" extra matches nothing and is
			// ignored.
			String msg = intent.getStringExtra("msg");
			if ("BoardCast_EXIT".equals(msg)) {
				((CHS_Application) getApplication()).finishAllActivity();
			} else if ("BoardCast_SAVE_LOCAL_SEFF".equals(msg)) {
				SaveLocalSEff();
			} else if ("BoardCast_UPLOAD_SEFF".equals(msg)) {
				UploadSEff();
			} else if ("BoardCast_NETUPLOAD_IMG".equals(msg)) {
				// The URL is read on the main thread and captured as final for the worker.
				final String url = intent.getStringExtra(WebViewJavaScript.MSG_URL);
				new Thread(new Runnable() {
					@Override
					public void run() {
						// The return value of UpLoadImg is ignored, and no reply is broadcast.
						new Operaton().UpLoadImg(url, Operaton.PicBase64(mContext, "LoginHeadPic.jpeg"));
					}
				}).start();
			} else if ("BoardCast_Load_LocalJson".equals(msg)) {
				// The path comes from the "filePath" extra. A missing extra is handled inside
				// LoadLocalSEff.
				LoadLocalSEff(intent.getStringExtra("filePath"));
			} else if ("BoardCast_GotoNETHomePageMine".equals(msg)) {
				startActivity(new Intent(mContext, MineUserInfo_Activity.class));
			}
		}
	}
}

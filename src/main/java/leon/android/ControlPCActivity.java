package leon.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.DataStruct_IOS;

import leon.android.chs_kp_sub_a8xs.R;
import leon.android.db.CHS_DBTable;
import leon.android.net.Login_Activity;
import leon.android.net.Register_Activity;
import leon.android.net.bean.CarBrands;
import leon.android.net.bean.CarTypes;
import leon.android.net.bean.LoginSM;
import leon.android.net.bean.MacTypes;
import leon.android.net.bean.MacsAgentName;
import leon.android.net.bean.SEfFile;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class ControlPCActivity extends Activity {
	// 设备数据, 与 DataStruct.DataStructBuf 为同一份
	public static DataStruct_IOS RcvDeviceData = DataStruct.DataStructBuf;
	// 当前选择的输出通道
	public static int OutputChannelSel = 0;
	public static int ScreenWidth = 0;

	// 数据库表
	public static CHS_DBTable<LoginSM> dbLoginSM_Table;
	public static CHS_DBTable<CarBrands> dbCarBrands_Table;
	public static CHS_DBTable<CarTypes> dbCarTypes_Table;
	public static CHS_DBTable<MacTypes> dbMacTypes_Table;
	public static CHS_DBTable<MacsAgentName> dbMacsAgentName_Table;
	public static CHS_DBTable<SEfFile> dbSEfFile_Table;

	private Context mContext;
	private CHS_Broad_BroadcastReceiver mCHS_Broad_Receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.control_pc);
		mContext = this;
		ScreenWidth = getResources().getDisplayMetrics().widthPixels;
		initDB();

		// 免责声明: StatementActivity 选择不再显示时写入 "NULL"
		SharedPreferences Myshared = getSharedPreferences("SP", MODE_PRIVATE);
		if (!"NULL".equals(Myshared.getString("Statement", "SHOW"))) {
			startActivity(new Intent(mContext, StatementActivity.class));
		}

		findViewById(R.id.id_b_statement).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, StatementActivity.class));
			}
		});

		// 每个输出通道一个按钮, 打开该通道的均衡器
		LinearLayout LLY_Buttons = (LinearLayout) findViewById(R.id.id_lly_main_buttons);
		for (int i = 0; i < DataStruct.OUT_CH_MAX; i++) {
			final int channel = i;
			Button B_Channel = new Button(mContext);
			B_Channel.setText("CH" + (i + 1));
			B_Channel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OutputChannelSel = channel;
					Intent intent = new Intent(mContext, Equalizer_Activity.class);
					intent.putExtra("OutputChannel", channel);
					startActivity(intent);
				}
			});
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

		findViewById(R.id.id_b_register).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, Register_Activity.class));
			}
		});

		mCHS_Broad_Receiver = new CHS_Broad_BroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CHS_Broad_BroadcastReceiver");
		registerReceiver(mCHS_Broad_Receiver, filter);
	}

	/**
	 * 打开数据库; 车型等表为空时从 assets/cbm.json 载入
	 */
	private void initDB() {
		SQLiteDatabase db = openOrCreateDatabase("chs.db", MODE_PRIVATE, null);
		dbLoginSM_Table = new CHS_DBTable<LoginSM>(db, LoginSM.class, "name", "password", "re_password",
				"auto_login", "recently");
		dbCarBrands_Table = new CHS_DBTable<CarBrands>(db, CarBrands.class, "cid", "name", "img_path");
		dbCarTypes_Table = new CHS_DBTable<CarTypes>(db, CarTypes.class, "cid", "name", "brand_id", "img_path");
		dbMacTypes_Table = new CHS_DBTable<MacTypes>(db, MacTypes.class, "cid", "name");
		dbMacsAgentName_Table = new CHS_DBTable<MacsAgentName>(db, MacsAgentName.class, "cid", "mid", "cname",
				"AgentID");
		dbSEfFile_Table = new CHS_DBTable<SEfFile>(db, SEfFile.class, "file_name", "file_path");
		if (dbCarBrands_Table.getTableList().isEmpty()) {
			try {
				InputStream in = getAssets().open("cbm.json");
				JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
				in.close();
				dbCarBrands_Table.load(json);
				dbCarTypes_Table.load(json);
				dbMacTypes_Table.load(json);
				dbMacsAgentName_Table.load(json);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(mCHS_Broad_Receiver);
		super.onDestroy();
	}

	public class CHS_Broad_BroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String msg = intent.getStringExtra("msg");
			if ("BoardCast_EXIT".equals(msg)) {
				((CHS_Application) getApplication()).finishAllActivity();
			}
		}
	}
}

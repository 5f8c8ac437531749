package leon.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import leon.android.DataStruct.DataStruct;
import leon.android.DataStruct.DataStruct_IOS;

import leon.android.chs_kp_sub_a8xs.R;

public class ControlPCActivity extends Activity {
	// 设备数据, 与 DataStruct.DataStructBuf 为同一份
	public static DataStruct_IOS RcvDeviceData = DataStruct.DataStructBuf;
	// 当前选择的输出通道
	public static int OutputChannelSel = 0;

	private Context mContext;
	private CHS_Broad_BroadcastReceiver mCHS_Broad_Receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.control_pc);
		mContext = this;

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

		mCHS_Broad_Receiver = new CHS_Broad_BroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CHS_Broad_BroadcastReceiver");
		registerReceiver(mCHS_Broad_Receiver, filter);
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

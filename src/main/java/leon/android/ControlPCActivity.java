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

import leon.android.chs_kp_sub_a8xs.R;

public class ControlPCActivity extends Activity {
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

/*
 * Shows a statement screen whose tap area toggles whether the statement should be shown again,
 * storing "SHOW" or "NULL" under key "Statement" in the private "SP" preferences. The accept
 * button only closes this screen, while the back key also sends a broadcast with an exit message
 * before closing.
 */
package leon.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import leon.android.chs_kp_sub_a8xs.R;

public class StatementActivity extends Activity {
	/**
	 * Starts true regardless of what is stored, so the first tap always stores "NULL" and switches
	 * the button to the normal image.
	 */
	boolean bool_show = true;
	private Button B_ACCEPT, B_SHOWSEL;
	private LinearLayout LY_SHOW;
	private Context mContext;
	private TextView TV_Statement, TV_Title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.statement);
		LY_SHOW = (LinearLayout) findViewById(R.id.id_show);
		B_ACCEPT = (Button) findViewById(R.id.id_accapt);
		B_SHOWSEL = (Button) findViewById(R.id.id_show_bg);
		TV_Title = (TextView) findViewById(R.id.id_tv_title);
		TV_Statement = (TextView) findViewById(R.id.id_tv_statement);
		
		Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/msyh.ttf");
		TV_Title.setTypeface(fontFace);
		TV_Statement.setTypeface(fontFace);
		
		mContext = this;
		SharedPreferences Myshared = getSharedPreferences("SP", MODE_PRIVATE);
		// One editor is shared by both branches; commit writes synchronously on every tap, so the
		// stored choice is current even if the screen is closed right after.
		final SharedPreferences.Editor editor = Myshared.edit();
		LY_SHOW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bool_show) {
					bool_show = false;
					B_SHOWSEL.setBackgroundResource(R.drawable.statement_normal);
					editor.putString("Statement", "NULL");
					editor.commit();
				} else {
					bool_show = true;
					B_SHOWSEL.setBackgroundResource(R.drawable.statement_press);
					editor.putString("Statement", "SHOW");
					editor.commit();
				}
			}
		});

		B_ACCEPT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();//退出Activity
			}
		});
	}
	// 重写onKeyDown，退出Activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 发送广播,关闭所有activity

			Intent _intent = new Intent();
			// The action and the "msg" extra value must match what a receiver filters and checks
			// for, otherwise the broadcast reaches nothing.
			_intent.setAction("android.intent.action.CHS_Broad_BroadcastReceiver");
			_intent.putExtra("msg", "BoardCast_EXIT");
			this.mContext.sendBroadcast(_intent);

			finish();// 退出Activity
			// super.onKeyDown is skipped for the back key, so its default back handling does not
			// run; finish above already closes the screen.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * onStart and onResume only call through to the superclass.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

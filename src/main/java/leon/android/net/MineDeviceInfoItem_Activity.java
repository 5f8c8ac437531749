/*
 * Shows a detail page for one device-info entry, chosen by the integer extra INFO_TIEM from the
 * launching intent. onCreate builds the same themed top bar as the About page, then replaces the
 * page title with the string for that index. A tap on the back area finishes the activity.
 */
package leon.android.net;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import leon.android.chs_kp_sub_a8xs.R;

public class MineDeviceInfoItem_Activity extends Activity {
	private Context mContext;
	
	private LinearLayout LY_Back;
	private Button B_Back;
	private TextView TV_PageName;
	private RelativeLayout LY_TOPBar;
	
	private Toast mToast;
	
	private int INFO_TIEM = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Must precede setContentView, like every window feature request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = MineDeviceInfoItem_Activity.this;
		setContentView(R.layout.layout_mine_userinfo_item);
		initView();
		// getInt falls back to 0 when the key is absent, which selects the DM_CHead title.
		Bundle bundle = this.getIntent().getExtras();
		INFO_TIEM = bundle.getInt("INFO_TIEM", 0);
		// This switch runs after initView, so its title overwrites the Mine_Feedback text set in
		// initViewListener. Indices 0 to 11 each get their own string; for example, 3 shows
		// DM_MVolume. Any other value hits default and leaves Mine_Feedback showing.
		switch (INFO_TIEM) {
		case 0:
			TV_PageName.setText(R.string.DM_CHead);
			break;
		case 1:
			TV_PageName.setText(R.string.DM_ID);
			break;
		case 2:
			TV_PageName.setText(R.string.DM_Version);
			break;
		case 3:
			TV_PageName.setText(R.string.DM_MVolume);
			break;			
		case 4:
			TV_PageName.setText(R.string.DM_OutputV);
			break;
		case 5:
			TV_PageName.setText(R.string.DM_MVCT);
			break;
		case 6:
			TV_PageName.setText(R.string.DM_MaxIn);
			break;
		case 7:
			TV_PageName.setText(R.string.DM_MaxOut);
			break;
		case 8:
			TV_PageName.setText(R.string.DM_OCT);
			break;
		case 9:
			TV_PageName.setText(R.string.DM_MaxDelay);
			break;
		case 10:
			TV_PageName.setText(R.string.DM_MAXEQ);
			break;
		case 11:
			TV_PageName.setText(R.string.DM_MAXEQGain);
			break;
		default:
			break;
		}
		
	}
	private void initView(){
		LY_Back = (LinearLayout)findViewById(R.id.id_llyout_net_back);
		B_Back = (Button)findViewById(R.id.id_b_back);
		TV_PageName = (TextView)findViewById(R.id.di_tv_net_page_name);
		LY_TOPBar = (RelativeLayout)findViewById(R.id.id_ly_mine_userinfo);
		
		LY_TOPBar.setBackgroundColor(this.getResources().getColor(R.color.mine_topbar_color));
		B_Back.setBackgroundResource(R.drawable.mine_topbar_back);
		TV_PageName.setTextColor(this.getResources().getColor(R.color.mine_topbar_pagename_color));
		
		initViewListener();
	}
	private void initViewListener(){
		// This title only stays visible when INFO_TIEM falls outside 0 to 11, since onCreate
		// replaces it afterwards.
		TV_PageName.setText(this.getResources().getString(R.string.Mine_Feedback));
		LY_Back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				MineDeviceInfoItem_Activity.this.finish();
			}	
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

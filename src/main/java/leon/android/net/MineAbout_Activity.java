/*
 * Shows the static About page. It hides the window title, inflates the about layout, colours the
 * top bar, back button and page title from resources, and closes itself when the back area is
 * tapped.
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

public class MineAbout_Activity extends Activity {
	private Context mContext;
	
	private LinearLayout LY_Back;
	private Button B_Back;
	private TextView TV_PageName;
	private RelativeLayout LY_TOPBar;
	
	private Toast mToast;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to come before setContentView, because the platform rejects
		// feature requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = MineAbout_Activity.this;
		setContentView(R.layout.layout_mine_about);
		initView();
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
		TV_PageName.setText(this.getResources().getString(R.string.Mine_About));
		// The close handler is attached to the LinearLayout LY_Back, not to B_Back, which only
		// gets its background here.
		LY_Back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				MineAbout_Activity.this.finish();
			}	
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

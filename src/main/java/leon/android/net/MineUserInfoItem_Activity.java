/*
 * Page for one user info item whose title names the item chosen on the previous page. onCreate
 * sets the layout and runs initView, which styles the top bar and binds the back tap. Only then
 * does it read the "INFO_TIEM" extra and switch on it. The title is first set to the feedback
 * string in initViewListener and is replaced only when the extra matches one of the
 * MineUserInfo_Activity item constants.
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

public class MineUserInfoItem_Activity extends Activity{
	private Context mContext;	
	private Toast mToast;

	private LinearLayout LY_Back;
	private Button B_Back;

	private RelativeLayout LY_TOPBar;
	
	private TextView TV_PageName;

	/**
	 * Item code read from the intent; it becomes 0 when the extra is absent.
	 */
	private int INFO_TIEM=0x00;
	
	private void initView(){
		LY_Back=(LinearLayout)this.findViewById(R.id.id_llyout_net_back);
		B_Back=(Button)this.findViewById(R.id.id_b_back);
		TV_PageName=(TextView)this.findViewById(R.id.di_tv_net_page_name);
		
		LY_TOPBar=(RelativeLayout)this.findViewById(R.id.id_ly_mine_userinfo);
		LY_TOPBar.setBackgroundColor(this.getResources().getColor(R.color.mine_topbar_color));
		
		B_Back.setBackgroundResource(R.drawable.mine_topbar_back);
		
		TV_PageName.setTextColor(this.getResources().getColor(R.color.mine_topbar_pagename_color));
			
		initViewListener();
	}	
		
	private void initViewListener(){
		TV_PageName.setText(this.getResources().getString(R.string.Mine_Feedback));
		LY_Back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				MineUserInfoItem_Activity.this.finish();
			}			
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.mContext=this;
		
		setContentView(R.layout.layout_mine_userinfo_item);
		
		initView();
		
		Bundle bundle = getIntent().getExtras(); 
		// The extra is read after initView, so TV_PageName is already found when the switch sets
		// it.
		INFO_TIEM=bundle.getInt("INFO_TIEM",0x0);
		// The page title shows which user info item is edited
		switch (INFO_TIEM) 
		{ 
		case MineUserInfo_Activity.INFO_NAME: 
			TV_PageName.setText(R.string.Register_LName);
		    break; 
		case MineUserInfo_Activity.INFO_MAILBOX:
			TV_PageName.setText(R.string.Register_Mailbox);
			break;
		case MineUserInfo_Activity.INFO_TEL:
			TV_PageName.setText(R.string.Register_Phone);
			break;
		case MineUserInfo_Activity.INFO_CARTYPE:
			TV_PageName.setText(R.string.Register_CatType);
			break;
		case MineUserInfo_Activity.INFO_MACTYPE:
			TV_PageName.setText(R.string.Register_MAC);
			break;
		case MineUserInfo_Activity.INFO_SIGN:
			TV_PageName.setText(R.string.Register_SIGN);
			break;

		// Unknown codes keep the feedback title set in initViewListener.
		default:
			break;		
		}		
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}	
		
}

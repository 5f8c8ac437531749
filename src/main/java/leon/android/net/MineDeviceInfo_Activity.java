/*
 * Shows a fixed list of twelve device parameters and opens an item page for whichever row is
 * tapped. Each row pairs a key label from string resources with a value text. onCreate removes the
 * title bar, sets the layout and calls initView. initView looks up the rows and their child views,
 * fills keys and values, hides every row's arrow, and last calls initViewListener to bind the
 * clicks. Values come partly from literals and partly from static DataStruct fields and
 * ControlPCActivity's received device data, read once at creation, so the page does not refresh
 * while open. A tapped row passes its position to MineDeviceInfoItem_Activity in the "INFO_TIEM"
 * extra.
 */
package leon.android.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import leon.android.ControlPCActivity;
import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;

/**
 * Read-only page of twelve label/value rows describing the connected device; a row opens its item
 * page.
 */
public class MineDeviceInfo_Activity extends Activity{
	private Context mContext;	
	private Toast mToast;

	private LinearLayout LY_Back;
	private Button B_Back;

	private RelativeLayout LY_TOPBar;
	
	private TextView TV_PageName;

	/**
	 * Sets the size of every per-row array below. Field initializers run in textual order, so it
	 * is already 12 when those arrays are created. The lookups in initView are written out for
	 * indexes 0 to 11, so changing it needs matching rows in the layout and matching lookups.
	 */
	private int MaxList=12;
	
	/**
	 * Row containers; index i in this and the other four per-row arrays always belongs to row i.
	 */
	private LinearLayout[] LY_DeviceInfo=new LinearLayout[MaxList];
	/**
	 * Inner area of each row; it is tagged with its index but gets no click listener here.
	 */
	private LinearLayout[] LY_DeviceInfoSet=new LinearLayout[MaxList];

	private TextView[] TV_DeviceInfoKey=new TextView[MaxList];	
	private TextView[] TV_DeviceInfoName=new TextView[MaxList];
	
	/**
	 * Arrow view of each row, found by the same id inside every row and hidden in initView.
	 */
	private View[] V_Goto=new View[MaxList];
	
	private void initView(){
		LY_Back=(LinearLayout)this.findViewById(R.id.id_llyout_net_back);
		B_Back=(Button)this.findViewById(R.id.id_b_back);
		TV_PageName=(TextView)this.findViewById(R.id.di_tv_net_page_name);
		
		LY_TOPBar=(RelativeLayout)this.findViewById(R.id.id_ly_mine_userinfo);
		LY_TOPBar.setBackgroundColor(this.getResources().getColor(R.color.mine_topbar_color));
		
		// The button only receives its image; back taps are handled by LY_Back.
		B_Back.setBackgroundResource(R.drawable.mine_topbar_back);
		
		TV_PageName.setTextColor(this.getResources().getColor(R.color.mine_topbar_pagename_color));
		
		LY_DeviceInfo[0]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_0);
		LY_DeviceInfo[1]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_1);
		LY_DeviceInfo[2]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_2);
		LY_DeviceInfo[3]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_3);
		LY_DeviceInfo[4]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_4);
		LY_DeviceInfo[5]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_5);	
		LY_DeviceInfo[6]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_6);
		LY_DeviceInfo[7]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_7);
		LY_DeviceInfo[8]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_8);
		LY_DeviceInfo[9]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_9);
		LY_DeviceInfo[10]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_10);
		LY_DeviceInfo[11]=(LinearLayout)this.findViewById(R.id.id_ly_mine_userinfo_11);
		// Each row is tagged with its own index; a tap opens the item page for that index.
		for(int i = 0; i < MaxList; i++)
		{
			LY_DeviceInfo[i].setTag(i);
		}

		// Every row holds the same child ids, so each lookup is scoped to LY_DeviceInfo[i];
		// searching the whole activity would return one match for all rows.
		LY_DeviceInfoSet[0]=(LinearLayout)LY_DeviceInfo[0].findViewById(R.id.id_ly_item_set);
		LY_DeviceInfoSet[1]=(LinearLayout)LY_DeviceInfo[1].findViewById(R.id.id_ly_item_set);
		LY_DeviceInfoSet[2]=(LinearLayout)LY_DeviceInfo[2].findViewById(R.id.id_ly_item_set);
		LY_DeviceInfoSet[3]=(LinearLayout)LY_DeviceInfo[3].findViewById(R.id.id_ly_item_set);
		LY_DeviceInfoSet[4]=(LinearLayout)LY_DeviceInfo[4].findViewById(R.id.id_ly_item_set);
		LY_DeviceInfoSet[5]=(LinearLayout)LY_DeviceInfo[5].findViewById(R.id.id_ly_item_set);
		LY_DeviceInfoSet[6]=(LinearLayout)LY_DeviceInfo[6].findViewById(R.id.id_ly_item_set);
		LY_DeviceInfoSet[7]=(LinearLayout)LY_DeviceInfo[7].findViewById(R.id.id_ly_item_set);
		LY_DeviceInfoSet[8]=(LinearLayout)LY_DeviceInfo[8].findViewById(R.id.id_ly_item_set);
		LY_DeviceInfoSet[9]=(LinearLayout)LY_DeviceInfo[9].findViewById(R.id.id_ly_item_set);
		LY_DeviceInfoSet[10]=(LinearLayout)LY_DeviceInfo[10].findViewById(R.id.id_ly_item_set);
		LY_DeviceInfoSet[11]=(LinearLayout)LY_DeviceInfo[11].findViewById(R.id.id_ly_item_set);
		for(int i = 0; i < MaxList; i++)
		{
			LY_DeviceInfoSet[i].setTag(i);
		}
		
		
		TV_DeviceInfoKey[0]=(TextView)LY_DeviceInfo[0].findViewById(R.id.id_b_key);
		TV_DeviceInfoKey[1]=(TextView)LY_DeviceInfo[1].findViewById(R.id.id_b_key);
		TV_DeviceInfoKey[2]=(TextView)LY_DeviceInfo[2].findViewById(R.id.id_b_key);
		TV_DeviceInfoKey[3]=(TextView)LY_DeviceInfo[3].findViewById(R.id.id_b_key);
		TV_DeviceInfoKey[4]=(TextView)LY_DeviceInfo[4].findViewById(R.id.id_b_key);
		TV_DeviceInfoKey[5]=(TextView)LY_DeviceInfo[5].findViewById(R.id.id_b_key);
		TV_DeviceInfoKey[6]=(TextView)LY_DeviceInfo[6].findViewById(R.id.id_b_key);
		TV_DeviceInfoKey[7]=(TextView)LY_DeviceInfo[7].findViewById(R.id.id_b_key);
		TV_DeviceInfoKey[8]=(TextView)LY_DeviceInfo[8].findViewById(R.id.id_b_key);		
		TV_DeviceInfoKey[9]=(TextView)LY_DeviceInfo[9].findViewById(R.id.id_b_key);
		TV_DeviceInfoKey[10]=(TextView)LY_DeviceInfo[10].findViewById(R.id.id_b_key);
		TV_DeviceInfoKey[11]=(TextView)LY_DeviceInfo[11].findViewById(R.id.id_b_key);
		
		// The label order fixes what each index means, and that index is also the number sent to
		// the item page, so reordering labels makes a row open a different item than its label
		// says.
		TV_DeviceInfoKey[0].setText(R.string.DM_CHead);
		TV_DeviceInfoKey[1].setText(R.string.DM_ID);
		TV_DeviceInfoKey[2].setText(R.string.DM_Version);
		TV_DeviceInfoKey[3].setText(R.string.DM_MVolume);
		TV_DeviceInfoKey[4].setText(R.string.DM_OutputV);
		TV_DeviceInfoKey[5].setText(R.string.DM_MVCT);
		TV_DeviceInfoKey[6].setText(R.string.DM_MaxIn);
		TV_DeviceInfoKey[7].setText(R.string.DM_MaxOut);
		TV_DeviceInfoKey[8].setText(R.string.DM_OCT);		
		TV_DeviceInfoKey[9].setText(R.string.DM_MaxDelay);
		TV_DeviceInfoKey[10].setText(R.string.DM_MAXEQ);
		TV_DeviceInfoKey[11].setText(R.string.DM_MAXEQGain);
		
		TV_DeviceInfoName[0]=(TextView)LY_DeviceInfo[0].findViewById(R.id.id_b_name);
		TV_DeviceInfoName[1]=(TextView)LY_DeviceInfo[1].findViewById(R.id.id_b_name);
		TV_DeviceInfoName[2]=(TextView)LY_DeviceInfo[2].findViewById(R.id.id_b_name);
		TV_DeviceInfoName[3]=(TextView)LY_DeviceInfo[3].findViewById(R.id.id_b_name);
		TV_DeviceInfoName[4]=(TextView)LY_DeviceInfo[4].findViewById(R.id.id_b_name);
		TV_DeviceInfoName[5]=(TextView)LY_DeviceInfo[5].findViewById(R.id.id_b_name);
		TV_DeviceInfoName[6]=(TextView)LY_DeviceInfo[6].findViewById(R.id.id_b_name);
		TV_DeviceInfoName[7]=(TextView)LY_DeviceInfo[7].findViewById(R.id.id_b_name);
		TV_DeviceInfoName[8]=(TextView)LY_DeviceInfo[8].findViewById(R.id.id_b_name);		
		TV_DeviceInfoName[9]=(TextView)LY_DeviceInfo[9].findViewById(R.id.id_b_name);
		TV_DeviceInfoName[10]=(TextView)LY_DeviceInfo[10].findViewById(R.id.id_b_name);
		TV_DeviceInfoName[11]=(TextView)LY_DeviceInfo[11].findViewById(R.id.id_b_name);
		
		// Integer.toHexString gives lowercase digits without leading zeros, so a head value of 10
		// shows as 0xa; a negative value shows all eight hex digits of its two's complement.
		TV_DeviceInfoName[0].setText("0x"+Integer.toHexString(DataStruct.HEAD_DATA));
		// Rows 1, 3, 4, 5, 6, 9 and 11 show fixed literals; only rows 0, 2, 7, 8 and 10 read
		// DataStruct or ControlPCActivity.
		TV_DeviceInfoName[1].setText("0x01");
		TV_DeviceInfoName[2].setText(DataStruct.MCU_Versions);
		TV_DeviceInfoName[3].setText(String.valueOf(6)+"dB");
		TV_DeviceInfoName[4].setText(String.valueOf(540)+"dB");
		TV_DeviceInfoName[5].setText("System");	
		TV_DeviceInfoName[6].setText(String.valueOf(10)+"ch");
		TV_DeviceInfoName[7].setText(String.valueOf(DataStruct.OUT_CH_MAX)+"ch");
		TV_DeviceInfoName[8].setText(GetOct());		
		TV_DeviceInfoName[9].setText(String.valueOf(5)+"ms");
		TV_DeviceInfoName[10].setText(String.valueOf(DataStruct.OUT_CH_EQ_MAX_USE)+"EQ");
		TV_DeviceInfoName[11].setText(String.valueOf(12)+"dB");

		V_Goto[0]=LY_DeviceInfo[0].findViewById(R.id.id_v_goto);
		V_Goto[1]=LY_DeviceInfo[1].findViewById(R.id.id_v_goto);
		V_Goto[2]=LY_DeviceInfo[2].findViewById(R.id.id_v_goto);
		V_Goto[3]=LY_DeviceInfo[3].findViewById(R.id.id_v_goto);
		V_Goto[4]=LY_DeviceInfo[4].findViewById(R.id.id_v_goto);
		V_Goto[5]=LY_DeviceInfo[5].findViewById(R.id.id_v_goto);
		V_Goto[6]=LY_DeviceInfo[6].findViewById(R.id.id_v_goto);
		V_Goto[7]=LY_DeviceInfo[7].findViewById(R.id.id_v_goto);
		V_Goto[8]=LY_DeviceInfo[8].findViewById(R.id.id_v_goto);		
		V_Goto[9]=LY_DeviceInfo[9].findViewById(R.id.id_v_goto);
		V_Goto[10]=LY_DeviceInfo[10].findViewById(R.id.id_v_goto);
		V_Goto[11]=LY_DeviceInfo[11].findViewById(R.id.id_v_goto);		
		
		for(int i = 0; i < MaxList; i++)
		{
			// INVISIBLE rather than GONE keeps each arrow's space, so the row layout does not
			// shift.
			V_Goto[i].setVisibility(View.INVISIBLE);
		}
		// Listeners are bound only after all arrays are filled, since the loop there dereferences
		// every LY_DeviceInfo entry.
		initViewListener();
	}	

	/**
	 * Builds the value for row 8 from output channel 0 only. Its h_level and l_level are used as
	 * positions in ControlPCActivity.Oct_list, giving text of the form H.Oct:<high>-L.Oct:<low>.
	 * Both levels must be valid positions in that list when the page is created.
	 */
	private String GetOct()
	{
		String Oct="H."+"Oct:"+ControlPCActivity.Oct_list.get(ControlPCActivity.RcvDeviceData.OUT_CH[0].h_level)+"-"
				+"L."+"Oct:"+ControlPCActivity.Oct_list.get(ControlPCActivity.RcvDeviceData.OUT_CH[0].l_level);
		return Oct;
	}

	private void initViewListener(){
		TV_PageName.setText(this.getResources().getString(R.string.Mine_Device_management));
		LY_Back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				MineDeviceInfo_Activity.this.finish();
			}			
		});
		// One listener per row. Each reads the index from the tapped view's tag instead of the
		// loop variable, which the anonymous class could not capture because i changes.
		for(int i = 0; i < MaxList; i++) {
			LY_DeviceInfo[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, MineDeviceInfoItem_Activity.class);
					intent.putExtra("INFO_TIEM", (Integer) v.getTag());
					startActivity(intent);
				}
			});
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.mContext=this;
		
		setContentView(R.layout.layout_mine_deviceinfo);
		
		initView();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}	
		
}

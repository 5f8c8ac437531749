/*
 * Shows the signed-in user's profile as eight tappable rows and handles logout. onCreate builds
 * the view, and initView fills the rows from the shared DataStruct.user record. initViewListener
 * then wires the row clicks and creates mHandler. Rows 1–6 open MineUserInfoItem_Activity with the
 * row index as the item code. Row 7 runs Operaton.Logout on a worker thread, which reports back to
 * mHandler on the main thread. On success the handler broadcasts the logout, clears the user
 * record, shows a toast and closes the page.
 */
package leon.android.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import leon.android.DataStruct.DataStruct;
import leon.android.cache.ImageCache;
import leon.android.cache.loader.ImageFetcher;
import leon.android.cache.loader.ImageWorker;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.net.operation.ImageUtil;
import leon.android.net.operation.Operaton;

public class MineUserInfo_Activity extends Activity {
	
	/**
	 * Values 1–6 equal the view tags of the six field rows, which are what the click listener
	 * sends as the "INFO_TIEM" extra. For example, tapping the mail row sends 2, which is
	 * INFO_MAILBOX.
	 */
	public static final int INFO_NAME    = 1;
	public static final int INFO_MAILBOX = 2;
	public static final int INFO_TEL     = 3;
	public static final int INFO_CARTYPE = 4;
	public static final int INFO_MACTYPE = 5;
	public static final int INFO_SIGN    = 6;
	
	/**
	 * Codes the logout worker thread posts to mHandler. handleMessage takes them apart by these
	 * values.
	 */
	private static final int WHAT_IS_LOGOUT_SUCCESS  = 1;
	private static final int WHAT_IS_LOGOUT_FAILED   = 2;
	private Context mContext;
	
	private LinearLayout    LY_Back;
	private RelativeLayout  LY_TOPBar;
	private Button          B_Back;
	private ImageView        V_NetHead;
	private TextView 	    TV_PageName;
	
	/**
	 * Row slots: index 0 is the head-picture row, 1–6 are the profile fields and 7 is logout. All
	 * three arrays use this same indexing.
	 */
	private int MaxList=8;
	private LinearLayout  LY_UserInfo[] = new LinearLayout[MaxList];
	private TextView   TV_UserInfoKey[] = new TextView[MaxList];
	private TextView  TV_UserInfoName[] = new TextView[MaxList];
	
	private Handler mHandler;
	private Toast mToast;
	
	private ImageWorker mImageLoader = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
		setContentView(R.layout.layout_mine_userinfo);
		// The loader shares the app-wide ImageCache instance, and onDestroy drops this activity's
		// reference to it.
		mImageLoader = new ImageFetcher(mContext);
		mImageLoader.setImageCache(ImageCache.getInstance(mContext));
		initView();
	}
	
	private void initView() {
		this.LY_Back        = (LinearLayout) findViewById(R.id.id_llyout_net_back);
		
		this.B_Back         = (Button)   findViewById(R.id.id_b_back);
		TV_PageName         = (TextView) findViewById(R.id.di_tv_net_page_name);
		LY_TOPBar          = (RelativeLayout) findViewById(R.id.id_ly_mine_userinfo);
		LY_TOPBar.setBackgroundColor(getResources().getColor(R.color.mine_topbar_color));
		B_Back.setBackgroundResource(R.drawable.mine_topbar_back);
		TV_PageName.setTextColor(getResources().getColor(R.color.mine_topbar_pagename_color));
		
		V_NetHead           = (ImageView) findViewById(R.id.id_v_head);
		V_NetHead.setImageBitmap(ImageUtil.GetAndSetRoundBitmap(mContext, "LoginHeadPic.jpeg"));
		
		LY_UserInfo[0]      = (LinearLayout) findViewById(R.id.id_ly_mine_userinfo_head);
		LY_UserInfo[1]      = (LinearLayout) findViewById(R.id.id_ly_mine_userinfo_0);
		LY_UserInfo[2]      = (LinearLayout) findViewById(R.id.id_ly_mine_userinfo_1);
		LY_UserInfo[3]      = (LinearLayout) findViewById(R.id.id_ly_mine_userinfo_2);
		LY_UserInfo[4]      = (LinearLayout) findViewById(R.id.id_ly_mine_userinfo_3);
		LY_UserInfo[5]      = (LinearLayout) findViewById(R.id.id_ly_mine_userinfo_4);
		LY_UserInfo[6]      = (LinearLayout) findViewById(R.id.id_ly_mine_userinfo_5);
		LY_UserInfo[7]      = (LinearLayout) findViewById(R.id.id_ly_mine_userinfo_6);
		for(int i = 0; i < MaxList; i++) {
			// Each row's tag is its array index, and the click listener reads this tag to pick its
			// action.
			LY_UserInfo[i].setTag(i);
		}
		
		// Slot 0 is looked up from the whole content view rather than inside LY_UserInfo[0],
		// unlike slots 1–7.
		TV_UserInfoKey[0]   = (TextView) findViewById(R.id.id_b_key);
		TV_UserInfoKey[1]   = (TextView) LY_UserInfo[1].findViewById(R.id.id_b_key);
		TV_UserInfoKey[2]   = (TextView) LY_UserInfo[2].findViewById(R.id.id_b_key);
		TV_UserInfoKey[3]   = (TextView) LY_UserInfo[3].findViewById(R.id.id_b_key);
		TV_UserInfoKey[4]   = (TextView) LY_UserInfo[4].findViewById(R.id.id_b_key);
		TV_UserInfoKey[5]   = (TextView) LY_UserInfo[5].findViewById(R.id.id_b_key);
		TV_UserInfoKey[6]   = (TextView) LY_UserInfo[6].findViewById(R.id.id_b_key);
		TV_UserInfoKey[7]   = (TextView) LY_UserInfo[7].findViewById(R.id.id_b_key);
		
		TV_UserInfoKey[0].setText(R.string.Register_Head);
		TV_UserInfoKey[1].setText(R.string.Register_LName);
		TV_UserInfoKey[2].setText(R.string.Register_Mailbox);
		TV_UserInfoKey[3].setText(R.string.Register_Phone);
		TV_UserInfoKey[4].setText(R.string.Register_CatType);
		TV_UserInfoKey[5].setText(R.string.Register_MAC);
		TV_UserInfoKey[6].setText(R.string.Register_SIGN);
		TV_UserInfoKey[7].setText(R.string.Logout);
		
		// Row 0 has no value text, so TV_UserInfoName[0] stays null and must not be used.
		TV_UserInfoName[1]  = (TextView) LY_UserInfo[1].findViewById(R.id.id_b_name);
		TV_UserInfoName[2]  = (TextView) LY_UserInfo[2].findViewById(R.id.id_b_name);
		TV_UserInfoName[3]  = (TextView) LY_UserInfo[3].findViewById(R.id.id_b_name);
		TV_UserInfoName[4]  = (TextView) LY_UserInfo[4].findViewById(R.id.id_b_name);
		TV_UserInfoName[5]  = (TextView) LY_UserInfo[5].findViewById(R.id.id_b_name);
		TV_UserInfoName[6]  = (TextView) LY_UserInfo[6].findViewById(R.id.id_b_name);
		TV_UserInfoName[7]  = (TextView) LY_UserInfo[7].findViewById(R.id.id_b_name);
		
		TV_UserInfoName[1].setText(DataStruct.user.Get_userName());
		TV_UserInfoName[2].setText(DataStruct.user.Get_email());
		TV_UserInfoName[3].setText(DataStruct.user.Get_phone());
		TV_UserInfoName[4].setText(DataStruct.user.Get_carType());
		TV_UserInfoName[5].setText(DataStruct.user.Get_macType());
		TV_UserInfoName[6].setText(DataStruct.user.Get_sign());
		TV_UserInfoName[7].setText("");
		
		// The logout row shows only while a session id exists. Calling equals on the result
		// expects Get_sessionId() to return a non-null string.
		if(DataStruct.user.Get_sessionId().equals("")){
			LY_UserInfo[7].setVisibility(View.GONE);
		} else{
			LY_UserInfo[7].setVisibility(View.VISIBLE);
		}

		initViewListener();
	}
	
	private void initViewListener() {
		TV_PageName.setText(getResources().getString(R.string.Mine_Essential_Information));
		LY_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Every row gets the same listener and branches on its tag: 0 does nothing, 7 logs out,
		// and 1–6 open the item editor.
		for(int i = 0; i < MaxList; i++) {
			LY_UserInfo[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if((Integer)v.getTag() == 0){
						
					} else if((Integer)v.getTag() == 7){
						// Logout runs off the main thread. Its result reaches the UI only through
						// mHandler. mHandler is assigned later in this method, but clicks are
						// delivered on the main thread after onCreate returns, so it is set by the
						// time this runs.
						Thread ThreadLogout = new Thread(new Runnable() {
							@Override
							public void run() {
								Operaton operaton = new Operaton();
								mHandler.sendEmptyMessage(operaton.Logout() ? WHAT_IS_LOGOUT_SUCCESS : WHAT_IS_LOGOUT_FAILED);
							}
						});
						ThreadLogout.start();
					} else {
						Intent intent = new Intent(mContext, MineUserInfoItem_Activity.class);
						intent.putExtra("INFO_TIEM", (Integer) v.getTag());
						startActivity(intent);
					}
				}
			});
		}
		
		// A Handler created with no Looper binds to the current thread, here the main thread
		// during onCreate. handleMessage can therefore touch views and toasts.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == WHAT_IS_LOGOUT_SUCCESS) {
					Intent i = new Intent();
			    	// Other components learn of the logout through this action string with the
			    	// "msg" extra. The broadcast goes out before the user record is cleared.
			    	i.setAction("android.intent.action.CHS_Broad_BroadcastReceiver");
			    	i.putExtra("msg", "BoardCast_LOGOUT_SUCCESS");
			    	mContext.sendBroadcast(i);
					
					DataStruct.user.clean();
					// A single Toast is reused, so a repeated result replaces the shown text
					// instead of queuing another toast.
					if (mToast != null) {
						mToast.setText(R.string.exited);
					} else {
						mToast = Toast.makeText(mContext, R.string.exited, Toast.LENGTH_LONG);
					}
					mToast.show();
					
					// The page closes a second later; the screen keeps working and shows the toast
					// meanwhile.
					postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 1000);
				} else if(msg.what == WHAT_IS_LOGOUT_FAILED) {
					// On failure the page stays open and the user record is left untouched.
					if (mToast != null) {
						mToast.setText(R.string.exiterror);
					} else {
						mToast = Toast.makeText(mContext, R.string.exiterror, Toast.LENGTH_LONG);
					}
					mToast.show();
				}
			}
		};
	}
	
	@Override
	public void onDestroy() {
		// Dropping the loader reference here lets the activity be collected even though the cache
		// itself is shared.
		mImageLoader = null;
		super.onDestroy();
	}

}

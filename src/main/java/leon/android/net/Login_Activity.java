/*
 * Runs a login screen that checks the entered name and password, signs in on a worker thread
 * through Operaton, and on success downloads the account avatar. The avatar step runs in an
 * AsyncTask whose completion saves the image, stores the account's remember and auto-login choices
 * in the LoginSM table, fills car and machine IDs in the shared DataStruct.user, broadcasts the
 * result and closes the screen. A Handler created in initView carries results back to the UI
 * thread as WHAT_IS_ codes. The name and the two checkbox flags can be restored from stored
 * LoginSM rows, either on open, from a picker activity or from a drop-down list.
 */
package leon.android.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import leon.android.ControlPCActivity;
import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.net.bean.CarBrands;
import leon.android.net.bean.CarTypes;
import leon.android.net.bean.LoginSM;
import leon.android.net.bean.MacTypes;
import leon.android.net.operation.ImageUtil;
import leon.android.net.operation.Operaton;
import leon.tools.PopListViewAdapter;

public class Login_Activity extends Activity {
	/**
	 * Message codes handled by mHandler; the success code is sent with a one-second delay from
	 * onPostExecute so the toast shows before finish runs.
	 */
	private static final int WHAT_IS_LOGIN_SUCCESS = 0;// 登陆成功
	private static final int WHAT_IS_LOGIN_FAILED = 1;// 登陆失败
	private static final int WHAT_IS_LOGIN_SUCCESS_EXIT = 2;// 登陆成功->退出画面
	private String TAG = "BUG_NET";

	private Context mContext;
	private Toast mToast;
	/**
	 * One task instance, built in onCreate and started only after a successful login.
	 */
	private downloadImageTask task;

	private LinearLayout LY_Back;
	private RelativeLayout LY_TOPBar;
	private Button B_Back;
	private TextView TV_PageName;
	
	private ImageView IV_Head;
	private EditText ET_LoadName;
	private LinearLayout LY_LoadName;
	private EditText ET_LoadPW;
	private Button B_Loading;
	private Button B_FindPW;
	private Button B_Register;
	
	private LinearLayout LY_Login_RE_PW;
	private LinearLayout LY_Login_AUTO;
	private Button B_Login_RE_PW;
	private Button B_Login_AUTO;
	
	private Handler mHandler;

	private PopupWindow PW_LoadName;
	private View LoadNameView;
	/**
	 * True while the name drop-down is open, so ShowLoginInfo does not build and show it a second
	 * time.
	 */
	private boolean boolPW_Load = false;
	private ArrayList<String> ListLoadName;
	/**
	 * Snapshot of stored LoginSM rows, reloaded from the table before each use rather than kept in
	 * sync.
	 */
	private List<LoginSM> ListLoadNameDB = new ArrayList<LoginSM>();

	private boolean boolREQ = false;
	private String StrREQ = "";

	private int ScreenWidth = 0;

	/**
	 * Overwritten with the field contents by CheckUserNameAndPassword before each login call.
	 */
	private String phone = "demo_user";
	private String password = "YOUR_PASSWORD";
	private String softtype = "2";
	private String AgentID = "2";
	private String connectUrl = "index.php?m=Public&a=doLogin";
	/**
	 * Remember-password and auto-login choices; both start on and are later encoded as "1" or "0"
	 * when saved.
	 */
	private boolean bool_LoginRE_PW = true, bool_LoginAUTO = true;

	// uploadlog
	private String UploadUrl = "index.php?m=Index&a=postVendor";
	private String brand = "Volov", macModel = "DAS460", carType = "FUCK-Car",
			version = "AV1.00", type = "1",
			highData = "123456-Abcdefghijkllsdk";
	// LOGIN传递信息
	private String MSG = "";
	/**
	 * Caller-supplied values that are passed through unchanged in the success broadcasts after
	 * login.
	 */
	private int MSG_OPT = 0;

	// downLoadlog
	private String DownloadUrl = "index.php?m=Index&a=getVendor";
	private String vid = "-1";

	private Bitmap mDownloadImage = null;// 保存BITMAP
	private Bitmap mSaveImage = null;// 保存BITMAP
	/**
	 * Set once the avatar task has been started, so onDestroy cancels it only in that case.
	 */
	private boolean _isExe = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消TITLE
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.net_login);
		mContext = this;

		// Built before initView so the login callbacks always find a task to execute.
		task = new downloadImageTask();

		initView();

		// 获取信息------------------>>>
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent is expected to carry an extras bundle; absent keys fall back to
		// "NULL" and 0.
		MSG = bundle.getString("MSG", "NULL");
		MSG_OPT = bundle.getInt("MSG_OPT", 0);

	}

	private void initView() {
		LY_Back = (LinearLayout) findViewById(R.id.id_llyout_net_back);
		B_Back = (Button) findViewById(R.id.id_b_back);
		TV_PageName = (TextView) findViewById(R.id.di_tv_net_page_name);
		LY_TOPBar = (RelativeLayout) findViewById(R.id.id_ly_mine_userinfo);

		// 顶部BAR
		LY_TOPBar.setBackgroundColor(getResources().getColor(
				R.color.mine_topbar_color));
		B_Back.setBackgroundResource(R.drawable.mine_topbar_back);
		TV_PageName.setTextColor(getResources().getColor(
				R.color.mine_topbar_pagename_color));

		TV_PageName.setText(getResources().getString(R.string.loading));
		IV_Head = (ImageView) findViewById(R.id.id_v_head);
		ET_LoadName = (EditText) findViewById(R.id.id_et_username_edit);
		LY_LoadName = (LinearLayout) findViewById(R.id.id_ly_username_sel);
		ET_LoadPW = (EditText) findViewById(R.id.id_et_reg_passwd_edit);
		B_Loading = (Button) findViewById(R.id.id_b_loading);
		B_FindPW = (Button) findViewById(R.id.id_b_loading_forpd);
		B_Register = (Button) findViewById(R.id.id_b_loading_loading_reg);

		LY_Login_RE_PW = (LinearLayout) findViewById(R.id.id_ly_login_re_pw);
		LY_Login_AUTO = (LinearLayout) findViewById(R.id.id_ly_login_auto);
		B_Login_RE_PW = (Button) findViewById(R.id.id_b_login_re_pw);
		B_Login_AUTO = (Button) findViewById(R.id.id_b_login_auto);

		// Listeners are attached before the flags are set here, and initViewListener may then
		// overwrite both flags from the most recent stored account, so that stored state wins.
		initViewListener();
		IV_Head.setImageBitmap(ImageUtil.SetUserDefaultHeadImg(Login_Activity.this));
		bool_LoginAUTO = true;
		B_Login_AUTO.setBackgroundResource(R.drawable.login_npw_press);
		bool_LoginRE_PW = true;
		B_Login_RE_PW.setBackgroundResource(R.drawable.login_npw_press);
		
		// Created on the UI thread, so its callbacks and posted Runnables run there and may touch
		// views.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what == WHAT_IS_LOGIN_SUCCESS) {
					// A single Toast is reused so a new message replaces the visible one instead
					// of queueing behind it.
					if (mToast != null) {
						mToast.setText(R.string.LoginSuccess);
					} else {
						mToast = Toast.makeText(mContext,
								R.string.LoginSuccess, Toast.LENGTH_LONG);
					}
					mToast.show();

					finish();

				} else if (msg.what == WHAT_IS_LOGIN_FAILED) {

					if (mToast != null) {
						mToast.setText(R.string.LoginFailed);
					} else {
						mToast = Toast.makeText(mContext,
								R.string.LoginFailed, Toast.LENGTH_LONG);
					}
					mToast.show();

				} else if (msg.what == WHAT_IS_LOGIN_SUCCESS_EXIT){
					finish();
				}
			}
		};
	}

	private void initViewListener() {
		// 返回
		LY_Back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

        // A touch listener rather than a click listener: it swaps the pressed and normal look by
        // hand, and the login only starts on finger release.
        B_Loading.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Login_Activity.this.B_Loading.setBackgroundResource(R.drawable.btn_login_press);
                        Login_Activity.this.B_Loading.setTextColor(getResources().getColor(R.color.color_netlogin_b_press));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Login_Activity.this.B_Loading.setBackgroundResource(R.drawable.btn_login_press);
                        Login_Activity.this.B_Loading.setTextColor(getResources().getColor(R.color.color_netlogin_b_press));
                        break;
                    case MotionEvent.ACTION_UP:
                        Login_Activity.this.B_Loading.setBackgroundResource(R.drawable.btn_login_normal);
                        Login_Activity.this.B_Loading.setTextColor(getResources().getColor(R.color.color_netlogin_b_normal));
                        // Release is the point where the login starts: network check, then field
                        // check, then the network call on a new thread.
                        System.out.println("BUG_NET onClick");
                        // 网络是否可用
                        if (isNetworkAvailable()) {
                            if (CheckUserNameAndPassword()) {// 用户名不为空且密码不少于3位，符合要求
                                new Thread(new Runnable() {

                                    public void run() {
                                        // Login blocks on the network, so it runs off the UI
                                        // thread; on success the task is started through the
                                        // Handler because an AsyncTask must be executed from the
                                        // UI thread.
                                        if (new Operaton().Login(connectUrl, phone, password, softtype, AgentID)) {
                                            mHandler.post(new Runnable() {
                                                public void run() {
                                                    _isExe = true;
                                                    task.execute(DataStruct.user.Get_avatar());
                                                }
                                            });
                                        } else {
                                            mHandler.sendEmptyMessage(WHAT_IS_LOGIN_FAILED);
                                        }
                                    }
                                }).start();
                            } else {
                                // 用户名密码输入错误
                                if (mToast != null) {
                                    mToast.setText(R.string.loading_MSG_INamePW);
                                } else {
                                    mToast = Toast.makeText(mContext, R.string.loading_MSG_INamePW, Toast.LENGTH_LONG);
                                }
                                mToast.show();
                            }
                        } else {
                            // 无网络
                            if (mToast != null) {
                                mToast.setText(R.string.loading_NoNet);
                            } else {
                                mToast = Toast.makeText(mContext, R.string.loading_NoNet, Toast.LENGTH_LONG);
                            }
                            mToast.show();
                        }
                        break;
                    default:
                        Login_Activity.this.B_Loading.setBackgroundResource(R.drawable.btn_login_normal);
                        Login_Activity.this.B_Loading.setTextColor(getResources().getColor(R.color.color_netlogin_b_normal));
                        break;
                }
                // Returning false leaves the event unconsumed, so the button's own press handling
                // still runs.
                return false;
            }
        });

		// 忘记密码
		B_FindPW.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				Bundle bn = new Bundle();
				// The page type value and URL are read by WebLoadPage_Activity; the same pattern
				// with 229 opens registration below.
				bn.putInt("NET_PAGE_TYPE", 228);
				bn.putString(
						"URL",
						Operaton.Server() + "index.php?m=Home&a=forgetpwd&AgentID=16&softtype=2");
				it.putExtras(bn);
				it.setClass(mContext, WebLoadPage_Activity.class);
				mContext.startActivity(it);

			}
		});

		// 注册
		B_Register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 注册
				Intent it = new Intent();
				Bundle bn = new Bundle();
				bn.putInt("NET_PAGE_TYPE", 229);
				bn.putString(
						"URL",
						Operaton.Server() + "index.php?m=Home&a=reg&AgentID=16&softtype=2");
				it.putExtras(bn);
				it.setClass(mContext, WebLoadPage_Activity.class);
				mContext.startActivity(it);
			}
		});
		// 记住密码
		LY_Login_RE_PW.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Turning remember-password on or off leaves auto-login as it is.
				if (bool_LoginRE_PW) {
					bool_LoginRE_PW = false;
					B_Login_RE_PW
							.setBackgroundResource(R.drawable.login_npw_normal);
				} else {
					bool_LoginRE_PW = true;
					B_Login_RE_PW
							.setBackgroundResource(R.drawable.login_npw_press);
				}

			}

		});
		// 自动登录
		LY_Login_AUTO.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Turning auto-login on also turns remember-password on, since a saved auto login
				// needs the password; turning it off leaves remember-password unchanged.
				if (bool_LoginAUTO) {
					bool_LoginAUTO = false;
					B_Login_AUTO
							.setBackgroundResource(R.drawable.login_npw_normal);
				} else {
					bool_LoginAUTO = true;
					B_Login_AUTO
							.setBackgroundResource(R.drawable.login_npw_press);

					bool_LoginRE_PW = true;
					B_Login_RE_PW
							.setBackgroundResource(R.drawable.login_npw_press);
				}

			}

		});

		// 建立用户名弹出列表---------------
		int popWidth = (ControlPCActivity.ScreenWidth - (ControlPCActivity.ScreenWidth / 3)) - ((ControlPCActivity.ScreenWidth - (ControlPCActivity.ScreenWidth / 3)) / 9);
		LoadNameView = getLayoutInflater().inflate(R.layout.pop_login, null);
		// Height is fixed at 350 pixels; the true flag makes the popup focusable so touches
		// outside can close it.
		PW_LoadName = new PopupWindow(LoadNameView, popWidth, 350, true);
		PW_LoadName.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.btn_login));

		// 注册一个消失响应事件
		PW_LoadName
				.setOnDismissListener(new PopupWindow.OnDismissListener() {
					// Clearing the flag on dismiss lets ShowLoginInfo open the list again.
					@Override
					public void onDismiss() {
						boolPW_Load = false;
					}
				});

		ListLoadName = new ArrayList<String>();
		LY_LoadName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ListLoadNameDB.clear();
				// Reloaded on each tap so rows added since the last login are counted.
				ListLoadNameDB = ControlPCActivity.dbLoginSM_Table
						.getTableList();
				
				if (ListLoadNameDB.size() > 0) {
					// 界面跳转获取返回参数
					Intent it = new Intent(mContext,
							LoginUserDialog.class);
					// Request code 5 is matched in onActivityResult; the picker opens only if at
					// least one account is stored.
					startActivityForResult(it, 5);
				}
			}
		});


        // Restores the row marked recently = "1", which saveUserLoginInfo sets only when
        // auto-login was on.
        LoginSM rcLoginSM = ControlPCActivity.dbLoginSM_Table.find("recently","1");
        if(rcLoginSM != null){
            ET_LoadName.setText(rcLoginSM.Get_name());
            if(rcLoginSM.Get_re_password().equals("1")){
                bool_LoginRE_PW = true;
                B_Login_RE_PW
                        .setBackgroundResource(R.drawable.login_npw_press);
                ET_LoadPW.setText(rcLoginSM.Get_password());
            }
            else{
                bool_LoginRE_PW = false;
                B_Login_RE_PW
                        .setBackgroundResource(R.drawable.login_npw_normal);
            }
            // Checked after the remember flag so an auto-login row turns both flags on and fills
            // the password even if its remember field is "0".
            if(rcLoginSM.Get_auto_login().equals("1")){
                bool_LoginRE_PW = true;
                B_Login_RE_PW
                        .setBackgroundResource(R.drawable.login_npw_press);
                bool_LoginAUTO = true;
                B_Login_AUTO
                        .setBackgroundResource(R.drawable.login_npw_press);
                ET_LoadPW.setText(rcLoginSM.Get_password());
            }
            else{
                bool_LoginAUTO = false;
                B_Login_AUTO
                    .setBackgroundResource(R.drawable.login_npw_normal);
            }
        }
	}

	/**
	 * Shows stored account names in the drop-down under the name field; picking one fills the name
	 * and applies that row's remember and auto-login settings the same way as the restore in
	 * initViewListener.
	 */
	private void ShowLoginInfo() {
		if (!boolPW_Load) {
			boolPW_Load = true;
			ListLoadNameDB.clear();
			ListLoadNameDB = ControlPCActivity.dbLoginSM_Table
					.getTableList();
			if (ListLoadNameDB.size() > 0) {

				// 在目标控件下面显示
				ListLoadName.clear();
				for (int i = 0; i < ListLoadNameDB.size(); i++) {
					// Names are copied in table order, so a list position maps to the same row in
					// ListLoadNameDB.
					ListLoadName.add(ListLoadNameDB.get(i).Get_name());
				}

				PW_LoadName.showAsDropDown(ET_LoadName);
				final ListView listView = (ListView) LoadNameView
						.findViewById(R.id.lv_pop);
				listView.setAdapter(new PopListViewAdapter(mContext,
						ListLoadName, 0));
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						PW_LoadName.dismiss();
						ET_LoadName
								.setText(ListLoadName.get(position));
						// 加载密码

						for (int i = 0; i < ListLoadNameDB.size(); i++) {
							// The first row whose name equals the chosen name is applied, and the
							// loop stops there.
							if (ListLoadNameDB.get(i).Get_name()
									.equals(ListLoadName.get(position))) {
								if(ListLoadNameDB.get(i).Get_re_password().equals("1")){
				                    bool_LoginRE_PW = true;
				                    B_Login_RE_PW
				                            .setBackgroundResource(R.drawable.login_npw_press);
				                    ET_LoadPW.setText(ListLoadNameDB.get(i).Get_password());
				                }
				                else{
				                    bool_LoginRE_PW = false;
				                    B_Login_RE_PW
				                            .setBackgroundResource(R.drawable.login_npw_normal);
				                }
								if(ListLoadNameDB.get(i).Get_auto_login().equals("1")){
				                    bool_LoginRE_PW = true;
				                    B_Login_RE_PW
				                            .setBackgroundResource(R.drawable.login_npw_press);
				                    bool_LoginAUTO = true;
				                    B_Login_AUTO
				                    .setBackgroundResource(R.drawable.login_npw_press);
				                    ET_LoadPW.setText(ListLoadNameDB.get(i).Get_password());
				                }
				                else{
				                    bool_LoginAUTO = false;
				                    B_Login_AUTO
				                        .setBackgroundResource(R.drawable.login_npw_normal);
				                }
								break;
							}
						}
					}
				});
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the picker started with request code 5 is handled.
		if (resultCode == RESULT_OK && requestCode == 5) {

			// 获取数据----------------
			String strINTENG_DL_DATA = data.getStringExtra("name");

			// 判断
			if (!strINTENG_DL_DATA.equals("NULL")) {
				 LoginSM curLoginSM = ControlPCActivity.dbLoginSM_Table
		                        .find("name", strINTENG_DL_DATA);
				 if (curLoginSM != null) {
				 	    ET_LoadName.setText(curLoginSM.Get_name());
		                if (curLoginSM.Get_re_password().equals("1")) {
		                	bool_LoginRE_PW = true;
		                    B_Login_RE_PW
		                            .setBackgroundResource(R.drawable.login_npw_press);
		                    ET_LoadPW.setText(curLoginSM.Get_password());
		                } else {
		                	bool_LoginRE_PW = false;
		                    B_Login_RE_PW
		                            .setBackgroundResource(R.drawable.login_npw_normal);
		                }
		                // As on restore, auto-login overrides the remember flag and fills the
		                // password.
		                if (curLoginSM.Get_auto_login().equals("1")) {
		                	bool_LoginRE_PW = true;
		                    B_Login_RE_PW
		                            .setBackgroundResource(R.drawable.login_npw_press);
		                    
		                    bool_LoginAUTO = true;
		                    B_Login_AUTO
		                    	.setBackgroundResource(R.drawable.login_npw_press);
		                    ET_LoadPW.setText(curLoginSM.Get_password());
		                } else {
		                	bool_LoginAUTO = false;
		                    B_Login_AUTO
		                            .setBackgroundResource(R.drawable.login_npw_normal);
		            }
		        }
			}
		}
	}
	
	// 登录成功后保存头像并通知
	class downloadImageTask extends AsyncTask<String, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(String... params) {
			System.out.println("[downloadImageTask->]doInBackground " + params[0]);
			// The result is kept in a field rather than returned; doInBackground always reports
			// true, so onPostExecute relies on the save result instead.
			mDownloadImage = new Operaton().DownloadImage(params[0]);

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			ImageUtil m_ImageUtil = new ImageUtil();
			// Saved twice: once under a fixed name that other screens reload, and once with the
			// entered name as a prefix, so each account keeps its own copy.
			boolean isSave = m_ImageUtil.saveLocalImg(Login_Activity.this, mDownloadImage, "LoginHeadPic.jpeg");
			// 保存当前用户信息图片
			m_ImageUtil.saveLocalImg(Login_Activity.this, mDownloadImage, ET_LoadName.getText().toString() + "LoginHeadPic.jpeg");
			// The refresh broadcast is sent only if the fixed-name save succeeded.
			if(isSave){
				// 头像保存成功---->返回广播消息
				Intent MSGit = new Intent();
				MSGit.setAction("android.intent.action.CHS_Broad_BroadcastReceiver");
				MSGit.putExtra("msg", "BoardCast_Flash_NET_HeadPic");
				mContext.sendBroadcast(MSGit);
			}
			//加载头像，不管数据大小
			IV_Head.setImageBitmap(ImageUtil.GetAndSetRoundBitmap(Login_Activity.this, "LoginHeadPic.jpeg"));

			// 数据库----》》》》
			saveUserLoginInfo();

            // Order matters: the car type lookup may set carBrand_Cid, and the brand name lookup
            // further down then uses that ID.
            CarTypes curCarTypes = ControlPCActivity.dbCarTypes_Table.find("name", DataStruct.user.Get_carType());
            if(curCarTypes != null){
                DataStruct.user.Set_carBrand_Cid(curCarTypes.Get_brand_id());
                DataStruct.user.Set_carType_Cid(curCarTypes.Get_cid());
            }

            MacTypes curMacTypes = ControlPCActivity.dbMacTypes_Table.find("name", DataStruct.user.Get_macType());
            if(curMacTypes != null){
                DataStruct.user.Set_macType_Cid(curMacTypes.Get_cid());
            }

            CarBrands curCarBrands = ControlPCActivity.dbCarBrands_Table.find("cid", DataStruct.user.Get_carBrand_Cid());
            if(curCarBrands != null){
                DataStruct.user.Set_carBrand(curCarBrands.Get_name());
            }

			// 返回  ----》》》》》
			Intent it = new Intent();
			it.setAction("android.intent.action.CHS_Broad_BroadcastReceiver");
			it.putExtra("msg", "BoardCast_LOGIN_SUCCESS");
			it.putExtra("MSG", MSG);
			// MSG_OPT is sent as a string, not an int, so receivers must read it with
			// getStringExtra.
			it.putExtra("MSG_OPT", String.valueOf(MSG_OPT));
			sendBroadcast(it);

			// 判断返回
			if (MSG_OPT == WebViewJavaScript.MSGOPT_PAGE_WebLoadPage) {
				Intent itSppCmd = new Intent();
				itSppCmd.setAction("android.intent.action.CHS_WebLoadPage_BroadcastReceiver");
				itSppCmd.putExtra("msg", "BoardCast_FlashWebLoadPage");
				itSppCmd.putExtra("MSG", MSG);
				itSppCmd.putExtra("MSG_OPT", String.valueOf(MSG_OPT));
				sendBroadcast(itSppCmd);
			}
			Message msg = Message.obtain();
			msg.what = WHAT_IS_LOGIN_SUCCESS;
			// The success message toasts and then finishes the activity after one second.
			mHandler.sendMessageDelayed(msg, 1000);

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}
	}
	

	/**
	 * Writes the current name, password and flags to the LoginSM table; auto-login forces remember
	 * and recently to "1", so at most the account just saved ends up marked recent.
	 */
	private void saveUserLoginInfo(){
		String strRE_PW = "0";
        if (bool_LoginRE_PW) {
            strRE_PW = "1";
        }
        String strAutoLogin = "0";
        // Example: remember on, auto off gives "1", "0", "0"; auto on gives "1", "1", "1" whatever
        // the remember flag is.
        String strRecently = "0";
        if (bool_LoginAUTO) {
            // 自动登录时同时记住密码
            strRE_PW = "1";
            strAutoLogin = "1";
            strRecently = "1";
        }
        boolean hasLoginSM = false;
        ListLoadNameDB.clear();
        ListLoadNameDB = ControlPCActivity.dbLoginSM_Table
                .getTableList();
        if (ListLoadNameDB.size() > 0) {
            hasLoginSM = false;
            for (int i = 0; i < ListLoadNameDB.size(); i++) {
                // Every row marked recent is reset first, so the restore in initViewListener finds
                // only the latest auto-login account.
                if (ListLoadNameDB.get(i).Get_recently().equals("1")) {
                    ListLoadNameDB.get(i).Set_recently("0");
                    // 更新---->>>
                    ControlPCActivity.dbLoginSM_Table.update(
                            "id",
                            String.valueOf(ListLoadNameDB.get(i)
                                    .Get_id()),
                            ListLoadNameDB.get(i));
                }
                // Each row whose name matches is replaced with a new LoginSM built from the
                // fields, keyed by the row id; this runs after the reset in the same pass, so the
                // new recently value wins.
                if (ListLoadNameDB.get(i).Get_name()
                        .equals(ET_LoadName.getText().toString())) {
                    ListLoadNameDB.get(i).Set_recently(strRecently);
                    // 更新---->>>
                    ControlPCActivity.dbLoginSM_Table.update(
                            "id",
                            String.valueOf(ListLoadNameDB
                                    .get(i).Get_id()),
                            new LoginSM(ET_LoadName.getText()
                                    .toString(), ET_LoadPW
                                    .getText().toString(), strRE_PW,
                            		strAutoLogin, strRecently));
                    hasLoginSM = true;
                }
            }
            // No row matched the name, so a new one is added.
            if (!hasLoginSM) {
                ControlPCActivity.dbLoginSM_Table.insert(new LoginSM(
                        ET_LoadName.getText().toString(),
                        ET_LoadPW.getText().toString(), strRE_PW,
                        strAutoLogin, strRecently));
            }
        } else {
            ControlPCActivity.dbLoginSM_Table.insert(new LoginSM(
                    ET_LoadName.getText().toString(), ET_LoadPW
                            .getText().toString(), strRE_PW,
                    strAutoLogin, strRecently));
        }
	}

	private boolean isNetworkAvailable() {
		boolean netState = true;
		ConnectivityManager connMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null, which counts as unavailable.
		NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
		if (netInfo != null) {
			netState = netInfo.isAvailable();
		} else {
			netState = false;
		}
		return netState;
	}

	/**
	 * Runs the system ping three times with a 100-second deadline and returns true only when the
	 * process exits with status 0; any other status, an I/O error or an interrupt gives false.
	 */
	public final static boolean ping() {
		// 判断是否能够ping通
		String result = null;
		try {
			String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
			Process p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);// ping3次

			// 读取ping的内容
			InputStream input = p.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			StringBuffer stringBuffer = new StringBuffer();
			String content = "";
			// All output is read before waitFor, so the child process cannot block on a full
			// output pipe; the call blocks the calling thread until ping exits.
			while ((content = in.readLine()) != null) {
				stringBuffer.append(content);
			}
			Log.d("------ping-----", "result content : "
					+ stringBuffer.toString());

			// ping的状态
			int status = p.waitFor();
			if (status == 0) {
				result = "success";
				return true;
			} else {
				result = "failed";
			}
		} catch (IOException e) {
			result = "IOException";
		} catch (InterruptedException e) {
			result = "InterruptedException";
		} finally {
			Log.d("----result---", "result = " + result);
		}
		return false;
	}

	/**
	 * Copies the fields into phone and password, then rejects an empty name or a password shorter
	 * than 3 characters; for example "ab" has length 2 and fails.
	 */
	private boolean CheckUserNameAndPassword() {
		// 取出用户名和密码
		phone = String.valueOf(ET_LoadName.getText());
		password = String.valueOf(ET_LoadPW.getText());
		if (phone.equals(""))
			return false;
		if (password.length() < 3)
			return false;
		return true;
	}

	/**
	 * Prints each field of the shared user record to standard output with the BUG_NET prefix.
	 */
	void PrintUserInfo() {
		// 打印整个USERINFO数据

		System.out.println("BUG_NETGet_userId:" + DataStruct.user.Get_userId());
		System.out.println("BUG_NETGet_userLandingName:"
				+ DataStruct.user.Get_userLandingName());
		System.out.println("BUG_NETGet_userName:"
				+ DataStruct.user.Get_userName());
		System.out
				.println("BUG_NETGet_avatar:" + DataStruct.user.Get_avatar());
		System.out.println("BUG_NETGet_email:" + DataStruct.user.Get_email());
		System.out.println("BUG_NETGet_phone:" + DataStruct.user.Get_phone());
		System.out.println("BUG_NETGet_sex:" + DataStruct.user.Get_sex());
		System.out
				.println("BUG_NETGet_status:" + DataStruct.user.Get_status());
		System.out.println("BUG_NETGet_addTime:"
				+ DataStruct.user.Get_addTime());
		System.out.println("BUG_NETGet_lastTime:"
				+ DataStruct.user.Get_lastTime());
		System.out.println("BUG_NETGet_sessionId:"
				+ DataStruct.user.Get_sessionId());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel(true) also interrupts the background download if it is still running when the
		// activity is destroyed.
		if (_isExe)
			task.cancel(true);
	}
}

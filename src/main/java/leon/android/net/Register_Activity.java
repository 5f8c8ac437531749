/*
 * Registration screen: it checks six form fields and submits them to the server through
 * Operaton.Register. Releasing the register button (ACTION_UP) runs CheckUserInfo. That copies the
 * fields into the St* members and shows a toast listing every invalid one. Only if all pass does a
 * worker thread call Register with those members. The thread then switches to the UI thread to
 * close the page or show the server's message. Static checkEmail, isMobile and isPhone hold the
 * regex rules, and isNetworkAvailable and ping are separate connectivity checks.
 */
package leon.android.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import leon.android.chs_kp_sub_a8xs.R;
import leon.android.net.operation.Operaton;

public class Register_Activity extends Activity {
	
	private Context mContext;
	private LinearLayout lLY_Back;
	private Button B_Register;
	private TextView TV_PageName;
	private EditText  ET_UserName;
	private EditText  ET_PassWD;
	private EditText  ET_Phone;
	private EditText  ET_Email;
	private EditText  ET_CarType;
	private EditText  ET_MACType;
	/**
	 * Filled by CheckUserInfo on the UI thread just before the worker thread starts. That thread
	 * reads them, so they must be set before it runs.
	 */
	private String  StUserName;
	private String  StPassWD;
	private String  StPhone;
	private String  StEmail;
	private String  StCarType;
	private String  StMACType;
	
	private Toast mToast;
	
	private String  phone = "demo.user";  
	private String  password = "PASSWORD_PLACEHOLDER"; 
	/**
	 * Relative path handed to Operaton.Register along with the form values.
	 */
	private String  connectUrl = "index.php?m=Public&a=doRegister";
	private String  TAG = "BUG_NET";
	
	@Override  
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.net_register);
		
		mContext=this;
		initView();
	}
	
	private void initView()
	{
	    lLY_Back     = (LinearLayout) findViewById(R.id.id_llyout_net_back);
    	TV_PageName  = (TextView)   findViewById(R.id.di_tv_net_page_name);
    	
    	B_Register   = (Button) findViewById(R.id.id_b_regnow);
    	
    	ET_UserName  = (EditText) findViewById(R.id.id_et_username_edit);
    	ET_PassWD	 = (EditText) findViewById(R.id.id_et_reg_passwd_edit);
    	ET_Phone	 = (EditText) findViewById(R.id.id_et_reg_phone_edit);
    	ET_Email	 = (EditText) findViewById(R.id.id_et_reg_mailbox_edit);
    	ET_CarType	 = (EditText) findViewById(R.id.id_et_reg_cartype_edit);
    	ET_MACType	 = (EditText) findViewById(R.id.id_et_reg_mactype_edit);
    	
    	StUserName  = "";
    	StPassWD  = "";
    	StPhone  = "";
    	StEmail  = "";
    	StCarType  = "";
    	StMACType  = "";
    	
    	initViewListener();
	}
	
	private void initViewListener()
    {
    	TV_PageName.setText(getResources().getString(R.string.Register));
    	lLY_Back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	// A touch listener, not a click listener, drives both the pressed look and the submit
    	// action.
    	B_Register.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					B_Register.setBackgroundResource(R.drawable.reg_press);
					B_Register.setTextColor(getResources().getColor(R.color.color_netregister_b_press));
					break;
				// Submit happens on finger-up only. A finger that lifts after sliding off the
				// button still submits, because no bounds are checked.
				case MotionEvent.ACTION_UP:
					B_Register.setBackgroundResource(R.drawable.reg_normal);
					B_Register.setTextColor(getResources().getColor(R.color.color_netregister_b_normal));
					System.out.println("BUG_NET onClick");
					if (CheckUserInfo()) {
						// The network call stays off the UI thread. runOnUiThread brings the
						// result back before finish or Toast is used.
						Thread mThread = new Thread(new Runnable() {
							@Override
							public void run() {
								final Operaton operaton = new Operaton();
								final boolean isOK = operaton.Register(connectUrl, StUserName, StPassWD, StPhone,
										StEmail, StCarType, StMACType);
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (isOK) {
											finish();
										} else {
											// This builds a new Toast each time instead of reusing
											// mToast as CheckUserInfo does, so a failure toast can
											// overlap an earlier one.
											mToast = Toast.makeText(mContext, operaton.msg, Toast.LENGTH_LONG);
											mToast.show();
										}
									}
								});
							}
						});
						mThread.start();
					}
					break;
				// Sliding keeps the pressed look. Any other action, such as ACTION_CANCEL, falls
				// to default and restores the normal look.
				case MotionEvent.ACTION_MOVE:
					B_Register.setBackgroundResource(R.drawable.reg_press);
					B_Register.setTextColor(getResources().getColor(R.color.color_netregister_b_press));
					break;
				default:
					B_Register.setBackgroundResource(R.drawable.reg_normal);
					B_Register.setTextColor(getResources().getColor(R.color.color_netregister_b_normal));
					break;
				}
				// Returning false leaves the event unconsumed, so the button's own touch handling
				// still runs.
				return false;
			}
    	});
    }
	
	/**
     * 判断网络状态
     */
    private boolean isNetworkAvailable() {
        // With no active network, getActiveNetworkInfo returns null and this reports false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null) {
                return cm.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }
    
    /**
     * 连试网络状态
     */
    public static final boolean ping() {    
        String result = null;    
        try {    
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网    
            // Sends 3 echo requests with a 100-second deadline. This blocks the calling thread
            // until ping exits, so it should not run on the UI thread.
            Process p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);// ping网址3次    
            // 读取ping的内容，可不加。    
            InputStream input = p.getInputStream();    
            BufferedReader in = new BufferedReader(new InputStreamReader(input));    
            StringBuffer stringBuffer = new StringBuffer();    
            String content = "";    
            // All output is drained before waitFor so the child process cannot stall on a full
            // output pipe.
            while ((content = in.readLine()) != null) {    
                stringBuffer.append(content);    
            }    
            Log.d("------ping-----", "result content : " + stringBuffer.toString());    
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
     * Reads every field, checks all of them rather than stopping at the first error, and shows one
     * combined toast on failure.
     */
    private boolean CheckUserInfo()
    {
    	 int        falseCount=0;
    	 StUserName  = String.valueOf(ET_UserName.getText());
    	 StPassWD    = String.valueOf(ET_PassWD.getText());
    	 StPhone     = String.valueOf(ET_Phone.getText());
    	 StEmail     = String.valueOf(ET_Email.getText());
    	 StCarType   = String.valueOf(ET_CarType.getText());
    	 StMACType   = String.valueOf(ET_MACType.getText());
    	 // The message starts with the Register_Sinfo prefix. The first failing field is appended
    	 // directly and later ones after a comma. For example, an empty name and a 4-character
    	 // password give prefix + Name + "," + SPassword.
    	 String Error= getResources().getString(R.string.Register_Sinfo);
    	 if(StUserName.equals("")) {
    		 falseCount++;
    		 Error=Error+getResources().getString(R.string.Register_Name);
    	 }
    	 // The password must be 6 to 12 characters inclusive, so "abc12" (5) fails and a
    	 // 12-character password passes.
    	 if((StPassWD.length()<6)||(StPassWD.length()>12)) {
    		 falseCount++;
    		 // If the message still equals the bare prefix, no earlier field failed, so no comma
    		 // is needed.
    		 if(Error.equals(getResources().getString(R.string.Register_Sinfo)))
    			 Error=Error+getResources().getString(R.string.Register_SPassword);
    		 else 
    			 Error=Error+","+getResources().getString(R.string.Register_SPassword);
    	 }
    	 if(!isMobile(StPhone)) {
    		 falseCount++;
    		 if(Error.equals(getResources().getString(R.string.Register_Sinfo)))
    			 Error=Error+getResources().getString(R.string.Register_Phone);
    		 else 
    			 Error=Error+","+getResources().getString(R.string.Register_Phone);
    	 }
    	 if(!checkEmail(StEmail)) {
    		 falseCount++;
    		 if(Error.equals(getResources().getString(R.string.Register_Sinfo)))
    			 Error=Error+getResources().getString(R.string.Register_Mailbox);
    		 else 
    			 Error=Error+","+getResources().getString(R.string.Register_Mailbox);
    	 }
    	 if(StCarType.equals("")) {
    		 falseCount++;
    		 if(Error.equals(getResources().getString(R.string.Register_Sinfo)))
    			 Error=Error+getResources().getString(R.string.Register_CatType);
    		 else 
    			 Error=Error+","+getResources().getString(R.string.Register_CatType);
    	 }
    	 if(StMACType.equals("")) {
    		 falseCount++;
    		 if(Error.equals(getResources().getString(R.string.Register_Sinfo)))
    			 Error=Error+getResources().getString(R.string.Register_MacType);
    		 else 
    			 Error=Error+","+getResources().getString(R.string.Register_MacType);
    	 }
    	 // falseCount is used only to tell zero from non-zero.
    	 if(falseCount == 0) {
    		 return true;
    	 } else {
    		 if (mToast != null) {
 				mToast.setText(Error);
 			 } else {
 				mToast = Toast.makeText(mContext, Error, Toast.LENGTH_LONG);
 			 }
 			 mToast.show();
 			 return false;
    	 }
    	 
    }
    
    /**
	 * 验证邮箱地址是否正确
	 */
	public static boolean checkEmail(String email) {
		boolean flag = false;
		try {
			// The local part must end in a letter or digit. Each domain label may hold one inner
			// hyphen, and the last label needs at least two letters. For example, "a.b@x-y.com"
			// matches. Any exception, including one from null input, yields false. Each step of
			// the local part takes one letter or digit, so a long text is checked in one pass.
			String check = "^[a-z0-9A-Z](?:[-|_|\\.]?[a-z0-9A-Z])++@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
			Pattern regex = Pattern.compile(check);
			Matcher matcher = regex.matcher(email);
			flag = matcher.matches();
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

    /**
	 * 验证手机号码
	 */
	public static boolean isMobile(String number) {
		// Needs exactly 11 digits, a 1 and then 3 to 9. For example, "13812345678" and
		// "17612345678" match and a 10-digit number does not. Null input throws.
		String num = "^[1][3-9][0-9]{9}$";
		return Pattern.compile(num).matcher(number).matches();
	}

	/**
	 * 验证固定电话号码
	 * 
	 * @return 验证成功返回true，验证失败返回false
	 */
	public static boolean isPhone(String phone) {
		// Input longer than 9 characters must be in area-code form, for example "021-1234567": a
		// 0, two or three digits 1–9, a hyphen, then 5–10 digits. Shorter input must be 6–9 digits
		// not starting with 0, such as "8123456". A 10-digit number with no hyphen goes to the
		// first pattern and fails. Null input throws at length().
		String regex = "^[0][1-9]{2,3}-[0-9]{5,10}$";
		String num = "^[1-9]{1}[0-9]{5,8}$";
		Pattern p1 = Pattern.compile(regex);
		Pattern p2 = Pattern.compile(num);
		if (phone.length() > 9) {
			Matcher m = p1.matcher(phone);
			return m.matches();
		} else {
			Matcher m = p2.matcher(phone);
			return m.matches();
		}

	}
    
    /**
     * Adds nothing beyond the superclass, since this screen holds no loader or thread reference to
     * release.
     */
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
	
}

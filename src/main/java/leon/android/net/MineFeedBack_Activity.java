/*
 * Feedback page that takes free text from an edit box and, on the send button, hands it to
 * Operaton on a background thread. onCreate removes the title bar, sets the layout and calls
 * initView, which styles the top bar and then binds the back and send clicks. The text travels
 * through the shared DataStruct.user object rather than as an argument, so it is stored before the
 * thread starts.
 */
package leon.android.net;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.net.operation.Operaton;

public class MineFeedBack_Activity extends Activity{
	private Context mContext;	
	private Toast mToast;

	private LinearLayout LY_Back;
	private Button B_Back;

	private RelativeLayout LY_TOPBar;
	
	private TextView TV_PageName;
	
	private Button B_OK;
	
	private EditText ET_FeedBack;
	
	private void initView(){
		LY_Back=(LinearLayout)this.findViewById(R.id.id_llyout_net_back);
		B_Back=(Button)this.findViewById(R.id.id_b_back);
		TV_PageName=(TextView)this.findViewById(R.id.di_tv_net_page_name);
		LY_TOPBar=(RelativeLayout)this.findViewById(R.id.id_ly_mine_userinfo);
		
		B_OK=(Button)this.findViewById(R.id.id_b_send);
		
		ET_FeedBack=(EditText)this.findViewById(R.id.id_ed_say);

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
				MineFeedBack_Activity.this.finish();
			}			
		});
		
		B_OK.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{		
				System.out.println("BUG Feedback ET_FeedBack.getText().toString()0="+ET_FeedBack.getText().toString());
				
				// Only an empty box is rejected, and silently; text made only of spaces has a
				// length above zero and is sent.
				if(ET_FeedBack.getText().toString().length() > 0)
				{
					System.out.println("BUG Feedback ET_FeedBack.getText().toString()="+ET_FeedBack.getText().toString());
					
					// The text is stored on the shared user object, from which the Operaton sends
					// it off the UI thread.
					DataStruct.user.Set_feedback(ET_FeedBack.getText().toString());
					// A new Operaton is made for each send, and its Feedback call runs on its own
					// thread so it does not block the UI thread.
					new Thread(new Runnable() {
						public void run() {
							Operaton MOP=new Operaton();
							MOP.Feedback();
						}
					}).start();
					// The page closes at once without waiting for the thread, so no result or
					// error of the send is shown here.
					MineFeedBack_Activity.this.finish();
				}
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.mContext=this;
		
		setContentView(R.layout.layout_mine_feedback);
		
		initView();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}	
		
}

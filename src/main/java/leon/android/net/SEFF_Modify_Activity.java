/*
 * Lets the user edit a remote entry whose id comes in the "MSG_CID" extra. A background thread
 * fetches the entry with Operaton.GetVendor, writes its picture to the private file
 * SEffModifyPic.jpeg and reports back by broadcast; the inner receiver turns that into a toast and
 * fills the text fields. Choosing a new picture from the album or the camera goes through a square
 * crop whose result overwrites the same file. Saving copies the text into DataStruct.userSeffTemp
 * and posts it with the Base64 picture on another thread; HaveSend blocks a second save until a
 * success or error broadcast clears it.
 */
package leon.android.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import leon.android.CHS_Application;
import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.net.operation.ImageUtil;
import leon.android.net.operation.Operaton;

public class SEFF_Modify_Activity extends Activity 
{
	private Context mContext;
	
	/**
	 * Handler message codes; onActivityResult uses its own literal request codes 2, 3 and 4, and
	 * the two sets are never compared with each other.
	 */
	private static final int WHAT_IS_FlashPIC   = 2;
	private static final int WHAT_IS_EXIT       = 3;
	
	
	private LinearLayout LY_Back;
	private Button B_Back;
	private TextView TV_PageName;
	private RelativeLayout LY_TOPBar;
	private Button B_SAVELOCA;
	
	private ImageView V_NetHead;
	private LinearLayout LY_PIC;
	private EditText ET_SEFFName;
	private EditText ET_SEFFDetials;
	
	private EditText ET_SEFFFile_name;
	
	private Toast mToast;
	/**
	 * Created in initmHandlerView and used by the fetch thread so that the ImageView is redrawn on
	 * the main thread rather than on the worker.
	 */
	private static Handler mHandler;
	
	/**
	 * Holds the text of the most recent toast, taken from the broadcast's "MSG_SHOW" extra.
	 */
	private static String MSG_SHOW = "";
	
	/**CHS_TAG*/
	private CHS_SEffModifyPage_BroadcastReceiver	CHS_SEffModifyPage_Receiver;
	 
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = this;
		this.setContentView(R.layout.layout_seff_modify);
		//------------------------------CHS_TAG---------------------------------
		/* 动态注册 */ 
		CHS_SEffModifyPage_Receiver = new CHS_SEffModifyPage_BroadcastReceiver();
		IntentFilter Filter = new IntentFilter();
		Filter.addAction("android.intent.action.CHS_SEffModifyPage_BroadcastReceiver");//设置广播过滤
		// The receiver is registered with CHS_Application.BROADCAST_PERMISSION, so only senders
		// holding it are delivered. It is registered before the fetch thread starts so that the
		// thread's result broadcast has a listener.
		registerReceiver(CHS_SEffModifyPage_Receiver, Filter, CHS_Application.BROADCAST_PERMISSION, null);
		//------------------------------CHS_TAG---------------------------------
		Intent Intent = getIntent();
		Bundle MSG = Intent.getExtras();
		// Falls back to "NULL" when the extra is absent; cid is passed unchanged to both GetVendor
		// and PostVendor.
		cid = MSG.getString("MSG_CID", "NULL");
		System.out.println("BUG_NETSEFF_Modify_Activity.MSG_CID.cid= " + cid);
		
		DataStruct.userSeffTemp.Set_userId(cid);
		// 上一个音效的图片不留给这个音效: 没有读到图片时显示默认图片, 也不上传
		deleteFile("SEffModifyPic.jpeg");
		
		// Must run before the fetch thread starts, because initView leads to initmHandlerView,
		// which creates the mHandler the thread posts to.
		this.initView();
		
		operaton = new  Operaton();
		// 后台读取音效, 结果交给页面的接收器
		new Thread(new Runnable()
		{
			public void run()
			{
				Intent it = new Intent("android.intent.action.CHS_SEffModifyPage_BroadcastReceiver");
				// On success the picture is saved before WHAT_IS_FlashPIC is sent, so the redraw
				// reads the new file; the toast shows the fetched name.
				if(operaton.GetVendor(cid))
				{
					new ImageUtil().saveLocalImg(mContext, operaton.picture, "SEffModifyPic.jpeg");
					mHandler.sendEmptyMessage(WHAT_IS_FlashPIC);
					it.putExtra("msg", "BoardCast_SEFFModifyPage_FlashMSG");
					it.putExtra("MSG_SHOW", DataStruct.userSeffTemp.Get_seff_name());
				}
				else
				{
					it.putExtra("msg", "BoardCast_ERROR_SEFFModifyPage");
					// On failure, operaton.msg supplies the error text for the toast.
					it.putExtra("MSG_SHOW", operaton.msg);
				}
				// With a null scheduler, onReceive runs on the main thread, so the receiver may
				// touch views directly.
				sendBroadcast(it);
			}
		}).start();
	}
	
	private void initView()
	{
		LY_Back = (LinearLayout) this.findViewById(R.id.id_llyout_net_back);
		B_Back = (Button)this.findViewById(R.id.id_b_back);
		TV_PageName = (TextView) this.findViewById(R.id.di_tv_net_page_name);
		LY_TOPBar = (RelativeLayout) this.findViewById(R.id.id_ly_mine_userinfo);
		B_SAVELOCA = (Button)this.findViewById(R.id.id_b_save);
		
		LY_TOPBar.setBackgroundColor(this.getResources().getColor(R.color.mine_topbar_color));
		B_Back.setBackgroundResource(R.drawable.mine_topbar_back);
		TV_PageName.setTextColor(this.getResources().getColor(R.color.mine_topbar_pagename_color));
		
		TV_PageName.setText(this.getResources().getString(R.string.ULSE_Modify));
		
		V_NetHead = (ImageView) this.findViewById(R.id.id_v_pic);
		// This first draw happens before the fetch finishes; the WHAT_IS_FlashPIC message redraws
		// from the same file once the picture is saved.
		V_NetHead.setImageBitmap(ImageUtil.GetAndSetRoundBitmap(mContext,"SEffModifyPic.jpeg"));
		LY_PIC = (LinearLayout) this.findViewById(R.id.id_ly_seff_pic);
		
		ET_SEFFName = (EditText) this.findViewById(R.id.id_et_seff_name);
		
		ET_SEFFDetials = (EditText) this.findViewById(R.id.id_et_seff_Details);
		
		
		this.initViewListener();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, shot or crop leaves the file and the image as they were.
		if (resultCode != Activity.RESULT_OK)
		{
			return;
		}
		
		// Album (2) and camera (3) both feed startPhotoZoom; the crop comes back as 4 and is
		// saved.
		switch (requestCode) 
		{
			case 2:
				startPhotoZoom(data.getData());
				break;
	
			case 3:
				// Rebuilds the path the camera was told to write in ShowPickDialog, using the
				// timeString set there.
				startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/" + timeString + ".jpg")));
				break;
			
			case 4:
				// The crop result carries the bitmap in its extras, so there is nothing to save
				// without data.
				if (data != null)
					SaveImg(data);
				break;
			
			default:
		}
		
	}
	
	
	private void initViewListener()
	{
		this.initmHandlerView();
		
		LY_Back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				
				finish();
				
			}
		});
		
		LY_PIC.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				ShowPickDialog();
			}
		});
		
		B_SAVELOCA.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				// HaveSend stays true until the receiver gets a success or error broadcast, so
				// taps during an upload only show the Saving toast.
				if(HaveSend == true)
				{
					Toast.makeText(mContext,R.string.Saving,Toast.LENGTH_LONG).show();
					return;
				}
				HaveSend = true;
				String seff_name= ET_SEFFName.getText().toString();
				String seff_Details = ET_SEFFDetials.getText().toString();
				if(null == seff_name)
				{
					seff_name = "";
				}
				
				if(null == seff_Details)
				{
					seff_Details = "";
				}
				
				// The text is stored in userSeffTemp first and then read back from it by the
				// upload thread.
				DataStruct.userSeffTemp.Set_seff_detials(seff_Details);
				DataStruct.userSeffTemp.Set_seff_name(seff_name);
				new Thread(new Runnable()
				{
					public void run()
					{
						Intent it = new Intent("android.intent.action.CHS_SEffModifyPage_BroadcastReceiver");
						String vid = operaton.PostVendor(cid, DataStruct.userSeffTemp.Get_seff_name(),
								DataStruct.userSeffTemp.Get_seff_detials(), "", "", "", "", "",
								Operaton.PicBase64(mContext, "SEffModifyPic.jpeg"));
						// A non-null id from PostVendor counts as success; otherwise operaton.msg
						// becomes the toast text.
						it.putExtra("msg", vid != null ? "BoardCast_SEFFModify_SUCCESS" : "BoardCast_ERROR_SEFFModifyPage");
						it.putExtra("MSG_SHOW", vid != null ? getResources().getString(R.string.ULSE_Modified) : operaton.msg);
						sendBroadcast(it);
					}
				}).start();
				
			}
				
		});
	}
	
	
	
	private void initmHandlerView()
	{
		// Created on the main thread during onCreate, so its messages are handled there.
		mHandler = new Handler() 
		{
			public void handleMessage(Message msg) 
			{
				super.handleMessage(msg);
				if(msg.what == WHAT_IS_EXIT )
				{
					finish();
				}
				else if(msg.what == WHAT_IS_FlashPIC )
				{
					V_NetHead.setImageBitmap(ImageUtil.GetAndSetRoundBitmap(SEFF_Modify_Activity.this,"SEffModifyPic.jpeg"));
				}
			}
		};
	}
	
	private void SaveImg(Intent picdata) 
	{  
		// The bitmap is in the "data" extra because startPhotoZoom asked for "return-data".
		Bundle extras = picdata.getExtras();    
		if (extras != null) 
		{
			Bitmap photo = extras.getParcelable("data");  
			ImageUtil mImageUtil = new ImageUtil();
			mImageUtil.saveLocalImg(mContext,photo,"SEffModifyPic.jpeg");
			V_NetHead.setImageBitmap(ImageUtil.GetAndSetRoundBitmap(mContext,"SEffModifyPic.jpeg"));
		}
	}
	
	public void startPhotoZoom(Uri uri) 
	{  
		// Asks a crop activity to handle the image; its result comes back to onActivityResult with
		// request code 4.
		Intent intent = new Intent("com.android.camera.action.CROP");  
		intent.setDataAndType(uri, "image/*");  
		intent.putExtra("crop", "true");  
		// aspectX aspectY 是宽高的比例 
		intent.putExtra("aspectX", 1);  
		intent.putExtra("aspectY", 1);  
		// outputX outputY 是裁剪图片宽高  
		intent.putExtra("outputX", 150);  
		intent.putExtra("outputY", 150);  
	    //返回数据  
		intent.putExtra("return-data", true);  
		startActivityForResult(intent, 4);  
	}  
	
	public void createSDCardDir()
	{
	   // The camera folder is created only when external storage is mounted.
	   if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
	   {
		   
		 String path = Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera";
	     File sdcardDir =new File(path);
	     if(!sdcardDir.exists())
	     {
	    	 sdcardDir.mkdirs();	 
	     }
		}
	}
	
	/**
	 * Set when the camera is chosen and read again in onActivityResult case 3 to find the photo.
	 */
	private String timeString;
	private void ShowPickDialog() 
	{
		new AlertDialog.Builder(this)
		.setTitle(this.getResources().getString(R.string.SetHeadPic))
		.setNegativeButton(this.getResources().getString(R.string.Album),
					new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog,int which) 
						{
							dialog.dismiss();
							Intent intent = new Intent(Intent.ACTION_PICK, null);  
							intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");  
							startActivityForResult(intent, 2);  
						}
					})
		           .setPositiveButton(this.getResources().getString(R.string.Photograph),
				           new DialogInterface.OnClickListener() 
				           {
				               	public void onClick(DialogInterface dialog,int which) 
				           		{
				               		dialog.dismiss();
				               		Date date = new Date(System.currentTimeMillis());
				               		// The quoted 'IMG' is literal, so the name is "IMG_" followed
				               		// by 14 digits of year through second, and ".jpg" is appended
				               		// below.
				               		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMddHHmmss");
				               		timeString = dateFormat.format(date);
				               		createSDCardDir();	
				               	   	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				               	   	// EXTRA_OUTPUT makes the camera write the full image to this
				               	   	// file instead of returning it in the result intent.
				               	   	intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/DCIM/Camera",timeString + ".jpg"))); 
				                  	startActivityForResult(intent, 3);  
				               	}
				              }
				             )
				               .show();
	}
	
	
	

	//------------------------------SAX_TAG---------------------------------
	private String cid = "";
	private Operaton operaton ;
	
	/**
	 * Guards against starting a second upload while one is running.
	 */
	private boolean HaveSend = false;
	
	
	
//-------------------------------CHS_TAG----Message----Receiver-----------
	/**CHS-->布告栏接收器*/
	public class CHS_SEffModifyPage_BroadcastReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			// The "msg" extra picks the branch; each branch reads "MSG_SHOW" for the toast text.
			String msg = intent.getExtras().get("msg").toString();
			System.out.println("BUG CHS_SEffModifyPage_BroadcastReceiver msg:" + msg);
			
			if(msg.equals("BoardCast_SEFFModifyPage_FlashMSG"))
			{
				/** 刷新页面的数据 */
				MSG_SHOW = intent.getExtras().get("MSG_SHOW").toString();
				// A single Toast is reused, so a new message replaces the shown text instead of
				// queueing another toast.
				if(mToast != null)
				{
					mToast.setText(MSG_SHOW);
				}
				else
				{
					mToast = Toast.makeText(mContext, MSG_SHOW, Toast.LENGTH_LONG);
				}
				mToast.show();
				
				// Fills the fields from userSeffTemp, the same object the save path writes before
				// posting.
				ET_SEFFName.setText(DataStruct.userSeffTemp.Get_seff_name());
				ET_SEFFDetials.setText(DataStruct.userSeffTemp.Get_seff_detials());
				
				new Thread(new Runnable()
				{
				  public void run()
				  {
				  }
				}).start();
			}
			else if(msg.equals("BoardCast_ERROR_SEFFModifyPage"))
			{
				/** 显示错误相关内容 */
				HaveSend = false;
				MSG_SHOW = intent.getExtras().get("MSG_SHOW").toString();
				if(mToast != null)
				{
					mToast.setText(MSG_SHOW);
				}
				else
				{
					mToast = Toast.makeText(mContext, MSG_SHOW, Toast.LENGTH_LONG);
				}
				mToast.show();
			}
			else if(msg.equals("BoardCast_SEFFModify_SUCCESS"))
			{
				// Clears the flag before the page closes; the toast outlives the activity.
				HaveSend = false;
				MSG_SHOW = intent.getExtras().get("MSG_SHOW").toString();
				if(mToast != null)
				{
					mToast.setText(MSG_SHOW);
				}
				else
				{
					mToast = Toast.makeText(mContext, MSG_SHOW, Toast.LENGTH_LONG);
				}
				mToast.show();
				
				finish();
			}
		}
	}
////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onDestroy() 
	{
		// Unregisters the receiver that onCreate registered, so no broadcast reaches it after the
		// activity is destroyed.
		if(CHS_SEffModifyPage_Receiver!=null)
		{
			unregisterReceiver(CHS_SEffModifyPage_Receiver);//注销广播接收器
		}
		super.onDestroy();
	}
	
	
}

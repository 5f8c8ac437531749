/*
 * Screen that gathers a sound effect's name, details, car brand, car type and machine type, then
 * either saves it locally or uploads it privately or shared; the Save or Upload mode comes from
 * the "opt" extra. It does no saving or uploading itself: it writes the entered values into the
 * shared DataStruct.user and broadcasts a request to the receiver for
 * "android.intent.action.CHS_Broad_BroadcastReceiver". HaveSend blocks repeat requests until this
 * page's own receiver gets an error broadcast, which clears it, or an exit broadcast, which closes
 * the page. In upload mode a picture is taken from the gallery or camera, cropped, saved as
 * SEffUploadPic.jpeg and shown rounded.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leon.android.CHS_Application;
import leon.android.ControlPCActivity;
import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;
import leon.android.net.bean.CarBrands;
import leon.android.net.bean.CarTypes;
import leon.android.net.bean.MacTypes;
import leon.android.net.operation.ImageUtil;

public class SEFF_UpLoad_Activity extends Activity
{
	/**
	 * Result extra from TypesOfCBMActivity; its value is one of the three KEY_CID_* names below
	 * and selects which label onActivityResult refreshes.
	 */
	public static final String KEY_CID_TYPE="KEY_CID_TYPE";
	public static final String KEY_CID="KEY_CID";
	public static final String KEY_CID_MacType="MacType";
	public static final String KEY_CID_CarType="CarType";
	public static final String KEY_CID_CarBrand="CarBrand";
	public final static int INFO_NAME = 1;
	public final static int INFO_MAILBOX = 2;
	public final static int INFO_TEL = 3;
	public final static int INFO_CARTYPE = 4;
	public final static int INFO_MACTYPE = 5;
	public final static int INFO_SIGN = 6;
	private LinearLayout LY_Back;
	private LinearLayout LY_PIC;
	private RelativeLayout LY_TOPBar;
	private ImageView V_NetHead;
	private Button B_Back;
	private TextView TV_PageName;
	private Button B_ULPrivate,B_SAVELOCA;
	private Button B_ULShare;
	public static final String OPT="opt";
	private LinearLayout LY_SAVELOCAL,LY_Upload;
	public static final String OPT_SAVE="Save";
	public static final String OPT_UPLOAD="Upload";
	/**
	 * Static, so it holds the mode of the most recently created instance; initView compares it
	 * with OPT_SAVE.
	 */
	private static String OPT_STRING="opt";
	/** 用来标识请求照相功能的activity */
	private static final int CAMERA_WITH_DATA = 3;

	/* 用来标识请求gallery的activity */
	private static final int PHOTO_PICKED_WITH_DATA = 2;
	
	private EditText ET_SEFFName,ET_SEFFDetials,ET_SEFFFile_name;
	private Context mContext;
	/**
	 * Camera file name without extension, set just before the camera starts and read again when
	 * its result arrives.
	 */
	private String timeString;
	private static final int WHAT_IS_LOGOUT_SUCCESS = 1;
	private static final int WHAT_IS_LOGOUT_FAILED = 2;
	private static final int WHAT_IS_EXIT = 3;
	/**
	 * Set true after a save or upload broadcast goes out; only the error broadcast clears it, and
	 * while it is true both send paths just show a toast.
	 */
	private boolean HaveSend = false;
	private Handler mHandler;
	private Toast mToast;
	private TextView TV_CarBrand,TV_CarType,TV_MacType;
	/**
	 * These indices equal the tags 0, 1, 2 on LY_SetType and are passed as CCM_TYPE to the picker.
	 */
	public static final int CCM_CAR_BRAND=0;
	public static final int CCM_CAR_TYPES=1;
	public static final int CCM_MAC_TYPES=2;
	/**
	 * Rows for car brand, car type and machine type, in that order.
	 */
	private LinearLayout LY_SetType[]=new LinearLayout[3];
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext=this;
		// Restored before the layout is built so a camera result delivered to a recreated page
		// still finds its file.
		if (savedInstanceState != null) timeString = savedInstanceState.getString("timeString");
		this.setContentView(R.layout.layout_seff_upload);

		CHS_SEffUploadPage_Receiver = new CHS_SEffUploadPage_BroadcastReceiver();  
		IntentFilter filter = new IntentFilter();  
		filter.addAction("android.intent.action.CHS_SEffUploadPage_BroadcastReceiver");
		// With a permission, only senders holding CHS_Application.BROADCAST_PERMISSION reach this
		// receiver; onDestroy unregisters it.
		registerReceiver(CHS_SEffUploadPage_Receiver, filter, CHS_Application.BROADCAST_PERMISSION, null);
		
		// A missing "opt" value falls back to Save; it must be set before initView, which reads
		// it.
		OPT_STRING=this.getIntent().getExtras().getString(OPT,OPT_SAVE);
		initView();
	}

	private void initView()
	{

		this.LY_Back = (LinearLayout) findViewById(R.id.id_llyout_net_back);
		this.B_Back=(Button) findViewById(R.id.id_b_back);
		this.TV_PageName=(TextView) findViewById(R.id.di_tv_net_page_name);
		this.LY_TOPBar = (RelativeLayout) findViewById(R.id.id_ly_mine_userinfo);
		this.LY_SAVELOCAL=(LinearLayout) findViewById(R.id.id_ly_seff_file_name);
		this.LY_Upload=(LinearLayout) findViewById(R.id.id_ly_upload);
		this.B_SAVELOCA=(Button) findViewById(R.id.id_b_save);

		LY_TOPBar.setBackgroundColor(getResources().getColor(R.color.mine_topbar_color));
		B_Back.setBackgroundResource(R.drawable.mine_topbar_back);
		TV_PageName.setTextColor(getResources().getColor(R.color.mine_topbar_pagename_color));
		TV_PageName.setText(this.getResources().getString(R.string.ULSE_UploadSeff));
		
		this.V_NetHead = (ImageView)findViewById(R.id.id_v_pic);
		V_NetHead.setImageBitmap(ImageUtil.GetAndSetRoundBitmap(mContext,"SEffUploadPic.jpeg"));

		LY_PIC=(LinearLayout) findViewById(R.id.id_ly_seff_pic);

		this.B_ULPrivate=(Button) findViewById(R.id.id_b_UPToPrivate);
		this.B_ULShare=(Button) findViewById(R.id.id_b_UPToShare);

		this.ET_SEFFName=(EditText) findViewById(R.id.id_et_seff_name);
		this.ET_SEFFDetials=(EditText) findViewById(R.id.id_et_seff_Details);
		this.ET_SEFFFile_name=(EditText) findViewById(R.id.id_et_seff_file_name);

		
		TV_CarBrand=(TextView) findViewById(R.id.id_tv_seff_CatBrand);
	    TV_CarType=(TextView) findViewById(R.id.id_tv_seff_CatType);
		TV_MacType=(TextView) findViewById(R.id.id_tv_seff_MacType);
		
		// Reconciles the stored selections with the lookup tables: brand by cid gives its name,
		// type by name gives both the brand cid and the type cid, machine type by name gives its
		// cid; a missing row leaves those fields as they were. The brand label is set from the old
		// brand cid, before the type lookup may replace that cid.
		CarBrands bean = ControlPCActivity.dbCarBrands_Table.find("cid", DataStruct.user.Get_carBrand_Cid());
		if(bean!=null)
			{
			    TV_CarBrand.setText(bean.Get_name());
			    DataStruct.user.Set_carBrand(bean.Get_name());
			}
		CarTypes type = ControlPCActivity.dbCarTypes_Table.find("name", DataStruct.user.Get_carType());
		if(type!=null)
		{
			DataStruct.user.Set_carBrand_Cid( type.Get_brand_id());
			DataStruct.user.Set_carType_Cid( type.Get_cid());
		}
		
		MacTypes mactype = ControlPCActivity.dbMacTypes_Table.find("name", DataStruct.user.Get_macType());
		if(mactype!=null)
		{
			DataStruct.user.Set_macType_Cid( mactype.Get_cid());
		}
		
		TV_CarType.setText(DataStruct.user.Get_carType());
		TV_MacType.setText(DataStruct.user.Get_macType());
		
		LY_SetType[0]=(LinearLayout) findViewById(R.id.id_ly_seff_CatBrand);
		LY_SetType[1]=(LinearLayout) findViewById(R.id.id_ly_seff_CatType);
		LY_SetType[2]=(LinearLayout) findViewById(R.id.id_ly_seff_MacType);
		// Tags are read back as Integer in the row click listener.
		for(int i=0;i<3;i++)
		{
			LY_SetType[i].setTag(i);
		}
		
		// Save mode hides the upload buttons and picture row, shows the save button and retitles
		// the page.
		if(OPT_STRING.equals(OPT_SAVE))
		{
			this.LY_Upload.setVisibility(View.GONE);
			this.LY_PIC.setVisibility(View.GONE);
			B_SAVELOCA.setVisibility(View.VISIBLE);
			TV_PageName.setText(this.getResources().getString(R.string.ULSE_SaveLocalSeff));

		}
		this.initViewListener();
	}
	
	protected void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request 1 is the type picker; labels are refreshed from DataStruct.user, not from the
		// returned intent, and the KEY_CID value is read but not used.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) 
		{
			  String key=data.getStringExtra(KEY_CID_TYPE);
			  data.getStringExtra(KEY_CID);
			  
			if(key!=null)
			  {
				if(key.equals(KEY_CID_CarBrand))
				       TV_CarBrand.setText(DataStruct.user.Get_carBrand());
				else if(key.equals(KEY_CID_CarType))
					    TV_CarType.setText(DataStruct.user.Get_carType());
				else if(key.equals(KEY_CID_MacType))
				        TV_MacType.setText(DataStruct.user.Get_macType());
				
			  } 
		}
		
		// Any cancelled result stops here; an OK result for request 1 also reaches the switch but
		// matches no case.
		if (resultCode != RESULT_OK) 
		{
			return;
		}

		switch (requestCode)
		{
		case PHOTO_PICKED_WITH_DATA:// 调用Gallery返回的
			startPhotoZoom(data.getData());
			break;
		case CAMERA_WITH_DATA:// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
			// This must build the same path as the capture intent in ShowPickDialog, from the
			// timeString set before the camera was launched (kept across a recreated page).
			startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()+ "/DCIM/Camera/"+ timeString + ".jpg")));
			break;
		// 4 is the crop request started by startPhotoZoom.
		case 4:
			if (data != null)
			{
				SaveImg(data);
			}
			break;
		}
	}
	
	
	private void initViewListener()
	{
		this.initmHandlerView();

		LY_Back.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				SEFF_UpLoad_Activity.this.finish();
			}
		});

		LY_PIC.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ShowPickDialog();
			}
		});

		// The tag tells TypesOfCBMActivity which list to show; the three current cids go along
		// with it.
		for(int i=0;i<3;i++)//分别点击后设置 车品牌 车型 机型
		this.LY_SetType[i].setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				int type= (Integer) v.getTag();
				Intent intent=new Intent();
				Bundle extras=new Bundle();
		  	  	extras.putInt("CCM_TYPE",type);
		  	  	extras.putString("CarBrandCid", DataStruct.user.Get_carBrand_Cid());
		  	  	extras.putString("CarTypeCid", DataStruct.user.Get_carType_Cid());
		  	  	extras.putString("MacTypeCid", DataStruct.user.Get_macType_Cid());
		  	  	intent.putExtras(extras);
		  	  	intent.setClass(mContext, TypesOfCBMActivity.class);
		  	  	startActivityForResult(intent,1);
			}
		});
		
		this.B_ULPrivate.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// "2" marks a private upload and "1" a shared one; Send leaves this value in
				// DataStruct.user for the upload handler.
				DataStruct.user.Set_seffdata_type("2");
				Send();
			}
		});

		this.B_ULShare.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				DataStruct.user.Set_seffdata_type("1");
				Send();
			}
		});

		this.B_SAVELOCA.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Builds external storage/CHS/<package name>/SoundEff/<name><CHS_SEff_TYPE>; for
				// the name "rock" the last part is "rock" followed by DataStruct.CHS_SEff_TYPE.
				String seff_name=ET_SEFFName.getText().toString();
				String seff_details=ET_SEFFDetials.getText().toString();

			    File file = new File(Environment.getExternalStorageDirectory(), "CHS");
			    File filefather=new File(file.toString()+"/"+getAppInfo(mContext)+"/SoundEff");
			    // The folder is created even when a later check rejects the save.
			    if(!filefather.exists())
			    {
			    	filefather.mkdirs();
			    }
			    String filepath=filefather.toString()+"/"+seff_name+DataStruct.CHS_SEff_TYPE;
			    
			    //检测文件是否存在
			    if(ControlPCActivity.dbSEfFile_Table.find("file_path", filepath)!=null)
			    {
			    	ToastMsg(SEFF_UpLoad_Activity.this.getResources().getString(R.string.ULSE_SAMENAME));
			    	return;
			    }
			    
			    if (HaveSend)
				{
					ToastMsg(SEFF_UpLoad_Activity.this.getResources().getString(R.string.Saving));
					
				}
				else
				{
					if (seff_name == null) seff_name = "";
					if (seff_details == null) seff_details = "";

					DataStruct.user.Set_seff_name(seff_name);
					DataStruct.user.Set_seff_detials(seff_details);
					// Checks run in order: the type must belong to the brand, then the name must
					// be non-empty; only then is the file name stored and the save broadcast sent.
					if(CheckCarType())
					{
						if(ET_SEFFName.getText().toString().length()>0)
						{
							DataStruct.user.Set_fileName(ET_SEFFName.getText().toString());
							Intent intent = new Intent();
							intent.setAction("android.intent.action.CHS_Broad_BroadcastReceiver");
							intent.putExtra("msg", "BoardCast_SAVE_LOCAL_SEFF");
							mContext.sendBroadcast(intent);
							HaveSend = true;
							
						}
						else
						{
							ToastMsg(SEFF_UpLoad_Activity.this.getResources().getString(R.string.ULSE_FileNameMsg));
						}
					}
					else
					{
						ToastMsg(SEFF_UpLoad_Activity.this.getResources().getString(R.string.ULSE_CartTypeMsg));
					}
				}
			
				
			}
		});
	}
	
	/**
	 * Returns the package name, used as a folder name in the save path; null is returned only if
	 * the lookup throws.
	 */
	private static String getAppInfo(Context context )   
    {    
            try    
            {     
                 String pkName = context.getPackageName();
                	 return  pkName ;
            }      
            catch(Exception e)    
            {     
            }      
            return null ;     
    }
	
	//检测车型
	private boolean CheckCarType()
	{
	    // True only when the selected type cid is among the types whose brand_id is the selected
	    // brand cid; no types for that brand gives false. The new ArrayList is replaced by the
	    // query result.
	    List<CarTypes> listbeans = new ArrayList<CarTypes>();
		listbeans = ControlPCActivity.dbCarTypes_Table.findByKeyword("brand_id", DataStruct.user.Get_carBrand_Cid());
		for (int i = 0; i < listbeans.size(); i++)
		{
			if(listbeans.get(i).Get_cid().equals(DataStruct.user.Get_carType_Cid()))
				return true;
		}
		
		return false;
		
		
	}
    /**
     * Same steps as the save button minus the name and duplicate checks, so an empty name may be
     * sent.
     */
    void Send()
    {
    	if (HaveSend)
		{
			ToastMsg(this.getResources().getString(R.string.ULSE_UploadSeffIng));
			
		}
		else
		{
			
			String seff_name=ET_SEFFName.getText().toString();
			String seff_details=ET_SEFFDetials.getText().toString();
		
			if (seff_name == null) seff_name = "";
			if (seff_details == null) seff_details = "";

			DataStruct.user.Set_seff_name(seff_name);
			DataStruct.user.Set_seff_detials(seff_details);
			System.out.println("BUG  DataStruct.user.Get_seffdata_type="+ DataStruct.user.Get_seffdata_type());
			if(CheckCarType())
			{
				System.out.println("BUG  BoardCast_UPLOAD_SEFF");
				Intent intent = new Intent();
				intent.setAction("android.intent.action.CHS_Broad_BroadcastReceiver");
				intent.putExtra("msg", "BoardCast_UPLOAD_SEFF");
				mContext.sendBroadcast(intent);
				HaveSend = true;
			}
			else
			{
				ToastMsg(this.getResources().getString(R.string.ULSE_CartTypeMsg));
			}
		}
    }
	/**
	 * Maps message 1 and 2 to exit toasts and 3 to closing the page.
	 */
	private void initmHandlerView()
	{
		mHandler = new Handler()
		{
			@Override
			public void handleMessage(android.os.Message msg)
			{
				super.handleMessage(msg);

				 if (msg.what == WHAT_IS_LOGOUT_SUCCESS)
				{
					ToastMsg(SEFF_UpLoad_Activity.this.getResources().getString(R.string.exited));
				}
				else if (msg.what == WHAT_IS_LOGOUT_FAILED)
				{
					ToastMsg(SEFF_UpLoad_Activity.this.getResources().getString(R.string.exiterror));
				}
				else if (msg.what == WHAT_IS_EXIT)
				{
					SEFF_UpLoad_Activity.this.finish();
				}
			}
		};
	}

	/**
	 * Asks for a square 150 by 150 crop; with return-data the bitmap comes back in the result
	 * extras under "data" as request 4, which SaveImg reads.
	 */
	public void startPhotoZoom(Uri uri)// 图片剪辑程序
	{
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");// 同时设置type和data属性
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);//  剪裁框的纵横比例 
		intent.putExtra("aspectY", 1);//  剪裁框的纵横比例
		intent.putExtra("outputX", 150);//   剪完后的图片的宽和高
		intent.putExtra("outputY", 150);//   剪完后的图片的宽和高
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 4);
	}


	/**
	 * Overwrites SEffUploadPic.jpeg with the cropped bitmap, then reloads the rounded version from
	 * that file, the same one initView shows.
	 */
	private void SaveImg(Intent picdata)
	{
		// 剪切后返回
		Bundle bundle = picdata.getExtras();
		if (bundle != null)
		{
			Bitmap photo = bundle.getParcelable("data");
			new ImageUtil().saveLocalImg(mContext, photo, "SEffUploadPic.jpeg");
			V_NetHead.setImageBitmap(ImageUtil.GetAndSetRoundBitmap(mContext,"SEffUploadPic.jpeg"));
			
		}
	}

	/**
	 * 创建相机照片目录 DCIM/Camera
	 */
	public void createSDCardDir()
	{
		// Only creates the folder when external storage is mounted; otherwise the camera is still
		// started with the same path.
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState()))
		{
			File sdcardDir = Environment.getExternalStorageDirectory();
			String path = sdcardDir.getPath() + "/DCIM/Camera";
			File path1 = new File(path);
			if (!path1.exists())
			{
				path1.mkdirs();
			}

		}
	}
	private void ShowPickDialog()
	{
		new AlertDialog.Builder(this)
		.setTitle(this.getResources().getString(R.string.SetHeadPic))
		.setNegativeButton(this.getResources().getString(R.string.Album),
				new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog,
					int which)
			{
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
				startActivityForResult(intent,PHOTO_PICKED_WITH_DATA);
			}
		})
		.setPositiveButton(this.getResources().getString(R.string.Photograph),
				new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog,
					int which)
			{
				dialog.dismiss();
				// The format gives "IMG_" plus 14 digits to the second, so two photos in the same
				// second share one file name.
				Date date = new Date(System.currentTimeMillis());
				SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMddHHmmss");
				timeString = dateFormat.format(date);

				createSDCardDir();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				//下面这句指定调用相机拍照后的照片存储的路径
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory()+ "/DCIM/Camera", timeString + ".jpg")));
				startActivityForResult(intent,
						CAMERA_WITH_DATA);
			}
		}).show();
	}


	/**
	 * One Toast is reused, so a new message replaces the text of the one showing instead of
	 * queuing behind it.
	 */
	private void ToastMsg(String msg)
	{
		if (mToast != null)
		{
			mToast.setText(msg);
		}
		else
		{
			mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Kept for the camera's return, which may come to a new instance of this page.
		outState.putString("timeString", timeString);
	}

	@Override
	public void onDestroy()
	{
		// Guards against a receiver that was never created.
		if(CHS_SEffUploadPage_Receiver!=null)
		{
		unregisterReceiver(CHS_SEffUploadPage_Receiver);
		}
		super.onDestroy();
	}
	
	private CHS_SEffUploadPage_BroadcastReceiver CHS_SEffUploadPage_Receiver; 
	  
	  public class CHS_SEffUploadPage_BroadcastReceiver extends BroadcastReceiver {  
	  
	      @Override  
	      public void onReceive(Context context, Intent intent) {  
	          // Every broadcast this receiver handles is expected to carry a "msg" extra.
	          String msg = intent.getExtras().get("msg").toString();
	          System.out.println("BUG CHS_SEffUploadPage_BroadcastReceiver msg:"+msg);
	          
	          // EXIT closes the page; ERROR clears HaveSend so the user can retry and shows the
	          // text from the MSG_SHOW extra.
	          if(msg.equals("BoardCast_EXIT_SEFFUploadPage"))
	          {
	        	  SEFF_UpLoad_Activity.this.finish();
	          }
	          else if(msg.equals("BoardCast_ERROR_SEFFUploadPage"))
	          {
	        	  HaveSend=false;
	        	  String showmsg=intent.getExtras().get("MSG_SHOW").toString();
	        	  ToastMsg(showmsg);
	          }
	            
	      }  
	  } 
}

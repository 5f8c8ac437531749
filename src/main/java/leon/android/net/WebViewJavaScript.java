/*
 * Bridges page JavaScript in a WebView to the app: each @JavascriptInterface method logs its
 * arguments, then sends an in-app broadcast, starts an activity with bundle extras, finishes the
 * hosting activity, returns a stored height, or logs in on a worker thread. Every path uses the
 * Context held in a static field, so the constructor must run first. Finishing and screenshotting
 * cast that Context to Activity.
 */
package leon.android.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileOutputStream;

import leon.android.DataStruct.DataStruct;
import leon.android.net.operation.Operaton;

public class WebViewJavaScript {

	
	/**
	 * Static, so creating a second instance replaces the Context seen by every earlier instance
	 * and by the static screenshot method.
	 */
	private static Context mContext;
	public static final String MSG = "MSG";
	public static final String MSG_Register = "MSG_Register";	
	public static final String MSG_URL = "MSG_URL";	
	public static final String MSG_CID = "MSG_CID";
	public static final String MSG_OPT = "MSG_OPT";
	
    public static final int			MSGOPT_PAGE_NETHomePageForun =	1;
    public static final int			MSGOPT_PAGE_WebLoadPage =	2;
    
	public WebViewJavaScript( Context context )
	{
		mContext = context;
	}
	  
	@JavascriptInterface
	public   void ShareLink( String img_URL, String title,String URL )
	{			
		System.out.println( "BUG  WebViewJavaScript.img_URL="+img_URL );
		
		System.out.println( "BUG  WebViewJavaScript.title="+title );
		System.out.println( "BUG  WebViewJavaScript.URL="+URL );
			
	}
	
	@JavascriptInterface
	public   void ZXingQRCODEImg( String str )
	{			
		System.out.println( "BUG  WebViewJavaScript.ZXingQRCODEImg."+str );		
	}
	
	private void showShare()
	{
	}
	
	@JavascriptInterface
	public   void UpLoadImg( String str )
	{			
		System.out.println( "BUG  WebViewJavaScript.UpLoadImg."+str );
		
		Intent intent = new Intent();		 
	    // The action plus the "msg" extra tell the receiver which event this is, setPackage keeps
	    // delivery inside this app, and the image string travels under MSG_URL.
	    intent.setAction("android.intent.action.CHS_Broad_BroadcastReceiver");		   
	    intent.putExtra("msg", "BoardCast_NETUPLOAD_IMG");
	    intent.setPackage(mContext.getPackageName());
	    
	    intent.putExtra( MSG_URL, str );	    
	    mContext.sendBroadcast(intent);
	    
	}
	
	@JavascriptInterface
	public   void ModifySEff( String ID )
	{			
		System.out.println( "BUG  ModifySEff.UpLoadImg."+ID );
		
		Intent intent = new Intent();	    
		Bundle mBundle = new Bundle();
		mBundle.putString( MSG_CID, ID );
		intent.putExtras(mBundle);
		// The ID is carried in a bundle under MSG_CID for the started activity.
		intent.setClass(mContext, SEFF_Modify_Activity.class);
		mContext.startActivity(intent);	    
	    
	}	
	
	
	@JavascriptInterface
	public   void GotoNETHomePageMine( String str )
	{			
		System.out.println( "BUG  WebViewJavaScript.GotoNETHomePageMine."+str );
		
		Intent intent = new Intent();		 
	    intent.setAction("android.intent.action.CHS_Broad_BroadcastReceiver");		   
	    intent.putExtra("msg", "BoardCast_GotoNETHomePageMine");
	    intent.setPackage(mContext.getPackageName());
	    mContext.sendBroadcast(intent);
	       
	}
	
	@JavascriptInterface
	public   void GotoLogin( String str, int opt )
	{			
		System.out.println( "BUG  WebViewJavaScript.GotoLogin.msg="+str );
		System.out.println( "BUG  WebViewJavaScript.GotoLogin.opt="+opt );
	  
		Intent intent = new Intent();	    
		Bundle mBundle = new Bundle();
		// opt and the message go in as MSG_OPT and MSG extras for the login screen.
		mBundle.putInt( MSG_OPT, opt );
		mBundle.putString( MSG, str );
		intent.putExtras(mBundle);
		
		intent.setClass(mContext, Login_Activity.class);
		mContext.startActivity(intent);
	   
	}
	
	
	@JavascriptInterface
	public   void WebViewBackToMainPage( String str )
	{			
		System.out.println( "BUG  WebViewJavaScript.WebViewBackToMainPage."+str );
		
		// Throws ClassCastException if the constructor was given a non-Activity Context.
		Activity activity = (Activity)mContext;
		activity.finish();
	    
	}
	
	@JavascriptInterface
	public  int WebViewPushIMMHight( String str )
	{			
		System.out.println( "BUG  WebViewJavaScript.WebViewPushIMMHight."+str );
		
		// Hands the page whatever value DataStruct.IMM_Hight holds at call time; nothing here
		// computes it.
		return DataStruct.IMM_Hight ;
	    
	}
	
	@JavascriptInterface
	public   void WebViewLoggedIn( String name , String password )
	{			
		System.out.println( "BUG  WebViewJavaScript.WebViewLoggedIn.name="+name );
		
		// Returns at once; the login result arrives later only as a broadcast from the worker
		// thread.
		Login(name,password);
		
	}
	
	public static boolean GetandSaveCurrentImage()   
	{//截屏      
		Display display = ((Activity) mContext ).getWindowManager().getDefaultDisplay();
		//获取窗口长宽      
		Bitmap Bmp = Bitmap.createBitmap( display.getWidth(), display.getHeight(), Bitmap.Config.ARGB_8888 );   
		View v = ((Activity) mContext ).getWindow().getDecorView();     
		v.setDrawingCacheEnabled( true );     
		// The drawing cache replaces the display-sized bitmap made above, so the saved image has
		// the decor view's size, not the display's.
		Bmp = v.getDrawingCache();     
			            
		try   
		{              
			// Saves to <external storage>/CHS/<package name>/QRCodeImg.jpeg; an old file is
			// deleted so each call writes fresh, and missing parent folders are created.
			String SavePath =   new File(Environment.getExternalStorageDirectory(), "CHS").toString()+"/"+getAppInfo(mContext)+"/QRCodeImg.jpeg";
			File saveFile = new File(SavePath);    
			if (saveFile.exists()) saveFile.delete();  
			if(!saveFile.exists())
			{
				saveFile.getParentFile().mkdirs();
				saveFile.createNewFile();//如果不存在文件就自动创建   
			}
			FileOutputStream  fileOutputStream = new FileOutputStream(saveFile);     
			Bmp.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);      
			fileOutputStream.flush();         
			fileOutputStream.close();   
			
		} 
		catch (Exception e) 
		{
			e.printStackTrace();   
			// Any failure, such as unwritable storage, is printed and reported to the caller as
			// false.
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * Returns the package name, or null if the lookup throws, which string concatenation would
	 * turn into a "null" folder name.
	 */
	private static String getAppInfo(Context context)   {
		   try {
		  String pkName = context.getPackageName();    
		  
		  return pkName;
		  
		   }   catch   (Exception e) {
		  
		   }
		   return null;  
	}
	
	

	private void Login(String userName, String userPass)    
	{    
	    // 在子线程中执行
	    new Thread( new Runnable()   
	    {    
	      @Override    
	      public void run ()   
	      {                  
	        // The network login runs on a new thread; only on success is a reload broadcast sent,
	        // and a failure sends nothing.
	        if (new Operaton().Login("index.php?m=Public&a=doLogin", userName, userPass, "2", "2")) {
	          Intent intent = new Intent();
	          intent.setAction("android.intent.action.CHS_WebLoadPage_BroadcastReceiver");
	          intent.putExtra("msg", "BoardCast_ReloadWebLoadPage");
	          mContext.sendBroadcast(intent);
	        }
	      }    
	    }).start();    
	}  
	
	
}

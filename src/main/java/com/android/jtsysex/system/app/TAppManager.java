/*
 * Wraps PackageManager queries that list installed or launcher-visible applications as TApp
 * objects. It also offers static helpers that check whether an action, receiver, service or
 * package resolves, and that start an install or uninstall. getAllInstallApps(int) caches its
 * result in apps, which getApplicationInfo and CreateProcessInfo search, so those lookups find
 * nothing until it has run. CreateProcessInfo joins that cache with a TAppProcess snapshot to
 * attach pid, CPU and memory to an app. A listener, if set, is told when each listing starts and
 * ends.
 */
package com.android.jtsysex.system.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TAppManager {
	/**
	 * Only APPS_INSTALL_NOTSYSTEM changes what gets loaded. The listener receives 1 at the start
	 * of a listing and 2 at its end.
	 */
	public static final int APPS_INSTALL = 1;
	public static final int APPS_ACTIVITY = 2;
	public static final int APPS_INSTALL_NOTSYSTEM = 3; // 只加载非系统的应用程序
	public static final int APPS_ACTIVITY_NOTSYSTEM = 4;

	private Context context;
	private PackageManager packageManager;
	/**
	 * Replaced as a whole by each getAllInstallApps call and never appended to, so packages
	 * removed since the last listing drop out.
	 */
	private ArrayList<TApp> apps = new ArrayList<TApp>();
	
	private int appFilter; //应用程序加载类型
	private TAppInterface listener;
	
	public void setListener(TAppInterface listener){
		this.listener = listener;
	}


	public TAppManager(Context context, int filter) {
		super();
		this.context = context;
		this.appFilter = filter;
		packageManager = context.getPackageManager();
	}

	/**
	 * flags go to getInstalledApplications unchanged. Each package has its own try, so one failing
	 * lookup or label load drops only that package. The FLAG_SYSTEM filter runs after
	 * getPackageInfo, so a package whose info lookup throws is dropped whatever the filter is.
	 */
	public ArrayList<TApp> getAllInstallApps(int flags) {
		ArrayList<TApp> installedApps = new ArrayList<TApp>();
		
		List<ApplicationInfo> appsInfo = packageManager.getInstalledApplications(flags);
		Iterator<ApplicationInfo> appInfo = appsInfo.iterator();
		
		if(listener != null)
			listener.AppStateChanage(APPS_INSTALL, null);
		while (appInfo.hasNext()) {
			ApplicationInfo aInfo = appInfo.next();
			try {
				//应用程序的版本号。即app的下载包里面的，manifest.xml中的 android:versionName的值
				PackageInfo packInfo = packageManager.getPackageInfo(aInfo.packageName, 32768);				

				//如果只加载应用程序，则在这里加以剔除
				if(appFilter == APPS_INSTALL_NOTSYSTEM){ //if package is not symtem package, add.if package is build in system ,igonre it.
					if((aInfo.flags & ApplicationInfo.FLAG_SYSTEM)>0){
						continue;
					}
				}
				TApp app =  new TApp();
				//getApplicationLabel() 获取上下文中的应用程序的标签描述
				app.setTitle(packageManager.getApplicationLabel(aInfo).toString());
				app.setPackage(aInfo.packageName);
				app.setAppDir(aInfo.publicSourceDir);
				app.setIcon(aInfo.loadIcon(packageManager));
				app.setVersion(packInfo.versionName);
				installedApps.add(app);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// APPS_INSTALL+1 is 2, the same end code that getAllActivityApps sends.
		if(listener != null)
			listener.AppStateChanage(APPS_INSTALL+1, null);
		apps = installedApps;
		return installedApps;
	}

	public ArrayList<TApp> getAllInstallApps() {
	    return getAllInstallApps(0);
	}

	/**
	 * Builds one TApp per activity answering MAIN with the LAUNCHER category, so an app with two
	 * launcher entries appears twice under the same package. These entries carry no version or
	 * directory and are not put in the cache.
	 */
	public ArrayList<TApp> getAllActivityApps(int appType) {
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> activityInfos = packageManager.queryIntentActivities(intent, 0);
		ArrayList<TApp> activityApps = new ArrayList<TApp>();
		
		if(listener != null)
			listener.AppStateChanage(1, null);
		if(activityInfos != null){
			Iterator<ResolveInfo> appActivity = activityInfos.iterator();
			while (appActivity.hasNext()) {
				ResolveInfo info = appActivity.next();
				TApp app = new TApp();
				app.setTitle(info.loadLabel(packageManager).toString());
				app.setPackage(info.activityInfo.applicationInfo.packageName);
				app.setIcon(info.loadIcon(packageManager));
				activityApps.add(app);
			}
		} 
		if(listener != null)
			listener.AppStateChanage(2, null);
		return activityApps;
	}
	
	public ArrayList<TApp> getAllActivityApps() {
	    return getAllActivityApps(0);
	}
	
	/**
	 * Linear search by exact package name over the last getAllInstallApps result. It returns the
	 * cached instance itself, so changes made to it persist; it returns null when the package is
	 * absent or before any listing.
	 */
	public TApp getApplicationInfo(String packageName){
		
		Iterator<TApp> info = apps.iterator();
		while(info.hasNext()){
			TApp app = info.next();
			if(app.getPackage().equals(packageName))
				return app;
		}
		return null;
		
	}
	
	/**
	 * processManager must already have had initProcessList called, or its process list is null. A
	 * package missing from the cache gets a fresh, uncached TApp on each call. CPU and memory are
	 * copied in only when the pid is present in the snapshot; otherwise they keep their old
	 * values.
	 */
	public TApp CreateProcessInfo(TAppProcess processManager, int pid, String packageName){
		TApp app = getApplicationInfo(packageName);
		if(app == null){
			app = new TApp();
			app.setPackage(packageName);
		}
		if(app.getPID() == 0)
			app.setPID(pid);
		processManager.getMemInfoByPid(app.getPID(), app);

		return app;
	}
	
	/**
	 * Builds an implicit intent whose action is the given string; any matching receiver makes the
	 * result true.
	 */
	public static boolean isExsitBroadCastReceiver(Context context , String receiver){
		PackageManager pm = context.getPackageManager(); 
		final int FLAGS = 32;
		Intent intent = new Intent(receiver);
		List<ResolveInfo> receiverInfos = pm.queryBroadcastReceivers(intent , FLAGS);
		return receiverInfos.size() != 0;
	}
	
	/**
	 * Same check as isExsitBroadCastReceiver, but resolving activities for the action.
	 */
	public static boolean isExistActionActivity(Context context, String Activity){
		PackageManager pm = context.getPackageManager();
		final int FLAGS = 32;
		Intent intent = new Intent(Activity);
		List<ResolveInfo> activityInfos = pm.queryIntentActivities(intent, FLAGS);
		return activityInfos.size() != 0;
		
	}
	
	/**
	 * Returns false when no service answers the action; otherwise it returns bindService's result.
	 * On true the connection stays bound, and the caller must unbind it.
	 */
	public static boolean isExistAIDLService(Context context, ServiceConnection connection, String intentName){
		boolean state = false;
		Intent intent = new Intent(intentName);
		// A service is bound by its class name, so the action is first resolved to one.
		ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
		if (service == null) {
			return false;
		}
		intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
        state = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		 
		return state;
	}
	
	/**
	 * A successful lookup means the package is installed. NameNotFoundException maps to false
	 * after its trace is printed.
	 */
	public static boolean isExistApk(Context context, String packageName){
		PackageManager packageManager = context.getPackageManager();
		if (packageName == null || "".equals(packageManager))
			return false;
		try {
			packageManager.getApplicationInfo(packageName, 0x2000);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Hands the file to whatever activity handles the package-archive MIME type. True only means
	 * that activity was started, not that the install finished. Only ActivityNotFoundException is
	 * caught.
	 */
	public static boolean  InstallAPK(Context context, String path){
		try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
	}
	
	/**
	 * install slient
	 * @param filePath-File
	 * @return true if pm reports success
	 */
	public static boolean InstallApkSlient(Context context, String filePath){
		// Rejects an empty path, a missing file, a non-file or a zero-length file before pm is
		// run.
		File file=new File(filePath);
        if (filePath == null || filePath.length() == 0 || (file=new File(filePath))==null ||file.length() <= 0 ||
                                !file.exists() || !file.isFile())
        {   
            return false;
        }   

        // -r tells pm to replace an existing install of the same package.
        String[]   args ={ "pm", "install", "-r", filePath };  
        ProcessBuilder   processBuilder   =   new   ProcessBuilder(args);  
        Process   process   =   null;  
        BufferedReader   successResult   =   null;  
        BufferedReader   errorResult   =   null;  
        StringBuilder   successMsg   =   new   StringBuilder();  
        StringBuilder   errorMsg   =   new   StringBuilder();  

        try   {  
            process   =   processBuilder.start();  
            successResult   =   new   BufferedReader(new   InputStreamReader(process.getInputStream()));  
            errorResult   =   new   BufferedReader(new   InputStreamReader(process.getErrorStream()));  
            String   s;  
            // Lines are joined without separators. Only stdout is checked for the success word
            // below; stderr is kept only for the log.
            while   ((s   =   successResult.readLine())   !=   null)   {  
                successMsg.append(s);  
            }  
            while   ((s   =   errorResult.readLine())   !=   null)   {  
                errorMsg.append(s);  
            }  
        }   catch   (IOException   e)   {  
            e.printStackTrace();  
        } catch  (Exception  e){
        	e.printStackTrace();
        }finally   {  
            try   {  
                if   (successResult   !=   null)  
                    successResult.close();  

                if   (errorResult   !=   null)  
                {

                    errorResult.close();  
                }
            }   catch   (IOException   e)   {  
                e.printStackTrace();  
            }  
            // destroy runs even after a normal exit, releasing the child process.
            if   (process   !=   null)  
                process.destroy();  
        }  

        // A start or read failure leaves successMsg empty, so that case returns false.
        if ((successMsg.toString().contains("Success") || successMsg.toString().contains("success")))   {  
            Log.d("installSlient","successMsg:" + successMsg+", ErrorMsg:" + errorMsg);  
            return   true;  
        }   else   {  
            Log.d("installSlient","successMsg:" + successMsg+", ErrorMsg:" + errorMsg);
            return   false;  
        }  
		
	}
	
	/**
	 * envTools is the package name placed in a package: URI. True means the system uninstall
	 * prompt was started, not that removal happened.
	 */
	public static boolean UnInstallApk(Context context, String envTools){
		try{
			Uri packageURI = Uri.parse("package:" + envTools);
			Intent   uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
			context.startActivity(uninstallIntent);
			return true;
			
		}catch(ActivityNotFoundException e){
			e.printStackTrace();
			return false;
		}
	}

}

/*
 * Holds one application's display data (label, package name, icon, version name and APK path) and,
 * for a running process, its pid plus the CPU percentage and scaled RSS value that TAppProcess
 * copies in. Fields start at null or zero. TAppManager.CreateProcessInfo assigns a pid only while
 * the stored pid is still 0, so the first pid set sticks.
 */
package com.android.jtsysex.system.app;

import android.graphics.drawable.Drawable;

public class TApp{
    private String packageName;
	private Drawable icon;
	private String title;
	private String version;
	private String appDir;
	private int pid;
	private long cpu; //CPU信息
	private long mem; //内存信息

	
	public Drawable getIcon(){
		return icon;
	}
	
	public void setIcon(Drawable v){
		icon = v;
	}
	
	public String getPackage(){
		return packageName;
	}
	
	public void setPackage(String v){
		packageName = v;
	}
	
	public String getVersion(){
		return version;
	}
	
	public void setVersion(String v){
		version = v;
	}
	
	
	public String getTitle(){
		return title;
	}
	
	public void setTitle(String v){
		title = v;
	}
	
	public String getAppDir(){
		return appDir;
	} 
	
	public void setAppDir(String v){
		appDir = v;
	} 
	
	public void setPID(int pid){
		this.pid = pid;
	}
	
	public int getPID(){
		return this.pid;
	}
	
	public long getCPU(){
		return cpu;
	}
	
	public void setCPU(long v){
		cpu = v;
	} 
	
	public long getMem(){
		return mem;
	}
	
	public void setMem(long v){
		mem = v;
	}
}

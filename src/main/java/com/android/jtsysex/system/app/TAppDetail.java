/*
 * Extends TApp with install details: version code, vendor string, data and source directories, a
 * formatted code size, the install date, lists of activity, service and permission names, and
 * storage sizes. Several getters replace a null or empty value with the literal string "null" and
 * write that back into the field, so a display never gets null or an empty string. Each list
 * setter reuses one ArrayList per field and clears it on every call, so a list reference taken
 * earlier sees the new contents. Each list getter returns null until its setter has run.
 */
package com.android.jtsysex.system.app;

import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.text.format.DateFormat;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class TAppDetail extends TApp implements Serializable{

    private String company = "";
    private int versionCode = 0;
    private String dataDir = "";
    private String sourceDir = "";
    /**
     * Default "0.00" is what getCodeSize returns until setCodeSize runs.
     */
    private String codeSize = "0.00";
    private String installTime = "";
    private String summary = "";
    private ArrayList<String> activities;//Activity信息
    private ArrayList<String> services;//services信息
    /**
     * These sizes are stored exactly as passed, with no formatting, unlike codeSize.
     */
    private long dataSize = 0;
    private long cacheSize = 0;
    private long externalCacheSize = 0;
    private long externalDataSize = 0;
    private long externalMediaSize = 0;
    private long externalObbSize = 0;
    private ArrayList<String> userPermissions;
    
    public int getVersionCode(){
    	return versionCode;
    }
    
    public void setVersionCode(int code){
    	versionCode = code;
    }

	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	
	/**
	 * Before setInstallTime runs, the field is "", so this returns "null". The substitution is
	 * stored, so later calls skip the check.
	 */
	public String getInstallTime() {
		if(installTime == null || installTime.isEmpty())
			installTime = "null";
		
		return installTime;
	}
	
	/**
	 * install is epoch milliseconds, rendered as year-month-day in the default time zone, so the
	 * time of day is dropped.
	 */
	public void setInstallTime(long install) {
		installTime = DateFormat.format("yyyy-MM-dd", install).toString();
		
	}
	
	public ArrayList<String>getActivities(){
		return activities;
	}
	
	/**
	 * infos must not be null. Entries with a null name are skipped, so the list can be shorter
	 * than the array.
	 */
	public void setActivities(ActivityInfo[]infos){
		if(activities == null)
			activities =  new ArrayList<String>();
		else
			activities.clear();
			
    	for(int i = 0; i < infos.length; i++){
            if(infos[i].name != null){
            	activities.add(infos[i].name);
            }
        }
    }

	public  ArrayList<String> getUserPermissions() {
		return userPermissions;
	}

	
	/**
	 * Copies only non-null entries into the reused list; a null array throws.
	 */
	public void setUserPermissions(String[] userPermissions) {
		if(this.userPermissions== null)
			this.userPermissions = new ArrayList<String>();
		else
			this.userPermissions.clear();

		for(int i = 0; i < userPermissions.length; i++){
            if(userPermissions[i] != null){
            	this.userPermissions.add(userPermissions[i]);
            }
        }
	}
	
	public ArrayList<String>getServices(){
		return services;
	}
	
	/**
	 * Same reuse-and-clear rule as setActivities, applied to service names.
	 */
	public void setServices(ServiceInfo[]infos){
		if(services == null)
			services =  new ArrayList<String>();
		else
			services.clear();
			
    	for(int i = 0; i < infos.length; i++){
            if(infos[i].name != null){
            	services.add(infos[i].name);
            }
        }
    }

	/**
	 * Also returns "null" after setDataDir(null) or setDataDir(""), because the check runs on
	 * every read.
	 */
	public String getDataDir() {
		if(dataDir == null || dataDir.isEmpty())
			dataDir = "null";
		return dataDir;
	}

	public void setDataDir(String dataDir) {
		this.dataDir = dataDir;
	}
	
	public String getSourceDir() {
		if(sourceDir == null || sourceDir.isEmpty())
			sourceDir = "null";
		return sourceDir;
	}

	public void setSourceDir(String sourceDir) {
		this.sourceDir = sourceDir;
	}

	public String getCodeSize() {
		return codeSize;
	}

	/**
	 * Takes a byte count and stores kilobytes with two decimals. For example, 2048 gives "2.00",
	 * while 512 gives ".50" because the pattern has no required integer digit.
	 */
	public void setCodeSize(long codeSize) {
        DecimalFormat df2 = new DecimalFormat("###.00");
        this.codeSize = df2.format((double)codeSize / 1024);
	}
	
	public long getDataSize() {
		return dataSize;
	}

	public void setDataSize(long dataSize) {
		this.dataSize = dataSize;
	}

	public long getCacheSize() {
		return cacheSize;
	}

	public void setCacheSize(long cacheSize) {
		this.cacheSize = cacheSize;
	}

	
	public long getExternalDataSize() {
		return externalDataSize;
	}

	public void setExternalDataSize(long externalDataSize) {
		this.externalDataSize = externalDataSize;
	}
	
	public long getExternalCacheSize() {
		return externalCacheSize;
	}

	public void setExternalCacheSize(long externalCacheSize) {
		this.externalCacheSize = externalCacheSize;
	}

	public long getExternalMediaSize() {
		return externalMediaSize;
	}

	public void setExternalMediaSize(long externalMediaSize) {
		this.externalMediaSize = externalMediaSize;
	}

	public long getExternalObbSize() {
		return externalObbSize;
	}

	public void setExternalObbSize(long externalObbSize) {
		this.externalObbSize = externalObbSize;
	}
	

	

}

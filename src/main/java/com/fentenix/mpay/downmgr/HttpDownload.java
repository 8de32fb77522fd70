/*
 * Downloads a zip package over HTTPS into a temporary file, checks its md5, and stores its
 * version, md5, path and filename through FileHelper. download picks one of two URLs by network
 * type and validates it. It then parses the platform id and version from the zip name, creates the
 * folders and a ".tmp" file, saves the pending record and starts a cached Downloader.
 * downLoad_File_Finish must then be called on the same singleton, because it reads the shared
 * sdkInfo, localFile and startTime that download set. Type 0 uses the "h_" keys and type 1 the
 * "v_" keys; each storage helper only logs any other type.
 */
package com.fentenix.mpay.downmgr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.secmgr.EncTool;
import com.fentenix.mpay.secmgr.FileHelper;
import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.mpay.tools.Constants;
import com.fentenix.mpay.tools.LogUtil;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpDownload {
	/**
	 * Holds one Downloader per URL string passed to download; downLoad_File_Finish looks entries
	 * up by that same string, so callers must pass it unchanged.
	 */
	private Map downloaders = new HashMap();
	public Downloader downloader;
	private static HttpDownload mHttpDownload;
	/**
	 * Single record reused by every download call; its fields are overwritten step by step and
	 * later read by downLoad_File_Finish.
	 */
	private SDKInfo sdkInfo = new SDKInfo();
	
	/**
	 * Full path of the current ".tmp" file as returned by createFolder, which may be null.
	 */
	private String localFile;
	private Long startTime;
	public IDownLoad downLoadCallBack = null;
	
	
	//SharedPreferences keys
	/**

v_downloaded_version			下载成功后，版本信息，本地
v_downloaded_md5				md5信息，本地
v_zip_path						zip所在的路径，本地
v_zip_filename					zip的名字，本地
v_sdcard_encindex

h_downloaded_version	
h_downloaded_md5
h_zip_path
h_zip_filename
h_sdcard_encindex

v_tmp_version					临时的版本信息
v_tmp_md5						临时的md5信息

h_tmp_version					临时的版本信息
h_tmp_md5						临时的md5信息
	
	*/
	
	private boolean modifyFileName(String path){
		boolean isSuc = false;
		// Drops the last four characters, the ".tmp" suffix added by createFolder, so
		// ".../a_1.zip.tmp" becomes ".../a_1.zip"; the result is whatever renameTo reports.
		File mFile = new File(path);
		File mNewFile = new File(path.substring(0, path.length() - 4));
		isSuc = mFile.renameTo(mNewFile);
		return isSuc;
	}
	
	/**
	 * Returns -2 when status differs from downloadFinish, 1010 when the md5 does not match, -1
	 * when it matches but the rename fails, and 0 when the file is verified and renamed.
	 */
	public int downLoad_File_Finish(String urls,int status,int downloadFinish) {
		int result = 0;
		if(status == downloadFinish){
			Downloader myDownloader = (Downloader) downloaders.get(urls);
			myDownloader.delete();
			
			LogUtil.e("文件下载成功!!","file downloaded success");
			LogUtil.e("开始校验文件的md5!!","check md5");
			
			File mFile = new File(localFile);
			// Hashes the whole temporary file; the comparison ignores case, so an upper-case
			// expected digest also matches.
			String mTmpMd5 = EncTool.md5TextFile(mFile);
			if(mTmpMd5.compareToIgnoreCase(sdkInfo.md5) != 0){
				//md5校验不成功
				LogUtil.e("文件的md5校验失败!!","md5 checked error");
				// On mismatch the stored records are left untouched and the pending package of
				// this type is passed to SDKSec.pubTmpSDKdestroy.
				SDKSec.pubTmpSDKdestroy(sdkInfo.apptype);
				result = 1010;
				return result;
				
			}
			else{
				//md5校验成功，更新配置信息
				clearTmpSDKInfo(sdkInfo.apptype);
				// The old downloaded keys, including the encindex one, are cleared before the new
				// record is written; all of this happens before the rename below, so a failed
				// rename still leaves the new record stored.
				clearDownloadedSDKInfo(sdkInfo.apptype);
				setDownloadedSDKInfo(sdkInfo);
				LogUtil.e("文件的md5校验成功，更新配置信息","md5 checked success,update config");
				
			}
			
			// startTime is the one saved by the most recent download call.
			Long endTime = System.currentTimeMillis();
			LogUtil.e("下载完成， 总耗时: " + (endTime - startTime) + "毫秒","download success， total time: " + (endTime - startTime)+ "milliseconds");
			
			//md5校验成功后,将本地临时文件改为正式文件
			LogUtil.e("临时文件改名为正式文件","tmp file renamed success");
			boolean mRet;
			mRet = modifyFileName(localFile);
			if(mRet){
				//改名成功，sdk生效
				LogUtil.e("修改成功，pub sdk生效","modify success,pub sdk success");
				result = 0;
			}
			else{
				//改名失败
				result = -1;
				LogUtil.e("临时的sdk是有效的,但修改文件名失败!!","tmp sdk is valid,but rename error");
				// Only the pending package is passed to pubTmpSDKdestroy here; the keys written
				// above stay as set.
				SDKSec.pubTmpSDKdestroy(sdkInfo.apptype);
			}
		}
		else{
			LogUtil.e("未下载完成 继续下载!!","has not downloaded success,continue");
			result = -2;
		}
		
		return result;
	}
	
	
	
	/**
	 * Creates the shared instance on first call and returns it afterwards, so all downloads share
	 * one cache and one sdkInfo.
	 */
	public static HttpDownload getInstance(){
    	if (mHttpDownload == null)
    	{
    		mHttpDownload = new HttpDownload();
    	}
    	return mHttpDownload;
	}
    
    /**
     * Builds path + folderName + separator + platformID + separator + filename, creating each
     * missing directory; path and folderName are joined with no separator. An existing ".tmp" file
     * is kept as is, and null is returned only if creating a new one throws.
     */
    private String createFolder(String path,String folderName,String platformID,String filename){
        StringBuffer sb = new StringBuffer();
        sb.append(path);
        sb.append(folderName);
        
        File dirs = new File(sb.toString());
        if(!dirs.exists())
        	dirs.mkdirs();
        
        sb.append(File.separator);
        sb.append(platformID);
        File dirs2 = new File(sb.toString());
        if(!dirs2.exists())
        	dirs2.mkdirs();
        
        sb.append(File.separator);
        sb.append(filename);
        // Records the name the file will carry after modifyFileName strips ".tmp", e.g. "a_1.zip"
        // rather than "a_1.zip.tmp".
        sdkInfo.path =  sb.toString();
        sb.append(".tmp"); // set tmp file name .tmp
        File mtmpFile = new File(sb.toString());
        
        String result = sb.toString();	
        
        if(!mtmpFile.exists()){
        	try {
				mtmpFile.createNewFile();
			} catch (IOException e) {
				LogUtil.e(e.toString(),e.toString());
				result = null;
			}        	
        }
        return result;
    }
    
    /**
     * Drops the last four characters (".zip", which checkURL requires) and splits on "_":
     * "7_2.1.zip" gives platformID "7" and version "2.1", and parts after a second "_" are
     * ignored. A name without "_" returns false. This overwrites the platformID copied from
     * SdkMain in download.
     */
    private boolean getPlatformIDAndVersion(String str){
    	String mStrTmp = str.substring(0, str.length() - 4);
    	boolean result = false;
    	if(mStrTmp.contains("_")){
    		String[] strs = mStrTmp.split("_");
    		sdkInfo.platformID = strs[0];
    		sdkInfo.version = strs[1];
    		result = true;
    	} 
        return result;
    }
    
    private boolean checkURL(String url){
    	if(TextUtils.isEmpty(url))
    		return false;   	
    	
    	if(!url.startsWith("https://"))
    		return false;
    	
    	if(!url.endsWith(".zip"))
    		return false;
    	
    	return true;
    }
    
    public static String getLastString(String str){
    	URL url = null ; 
    	try {
    	    url = new URL(str);  
    	    String strs[] = url.getFile().split("/");
    	    return strs[strs.length - 1];
    	    } catch (MalformedURLException e) {
    	    	LogUtil.e(e.toString(),e.toString());
    	}
    	return null;
    }
    
    /**
     * Returns -1 if no URL can be chosen, it fails checkURL, or its file name lacks "_"; otherwise
     * it returns Downloader.download's result. The callback and start time are stored before any
     * check, so they are replaced even when validation fails.
     */
    public int download(Context context, String strUrl,int fileSize,String md5,int apptype,IDownLoad callBack)
    {
    	int result = -1;
		Long startTime = System.currentTimeMillis();
		this.startTime = startTime;
		LogUtil.e("开始下载zip文件","start download zip");
		downLoadCallBack = callBack;
		sdkInfo.platformID = SdkMain.getInstance().platformID;
		sdkInfo.apptype = apptype;
		
    	// strUrl carries two URLs joined by "&"; only the chosen one is validated, while the
    	// Downloader below is created and cached under the full strUrl.
    	String mUrl = getCurDownLoadUrl(strUrl);
    	if(TextUtils.isEmpty(mUrl))
    	{
    		LogUtil.e("URL无效,缺少一种类型URL!!","url is not valid");
    	}
    	else
    	{
    		LogUtil.e("选择的URL = " + mUrl,"URL = " + mUrl);
    		LogUtil.e("下载 检查URL","check url");
    		if(!checkURL(mUrl)){
    			//URL无效，退出
    			LogUtil.e("URL 无效!!","url is not valid");
    		}
    		else{
    			LogUtil.e("下载 检查URL的版本和平台","check url version and platform");
    			//获取平台id和版本号
    			String strfilename = getLastString(mUrl);
    			sdkInfo.filename = strfilename;
    			if(!getPlatformIDAndVersion(strfilename)){
    				LogUtil.e("平台id或版本号获取失败!!!","platform id is error,or get version error");     
    			}
    			else{
    				LogUtil.e("创建文件和文件夹","create folder and file");            	
    		      	//开始创建文件和文件夹
    		      	localFile = createFolder(Constants.SD_PATH,".baidu_proxy",sdkInfo.platformID,strfilename);	
    		      	//开始下载
    		      	downloader = (Downloader) downloaders.get(strUrl);
    		  		if (downloader == null) {
    		  			downloader = new Downloader(strUrl, localFile, 1, context);
    		  				this.downloaders.put(strUrl, downloader);
    		  		}
    		  		//记录临时下载的sdk
    		  		sdkInfo.md5 = md5;
    		  		// The pending record holds only version and expected md5; path and filename
    		  		// are written once downLoad_File_Finish verifies the file against sdkInfo.md5.
    		  		setTmpSDKInfo(sdkInfo);
    		  		downloader.getDownloaderInfors(fileSize);
    		  		result = downloader.download();
    			}
    		}
    	}
    	return result;
    }
    
	public String getCurDownLoadUrl(String strUrl)
	{
		String mUrl = "";
    	String strs[] = strUrl.split("&");
    	if(strs.length != 2){
    		return mUrl;
    	}
    	
    	if(isWap()){
    		//当前网络是GPRS
    		LogUtil.e("当前网络为：GPRS","network:gprs");
    		mUrl = strs[0];
    	}else {
    		//当前网络是wifi
    		LogUtil.e("当前网络为：wifi","network:wifi");
    		mUrl = strs[1];
    	}
    	
    	return mUrl;
	}
    
    /**
     * Reports true for every state except an active Wi-Fi connection, including when there is no
     * active network.
     */
    public boolean isWap() {
		ConnectivityManager connectivityManager = (ConnectivityManager) SdkMain
				.getInstance().appContext.getSystemService(
						Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager
				.getActiveNetworkInfo();
		if (activeNetInfo != null
				&& activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return false;
		}
		return true;
	}
    
    /**
     * Reads type 0 from the "h_" keys and type 1 from the "v_" keys, with "" for missing keys;
     * apptype is left unset on the returned info, and other types return null.
     */
    public static SDKInfo getDownloadedSDKInfo(int apptype)
    {
    	SDKInfo info = new SDKInfo();
    	FileHelper mFileHleper = new FileHelper(apptype);
    	if(apptype == 0)
    	{
    		info.version = mFileHleper.getValue("h_downloaded_version", "");
    		info.md5 = mFileHleper.getValue("h_downloaded_md5", "");
    		info.path = mFileHleper.getValue("h_zip_path","");
    		info.filename = mFileHleper.getValue("h_zip_filename","");
    	}
    	else if(apptype == 1)
    	{
    		info.version = mFileHleper.getValue("v_downloaded_version", "");
    		info.md5 = mFileHleper.getValue("v_downloaded_md5", "");
    		info.path = mFileHleper.getValue("v_zip_path","");
    		info.filename = mFileHleper.getValue("v_zip_filename","");
    	}
    	else
    	{
    		LogUtil.e("获取信息失败,横竖屏类型出错!!","get downloaded version error,h/v type error");
    		return null;
    	}
    	return info;
    }
    
    /**
     * Writes version, md5, path and filename under the key set chosen by info.apptype.
     */
    public static void setDownloadedSDKInfo(SDKInfo info)
    {
    	FileHelper mFileHleper = new FileHelper(info.apptype);
    	
    	if(info.apptype == 0)
    	{
    		mFileHleper.put("h_downloaded_version", info.version);
    		mFileHleper.put("h_downloaded_md5", info.md5);
    		mFileHleper.put("h_zip_path",info.path);
    		mFileHleper.put("h_zip_filename",info.filename);
    	}
    	else if(info.apptype == 1)
    	{
    		mFileHleper.put("v_downloaded_version", info.version);
    		mFileHleper.put("v_downloaded_md5", info.md5);
    		mFileHleper.put("v_zip_path",info.path);
    		mFileHleper.put("v_zip_filename",info.filename);
    	}
    	else
    	{
    		LogUtil.e("设置信息失败,横竖屏类型出错!!","set downloaded version error,h/v type error");
    		return;
    	}
    }
    
    /**
     * Besides the four record keys it clears the matching sdcard_encindex key, then calls
     * SdkMain.makeEncIndex with the same type.
     */
    public static void clearDownloadedSDKInfo(int apptype)
    {
    	FileHelper mFileHleper = new FileHelper();
    	if(apptype == 0)
    	{
    		mFileHleper.clearKey("h_downloaded_version");
    		mFileHleper.clearKey("h_downloaded_md5");
    		mFileHleper.clearKey("h_zip_path");
    		mFileHleper.clearKey("h_zip_filename");
    		mFileHleper.clearKey("h_sdcard_encindex");
    		SdkMain.getInstance().makeEncIndex(0);
    	}
    	else if(apptype == 1)
    	{
    		mFileHleper.clearKey("v_downloaded_version");
    		mFileHleper.clearKey("v_downloaded_md5");
    		mFileHleper.clearKey("v_zip_path");
    		mFileHleper.clearKey("v_zip_filename");
    		mFileHleper.clearKey("v_sdcard_encindex");
    		SdkMain.getInstance().makeEncIndex(1);
    	}
    	else
    	{
    		LogUtil.e("清除信息失败,横竖屏类型出错!!","clear downloaded version error,h/v type error");
    	}
    }
    
    public static void setTmpSDKInfo(SDKInfo info)
    {
    	FileHelper mFileHleper = new FileHelper(info.apptype);
    	
    	if(info.apptype == 0)
    	{
    		mFileHleper.put("h_tmp_version", info.version);
    		mFileHleper.put("h_tmp_md5", info.md5);
    	}
    	else if(info.apptype == 1)
    	{
    		mFileHleper.put("v_tmp_version", info.version);
    		mFileHleper.put("v_tmp_md5", info.md5);
    	}
    	else
    	{
    		LogUtil.e("设置临时信息失败,横竖屏类型出错!!","set tmp version error,h/v type error");
    		return;
    	}
    }
    
    /**
     * Returns only the pending version, or "" when it is absent or the type is neither 0 nor 1.
     */
    public static String getTmpSDKInfo(int apptype)
    {
    	String result = "";
    	FileHelper mFileHleper = new FileHelper(apptype);
    	if(apptype == 0)
    	{
    		result = mFileHleper.getValue("h_tmp_version", "");
    	}
    	else if(apptype == 1)
    	{
    		result = mFileHleper.getValue("v_tmp_version", "");
    	}
    	else
    	{
    		LogUtil.e("获取临时信息失败,横竖屏类型出错!!","get tmp version error,h/v type error");
    	}
    	return result;
    }
    
    /**
     * Removes the pending version and md5 for the type; downLoad_File_Finish calls it once the md5
     * check succeeds.
     */
    public static void clearTmpSDKInfo(int apptype)
    {
    	FileHelper mFileHleper = new FileHelper();
    	if(apptype == 0)
    	{
    		mFileHleper.clearKey("h_tmp_version");
    		mFileHleper.clearKey("h_tmp_md5");
    	}
    	else if(apptype == 1)
    	{
    		mFileHleper.clearKey("v_tmp_version");
    		mFileHleper.clearKey("v_tmp_md5");
    	}
    	else
    	{
    		LogUtil.e("清除临时信息失败,横竖屏类型出错!!","clear tmp version error,h/v type error");
    	}
    }
    
}

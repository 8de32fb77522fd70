/*
 * Copies the platform's zip from the app assets to a hidden proxy directory under
 * Constants.SD_PATH, then records its name, path, MD5 and version as downloaded-SDK info through
 * HttpDownload. updateWorkDir later reads that recorded path, unpacks the zip into a temp
 * directory and swaps it in for the working directory. So updatePub, or a download that records
 * the same info, has to run first. The asset name is read by splitting on underscores, in the form
 * prefix_version_type.zip. The swap moves the old directory aside, renames the new one into place,
 * deletes the old one, and succeeds only if SDKSec.updateFilesInfo then returns 0.
 */
package com.fentenix.mpay.filemgr;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.fentenix.mpay.downmgr.HttpDownload;
import com.fentenix.mpay.downmgr.SDKInfo;
import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.secmgr.EncTool;
import com.fentenix.mpay.secmgr.FileHelper;
import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.mpay.tools.Constants;
import com.fentenix.mpay.tools.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @Function:  升级数据文件
 */
public class FilesUpdate {
	/**
	 * Upper bound on the one-second waits in updatePub for a partly written copy to reach the
	 * asset's size, so that wait lasts about ten seconds at most.
	 */
	private static final int MAX_QUERY_COUNT = 10;
	
	/**
	 * 创建公共的zip文件
	 * @param sdpath
	 * @param proxyPath
	 * @param platformId
	 * @param filename
	 * @return 文件路径(sdpath+proxyPath+"/"+platformId+"/"+filename)，创建失败时为null
	 */
	private String createPubFile(String sdpath,String proxyPath,String platformId,String filename) {
		// Builds sdpath+proxyPath, then /platformId, then /filename, creating each missing
		// directory and finally an empty file. sdpath and proxyPath are joined with no separator,
		// so sdpath must end with one; for example "sd/" + ".p", "12", "a.zip" gives
		// "sd/.p/12/a.zip". mkdirs results are not checked, so a directory that could not be made
		// shows up as the IOException below, which yields null.
		String proxyFilePath = null;
		
		//proxy	
		proxyFilePath = sdpath + proxyPath;
		File proxyTmpFile = new File(proxyFilePath);
		if(!proxyTmpFile.exists()){
			proxyTmpFile.mkdirs();
		}
		
		//平台
		proxyFilePath = proxyFilePath + File.separator + platformId;
		proxyTmpFile = new File(proxyFilePath);
		if(!proxyTmpFile.exists()){
			proxyTmpFile.mkdirs();
		}
		
		//zip文件
		proxyFilePath = proxyFilePath + File.separator + filename;
		proxyTmpFile = new File(proxyFilePath);
		if(!proxyTmpFile.exists()){
			try {
				proxyTmpFile.createNewFile();
			} catch (IOException e) {
				LogUtil.e(e.toString(),e.toString());
				proxyFilePath = null;
			}
		}
		return proxyFilePath;
	}
	
	/**
     * 获取工作目录
     * @return
     */
    private String getFilePath(Context context) {
        // Drops the last character of the SDK path, so a trailing separator is expected: "abc/"
        // becomes "abc"; an empty path makes substring throw.
        int index = SdkMain.getInstance().getSDKPath().length();
        String filePath = SdkMain.getInstance().getSDKPath().substring(0, index - 1);

    	return filePath;
    }
	
	/**
	 * 获取临时工作文件
	 * @return
	 */
	private String getTmpFilePath(Context context) {
		String filePath = SdkMain.getInstance().getMainPath();
		
		File filePathTmp = new File(filePath);
    	if (!filePathTmp.exists()) {
    		filePathTmp.mkdirs();
    	}
    	
    	// The main path is joined to SDK_tmp with no separator, so it must end with one; both
    	// levels are created if missing, and this temp directory is where updateWorkDir extracts
    	// the zip.
    	filePath = filePath + "SDK_tmp";
    	filePathTmp = new File(filePath);
    	if (!filePathTmp.exists()) {
    		filePathTmp.mkdirs();
    	}
		return filePath;
	}
	
    /**
     * 获取内置的zip文件名
     * @param context
     * @return
     */
    public String getInnerFileName(Context context) {
    	String zipFileName = "";
    	
    	AssetManager am = context.getAssets();
    	String[] names;
		try {
			names = am.list("");
		} catch (Exception e) {
			LogUtil.e(e.toString(),e.toString());
			return zipFileName;
		}
		for(int i=0; i<names.length; i++){
			// The first root asset ending in .zip and starting with the platform ID wins, in the
			// order list returns them; the other getInner methods all derive their values from
			// this name, and an empty string means no match or a failed listing.
			if(names[i].endsWith(".zip") && names[i].startsWith(SdkMain.getInstance().platformID)) {
				zipFileName = names[i];
				break;
			}
				
		}
		
		return zipFileName;
	}
	
    /**
     * 获取asset目录中的zip文件的大小
     * @param context
     * @return
     */
    public int getInnerFileSize(Context context) {
		int size = 0;
		AssetManager am = context.getAssets();
		try {
			InputStream is = am.open(getInnerFileName(context));
			// available() on the freshly opened asset stream is taken as its size; an open failure
			// leaves 0.
			size = is.available();
		} catch (IOException e) {
			LogUtil.e(e.toString(),e.toString());
		}
		LogUtil.e("内置版本文件大小:"+ size, "inner file size:" + size);
		return size;
	}
    
    /**
     * 获取asset目录的zip文件类型
     * @param context
     * @return
     */
    public int getInnerType(Context context) {
    	int type = -1;
    	String []str = getInnerFileName(context).split("_");
        try {
        	// Fields are split on underscores, so P_1.2_3.zip gives "3.zip", and dropping the last
        	// four characters (".zip") yields type 3; a missing third field or non-numeric text
        	// leaves -1, and an underscore inside the platform ID would shift the fields.
        	type = Integer.parseInt(str[2].substring(0, str[2].length()-4));
		} catch (Exception e) {
			LogUtil.e(e.toString(),e.toString());
		}  
        return type;
    }
    
    /**
     * 获取asset目录的zip文件的版本号
     * @param context
     * @return
     */
    public String getInnerVersion(Context context) {
        String str = "";
        String []temp = getInnerFileName(context).split("_");
        try {
        	// The second underscore field is the version, "1.2" for P_1.2_3.zip; fewer than two
        	// fields leave the empty string.
        	str = temp[1];
		} catch (Exception e) {
			LogUtil.e(e.toString(),e.toString());
		}
		LogUtil.e("内置zip文件版本："+ str, "inner zip version：" + str);
        return str;
    }
    
    /**
     * 构造zip文件输入流
     * @param context
     * @return 输入流
     */
    public InputStream getInnerZipStream(Context context) {
		// Null when the asset cannot be opened; the caller owns the returned stream and must close
		// it, as the copy path in updatePub does.
		InputStream is = null;
		AssetManager am = context.getAssets();
		try {
			is = am.open(getInnerFileName(context));
		} catch (Exception e) {
			LogUtil.e(e.toString(),e.toString());
		}
		
		return is;
    }
    
    /**
     * 读取zip文件路径
     * @param apptype
     * @return 文件完成的路径名
     */
    public String getPubzipPath(int apptype) {
    	String zipPath = "";
    	FileHelper fHelper = new FileHelper();
    	// apptype 0 reads the h_zip_path key and any other value reads v_zip_path; an unset key
    	// yields an empty string.
    	if (apptype == 0)
    		zipPath = fHelper.getValue("h_zip_path", "");
    	else 
    		zipPath = fHelper.getValue("v_zip_path", "");
    	return zipPath;
    }
    
    /**
     * 更新公共的zip包
     * @param context
     * @param apptype
     * @return
     */
	public boolean updatePub(Context context,int apptype){
		boolean bRet = false;
		FileOutputStream os = null;
	    InputStream is = null;
	    is = getInnerZipStream(context);
	    // Version and name come from the asset name before anything is written, so with no
	    // matching asset both are empty.
	    String innerVersion = getInnerVersion(context);
	     
	    String sinnerName = getInnerFileName(context);
	    
	    SDKInfo sdkLocalInfo = HttpDownload.getDownloadedSDKInfo(apptype);
	    File pubFile = new File(sdkLocalInfo.path);
	    // Fast path: when the recorded download already names this asset (case-insensitive) and
	    // its file still exists, only the apptype is saved again and nothing is copied.
	    if(sdkLocalInfo.filename.equalsIgnoreCase(sinnerName) && pubFile.exists()){
	    	sdkLocalInfo.apptype = apptype;
	    	HttpDownload.setDownloadedSDKInfo(sdkLocalInfo);
	    	bRet = true;
	    	return bRet;
	    }
	    
		//查看baidu_proxy中有没有
		String szPlatformID = SdkMain.getInstance().platformID;
		// Same path that createPubFile builds below: SD_PATH, the hidden proxy directory, the
		// platform ID, then the asset name.
		String outputZipFile = Constants.SD_PATH + ".baidu_proxy" + File.separator + szPlatformID + File.separator + sinnerName;
		File fOutZipFile = new File(outputZipFile);
		if(fOutZipFile.exists()) {
			int count = 0;
		    // Polls once a second while the existing copy is shorter than the asset, for at most
		    // MAX_QUERY_COUNT rounds; getInnerFileSize reopens the asset on each check.
		    while(fOutZipFile.length() < getInnerFileSize(context) && count < MAX_QUERY_COUNT){
		    	count++;
				try {
					Thread.sleep(1000);
				} catch (Exception e) {
					LogUtil.e(e.toString(),e.toString());
				} 
		    }
		    
		    // count stays below the limit only if the size was reached. A complete file gives
		    // count 0 and returns true at once without touching the recorded info. Reaching the
		    // size on the tenth wait still leaves count 10, so the file is written again.
		    if(count < MAX_QUERY_COUNT) {
		    	bRet = true;
				return bRet;
		    }
		    // Still short after the wait: the file is taken as a leftover partial copy and
		    // written again below.
		}
		
		// The return value is unused; the FileOutputStream below truncates any existing shorter
		// copy and writes from the start.
		createPubFile(Constants.SD_PATH, ".baidu_proxy", szPlatformID, sinnerName);
	    try {
	        os = new FileOutputStream(outputZipFile);
	        int bytesRead = 0;
	        byte[] buffer = new byte[1444];
	        // A null stream from getInnerZipStream throws here; the catch turns it into a false
	        // result.
	        while ((bytesRead = is.read(buffer)) != -1) {
	        	os.write(buffer, 0, bytesRead);
	        }
	        // The MD5 is taken from the written file. An empty digest returns false with no info
	        // saved, and the finally block still closes both streams.
	        String md5Txt = EncTool.md5TextFile(new File(outputZipFile));
	        if(TextUtils.isEmpty(md5Txt))
	        	return bRet;
	        //保存文件的MD5和路径信息
			SDKInfo sdkInfo = new SDKInfo();
			sdkInfo.apptype = apptype;
			sdkInfo.filename = sinnerName;
			sdkInfo.md5 = md5Txt;
			sdkInfo.path = outputZipFile;
			sdkInfo.version = innerVersion;
			// Saving this info lets updateWorkDir find the zip and lets the fast path above skip
			// the copy next time.
			HttpDownload.setDownloadedSDKInfo(sdkInfo);
			bRet = true;
	    } catch (Exception e) {
	    	LogUtil.e(e.toString(),e.toString());
	    } finally {
            try {
                if ( os != null ) {
                   os.close();
                }
                if ( is != null ) {
                    is.close();
                 }
            } catch ( IOException e ) {
            	LogUtil.e(e.toString(),e.toString());
            	// A failure while closing turns the result false even though the info has already
            	// been saved.
            	bRet = false;
            }
	    }
	    
		return bRet;
	}
    
	/**
	 * 更新工作目录
	 * 
	 * @param context
	 * @param updateInfo
	 *            需要更新文件列表字符串
	 * @return
	 */
	public boolean updateWorkDir(Context context, String updateInfo, int apptype) {
		boolean isSuccess = false;
		LogUtil.e("更新APP SDK","update app sdk");
		// Extracting into the temp directory first means the working directory is replaced only
		// after the whole zip has unpacked.
		String newFilePath = getTmpFilePath(context);
		String sdkPath = getFilePath(context);
		SDKInfo sdkLocalInfo = HttpDownload.getDownloadedSDKInfo(apptype);
		File fPubZip = new File(sdkLocalInfo.path);
		LogUtil.e("getzipPath = " + sdkLocalInfo.path, null);

		// The zip path comes from the recorded download info, normally written by updatePub; if
		// that file is absent the result is false.
		if (!fPubZip.exists()) {
			LogUtil.e("公共的SDK不存在","pub sdk is not exist");
		} else {
			LogUtil.e("开始解压公共的SDK...","extract pub sdk");
			Long l1 = System.currentTimeMillis();

			// zip2dir returns false on any entry error and may leave partial output in the temp
			// directory.
			if (!ZIPTool.zip2dir(fPubZip, newFilePath)){
				LogUtil.e("解压公共的SDK不存在","pub zip is not exist");
			}else{
				Long l2 = System.currentTimeMillis();
				LogUtil.e("解压完成 消耗时间:" + (l2 - l1),"extract success total time:" + (l2 - l1));
				
				File newFile = new File(newFilePath);
				
				File oldFile = new File(sdkPath);
				if (!oldFile.exists()) {
					// The new directory takes the temp path minus its last four characters, so
					// "x/SDK_tmp" becomes "x/SDK".
					if (!newFile.renameTo(new File(newFilePath.substring(0, newFilePath.length()
									- 4)))) {
						LogUtil.e("newFile 文件夹重命名失败","newFile rename error");
						return isSuccess;
					}
				} else {
					// The old directory is moved aside before the new one is renamed, and it is
					// deleted only after both renames succeed; if the second rename fails, the
					// previous tree stays under the _old name.
					if (!oldFile.renameTo(new File(sdkPath + "_old"))){
						LogUtil.e("oldFile文件夹重命名失败","oldFile rename error");
						return isSuccess;
					}
					if (!newFile.renameTo(new File(newFilePath.substring(0, newFilePath.length()
											- 4)))) {
						LogUtil.e("newFile 文件夹重命名失败","newFile rename error");
						return isSuccess;
					}
					
					//文件重命名之后，删除了之前的文件夹
					FileHelper.delete(new File(sdkPath + "_old"));
				}

				// Success also needs SDKSec.updateFilesInfo to return 0 for the given update list;
				// the directory swap is not undone when it returns anything else.
				if (SDKSec.updateFilesInfo(updateInfo) == 0) {
					isSuccess = true;
				}
			}
		}

		return isSuccess;
	}
}

/*
 * Background loop that asks the service whether a newer SDK package exists, downloads or resumes
 * it through the HttpDownload singleton, and stops the service when done or after repeated
 * failures. Each pass calls sdkQuery, then compares the offered version with the locally recorded
 * downloaded version. If a partial transfer recorded for another version exists, it destroys that
 * temp package before downloading. Failed downloads bump the static DownLoadService.mRetryCount,
 * and the pass sleeps 5 s before trying again. The thread reads and writes isFinish on the shared
 * service object, which also supplies the url, size, md5 and versions it uses.
 */
package com.fentenix.mpay.downmgr;

import com.fentenix.mpay.secmgr.FileHelper;
import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.mpay.tools.LogUtil;

final class DownLoadCheckThread extends Thread {
	final DownLoadService service;

	DownLoadCheckThread(DownLoadService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		while (!service.isFinish && service.queryTimes > 0) {
			// Three failed downloads (count 0→1→2→3) make this true on the next pass; the counter
			// is reset so a later run starts from zero.
			if (DownLoadService.mRetryCount > 2) {
				//当前次数即将达到上限 需要退出
				LogUtil.e("重试次数已经达到上线，需要退出","exceed max retry times,exit");
				service.isFinish = false;
				DownLoadService.mRetryCount = 0;
				service.stopService();
				return;
			}
			
			int query_ret = service.sdkQuery(service.appPlatformID, service.appNewVersion,service.appType,service.resolution);
			// Query results 1 and 4 are retried after 1 s without touching the download state,
			// while 5 ends the thread with nothing downloaded.
			if (query_ret == 1 || query_ret == 4) {
				LogUtil.e("sdkQuery出错，1s后重试","sdkQuery error,retry 1s later");
				try {
					Thread.sleep(1000);
					continue;
				} catch (Exception e) {
					LogUtil.e(e.toString(),e.toString());
				}
			}
			else if(query_ret == 5){
				LogUtil.e("版本是最新的，不需要更新!!","version is newest,no need update");
				// 当前不需要更新 终止线程
				service.isFinish = true;
				service.stopService();
				return;
			}

			// 检查本地已下载的版本是否需要更新
			SDKInfo info = HttpDownload.getDownloadedSDKInfo(service.appType);
			// Only when service.version is newer than the recorded downloaded version is a
			// transfer started.
			if (FileHelper.isNewer(service.version, info.version)) {
				LogUtil.e("公共的SDK不是最新版本 需要更新","pub sdk is not newest,need update");
				String transingVersion = HttpDownload.getTmpSDKInfo(service.appType);
				// The temp version is written by HttpDownload.download before a transfer, so a
				// mismatch means the partial file belongs to another version.
				if (!transingVersion.equals(service.version)) {
					LogUtil.e("断点续传的SDK不是最新版本 删除!!","transing version is not newest,delete!!");
					//断点信息和新返回的version不一致,则删除临时的sdk
					SDKSec.pubTmpSDKdestroy(service.appType);
					//重新下载
					int result = HttpDownload.getInstance().download(service,service.url,service.filesize,service.Md5,service.appType,null);
					if(result == 0){
						LogUtil.e("断点续传的SDK下载完成","transing sdk downloaded success");
						service.isFinish = true;
					}
					else if(result == 1010){
						LogUtil.e("断点续传的SDK下载完成，但是md5校验失败了，需要再次下载!!","transing sdk downloaded success,but md5 error,restart download ");
						DownLoadService.mRetryCount++;
					}
					else if(result == 6){
						LogUtil.e("服务端zip文件不存在，需要再次下载!!","zip on server is not exist,restart download ");	
						DownLoadService.mRetryCount++;
					}
					else if(result == 7){
						LogUtil.e("不能连接服务器，有可能url错误，需要再次下载!!","could not connect to server,maybe url is error,restart download");	
						DownLoadService.mRetryCount++;
					}
					
					
				} else {
					LogUtil.e("断点续传的SDK是最新版本 继续续传","transing version is newest ,trans continue");
					//续传
					int result = HttpDownload.getInstance().download(service,service.url,service.filesize,service.Md5,service.appType,null);
					if(result == 0){
						LogUtil.e("断点续传的SDK下载完成","transing sdk downloaded success");
						service.isFinish = true;
					}
					else if(result == 1010){
						LogUtil.e("断点续传的SDK下载完成，但是md5校验失败了，需要再次下载!!","transing sdk downloaded success,but md5 error,restart download ");
						DownLoadService.mRetryCount++;
					}	
					else if(result == 6){
						LogUtil.e("服务端zip文件不存在，需要再次下载!!","zip on server is not exist,restart download ");	
						DownLoadService.mRetryCount++;
					}
					else if(result == 7){
						LogUtil.e("不能连接服务器，有可能url错误，需要再次下载!!","could not connect to server,maybe url is error,restart download");	
						DownLoadService.mRetryCount++;
					}
				}

			} else {
				LogUtil.e("公共的SDK是最新版本 不需要更新","pub sdk is newest,no need update");
				// 当前不需要更新
				service.isFinish = true;
			}

			// Any download result not listed above leaves isFinish false and the counter
			// unchanged, so the pass just waits 5 s and queries again.
			if (!service.isFinish) {
				try {
					Thread.sleep(5000);
				} catch (Exception e) {
					LogUtil.e(e.toString(),e.toString());
				}
				continue;
			} else {
				// 检查老旧的版本 删除
				if (FileHelper.isNewer(service.version, service.appNewVersion)) {
					LogUtil.e("版本需要更新，删除T卡旧的版本","version is newest,delete t card old version");
					new FileHelper().deleteSuffixFile("_" + service.appNewVersion + "_" + service.appType + ".zip");

				}
				// 终止下载服务
				LogUtil.e("公共的SDK是最新版本 或已更新到最新版本，可以停止下载服务","pub sdk is newest,or has updated,stop service");
				service.stopService();
				return;
			}
		}
	}
}

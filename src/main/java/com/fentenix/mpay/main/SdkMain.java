package com.fentenix.mpay.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.fentenix.mpay.downmgr.DownLoadService;
import com.fentenix.mpay.downmgr.HttpDownload;
import com.fentenix.mpay.downmgr.SDKInfo;
import com.fentenix.mpay.filemgr.FilesUpdate;
import com.fentenix.mpay.ifmgr.IPayManager;
import com.fentenix.mpay.ifmgr.IPayResultCallback;
import com.fentenix.mpay.ifmgr.PayManagerActivity;
import com.fentenix.mpay.ifmgr.SDKApi;
import com.fentenix.mpay.secmgr.EncTool;
import com.fentenix.mpay.secmgr.FileHelper;
import com.fentenix.mpay.secmgr.SDKSec;
import com.fentenix.mpay.tools.Constants;
import com.fentenix.mpay.tools.ErrorCode;
import com.fentenix.mpay.tools.LogUtil;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * @Function: 支付插件的加载与启动:
 * 内置zip -> T卡公共zip(pub) -> 应用私有目录SDK(appsdk) -> 加载main.jar -> 启动更新服务
 */
public class SdkMain {
	private static SdkMain instance;

	public IPayManager m_IPayManager;
	public int mSdkType;
	public boolean isFirstEntry = true;
	public String mParamUrl;
	public IPayResultCallback m_iAppCallbackListener;
	public Context appContext;
	public String platformID = Constants.PLATFORM_ID_DEF;

	/** 0 未初始化, 1 加载中, 2 加载成功, 3 加载失败 */
	volatile int state;
	int timeCount;
	ProgressDialog m_pDialog;
	Activity actContext;
	private String appId;
	// zip包的横竖屏类型: 0 横屏(h), 1 竖屏(v)
	private int appType;
	private Handler handler;

	public static synchronized SdkMain getInstance() {
		if (instance == null) {
			instance = new SdkMain();
		}
		return instance;
	}

	public void init(Activity activity, int sdkType, String appId) {
		actContext = activity;
		appContext = activity.getApplicationContext();
		mSdkType = sdkType;
		this.appId = appId;
		handler = new Handler(Looper.getMainLooper());
		File sd = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : appContext.getFilesDir();
		Constants.SD_PATH = sd.getAbsolutePath() + File.separator;
		int type = new FilesUpdate().getInnerType(appContext);
		appType = (type == 0 || type == 1) ? type : (sdkType == SDKApi.PORTRAIT ? 1 : 0);
		makeEncIndex(appType);
		state = 1;
		handler.post(new SdkInitTask(this));
	}

	public void startPay(Activity activity, String signedParams, IPayResultCallback callback) {
		actContext = activity;
		mParamUrl = signedParams;
		m_iAppCallbackListener = callback;
		if (state == 2) {
			loadStartPay();
			return;
		}
		// 插件还在加载: 等待加载结果, 最多20秒
		m_pDialog = new ProgressDialog(activity);
		m_pDialog.setMessage("正在加载，请稍候...");
		m_pDialog.setCancelable(false);
		m_pDialog.show();
		timeCount = 0;
		Handler h = new Handler(Looper.getMainLooper());
		h.post(new JarLoadWatcher(this, h));
	}

	void loadStartPay() {
		actContext.startActivity(new Intent(actContext, PayManagerActivity.class));
	}

	void alertError(Context context, String msg) {
		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton("确定", null).show();
	}

	public String getMainPath() {
		return appContext.getDir(platformID, Context.MODE_PRIVATE).getAbsolutePath() + File.separator;
	}

	public String getSDKPath() {
		return getMainPath() + Constants.SDK_FOLDER + File.separator;
	}

	public String getTmpSDKPath() {
		return getMainPath() + Constants.SDK_FOLDER + Constants.TEMP_FOLDER_SUFFIX + File.separator;
	}

	/**
	 * T卡配置的加密索引不在1-16时重新生成
	 */
	public void makeEncIndex(int sdkType) {
		EncTool.getSDcardEncIndex(sdkType);
		if (EncTool.ENC_INDEX < Constants.KEYBEGSEQ || EncTool.ENC_INDEX > Constants.KEYENDSEQ) {
			EncTool.saveSDcardEncIndex(EncTool.setEncIndex(), sdkType);
		}
	}

	void pub2Appsdk() {
		FilesUpdate update = new FilesUpdate();
		String error = "";
		String hash = "";
		try {
			// 内置zip -> T卡
			SDKInfo info = HttpDownload.getDownloadedSDKInfo(appType);
			boolean valid = SDKSec.isPubSdkValid(info);
			if (!valid) {
				SDKSec.pubSDKdestroy(appType);
			}
			if (!valid || FileHelper.isNewer(update.getInnerVersion(appContext), info.version)) {
				LogUtil.e("更新T卡公共的SDK", "update pub sdk");
				if (!update.updatePub(appContext, appType)) {
					throw new IllegalStateException("update pub sdk failed");
				}
				info = HttpDownload.getDownloadedSDKInfo(appType);
			}
			// T卡 -> 应用私有目录, 并校验文件清单
			if (FileHelper.isNewer(info.version, SDKSec.getAppSdkVersion()) || SDKSec.getSDKState() == 1) {
				if (!update.updateWorkDir(appContext, info.version, appType)) {
					SDKSec.appSDKTempdestroy();
					throw new IllegalStateException("update app sdk failed");
				}
			}
			hash = EncTool.md5TextFile(new File(getSDKPath() + Constants.MAINJAR));
			DexClassLoader loader = new DexClassLoader(getSDKPath() + Constants.MAINJAR,
					getMainPath() + Constants.DEX_FOLDER, null, appContext.getClassLoader());
			m_IPayManager = (IPayManager) loader.loadClass(Constants.MAIN_CLASS).newInstance();
			m_IPayManager.init(actContext, platformID);
			isFirstEntry = true;
			state = 2;
		} catch (Throwable e) {
			LogUtil.e("加载jar包失败 " + e, "load jar failed " + e);
			error = e.toString();
			m_IPayManager = null;
			state = 3;
		}
		LogUtil.initEnv(appContext, state == 2 ? ErrorCode.ERROR_SUCCESS : ErrorCode.ERROR_SDK_LOAD_ERR, hash, error);
		startUpdateService();
	}

	private void startUpdateService() {
		DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
		Intent intent = new Intent(appContext, DownLoadService.class);
		intent.setAction(Constants.ACTION_CHECK_UPDATE);
		intent.putExtra(Constants.APP_PLATFORMID, platformID);
		intent.putExtra(Constants.APP_NEWEST_VER, HttpDownload.getDownloadedSDKInfo(appType).version);
		intent.putExtra(Constants.APP_TYPE, appType);
		intent.putExtra(Constants.PHONE_RESOLUTION, dm.widthPixels + "*" + dm.heightPixels);
		intent.putExtra(Constants.WARES_ID, appId);
		appContext.startService(intent);
	}

	static final class SdkInitTask implements Runnable {
		final SdkMain sdkMain;

		SdkInitTask(SdkMain sdkMain) {
			this.sdkMain = sdkMain;
		}

		public void run() {
			new Pub2AppsdkThread(this).start();
		}
	}
}

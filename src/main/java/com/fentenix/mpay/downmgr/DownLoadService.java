/*
 * Background service that handles an action_check_update intent. It records the requesting app's
 * platform, version, type, resolution and ware id from the extras, then starts a
 * DownLoadCheckThread that is given this service and a budget of ten queries. sdkQuery sends an
 * SDKQueryMsgRequest through YeepayManager and decrypts the response's file size, MD5, version and
 * two URLs into this instance's public fields, which act as the shared result of the last query.
 * stopService ends the service, and binding returns no binder.
 */
package com.fentenix.mpay.downmgr;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.text.TextUtils;

import com.fentenix.mpay.filemgr.FilesUpdate;
import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.message.SDKQueryMsgRequest;
import com.fentenix.mpay.message.SDKQueryMsgResponse;
import com.fentenix.mpay.message.YeepayManager;
import com.fentenix.mpay.secmgr.DesProxy;
import com.fentenix.mpay.secmgr.EncTool;
import com.fentenix.mpay.secmgr.FileHelper;
import com.fentenix.mpay.tools.LogUtil;

public class DownLoadService extends Service {

    /** 在网络正常的情况下最大重试的次数 */
    public static final int MAX_ERROR_RETRY_COUNT = 2;                                                                  ;
    /** 错误重试次数 */
    public static int mRetryCount = 0;

    /**
     * Decrypted size from the response; only written when it parses to a value other than -1.
     */
    public int             filesize;                                                                                     // 文件大小size
    public String          Md5;                                                                                          // md5效验码
    /**
     * Holds the decrypted GPRS and Wi-Fi URLs joined by sdkQuery.
     */
    public String          url;

    /**
     * Written by sdkQuery with the server's decrypted version; sdkQuery's own version parameter
     * shadows this field, which is why it writes through this.
     */
    public String          version;                                                                                      
    /**
     * These five come from intent extras in onStartCommand; appType is -1 when its extra is
     * missing.
     */
    public String          appPlatformID;                                                                                // 平台ID
    public String          appNewVersion;                                                                                // 当前版本号
    public int             appType;                                                                                      // 业务ID
    public String          resolution;                                                                                 
    /**
     * Sent by sdkQuery as the request's appid.
     */
    public String          waresid;

    FileHelper             fileHelper   = new FileHelper();
    FilesUpdate            mUpdate      = new FilesUpdate();

    public boolean         isFinish     = false;

    /**
     * 剩余的查询次数
     */
    int                    queryTimes;

    /**
     * 
     * Function:启动检测更新下载线程
     *
     */
    private void checkUpdate() {
        // Resets the query budget to 10 each time a check is started.
        queryTimes = 10;
        DownLoadCheckThread downLoadCheckThread = new DownLoadCheckThread(this);
        downLoadCheckThread.start();
    }

    /**
     * 
     * Function:检测手机网络是否正常
     *
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isAvailable();
    }
    
    /**
     * <pre>
     * 向服务器请求下载信息:
     * 成功: 返回0
     * 
     * 错误:
     * 1 手机网络错误
     * 4 服务器无响应或返回数据无法解析
     * 5 服务器未获取到下载信息( platform错误,没有找到相应平台)
     *
     * </pre>
     */
    final int sdkQuery(String platformid, String version, int type, String resolution) {

        int ret = 0;

        // Decremented before any check, so offline calls and failed queries still use up one of
        // the remaining queries.
        queryTimes--;

        SDKQueryMsgRequest msgRequest = new SDKQueryMsgRequest();
        // Random key sequence number for the request; decryption below uses the response's own seq
        // plus one as the key index for every encrypted field.
        msgRequest.seq = EncTool.randomInt();
        msgRequest.version = version;
        msgRequest.platformid = platformid;
        msgRequest.resolution = resolution;
        msgRequest.type = type;
        msgRequest.appid = waresid;
        msgRequest.imei = LogUtil.getImei(this);
        LogUtil.e("随机生成协议请求的密钥编号: " + msgRequest.seq, "req key seq: " + msgRequest.seq);
        LogUtil.e("请求 seq:" + msgRequest.seq, "req seq:" + msgRequest.seq);
        LogUtil.e("请求 version:" + msgRequest.version, "req version:" + msgRequest.version);
        LogUtil.e("请求 platformid:" + msgRequest.platformid, "req platformid:" + msgRequest.platformid);
        LogUtil.e("请求 type:" + msgRequest.type, "req type:" + msgRequest.type);
        LogUtil.e("请求 resolution:" + msgRequest.resolution, "req resolution:");

        // Connectivity is checked through the SDK's application context before anything is sent;
        // having no network returns 1 early, and nothing is requested.
        boolean isConnectNet = isNetworkAvailable(SdkMain.getInstance().appContext);
        if (!isConnectNet) {
            return 1;
        }
        SDKQueryMsgResponse msgResponse = YeepayManager.getInstance().sdkQuery(this, msgRequest);
        String params;

        // A null response gives 4. With RetCode 0, if both URLs are empty the result is 5; a
        // nonzero RetCode leaves ret at 0, so the decryption below still runs.
        if (null == msgResponse) {
        	ret =4;
        } else {
            if (0 == msgResponse.RetCode) {
                if (TextUtils.isEmpty(msgResponse.gprsurl) && TextUtils.isEmpty(msgResponse.wifiurl)) {
                	ret = 5;
                }
            }
        }

        // Fields are decrypted in order, and the first one that is empty or invalid sets 4 and
        // skips the rest. Fields assigned earlier stay assigned, so a failed query can still leave
        // filesize or Md5 updated.
        if (0 == ret) // 获取成功解析接收到的参数
        {
            // 解析命令体-filesize(命令体中的filesize经过加密处理,所以需要解密)
            params = DesProxy.decLocParam(msgResponse.filesize, msgResponse.seq + 1);
            if (TextUtils.isEmpty(params)) {
            	ret= 4;
            } else {
                // -1 marks a size that failed to parse, so a server value of exactly -1 also
                // counts as failure; a parse error is only logged.
                int filezise = -1;
                try {
                    filezise = Integer.parseInt(params);
                } catch (Exception e) {
                    LogUtil.e(e.toString(), e.toString());
                }
                if ((0 == ret) && (-1 == filezise)) {
                	ret = 4;
                } else if (0 == ret) {
                    filesize = filezise;
                }
            }
            if (0 == ret) {
                // 解析命令体-Md5(命令体中的Md5经过加密处理,所以需要解密)
                params = DesProxy.decLocParam(msgResponse.Md5, msgResponse.seq + 1);
                if (TextUtils.isEmpty(params)) {
                	ret = 4;
                } else {
                    Md5 = params;
                }
            }
            if (0 == ret) {
                // 解析命令体-version(命令体中的version经过加密处理,所以需要解密)
                params = DesProxy.decLocParam(msgResponse.version, msgResponse.seq + 1);
                if (TextUtils.isEmpty(params)) {
                	ret =4;
                } else {
                    this.version = params;
                }
            }
            if (0 == ret) {
                String gprsurl;
                String wifiurl;
                // Both URLs must decrypt to non-empty text, and the Wi-Fi URL is only decrypted
                // after the GPRS one succeeds.
                gprsurl = DesProxy.decLocParam(msgResponse.gprsurl, msgResponse.seq + 1);
                if (TextUtils.isEmpty(gprsurl)) {
                	ret = 4;
                } else {
                    wifiurl = DesProxy.decLocParam(msgResponse.wifiurl, msgResponse.seq + 1);
                    if (TextUtils.isEmpty(wifiurl)) {
                    	ret = 4;
                    } else {
                        // Packs both addresses into one field: gprs 'g' and wifi 'w' become 'g&w'.
                        url = gprsurl + "&" + wifiurl;
                        LogUtil.e("应答 Md5:" + Md5, "rsq Md5:" + Md5);
                        LogUtil.e("应答 filesize:" + filesize, "rsq filesize:" + filesize);
                        LogUtil.e("应答 url:" + url, "rsp url:" + url);
                        LogUtil.e("应答 version:" + this.version, "rsp version:" + this.version);
                    }
                }
            }

        }
        return ret;
    }

    /**
     * 
     * Function:关闭DownLoadService
     *
     */
    final void stopService() {
        LogUtil.e("停止下载服务!!", "stop service");
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * <pre>
     * 接收视图传递过来的数据
     * 解析来自Activity的数据
     * type:业务类型
     * platformID:业务平台编号
     * appNewVersion:产品原有的版本号
     * </pre>
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = null;
        try {
            // A null intent or a missing action throws inside the try and is ignored, so no check
            // starts; other actions are ignored as well.
            action = intent.getAction();
            if (action.equals("action_check_update")) {
                appPlatformID = intent.getStringExtra("app_platformid");
                appNewVersion = intent.getStringExtra("app_newest_ver");
                appType = intent.getIntExtra("app_type", -1);
                resolution = intent.getStringExtra("phone_resolution");
                waresid = intent.getStringExtra("wares_id");
                // 检测更新(发起查询请求)
                checkUpdate();
            }
        } catch (Exception e) {
        }
        // 0 is Service.START_STICKY_COMPATIBILITY.
        return 0;
    }
}

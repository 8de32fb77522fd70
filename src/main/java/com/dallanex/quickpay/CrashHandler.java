/*
 * Catches an uncaught exception, trims its stack trace to keep the head and the "Caused by" part,
 * and builds a JSON crash report with page, time and terminal id. The report is posted at once
 * when the network check passes. Otherwise, or when that post fails, it is recorded through
 * Analytics. Pending events are then flushed and the process is killed. setContext must be called
 * first, since the network checks and the recording use that context.
 */
package com.dallanex.quickpay;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序异常捕获类
 *
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private Object stackTrace;
    private String time;
    private String page;
    private static String terminalId;
    /**
     * Single shared instance, created on the first getInstance call under the class lock.
     */
    private static CrashHandler instance = null;

    private CrashHandler() {

    }

    public synchronized static CrashHandler getInstance() {
        return instance != null ? instance :
                (instance = new CrashHandler());
    }

    /**
     * 解析异常参数
     *
     * @return JSONObject
     */
    private JSONObject buildReport() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("appid", Analytics.getAppId());
            obj.put("stacktrace", stackTrace);
            obj.put("time", time);
            obj.put("page", page);
            obj.put("terminalid", terminalId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 设置上下文
     *
     * @param context Context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 获取抓取到的异常信息，然后某些情况下上传服务器
     * 某些情况下保存本地以便后续上传服务器查看
     * 最后关闭应用并结束进程
     *
     * @param thread    Thread
     * @param throwable Throwable
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter stackTraceWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTraceWriter);
        throwable.printStackTrace(printWriter);
        printWriter.close();
        String stackTraceStr = stackTraceWriter.toString();
        Log.i("Test", stackTraceStr);
        Log.i("Test", "length:--------------->" + stackTraceStr.length());
        int betweenIndex = stackTraceStr.indexOf("Caused by:");
        if (betweenIndex != -1) {
            // Example: a marker at 1500 in a 6000-character trace gives the first 1024 characters
            // followed by all 4500 from the marker on, so the total is not capped here.
            if (betweenIndex > 1024) {
                String sub1 = stackTraceStr.substring(0, 1024);
                int subIndex = stackTraceStr.length() - betweenIndex;
                String sub2 = stackTraceStr.substring(betweenIndex,
                        subIndex + betweenIndex);
                stackTraceStr = sub1 + sub2;
            } else {
                // Example: a marker at 500 in a 5000-character trace keeps the 500 characters
                // before it and 1548 from it, 2048 in all; shorter traces are kept whole.
                String sub1 = stackTraceStr.substring(0, betweenIndex);
                int subIndex = 2048 - sub1.length();
                String sub2 = stackTraceStr.substring(betweenIndex, Math.min(subIndex
                        + betweenIndex, stackTraceStr.length()));
                stackTraceStr = sub1 + sub2;
            }
        } else {
            // Without a cause marker the trace is simply cut to its first 2048 characters.
            if (stackTraceStr.length() > 2048) {
                stackTraceStr = stackTraceStr.substring(0, 2048);
            }
        }
        // Uses up to the first three "\n\t" pieces; a trace with fewer frames uses what it has.
        String[] result = stackTraceStr.split("\n\t");
        StringBuilder headerBuilder = new StringBuilder();
        for (int i = 0; i < Math.min(3, result.length); i++) {
            headerBuilder.append(result[i]).append("\n\t");
        }
        String header = headerBuilder.toString();
        // The header pieces are repeated at the front, so the stored text is longer than the
        // trimmed trace.
        stackTrace = header + stackTraceStr;
        page = Analytics.getCurrentPage();
        time = DeviceInfo.getCurrentTime();
        terminalId = Analytics.getTerminalId();
        JSONObject crashInfo = buildReport();
        // The report goes out directly only when getNetworkType returns 1 and the network is
        // available; any other case records it as an errorInfo event.
        int networkType = DeviceInfo.getNetworkType(this.context);
        if (1 == networkType && DeviceInfo.isNetworkAvailable(this.context)) {
            if (!stackTrace.equals("")) {
                HttpResult httpResult = HttpUtil.post(System.getProperty("dallanex.log.server", "http://log.payment.example") + "/ums/log/insert.do/ums/postErrorLog", crashInfo.toString());
                boolean success = httpResult.success;
                if (!success) {
                    Analytics.recordEvent("errorInfo", crashInfo, this.context, false);
                }
            }
        } else {
            Analytics.recordEvent("errorInfo", crashInfo, this.context, false);
        }
        // Flush and release must happen here, because killProcess ends the process and nothing
        // runs after it.
        Analytics.flush(this.context, false);
        Analytics.release();
        // 程序自己关闭自己
        Process.killProcess(Process.myPid());
    }
}

package com.dallanex.quickpay;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's analytics: events and page times are kept in EventDbHelper's table and uploaded to
 * the log server on flush, the phone's place goes up once at start, and CrashHandler reports
 * crashes. The event calls are aliases of one record: (page title, event id, label); their
 * boolean asks for an upload right away.
 */
public final class Analytics {
    static Context context;
    static Handler handler;
    private static Analytics instance;
    private static String appId;
    private static String terminalId;
    private static String tradeNo;
    private static String currentPage;
    private static long pageStart;
    private WorkerThread thread;

    private static String logServer() {
        return System.getProperty("dallanex.log.server", "http://log.payment.example");
    }

    public static Analytics init(Context ctx, String app, String terminal) {
        context = ctx.getApplicationContext();
        appId = app;
        terminalId = terminal;
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    /** Starts the analytics thread, installs the crash handler and reports the phone's place. */
    public void start() {
        if (thread != null) {
            return;
        }
        thread = new WorkerThread("ump-analytics");
        thread.start();
        handler = new Handler(thread.getLooper());
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.setContext(context);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        handler.post(new DelayedInitTask(context, true));
    }

    /** Asks for the phone's place; CellLocationCallback posts it with the base params. */
    static void locate(boolean enabled) {
        if (enabled && instance != null) {
            LocationHelper helper = new LocationHelper(context);
            helper.setCallback(new CellLocationCallback(instance));
            helper.requestLocation();
        }
    }

    void postClientData(JSONObject params) {
        HttpUtil.post(logServer() + "/ums/postClientData", params.toString(), new NoopListener(this));
    }

    public static JSONObject baseParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("appid", appId);
            params.put("terminalid", terminalId);
            params.put("tradeno", tradeNo);
            params.put("os", "android " + Build.VERSION.RELEASE);
            params.put("model", Build.MODEL);
            params.put("time", DeviceInfo.getCurrentTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static void setTradeNo(String no) {
        tradeNo = no;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getTerminalId() {
        return terminalId;
    }

    /** The page now shown; its time starts. */
    public static void setCurrentPage(String page) {
        startPage(page);
    }

    public static String getCurrentPage() {
        return currentPage;
    }

    /** Uploads the stored events on the analytics thread. */
    public static void flush(Context ctx) {
        flush(ctx, true);
    }

    public static void flush(Context ctx, boolean inBackground) {
        if (inBackground && handler != null) {
            handler.post(new ThreadLogRunnable());
        } else {
            flushEvents();
        }
    }

    /** Posts every stored event; once the server took them they are deleted. */
    static synchronized void flushEvents() {
        EventDbHelper db = EventDbHelper.getInstance(context);
        JSONArray rows = new JSONArray();
        Cursor cursor = db.queryEvents();
        try {
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.put(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        if (rows.length() > 0 && HttpUtil.post(logServer() + "/ums/postEventLog", rows.toString()).success) {
            db.markAllUploaded();
            db.deleteUploaded();
        }
    }

    public static void release() {
        if (instance != null && instance.thread != null) {
            instance.thread.quit();
            instance.thread = null;
        }
        handler = null;
        EventDbHelper.getInstance(context).closeDatabase();
    }

    /** Stores an event at once (a crash report must be in before the process ends). */
    public static void recordEvent(String eventId, JSONObject data, Context ctx, boolean sendNow) {
        synchronized (Analytics.class) {
            EventDbHelper.getInstance(ctx).saveEvent(terminalId, tradeNo, eventId, data.toString(), DeviceInfo.getCurrentTime(), null);
        }
        if (sendNow) {
            flush(ctx, true);
        }
    }

    /**
     * Stores an event on the analytics thread, where the uploads run too: an upload marks every
     * row as sent, so no row may come in between its query and its marking.
     */
    private static void save(final Context ctx, final String eventId, final String label, boolean sendNow) {
        final String terminal = terminalId;
        final String trade = tradeNo;
        final String time = DeviceInfo.getCurrentTime();
        Runnable insert = new Runnable() {
            @Override
            public void run() {
                EventDbHelper.getInstance(ctx).saveEvent(terminal, trade, eventId, label, time, null);
            }
        };
        if (handler != null) {
            handler.post(insert);
        } else {
            insert.run();
        }
        if (sendNow) {
            flush(ctx, true);
        }
    }

    private static String label(String page, String value) {
        return TextUtils.isEmpty(value) ? page : page == null ? value : page + ":" + value;
    }

    public static void trackEvent(Context ctx, String page, String eventId, String label, boolean sendNow) {
        save(ctx, eventId, label(page, label), sendNow);
    }

    public static void trackEvent(Context ctx, String page, String eventId, boolean sendNow) {
        trackEvent(ctx, page, eventId, null, sendNow);
    }

    public static void logEvent(Context ctx, String page, String eventId, String label, boolean sendNow) {
        trackEvent(ctx, page, eventId, label, sendNow);
    }

    public static void trackEventWithValue(Context ctx, String page, String eventId, String label, boolean sendNow) {
        trackEvent(ctx, page, eventId, label, sendNow);
    }

    public static void logPage(Context ctx, String page, String eventId, String label, boolean sendNow) {
        trackEvent(ctx, page, eventId, label, sendNow);
    }

    public static void logPage(Context ctx, String page, String eventId, boolean sendNow) {
        trackEvent(ctx, page, eventId, null, sendNow);
    }

    public static void logSimpleEvent(Context ctx, String page, String eventId, boolean sendNow) {
        trackEvent(ctx, page, eventId, null, sendNow);
    }

    public static void trackClick(Context ctx, String page, String eventId, boolean sendNow) {
        trackEvent(ctx, page, eventId, null, sendNow);
    }

    public static void trackPage(Context ctx, String page, String eventId, boolean sendNow) {
        trackEvent(ctx, page, eventId, null, sendNow);
    }

    /** A page starts showing. */
    public static void startPage(String page) {
        currentPage = page;
        pageStart = System.currentTimeMillis();
    }

    public static void onPageStart(String page) {
        startPage(page);
    }

    public static void logEvent(String page) {
        startPage(page);
    }

    /** A page stops showing: its time shown in ms is stored as a "page" event. */
    public static void endPage(Context ctx, String page) {
        save(ctx, "page", label(page, String.valueOf(System.currentTimeMillis() - pageStart)), false);
    }

    public static void onPageEnd(Context ctx, String page) {
        endPage(ctx, page);
    }

    public static void logPage(Context ctx, String page) {
        endPage(ctx, page);
    }

    /** The SDK goes to the background: the current page's time so far, under eventId. */
    public static void trackPause(Context ctx, String eventId) {
        save(ctx, eventId, label(currentPage, String.valueOf(System.currentTimeMillis() - pageStart)), false);
    }

    public static void trackResume() {
        pageStart = System.currentTimeMillis();
    }
}

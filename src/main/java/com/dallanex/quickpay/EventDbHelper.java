/*
 * Keeps analytics events in the SQLite table eventinfos of "ums.db" through one process-wide
 * helper. Events enter as single rows or as a list of maps inside one transaction, with null
 * fields stored as empty strings, and each new row starts with state 0. deleteUploaded removes
 * rows only after markAllUploaded has set their state to 1. The data methods synchronize on the
 * instance and refresh the shared database handle, which closeDatabase closes.
 */
package com.dallanex.quickpay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Android数据库封装
 */
public final class EventDbHelper extends SQLiteOpenHelper {

    /**
     * Created on the first getInstance call and then kept; context arguments on later calls are
     * ignored.
     */
    private static EventDbHelper instance = null;

    /**
     * Handle last obtained by a data method; each such method refreshes it, and closeDatabase
     * closes only this one.
     */
    private SQLiteDatabase database;

    /**
     * 数据库构造
     *
     * @param context Context
     */
    private EventDbHelper(Context context) {
        // Database file "ums.db", version 1; raising the version triggers onUpgrade, which drops
        // the table.
        super(context, "ums.db", null, 1);
    }

    /**
     * Maps null to an empty string so the inserted columns never hold SQL NULL; any other value,
     * including an empty one, passes through unchanged.
     */
    private static String notNULL(String temp) {
        return temp == null || "".equals(temp) ? "" : temp;
    }

    /**
     * 获取数据库实例的接口
     *
     * @param context Context
     * @return 返回实例
     */
    public static synchronized EventDbHelper getInstance(Context context) {
        if (instance == null) {
            if (context != null) {
                instance = new EventDbHelper(context);
            } else {
                Log.e("", "context为空");
                instance = new EventDbHelper(context);
            }
        }
        return instance;
    }

    /**
     * 第一次创建时候的回调方法
     *
     * @param db SQLiteDatabase数据库
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        /**
         * id ：表示插入的数据的ID
         * event_identifier：表示当前数据的标识
         * label：表示当前数据的名称
         * tradeno:表示订单号
         * time:表示数据插入时间
         * merid:表示商家id
         * state:表示数据是否已经上传到服务器0：表示未上传，1:表示数据已经上传
         */
        db.execSQL("CREATE TABLE IF NOT EXISTS eventinfos (id INTEGER DEFAULT '1' NOT NULL " +
                "PRIMARY KEY AUTOINCREMENT,terminalid TEXT,tradeno TEXT,event_identifier TEXT," +
                "label TEXT ,time TEXT  ,merid TEXT ,state TEXT DEFAULT 0 )");
    }

    /**
     * 升级版本的时候,会调用此方法,一般用于修改表
     *
     * @param db         SQLiteDatabase数据库
     * @param oldVersion 老版本的设置
     * @param newVersion 新版本的设置
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        /**
         * id ：表示插入的数据的ID
         * event_identifier：表示当前数据的标识
         * label：表示当前数据的名称
         * tradeno:表示订单号
         * time:表示数据插入时间
         * merid:表示商家id
         * state:表示数据是否已经上传到服务器0：表示未上传，1:表示数据已经上传
         */
        db.execSQL("drop table eventinfos");
        // Same schema as onCreate; since the old table was dropped first, stored events, sent or
        // not, are discarded on upgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS eventinfos (id INTEGER DEFAULT '1' NOT NULL P" +
                "RIMARY KEY AUTOINCREMENT,terminalid TEXT,tradeno TEXT,event_identifier TEXT,lab" +
                "el TEXT ,time TEXT  ,merid TEXT ,state TEXT DEFAULT 0 )");
    }

    /**
     * 将相应的ContentValues数据，插入到相应的表格中
     *
     * @param db              SQLiteDatabase
     * @param terminalId      终端号
     * @param tradeNo         订单号
     * @param eventIdentifier 数据的唯一标识
     * @param label           数据的名称
     * @param time            数据插入的时间
     * @param merId           存入商家id
     * @return 插入数据是否成功标识
     */
    private synchronized long insertEvent(SQLiteDatabase db, String terminalId, String tradeNo, String eventIdentifier, String label, String time, String merId) {
        terminalId = notNULL(terminalId);
        tradeNo = notNULL(tradeNo);
        eventIdentifier = notNULL(eventIdentifier);
        label = notNULL(label);
        time = notNULL(time);
        merId = notNULL(merId);
        ContentValues values = new ContentValues();
        values.put("terminalid", terminalId);
        values.put("event_identifier", eventIdentifier);
        values.put("label", label);
        values.put("tradeno", tradeNo);
        values.put("time", time);
        values.put("merid", merId);
        // Returns the new row id, or -1 when the insert fails, which saveEvents treats as a reason
        // to roll back.
        return db.insert("eventinfos", null, values);
    }

    /**
     * 删除上传之后的数据
     *
     * @return 删除的行数
     */
    public synchronized int deleteUploaded() {
        // Removes only rows whose state is "1", as set by markAllUploaded; rows still at the
        // default 0 stay.
        database = getWritableDatabase();
        String where = "state=?";
        String[] args = new String[]{"1"};
        return database.delete("eventinfos", where, args);
    }

    /**
     * 构造的Event数据插入到相应的表格中
     *
     * @param terminalId      终端号
     * @param tradeNo         交易流水号
     * @param eventIdentifier 事件唯一标识
     * @param label           事件描述
     * @param time            该事件的时间
     * @param merId           商家id
     * @return 返回事件行号
     */
    public synchronized long saveEvent(String terminalId, String tradeNo, String eventIdentifier, String label, String time, String merId) {
        if (this == null) {
            Log.e("UMP", "单列出现异常，空指针了");
            return -1;
        }
        database = getWritableDatabase();
        terminalId = notNULL(terminalId);
        tradeNo = notNULL(tradeNo);
        eventIdentifier = notNULL(eventIdentifier);
        label = notNULL(label);
        time = notNULL(time);
        merId = notNULL(merId);
        ContentValues values = new ContentValues();
        values.put("terminalid", terminalId);
        values.put("event_identifier", eventIdentifier);
        values.put("label", label);
        values.put("tradeno", tradeNo);
        values.put("time", time);
        values.put("merid", merId);
        return database.insert("eventinfos", null, values);
    }

    @SuppressWarnings("unchecked")
    public synchronized boolean saveEvents(List events) {
        // A null or empty list counts as success and touches no database.
        if (events == null || events.size() <= 0) {
            return true;
        }
        database = getWritableDatabase();
        database.beginTransaction();
        try {
            Iterator list = events.iterator();
            while (list.hasNext()) {
                Map m = (Map) list.next();
                // Each element must be a Map with String values under the column names; a missing
                // key stores an empty string, and a non-String value throws and is caught below.
                if (insertEvent(database, (String) m.get("terminalid"), (String) m.get("tradeno"),
                        (String) m.get("event_identifier"), (String) m.get("label"), (String) m.get("time"),
                        (String) m.get("merid")) < 0) {
                    // Returning before setTransactionSuccessful makes endTransaction roll back
                    // every insert of this call, so a list is saved whole or not at all.
                    return false;
                }
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * 将表中所有数据的状态更新为已上传
     *
     * @return 更新的行数
     */
    public synchronized int markAllUploaded() {
        database = getWritableDatabase();
        ContentValues values = new ContentValues();
        //更新行
        values.put("state", "1");
        // No where clause: every row, including any saved after the last query, becomes "1".
        return database.update("eventinfos", values, null, null);
    }

    /**
     * 获取表中所有数据
     *
     * @return 返回查询到的数据Cursor
     */
    public synchronized Cursor queryEvents() {
        // Columns come back in this order, so callers reading by index use 0 for event_identifier
        // and 6 for id.
        database = getReadableDatabase();
        String[] columns = new String[]{"event_identifier", "terminalid", "tradeno", "label",
                "time", "merid", "id"};
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        // Newest rows come first, by descending id; the caller must close the returned Cursor.
        String orderBy = "id desc";
        return database.query("eventinfos", columns, selection,
                selectionArgs, groupBy, having, orderBy);
    }

    /**
     * 关闭数据库实例
     */
    public synchronized void closeDatabase() {
        // Closes only the last handle; a later data call reopens it through getWritableDatabase or
        // getReadableDatabase.
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

}

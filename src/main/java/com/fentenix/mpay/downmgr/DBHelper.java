/*
 * SQLite helper for the download_info table, which holds one row per download thread with its byte
 * range, completed size, total file size and URL. The database file is placed under
 * Constants.SD_PATH in a folder keyed by SdkMain's platformID, not in app-private storage. SdkMain
 * must therefore be initialized before this helper is created or the database is deleted.
 */
package com.fentenix.mpay.downmgr;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.tools.Constants;

import java.io.File;

public class DBHelper extends SQLiteOpenHelper
{

    private static final int    DATABASE_VERSION = 1;

    public DBHelper(Context pContext) {
        super(pContext, getDatabasePath(), null, DATABASE_VERSION);
    }

    /**
     * 
     * Function:得到database所在的路径
     *
     */
    public static String getDatabasePath() {
        // Builds the path and creates the missing directories as a side effect, so SQLite can
        // create the file there; the result is an absolute path ending in database/download.db.
        StringBuffer sb = new StringBuffer(Constants.SD_PATH + ".baidu_proxy");
        sb.append(File.separator);
        sb.append(SdkMain.getInstance().platformID);
        sb.append(File.separator);
        sb.append("database");
        File file = new File(sb.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        sb.append(File.separator);
        sb.append("download.db");
        return sb.toString();
    }
    
    /**
     * 
     * Function:删除database
     *
     */
    public boolean deleteDatabase(Context context) {
        return context.deleteDatabase(getDatabasePath());
    }

    @Override
    public void onCreate(SQLiteDatabase dbase) {
        String sql = "create table download_info(_id integer PRIMARY KEY AUTOINCREMENT, thread_id integer, start_pos integer, end_pos integer, compelete_size integer,file_size integer,url char)";
        dbase.execSQL(sql);
    }

    /**
     * With version 1 and an empty upgrade, a schema change needs a higher DATABASE_VERSION and
     * migration code here; otherwise existing files keep the old table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}

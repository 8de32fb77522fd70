package com.fentenix.mpay.downmgr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 断点续传信息的数据库操作
 */
public class Dao {
	private DBHelper dbHelper;

	public Dao(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * @return true 该url还没有断点信息(第一次下载)
	 */
	public boolean isHasInfors(String urlstr) {
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
				"select count(*) from download_info where url=?", new String[] { urlstr });
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count == 0;
	}

	/**
	 * 保存各线程的下载信息
	 */
	public void saveInfos(List infos) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		for (Object o : infos) {
			DownloadInfo info = (DownloadInfo) o;
			db.execSQL("insert into download_info(thread_id,start_pos,end_pos,compelete_size,file_size,url) values (?,?,?,?,?,?)",
					new Object[] { info.getThreadId(), info.getStartPos(), info.getEndPos(),
							info.getCompeleteSize(), info.getFileSize(), info.getUrl() });
		}
	}

	/**
	 * 得到该url各线程的下载信息
	 */
	public List getInfos(String urlstr) {
		List list = new ArrayList();
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
				"select thread_id,start_pos,end_pos,compelete_size,file_size,url from download_info where url=?",
				new String[] { urlstr });
		while (cursor.moveToNext()) {
			list.add(new DownloadInfo(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
					cursor.getInt(3), cursor.getInt(4), cursor.getString(5)));
		}
		cursor.close();
		return list;
	}

	/**
	 * 更新数据库中的下载信息
	 */
	public void updataInfos(int threadId, int compeleteSize, String urlstr) {
		dbHelper.getWritableDatabase().execSQL(
				"update download_info set compelete_size=? where thread_id=? and url=?",
				new Object[] { compeleteSize, threadId, urlstr });
	}

	public void closeDb() {
		dbHelper.close();
	}

	/**
	 * 下载完成后删除断点信息
	 */
	public void delete(Context context) {
		dbHelper.close();
		dbHelper.deleteDatabase(context);
	}
}

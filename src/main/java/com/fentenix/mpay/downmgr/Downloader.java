/*
 * Resumable, range-based HTTP download into a local file that is preallocated to full size.
 * getDownloaderInfors must run before download: it either splits the file into threadcount byte
 * ranges and saves them through Dao, or reloads the saved ranges for the URL. download then
 * fetches the ranges one after another on the calling thread. Each range resumes at its start plus
 * the bytes already completed, progress is stored after every chunk, and HttpDownload decides
 * whether to keep reading. The method returns the last code produced: either HttpDownload's answer
 * or 6, 7 or -1 for exceptions.
 */
package com.fentenix.mpay.downmgr;

import android.content.Context;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.mpay.tools.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Downloader {
	private Dao dao;
	private String localfile;
	private int threadcount;
	private String urlstr;
	private List infos;

	

	/**
	 * @param urlstr下载路径
	 * @param localfile保存路径
	 * @param threadcount线程数
	 * @param context上下文
	 */
	public Downloader(String urlstr, String localfile, int threadcount,
			Context context) {
		this.urlstr = urlstr;
		this.localfile = localfile;
		this.threadcount = threadcount;
		dao = new Dao(context);
	}

	/**
	 * A true result from dao.isHasInfors makes getDownloaderInfors build fresh ranges; false makes
	 * it load the saved ones.
	 */
	private boolean isFirst(String urlstr){

		return dao.isHasInfors(urlstr);
	}

	private void createTmpFile(int size) {
		try {
			// 创建一个和下载文件一样大小的文件
			File file = new File(localfile);
			if (!file.exists())//判断这个文件是否存在
				file.createNewFile();//如果不存在，就新建一个
			RandomAccessFile raf =new RandomAccessFile(file, "rwd");//建立一个rwd读写文件的对象
			// Presizing lets each range be written at its own offset with seek; errors here are
			// only logged.
			raf.setLength(size);//将文件设置成需要下载的长度
			raf.close();
		} catch (Exception e) {
			LogUtil.e( e.toString(),  e.toString());
		}
	}

	/**
	 * 初始化各线程的下载信息
	 */
	public void getDownloaderInfors(int filesize) {
		if (isFirst(urlstr)) {
				createTmpFile(filesize);
				// threadcount must be positive. Integer division leaves the remainder to the last
				// range: filesize 10 and threadcount 3 give range 3 and the ranges 0-2, 3-5 and
				// 6-9.
				int range = filesize / (threadcount);
				infos = new ArrayList();
				for (int i = 0; i < threadcount - 1; i++) {
					DownloadInfo info = new DownloadInfo(i, i * range,(i + 1) * range - 1, 0, filesize, urlstr);
					infos.add(info);
					
				}
				DownloadInfo info = new DownloadInfo(threadcount - 1,
						(threadcount - 1) * range, filesize - 1, 0, filesize,
						urlstr);
				infos.add(info);
				dao.saveInfos(infos);
		} else{
			infos = dao.getInfos(urlstr);
			
		}

	}
	
	public void delete() {
		dao.delete(SdkMain.getInstance().appContext);
	}

	/**
	 * 开始下载文件
	 */
	public int download() {
		int ret = -1;
      
	        // infos is null until getDownloaderInfors has run. Ranges are fetched in sequence on
	        // this thread, not in parallel.
	        for (int i = 0; i < infos.size(); i++) {
	            DownloadInfo _dl = (DownloadInfo) infos.get(i); //获取第i个下载信息
	            InputStream is = null;
	            RandomAccessFile raf = null;
	            HttpURLConnection conn = null;
	            try {
	            	
		            LogUtil.e("开始下载...", "Start downloading");
		                
		                URL url = new URL(HttpDownload.getInstance().getCurDownLoadUrl(_dl.getUrl()));
		                conn = (HttpURLConnection) url.openConnection();//打开连接
		                conn.setConnectTimeout(20 * 1000);//连接超时
		                conn.setReadTimeout(10 * 1000);//读取超时
		                conn.setRequestMethod("GET");//请求方式GET 注意是大写
		                // Asks only for the bytes not yet written, with an inclusive end: start 3,
		                // completed 1 and end 5 request bytes=4-5, and the seek below places them
		                // at offset 4.
		                conn.setRequestProperty("Range", "bytes=" + (_dl.getStartPos() + _dl.getCompeleteSize()) + "-" + _dl.getEndPos());
		                raf = new RandomAccessFile(this.localfile, "rwd");//我们要往文件内对应的位置插入字节
		                raf.seek((_dl.getStartPos() + _dl.getCompeleteSize()));
		                
		                is = conn.getInputStream();//输入流
		                byte[] b = new byte[1024 * 4];
		                int len;
		                while ((len = is.read(b)) != -1) {
		                    raf.write(b, 0, len);//将对应的字节信息写入文件
		                    int compeleteSize = _dl.getCompeleteSize() + len;
		                    _dl.setCompeleteSize(compeleteSize);//累加每条线程读取的总文件大小
		                    // Progress is saved after every chunk of up to 4096 bytes, so a
		                    // restart resumes from the last byte written.
		                    dao.updataInfos(_dl.getThreadId(), compeleteSize, _dl.getUrl());//更新数据库信息
		                    LogUtil.e("线程" + _dl.getThreadId() + ":下载完成" + _dl.getCompeleteSize(), "Thread" + _dl.getThreadId() + ":downloaded" + + _dl.getCompeleteSize());
		                    ret = HttpDownload.getInstance().downLoad_File_Finish(_dl.getUrl(), compeleteSize, _dl.getFileSize());
		                    // -2 means keep reading; any other value ends this range, but the
		                    // outer loop still goes on to the next range.
		                    if (ret != -2) {
		                        break;//下载已经结束\暂停等原因
		                    }
		                }
		
		                
	            }catch (Exception e) {
	            	LogUtil.e( "e1 = " + e, null);
	            	// Exceptions map to 6 for FileNotFoundException, 7 for ConnectException and -1
	            	// for anything else; the next range is still attempted.
	            	if (e instanceof FileNotFoundException ) {
	            		ret = 6;
	            	}else  if (e instanceof ConnectException) {
	            		ret = 7;
	            	}else {
	            		ret = -1;                                                                         
	            	}
	        	}finally{
	                // 下载完成关闭相关资源(输入输出流,连接,数据库)
	                try {
		                if(null != is){
		                		is.close();
		                }
		                raf.close();
		                conn.disconnect();
		                // The database is closed after every range, and an error while closing
		                // overwrites ret using the same mapping.
		                dao.closeDb();
	                }catch (Exception e2) {
	                	LogUtil.e( "e2 = " + e2, "e2 = " + e2);                                                                 
	                	if (e2 instanceof FileNotFoundException ) {
		            		ret = 6;
		            	}else  if (e2 instanceof ConnectException) {
		            		ret = 7;
		            	}else {
		            		ret = -1;   
		            	}
	                }
	        	}
	        }
		return ret;
    }

}

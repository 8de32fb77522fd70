package com.fentenix.mpay.downmgr;

/**
 * 一条下载线程的断点信息(download_info表的一行)
 */
public class DownloadInfo {
	private int threadId;
	private int startPos;
	private int endPos;
	private int compeleteSize;
	private int fileSize;
	private String url;

	public DownloadInfo(int threadId, int startPos, int endPos, int compeleteSize, int fileSize, String url) {
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.compeleteSize = compeleteSize;
		this.fileSize = fileSize;
		this.url = url;
	}

	public int getThreadId() {
		return threadId;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getEndPos() {
		return endPos;
	}

	public int getCompeleteSize() {
		return compeleteSize;
	}

	public void setCompeleteSize(int compeleteSize) {
		this.compeleteSize = compeleteSize;
	}

	public int getFileSize() {
		return fileSize;
	}

	public String getUrl() {
		return url;
	}
}

/*
 * Callback taking one int, stored by HttpDownload.download as downLoadCallBack.
 */
package com.fentenix.mpay.downmgr;

public interface IDownLoad{
	void callBack(int OK);
}

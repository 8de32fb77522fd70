package com.gardatec.android.service;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Takes DownloadThread's messages on the dialog's thread. */
class DownloadHandler extends Handler {
	final DownloadDialog dialog;

	DownloadHandler(DownloadDialog downloaddialog) {
		dialog = downloaddialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // started: arg1 = size, obj = file
			dialog.filePath = (String) msg.obj;
			dialog.setFileTotalSize(msg.arg1);
			dialog.statusText.setText("正在下载...");
			break;
		case 1: // bytes so far
			dialog.setDownloadProgress(msg.arg1);
			break;
		case 3: // timeout
		case 5: // bad answer or i/o error
		case 6: // protocol or socket error
			dialog.statusText.setText("下载失败");
			dialog.progressBar.setVisibility(View.GONE);
			dialog.infoLayout.setVisibility(View.GONE);
			dialog.failText.setVisibility(View.VISIBLE);
			dialog.retryButton.setVisibility(View.VISIBLE);
			break;
		}
	}
}

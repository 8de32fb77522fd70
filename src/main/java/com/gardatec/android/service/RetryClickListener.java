package com.gardatec.android.service;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final DownloadDialog dialog;

	RetryClickListener(DownloadDialog downloaddialog) {
		dialog = downloaddialog;
	}

	@Override
	public void onClick(View v) {
		if (!dialog.finished || dialog.retryLimit <= 0) {
			return;
		}
		dialog.retryLimit--;
		dialog.finished = false;
		dialog.failText.setVisibility(View.GONE);
		dialog.progressBar.setVisibility(View.VISIBLE);
		dialog.infoLayout.setVisibility(View.VISIBLE);
		dialog.downloadThread = dialog.new DownloadThread(dialog.context, dialog.handler, dialog.url);
		dialog.downloadThread.start();
	}
}

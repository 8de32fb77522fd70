package com.gardatec.android.service;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final DownloadDialog dialog;

	CancelClickListener(DownloadDialog downloaddialog) {
		dialog = downloaddialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.downloadThread != null && dialog.downloadThread.isAlive()) {
			dialog.downloadThread.interrupt();
		}
		dialog.dismiss();
	}
}

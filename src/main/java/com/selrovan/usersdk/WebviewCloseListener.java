/*
 * Closes YYHWebviewActivity by calling finish on it when the attached view is clicked.
 */
package com.selrovan.usersdk;

import android.view.View;

final class WebviewCloseListener implements View.OnClickListener {
    private YYHWebviewActivity activity;
    
    WebviewCloseListener(YYHWebviewActivity webview) {
        this.activity = webview;
    }

    @Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}

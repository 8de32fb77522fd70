/*
 * Click handler that finishes the AgreementActivity it was built with, returning to whichever
 * screen opened it.
 */
package com.fentenix.oneclickpay;

import android.view.View;

/**
 * 监听到的关闭事件的响应
 * 
 */
final class CloseClickListener implements View.OnClickListener {

    /** 当前Activity **/
    final AgreementActivity activity;

    /**
     * @param pActivity 当前Activity
     */
    CloseClickListener(final AgreementActivity pActivity) {
	this.activity = pActivity;
    }

    @Override
    public final void onClick(final View v) {
	this.activity.finish();
    }
}

/*
 * Appends a later page of charge records to the pay fragment's records and hides the loading
 * footer. On failure it shows a toast and hides the footer too. The adapter is refreshed only
 * after a successful append.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;

import com.selrovan.model.GetPayRecordStep;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link FragCenterPay}获取充值记录回调处理(非第一页)
 */
final class PayRecordNextPageCallback implements GetPayRecordStep {
	private FragCenterPay payFragment;
	
	PayRecordNextPageCallback(FragCenterPay pay){
		this.payFragment = pay;
	}

	@Override
	public void doWhenSuccess(List pays, int total) {
		// The result is applied only when canBack() is true; otherwise the page is dropped and the
		// footer stays as it was.
		if (payFragment.canBack()) {
			payFragment.loading = true;
			// Creates the list here in case the first page left records null.
			if (payFragment.records == null) {
				payFragment.records = new ArrayList();
			}
			payFragment.total= total;
			// Appends to the existing records, so addAll throws if pays is null.
			payFragment.records.addAll(pays);
			payFragment.footerView.setVisibility(View.GONE);
			payFragment.recordAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void doWhenFailed(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			UiHelper.showToast(payFragment.getActivity(), msg);
		} else {
			UiHelper.showToast(payFragment.getActivity(), "访问出错了");
		}
		// The footer is hidden on failure as well, so the loading indicator does not stay on
		// screen.
		payFragment.footerView.setVisibility(View.GONE);
	}

	@Override
	public void doWhenNetFailed(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			UiHelper.showToast(payFragment.getActivity(), msg);
		} else {
			UiHelper.showToast(payFragment.getActivity(), "访问出错了");
		}
		payFragment.footerView.setVisibility(View.GONE);
	}

}

package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;

import com.selrovan.model.GetPayRecordStep;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link FragCenterPay}获取充值记录回调处理(第一页)
 */
final class PayRecordFirstPageCallback implements GetPayRecordStep {
	private FragCenterPay payFragment;
	
	PayRecordFirstPageCallback(FragCenterPay pay){
		this.payFragment = pay;
	}

	/**
	 * Replaces any earlier records with the first page. The "more" view follows the server total,
	 * not the list size.
	 */
	@Override
	public void doWhenSuccess(List pays, int total) {
		payFragment.payRecords = pays;
		payFragment.total=total;
		if (payFragment.payRecords != null && payFragment.payRecords.size() > 0) {
			// Short lists open their first item straight away.
			if(payFragment.payRecords.size() <= payFragment.autoExpandLimit) {
				payFragment.expandedPosition = 0;
			} else if(payFragment.payRecords.size() > payFragment.pageSize) {
				Log.e("PayRecord", ""+payFragment.pageSize);
				payFragment.payRecords = new ArrayList();
				payFragment.payRecords.addAll(pays.subList(0, payFragment.pageSize));
				payFragment.remainingPayRecords = new ArrayList();
				payFragment.remainingPayRecords.addAll(pays.subList(payFragment.pageSize, pays.size()));
			}
			payFragment.payRecordAdapter.notifyDataSetChanged();
			payFragment.emptyView.setVisibility(View.GONE);
			payFragment.emptyHintView.setVisibility(View.GONE);
			payFragment.recordListView.setVisibility(View.VISIBLE);
			if (total <= payFragment.pageSize) {
				payFragment.moreRecordsView.setVisibility(View.INVISIBLE);
			}else {
				payFragment.moreRecordsView.setVisibility(View.VISIBLE);
			}
		} else {
			payFragment.emptyView.setVisibility(View.VISIBLE);
			payFragment.emptyHintView.setVisibility(View.VISIBLE);
			payFragment.recordListView.setVisibility(View.GONE);
			payFragment.moreRecordsView.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void doWhenFailed(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			UiHelper.showToast(payFragment.getActivity(), msg);
		} else {
			UiHelper.showToast(payFragment.getActivity(), "访问出错了");
		}
	}

	@Override
	public void doWhenNetFailed(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			UiHelper.showToast(payFragment.getActivity(), msg);
		} else {
			UiHelper.showToast(payFragment.getActivity(), "访问出错了");
		}
	}
	
}

/*
 * Handles the first page of charge records by storing the records into the pay fragment and
 * toggling between the list and the empty hint. A long first response can be split so that only
 * firstLimit rows show now and the rest wait in moreRecords. On success it calls
 * notifyDataSetChanged so PayRecordAdapter rebinds.
 */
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

	@Override
	public void doWhenSuccess(List pays, int total) {
		// The new page replaces any earlier records rather than being appended to them.
		payFragment.records = pays;
		payFragment.total=total;
		if (payFragment.records != null && payFragment.records.size() > 0) {
			// A response no larger than nextLimit has its first row expanded. A response larger
			// than firstLimit is split instead. For example, with firstLimit 5 and 12 records,
			// records holds items 0–4 and moreRecords holds items 5–11. A size between the two
			// limits is left whole, with no row expanded.
			if(payFragment.records.size() <= payFragment.nextLimit) {
				payFragment.selectedPosition = 0;
			} else if(payFragment.records.size() > payFragment.firstLimit) {
				Log.e("PayRecord", ""+payFragment.firstLimit);
				payFragment.records = new ArrayList();
				// The subList views onto pays are copied into new lists, so later changes to
				// records or moreRecords stay separate from pays and from each other.
				payFragment.records.addAll(pays.subList(0, payFragment.firstLimit));
				payFragment.moreRecords = new ArrayList();
				payFragment.moreRecords.addAll(pays.subList(payFragment.firstLimit, pays.size()));
			}
			payFragment.recordAdapter.notifyDataSetChanged();
			payFragment.huihuiHintIcon.setVisibility(View.GONE);
			payFragment.huihuiHintView.setVisibility(View.GONE);
			payFragment.payRecordList.setVisibility(View.VISIBLE);
			// The more button depends on the server total, not on the list size. It is hidden but
			// keeps its space when total is firstLimit or less.
			if (total <= payFragment.firstLimit) {
				payFragment.moreButton.setVisibility(View.INVISIBLE);
			}else {
				payFragment.moreButton.setVisibility(View.VISIBLE);
			}
		} else {
			// A null or empty response shows the hint and removes the list and the more button
			// from the layout.
			payFragment.huihuiHintIcon.setVisibility(View.VISIBLE);
			payFragment.huihuiHintView.setVisibility(View.VISIBLE);
			payFragment.payRecordList.setVisibility(View.GONE);
			payFragment.moreButton.setVisibility(View.GONE);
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

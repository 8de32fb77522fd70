/*
 * Toggles which charge-record row is expanded by writing the fragment's selectedPosition. It then
 * has the adapter rebind every row.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 充值记录ListViewItem点击监听器
 */
final class PayRecordItemClickListener implements View.OnClickListener {
	private PayRecordAdapter adapter;
	private final int position;
	
	PayRecordItemClickListener(PayRecordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Clicking the expanded row collapses it, because -1 matches no position; any other row
		// becomes the single expanded one.
		if (adapter.payFragment.selectedPosition == position){
			adapter.payFragment.selectedPosition = -1;
		} else {
			adapter.payFragment.selectedPosition = position;
		}
		adapter.payFragment.recordAdapter.notifyDataSetChanged();
	}
}

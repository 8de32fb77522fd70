/*
 * Toggles the sign-in fragment between its history list and login area based on the list's current
 * visibility, and does nothing when accounts is null or empty.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SignAccountListToggleClickListener implements
		View.OnClickListener {
	private FragSign fragment;

	SignAccountListToggleClickListener(FragSign fragSign) {
		this.fragment = fragSign;
	}

	public final void onClick(View view) {
		if ((this.fragment.accounts != null)
				&& (!(this.fragment.accounts.size() == 0)))
			if (this.fragment.historyList.getVisibility() == View.VISIBLE)
				this.fragment.showLoginArea();
			else
				FragSign.showHistoryList(this.fragment);
	}
}

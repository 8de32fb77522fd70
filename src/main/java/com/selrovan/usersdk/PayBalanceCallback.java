/*
 * Turns the account balance result into the pay screen's balance views, or into a toast when the
 * result is missing or failed. The result is shown in 豆, and the money icon or the ask view is
 * shown depending on whether the balance is zero.
 */
package com.selrovan.usersdk;

import android.view.View;

import com.selrovan.model.GetPayBalanceStep;

/**
 * {@link FragCenterPay}获取账户余额回调处理
 */
final class PayBalanceCallback implements GetPayBalanceStep {
	private FragCenterPay payFragment;

	PayBalanceCallback(FragCenterPay pay) {
		this.payFragment = pay;
	}

	@Override
	public void doWhenSuccess(BalanceModel balance) {
		if (balance != null) {
			// The stored balance is scaled by 10.0 and shown with a 豆 suffix, so a balance of 3
			// displays as "30.0豆".
			payFragment.yueDouView.setText(balance.balance * 10.0 + "豆");
			// A nonzero balance shows the money icon, and a zero balance shows the ask view
			// instead. INVISIBLE keeps the hidden view's layout space, so the row does not shift.
			if (balance.balance != 0) {
				payFragment.yueMoneyIcon.setVisibility(View.VISIBLE);
				payFragment.yueAskView.setVisibility(View.INVISIBLE);
			} else {
				payFragment.yueMoneyIcon.setVisibility(View.INVISIBLE);
				payFragment.yueAskView.setVisibility(View.VISIBLE);
			}
		}else {
			UiHelper.showToast(payFragment.getActivity(), "访问出错了");
		}
		
	}

	@Override
	public void doWhenFailed(BalanceModel balance) {
		if (balance != null) {
			UiHelper.showToast(payFragment.getActivity(), balance.msg);
		} else {
			UiHelper.showToast(payFragment.getActivity(), "访问出错了");
		}
	}

	@Override
	public void doWhenNetFailed(BalanceModel balance) {
		if (balance != null) {
			UiHelper.showToast(payFragment.getActivity(), balance.msg);
		} else {
			UiHelper.showToast(payFragment.getActivity(), "访问出错了");
		}
	}

}

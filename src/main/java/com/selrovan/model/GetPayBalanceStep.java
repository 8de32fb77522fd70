package com.selrovan.model;

import com.selrovan.usersdk.BalanceModel;

/**
 * The outcome of a balance request.
 */
public interface GetPayBalanceStep {
	void doWhenSuccess(BalanceModel balance);

	void doWhenFailed(BalanceModel balance);

	void doWhenNetFailed(BalanceModel balance);
}

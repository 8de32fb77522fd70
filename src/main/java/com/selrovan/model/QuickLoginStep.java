package com.selrovan.model;

import com.selrovan.usersdk.Account;

/**
 * Told the one-tap account that was made.
 */
public interface QuickLoginStep {
	void doWhenSuccess(Account account);
}

package com.selrovan.model;

import com.selrovan.usersdk.Account;

/**
 * Told the account a ticket login switched to.
 */
public interface ChangeUserCallback {
	void updateViewByAccount(Account account);
}

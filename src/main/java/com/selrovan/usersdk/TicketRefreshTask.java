/*
 * Self-rescheduling task: while AccountManager.currentAccount is set, it refreshes that account's
 * ticket and reposts itself on mainHandler after loginTimeout milliseconds; once the account is
 * null it stops reposting.
 */
package com.selrovan.usersdk;

import android.os.Handler;

final class TicketRefreshTask implements Runnable {

	@Override
	public final void run() {
		if (AccountManager.currentAccount != null) {
			AppListLoader.getInstance(AccountManager.currentActivity, null);
			AppListLoader.refreshTicket(AccountManager.currentAccount.ticket);
			Handler handler = AccountManager.mainHandler;
			long l = AccountManager.loginTimeout;
			// 按固定间隔重复执行
			handler.postDelayed(this, l);
		}
	}
}

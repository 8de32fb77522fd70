package com.selrovan.usersdk;

import android.os.Handler;

/**
 * Refreshes the login ticket, then reposts itself. It stops once no account is logged in.
 */
final class TicketRefreshTask implements Runnable {

	@Override
	public final void run() {
		if (AccountManager.loginAccount != null) {
			AppListLoader.getInstance(AccountManager.appContext, null);
			AppListLoader.refreshTicket(AccountManager.loginAccount.ticket);
			Handler handler = AccountManager.handler;
			long l = AccountManager.ticketRefreshInterval;
			// 按固定间隔重复执行
			handler.postDelayed(this, l);
		}
	}
}

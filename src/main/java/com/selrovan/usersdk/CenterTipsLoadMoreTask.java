/*
 * Runnable posted by the tips adapter that tells the AppListLoader obtained for the page's
 * activity to load.
 */
package com.selrovan.usersdk;

final class CenterTipsLoadMoreTask implements Runnable {
	CenterTipsLoadMoreTask(CenterTipsAdapter centerTipsAdapter) {
		this.adapter = centerTipsAdapter;
	}

	private CenterTipsAdapter adapter;

	public final void run() {
		AppListLoader.getInstance(
				this.adapter.tipsPage.activity, null).load();
	}
}

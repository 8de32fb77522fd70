/*
 * On click, finishes the hosting activity, clears stored accounts and the current user, then calls
 * YYHAccountCenter.mListener.onLogout, so that listener must be set before this runs.
 */
package com.selrovan.usersdk;

import android.view.View;

final class LogoutClickListener implements View.OnClickListener {
    private FragCenterFirstPage page;

    LogoutClickListener(FragCenterFirstPage fragcenterfirstpage) {
        super();
        page = fragcenterfirstpage;
    }

    @Override
    public final void onClick(View view) {
        page.getActivity().finish();
        AccountStore.clearAccounts();
        AccountManager.clearCurrentUser();
        YYHAccountCenter.mListener.onLogout();
    }

}

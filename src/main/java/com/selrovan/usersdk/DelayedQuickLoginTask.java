/*
 * Timer task that, when it fires, switches the app list loader to the last stored ticket, or to
 * the given user name when no ticket is stored, with no callback.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;

import com.selrovan.model.ChangeUserCallback;

import java.util.TimerTask;

final class DelayedQuickLoginTask extends TimerTask {
    private YYHLoginActivity activity;
    private final String userName;

    DelayedQuickLoginTask(YYHLoginActivity activity, String userName) {
        super();
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public final void run() {
        // Does nothing unless UiHelper.isEnabled() holds; TicketLoginClickListener calls
        // UiHelper.setEnabled(false) before its own switch.
        if (UiHelper.isEnabled()) {
            String userName = this.userName;
            String lastTicket = AccountStore.getLastTicket();
            if (TextUtils.isEmpty(lastTicket)) {
                lastTicket = userName;
            }
            AppListLoader.getInstance(activity, YYHLoginActivity.mCallBack).changeUser(lastTicket, (ChangeUserCallback) null);
        }
    }
}

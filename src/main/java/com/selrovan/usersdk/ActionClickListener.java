/*
 * Routes taps on login-screen buttons to YYHLoginActivity actions by reading each button's tag as
 * an integer command code. One instance can serve many buttons, because the view's tag, not the
 * listener, selects the action; login, registration, captcha sending, account retrieval, phone
 * binding and password change all pass through this one switch.
 */
package com.selrovan.usersdk;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private YYHLoginActivity activity;

    ActionClickListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A view without a tag is ignored; a tag whose text is not an integer makes parseInt throw
        // NumberFormatException.
        Object tag = view.getTag();
        if (tag != null) {
            int act = Integer.parseInt(tag.toString());
            // Codes absent from the switch, such as 112 or 113, do nothing.
            switch (act) {
                case 100:
                    activity.doLogin();
                    break;
                case 101:
                    activity.doRegister();
                    break;
                case 102:
                    activity.showPage(0, 3);
                    break;
                case 103:
                    activity.doQuickLogin();
                    break;
                case 104:
                    activity.doPhoneRegister();
                    break;
                case 105:
                    activity.sendCapcode(false);
                    break;
                case 106:
                    activity.sendCapcode(true);
                    break;
                case 107:
                    activity.submitCapcode();
                    break;
                case 108:
                    activity.checkRetrieveAccount();
                    break;
                case 109:
                    activity.getChangePswLink();
                    break;
                case 111:
                    activity.bindPhone();
                    break;
                case 110:
                    UiHelper.notifyLoginSuccess(YYHLoginActivity.mCallBack, activity.context, AccountManager.getCurrentUser());
                    break;
                case 114:
                    activity.modifyPassword();
                    break;
                case 115:
                    // Reuses the password that RegisterCallback stored after a phone registration.
                    activity.loginWithPassword(activity.registeredPassword);
                    break;
            }
        }
    }

}

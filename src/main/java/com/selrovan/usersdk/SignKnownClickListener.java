package com.selrovan.usersdk;

import android.view.View;

/**
 * "Got it" on the game's notice: keeps "don't show again" and closes it.
 */
final class SignKnownClickListener implements View.OnClickListener {
    private NormalNotificationDialog dialog;

    SignKnownClickListener(NormalNotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PasswordEncoder.putBoolean("key_if_show_cp_notification_dialog", !dialog.noMoreAlertCheckBox.isChecked());
        dialog.dismiss();
    }
}

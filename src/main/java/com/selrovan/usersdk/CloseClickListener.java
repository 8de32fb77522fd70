package com.selrovan.usersdk;

import android.view.View;

/**
 * Closes the private letter and keeps "don't show again".
 */
final class CloseClickListener implements View.OnClickListener {
    private PersonalNotificationDialog dialog;

    CloseClickListener(PersonalNotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PasswordEncoder.putBoolean("key_if_show_private_person_notification_dialog", !dialog.noMoreAlertBox.isChecked());
        dialog.windowManager.removeView(dialog.contentView);
    }
}

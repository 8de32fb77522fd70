package com.selrovan.usersdk;

import android.view.View;

/**
 * Swaps the account list for the new sub-account form.
 */
final class RegisterSubClickListener implements View.OnClickListener {
    private SubAccountDialog dialog;

    RegisterSubClickListener(SubAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.subAccountsLayout.setVisibility(View.GONE);
        dialog.createSubLayout.setVisibility(View.VISIBLE);
    }
}

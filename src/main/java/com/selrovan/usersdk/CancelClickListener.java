package com.selrovan.usersdk;

import android.view.View;

/**
 * Leaves the new sub-account form for the account list.
 */
final class CancelClickListener implements View.OnClickListener {
    private SubAccountDialog dialog;

    CancelClickListener(SubAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.createSubLayout.setVisibility(View.GONE);
        dialog.subAccountsLayout.setVisibility(View.VISIBLE);
    }
}

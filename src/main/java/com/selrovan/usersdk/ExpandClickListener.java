package com.selrovan.usersdk;

import android.view.View;

/**
 * The private letter's first "more" listener; ToggleClickListener replaces it at once.
 */
final class ExpandClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}

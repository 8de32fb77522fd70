/*
 * Caches a list row's two TextViews so SubAccountAdapter avoids repeated lookups.
 */
package com.selrovan.usersdk;

import android.widget.TextView;

final class AccountViewHolder {
    TextView accountNameView;
    TextView lastLoginView;
}

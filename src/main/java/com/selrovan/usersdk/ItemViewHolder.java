/*
 * Plain field holder for the views of one list row, with no behavior; the code that binds rows
 * sets and reads these fields directly.
 */
package com.selrovan.usersdk;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class ItemViewHolder {
    Button actionButton;
    NetworkImageView iconView;
    RelativeLayout rootLayout;
    RelativeLayout contentLayout;
    RelativeLayout footerLayout;
    TextView sizeView;
    TextView summaryView;
    TextView dateView;
    TextView statusView;
    TextView titleView;
}

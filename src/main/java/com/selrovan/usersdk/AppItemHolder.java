/*
 * Groups the views of one app row: container, icon, title, subtitle, size and price text.
 */
package com.selrovan.usersdk;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

final class AppItemHolder {
    RelativeLayout container;
    NetworkImageView iconView;
    TextView priceView;
    TextView sizeView;
    TextView subtitleView;
    TextView titleView;
}

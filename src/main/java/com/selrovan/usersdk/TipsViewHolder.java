/*
 * Cached row child views, stored as the view tag by both tips adapters.
 */
package com.selrovan.usersdk;

import android.widget.LinearLayout;
import android.widget.TextView;

final class TipsViewHolder {
	LinearLayout moreView;
	TextView timeView;
	TextView titleView;
}

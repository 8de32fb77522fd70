/*
 * Caches one history row's views so getView can skip repeated lookups.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HistoryViewHolder {

    TextView usernameView;

    LinearLayout deleteView;

    View container;
}

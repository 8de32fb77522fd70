/*
 * Switches YYHLoginActivity pages based on an integer mode read from the tapped view's tag.
 */
package com.selrovan.usersdk;

import android.view.View;

final class LoginModeClickListener implements View.OnClickListener {
    private YYHLoginActivity activity;

    LoginModeClickListener(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag != null) {
            int mode = Integer.parseInt(tag.toString());
            // Mode 0 keeps currentType and goes to page 7, modes 1 and 3 go to page 5 with the
            // mode as type, and mode 5 goes to page 3; any other mode does nothing, and a
            // non-numeric tag throws.
            switch (mode) {
                case 0:
                    activity.showPage(activity.currentType, 7);
                    break;
                case 1:
                    activity.showPage(mode, 5);
                    break;
                case 3:
                    activity.showPage(mode, 5);
                    break;
                case 5:
                    activity.showPage(mode, 3);
                    break;
            }
        }
    }

}

/*
 * Routes clicks on the retrieve button by the tag the button currently holds. The check tag sends
 * the retrieve request, the send-to-email tag requests a change-password link, and any other tag
 * does nothing.
 */
package com.selrovan.usersdk;

import android.view.View;

/**
 * 根据 tag 的类型分别处理点击
 */
final class SignTagClickListener implements View.OnClickListener {

    private FragSign fragment;

    SignTagClickListener(FragSign fragSign2) {
        this.fragment = fragSign2;
    }

    @Override
    public final void onClick(View v) {
        Object tagType = fragment.nextToRetrieveButton
                .getTag();
        if (tagType.equals(fragment.checkTag)) {
            FragSign.sendRetrieveRequest(fragment);
        } else if (tagType.equals(fragment.sendToEmailTag)) {
            FragSign.requestChangePswLink(fragment, FragSign.createChangePswLinkStep(fragment));
        }
    }
}

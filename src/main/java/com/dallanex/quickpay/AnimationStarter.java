/*
 * Runnable that starts the frame animation set as an ImageView's background; that background must
 * be an AnimationDrawable, or run throws ClassCastException.
 */
package com.dallanex.quickpay;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

final class AnimationStarter implements Runnable {
    final InitDialogPage owner;
    final ImageView imageView;

    AnimationStarter(InitDialogPage container, ImageView image) {
        this.owner = container;
        this.imageView = image;
    }

    @Override
    public final void run() {
        ((AnimationDrawable) imageView.getBackground()).start();
    }
}

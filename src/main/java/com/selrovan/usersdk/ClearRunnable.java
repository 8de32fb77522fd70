/*
 * Runnable that calls UiHelper.showPrivateLetterNotification when it runs.
 */
package com.selrovan.usersdk;

final class ClearRunnable implements Runnable {

    @Override
    public final void run() {
        UiHelper.showPrivateLetterNotification();
    }

}

/*
 * Self-rescheduling countdown shared by the register, bind and retrieve screens: each run compares
 * the time since sendTime with resendInterval and updates all three resend labels together.
 */
package com.selrovan.usersdk;

final class ResendCountdownTask implements Runnable {
    private YYHLoginActivity activity;

    ResendCountdownTask(YYHLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long passedTimeMills = System.currentTimeMillis() - activity.sendTime;
        if (passedTimeMills > activity.resendInterval) {
            activity.registerResendView.setText("点击重发");
            activity.registerResendView.setClickable(true);

            activity.bindResendView.setClickable(true);
            activity.bindResendView.setText("点击重发");

            activity.retrieveResendView.setText("点击重发");
            activity.retrieveResendView.setClickable(true);

        } else {
            // Whole seconds left, truncated: with resendInterval 60000 and 15500 ms passed, (60000
            // - 15500) / 1000 = 44, so the label shows 44s.
            activity.registerResendView.setText((activity.resendInterval - passedTimeMills) / 1000 + "s 后重发");
            activity.registerResendView.setClickable(false);

            activity.bindResendView.setText((activity.resendInterval - passedTimeMills) / 1000 + "s 后重发");
            activity.bindResendView.setClickable(false);

            activity.retrieveResendView.setText((activity.resendInterval - passedTimeMills) / 1000 + "s 后重发");
            activity.retrieveResendView.setClickable(false);

            // Runs again in one second; at exactly resendInterval elapsed it still shows 0s and
            // posts once more.
            activity.handler.postDelayed(this, 1000);
        }
    }
}

/*
 * Background task that sleeps for half a second and then makes the submit button clickable again,
 * which spaces out repeated submit taps.
 */
package com.dallanex.quickpay;

final class ReenableClickRunnable implements Runnable {
    final SubmitClickListener parent;

    ReenableClickRunnable(SubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        try {
            Thread.currentThread();
            Thread.sleep(500L);
            parent.owner.submitButton.setClickable(true);
        } catch (InterruptedException e) {
            e.printStackTrace();
            parent.owner.submitButton.setClickable(true);
        }
    }
}

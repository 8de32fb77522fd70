/*
 * Background task that, when run on its thread, flushes pending analytics events through
 * Analytics.flushEvents.
 */
package com.dallanex.quickpay;

// Background task that flushes analytics events
final class ThreadLogRunnable implements Runnable {
    @Override
    public final void run() {
        long threadId = Thread.currentThread().getId();
        StringBuilder sb = new StringBuilder("");
        sb.append(threadId).append("");
        Analytics.flushEvents();
    }
}

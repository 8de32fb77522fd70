package com.dallanex.quickpay;

/**
 * Runs on the analytics thread once a file's upload is answered: a file that went up is deleted.
 */
final class ResponseRunnable implements Runnable {
    final FileResultListener listener;
    final HttpResult result;

    ResponseRunnable(FileResultListener listener, HttpResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result != null && result.success) {
            listener.file.delete();
        }
    }
}

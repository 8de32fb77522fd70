/*
 * Runnable that starts location collection by calling Analytics.locate with the stored flag; the
 * stored context is not passed on.
 */
package com.dallanex.quickpay;

import android.content.Context;

final class DelayedInitTask implements Runnable {
        final Context context;
        final boolean enabled;

        DelayedInitTask(Context context, boolean enabled) {
            this.context = context;
            this.enabled = enabled;
        }

        @Override
        public void run() {
            Context context = this.context;
            Analytics.locate(enabled);
        }
    }

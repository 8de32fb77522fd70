/*
 * Runnable that calls startLoad on its page, so a load can be posted to a Handler and run later.
 */
package com.selrovan.usersdk;

final class FeatureRefreshTask implements Runnable {
    private FragCenterMainFeaturePage page;

    FeatureRefreshTask(FragCenterMainFeaturePage fragcentermainfeaturepage) {
        super();
        page = fragcentermainfeaturepage;
    }

    @Override
    public final void run() {
        page.startLoad();
    }
}

/*
 * Delayed runnable that stops a LocationHelper's GPS updates when its timeout elapses.
 */
package com.dallanex.quickpay;

/**
 * 定位超时后停止位置更新的任务
 *
 */
final class LocationStopTask implements Runnable {
    final LocationHelper owner;

    LocationStopTask(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.stopLocation();
    }
}

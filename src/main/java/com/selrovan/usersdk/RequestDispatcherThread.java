/*
 * HandlerThread named "dispatcher" whose manager field lets DispatcherHandler reach HttpManager's
 * busy mask, retry handler and worker handlers.
 */
package com.selrovan.usersdk;

import android.os.HandlerThread;

/**
 * 请求派发线程
 * 
 */
final class RequestDispatcherThread extends HandlerThread {

    final HttpManager manager;

    public RequestDispatcherThread(HttpManager manager) {
        super("dispatcher");
        this.manager = manager;
    }

}

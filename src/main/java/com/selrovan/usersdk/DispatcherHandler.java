/*
 * Hands each queued request from the dispatcher thread to a free HTTP worker. It uses
 * HttpManager.threadIndex as a six-bit busy mask, and ResultHandler clears a bit when its worker
 * finishes.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 请求处理
 * 
 */
final class DispatcherHandler extends Handler {

    private RequestDispatcherThread dispatcher;

    DispatcherHandler(RequestDispatcherThread thread, Looper looper) {
        super(looper);
        dispatcher = thread;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 63 means all six low bits are set, so every worker is busy. The request is posted again
        // to mHandler after one second in a fresh Message, because the incoming one is recycled
        // once this method returns.
        if (dispatcher.manager.threadIndex == 63) {
            // 6个工作线程均忙，1秒后重新派发
            Message dstMsg = Message.obtain();
            dstMsg.obj = msg.obj;
            dispatcher.manager.mHandler.sendMessageDelayed(dstMsg, 1000L);
        } else {
            // 找到第一个空闲的工作线程并标记为占用
            int i = 0;
            // Takes the lowest clear bit: mask 5 (binary 101) gives i=1, the mask becomes 7 and
            // handlers[1] gets the request.
            for (;;) {
                if (i >= 6) {
                    i = -1;
                    break;
                }
                if ((dispatcher.manager.threadIndex & 1 << i) == 0) {
                    break;
                }
                i++;
            }
            dispatcher.manager.threadIndex |= 1 << i;
            Message dstMsg = Message.obtain();
            dstMsg.obj = msg.obj;
            dispatcher.manager.handlers[i].sendMessage(dstMsg);
        }
    }

}

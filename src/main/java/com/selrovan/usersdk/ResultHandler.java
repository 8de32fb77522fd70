/*
 * Runs each queued request on its worker's looper through HttpWorker.processRequest, then frees
 * that worker's bit in HttpManager.threadIndex.
 */
package com.selrovan.usersdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 请求结果处理
 * 
 */
final class ResultHandler extends Handler {

   private HttpWorker owner;

   ResultHandler(HttpWorker worker, Looper looper) {
      super(looper);
      owner = worker;
   }

   @Override
   public final void handleMessage(Message msg) {
      // The bit below is cleared even when obj is null or processing throws, so a failed request
      // still frees the worker; exceptions are only logged under http_result.
      if (msg != null && msg.obj != null) {
         try {
            HttpWorker.processRequest(owner, (HttpManager.QueuedRequest) msg.obj);
         } catch (Exception ex) {
            Log.d("http_result", "Exception! " + ex.getMessage());
         }
      }
      // 释放该工作线程的占用标记
      owner.manager.threadIndex &= ~(1 << owner.id);
   }

}

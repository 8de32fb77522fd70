package com.selrovan.usersdk;

/**
 * Callback for a finished step.
 */
interface StepCallback {
   /**
    * Called when the step has completed.
    */
   void onComplete();
}

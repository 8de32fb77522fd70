package com.selrovan.usersdk;

import java.util.List;

/**
 * Callback that receives a result list.
 */
interface ListResultCallback {
   /**
    * Called when the result list is received.
    * 
    * @param list
    *           the list
    */
   void onListReceived(List list);
}

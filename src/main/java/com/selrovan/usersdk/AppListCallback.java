/*
 * Reports an app list load: onResult with the response and an info string, or doWhenFailed.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseApp;

interface AppListCallback {
    public abstract void onResult(ResponseApp response, String info);

    public abstract void doWhenFailed();
}

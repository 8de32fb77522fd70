/*
 * Receives the outcome of an activity-list request: either the parsed response with a detail URL
 * prefix, or a failure.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseActive;

interface ActiveCallback {
    
    /**
     * <p>Description:加载活动列表返回时的操作</p>
     */
    void onActiveLoaded(ResponseActive responseActive, String detialPrefix);

    /**
     * <p>Description:加载失败时的操作 </p>
     */
    void doWhenFailed();
}

/*
 * Declares the three outcomes a login request reports: failure, an error response, or a success
 * response.
 */
package com.selrovan.usersdk;

import com.selrovan.model.ResponseWhole;

abstract interface LoginRequest {
    public abstract void doWhenFailed();

    public abstract void onError(ResponseWhole responsewhole);

    public abstract void onSuccess(ResponseWhole responsewhole);
}

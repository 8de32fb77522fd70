/*
 * Callback for an authorization login, reporting completion with a Bundle of values, an error
 * string, a cancel or an exception message.
 */
package com.selrovan.usersdk;

import android.os.Bundle;

public abstract interface AuthLoginListener {
	public abstract void onComplete(Bundle values);
	public abstract void onError(String error);
	public abstract void onCancel();
	public abstract void onException(String msg);
}

/*
 * Declares a one-method callback interface whose onAnimOver takes no arguments and returns
 * nothing.
 */
package com.selrovan.usersdk;

public interface SplashListener {
	public void onAnimOver();
}

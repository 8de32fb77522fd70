package com.fentenix.pay.mobile.iapppaysecservice.utils;

/**
 * Which layouts the pay pages use: the alternative one (res2jar.alt, two columns for a landscape
 * screen) or the standard ones (res2jar.standard). PayActivity sets it from the host's orientation.
 */
public final class LayoutConfig {

	public static boolean useAltLayout = false;
}

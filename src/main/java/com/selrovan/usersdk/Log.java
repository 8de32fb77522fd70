/*
 * Sends both levels to android.util.Log only while enabled is set; nothing in this class changes
 * it.
 */
package com.selrovan.usersdk;

/**
 * <p>可开关的 Log，debug 信息以 info 级别输出</p>
 */
public final class Log {
	
	private static boolean enabled = true;
	
	static void d( String tag, String msg ) {
		if( enabled )
			android.util.Log.i( tag, msg );
	}
	
	static void e( String tag, String msg ) {
		if( enabled )
			android.util.Log.e( tag, msg );
	}
}

/*
 * Holds a compile-time debug switch, currently on, inlined wherever read.
 */
package com.fentenix.mpay.ifmgr;

public class PublishMode {
	
	public static final boolean DEBUG_MODE = true;
	
}

/*
 * Contract for a platform sub-module: init, account auth and registration, and showing its BBS and
 * homepage views.
 */
package com.privirix.Platform;

import com.privirix.toolkit.ISubModule;

import java.util.Map;

public interface IPlatform extends ISubModule {
	
	void NativeInit(Map<String, String> args);
	void NativeAuth(String account, String password, Map<String, String> args);
	void NativeRegister(String account, String password, Map<String, String> args);
	void NativeShowBBS(Map<String, String> args);
	void NativeShowHomepage(Map<String, String> args);
	
}

/*
 * Wraps each HTTP result in a ResponseRunnable, together with this listener and its file, and
 * posts it to Analytics.handler. When that handler is null, the result is dropped.
 */
package com.dallanex.quickpay;

import java.io.File;

final class FileResultListener implements ResponseCallback {
	
	final File file;
	
	FileResultListener(File file) {
		this.file = file;
	}
	
	@Override
	public final void onResponse(HttpResult response) {
		ResponseRunnable r = new ResponseRunnable(this, response);
		if(Analytics.handler != null)
			Analytics.handler.post(r);
	}
}

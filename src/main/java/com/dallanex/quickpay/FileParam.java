/*
 * Holds one upload's stream, file name and content type. getFileName substitutes nofilename when
 * no name was set.
 */
package com.dallanex.quickpay;

import java.io.InputStream;

final class FileParam{
	public InputStream stream;
    public String fileName;
    public String contentType;
    
    public final String getFileName() {
		return fileName==null?"nofilename":fileName;
	}

}

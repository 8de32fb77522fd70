package com.selrovan.model;

/**
 * The game's latest notice.
 */
public class ResponseCPnotification {
	public int status;
	public String message, content, title;
	public boolean hasData;
	public long nid;
}

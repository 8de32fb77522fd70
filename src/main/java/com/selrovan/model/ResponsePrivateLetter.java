package com.selrovan.model;

/**
 * The user's latest private letter.
 */
public class ResponsePrivateLetter {
	public int status;
	public String message, content, subtitle, sublink;
	public boolean hasData;
	public long mid;
}

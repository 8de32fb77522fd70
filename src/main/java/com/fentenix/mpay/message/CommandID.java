/*
 * Command codes for the JSON header. Each reply code is its request code with 0x8000 added, as
 * 0x0401 becomes 0x8401.
 */
package com.fentenix.mpay.message;

public interface CommandID {

	/** SDK查询请求与回复 */
	public static final int SDK_QUERY = 0x0401;
	public static final int SDK_QUERY_RESP = 0x8401;
	
	/** 错误返回回复 */
	public static final int NACK_RESP = 0x8000;

}

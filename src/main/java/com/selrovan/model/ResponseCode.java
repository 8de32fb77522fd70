package com.selrovan.model;

/**
 * The answer to a gift-code request.
 */
public class ResponseCode {
	public int status, resultId;
	public String message, code, getMsg, grantchannel;
	public long activityId, codeId, grantUserId, grantTime;
}

package com.selrovan.model;

/**
 * Told that a captcha was sent to the phone given.
 */
public interface GetCapcodeStep {
	void doSuccess(String phone);
}

package com.selrovan.model;

/**
 * Where a forgotten password's reset can go: the account's email, its phone, or neither.
 */
public interface CheckLoginValidStep {
	void doWhenHasEmail(String email);

	void doWhenHasPhone(String phone);

	void doWhenNoEmailNoPhone();
}

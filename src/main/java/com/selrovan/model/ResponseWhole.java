package com.selrovan.model;

/**
 * A user server answer: status, message and the user in its data.
 */
public class ResponseWhole {
	public int status, user_id, role_type;
	public String message, nick_name, user_name, phone, avatar_url, email, qq, ticket, state, password,
			account_type, create_time;
	public boolean actived, valid;
}

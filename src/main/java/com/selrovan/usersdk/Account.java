/*
 * Holds one user's record and converts it to and from a semicolon-separated string. parse reads
 * the first eight fields, and toString writes those eight plus phone and qq, ten fields in all.
 * Two accounts are equal when userName, openName and accountType all match, and hashCode mixes the
 * same three fields, so equal accounts hash alike.
 */
package com.selrovan.usersdk;

/**
 * User info entry.
 */
public class Account {
	public String userName;
	public String nickName;
	String password;
	public String accountType;
	long timestamp;
	public int userId;
	public String openName;
	String extraInfo;
	public String avatarUrl;
	String sessionKey;
	long lastUpdateTime;
	public boolean actived;
	String phone;
	String qq;
	public String ticket;
	public String state;

	/**
	 * Returns null when fewer than eight fields are present, and ignores any after the eighth.
	 * String.split drops trailing empty strings, so "a;b;c;t;1;2;o;" yields seven fields and
	 * returns null. A non-numeric timestamp or userId makes valueOf throw NumberFormatException.
	 */
	static Account parse(String data) {
		String[] fields = data.split(";");
		if (fields.length >= 8) {
			Account a = new Account();
			a.userName = fields[0];
			a.nickName = fields[1];
			a.password = fields[2];
			a.accountType = fields[3];
			a.timestamp = Long.valueOf(fields[4]);
			a.userId = Integer.valueOf(fields[5]);
			a.openName = fields[6];
			a.extraInfo = fields[7];
			return a;
		} else {
			return null;
		}
	}

	/**
	 * Only the three identity fields count, so accounts that differ in nickName, ticket or userId
	 * still compare equal; a non-Account falls back to reference equality.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof Account) {
			Account a = (Account)obj;
			return this.userName.equals(a.userName) &&
					this.openName.equals(a.openName) &&
					this.accountType.equals(a.accountType);
		} else {
			return super.equals(obj);
		}
	}

	public int hashCode() {
		int h = userName == null ? 0 : userName.hashCode();
		h = 31 * h + (openName == null ? 0 : openName.hashCode());
		h = 31 * h + (accountType == null ? 0 : accountType.hashCode());
		return h;
	}

	public String toString() {
		return new StringBuilder().append(userName).append(";").append(nickName).append(";").append(password).append(";").append(accountType).append(";").append(timestamp).append(";").append(userId).append(";").append(openName).append(";").append(extraInfo).append(";").append(phone).append(";").append(qq).toString();
	}
}

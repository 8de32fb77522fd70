/*
 * Pairs two public mutable string fields, an id and a name, with no behaviour.
 */
package com.selrovan.usersdk;

public class SubCategory {
	public String subId;
	public String subName;
}

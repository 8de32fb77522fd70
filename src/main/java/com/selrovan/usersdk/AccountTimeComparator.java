/*
 * Orders Account objects by descending timestamp for the lists AccountStore sorts.
 */
package com.selrovan.usersdk;

import java.util.Comparator;

final class AccountTimeComparator implements Comparator {
	private AccountTimeComparator() {
	}

	AccountTimeComparator(byte unused) {
		this();
	}

	// newest first
	public final int compare(Object first, Object second) {
		Account lhs = (Account) first;
		Account rhs = (Account) second;
		// Example: 200 against 100 gives -1, placing 200 first.
		return lhs.timestamp - rhs.timestamp > 0L ? -1 : 1;
	}
}

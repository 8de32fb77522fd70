package com.fentenix.fastpay.ui;

public interface ExpiryDateListener {
	/** year: 4 位，month: 2 位 */
	void onDateSelected(String year, String month);
}

/*
 * Handles a pick in a list dialog of expiry months. It stores the picked entry and its index on
 * the QuickPayCardView, logs the page and closes the dialog.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;

final class IdTypeDialogClickListener implements
		android.content.DialogInterface.OnClickListener {

    IdTypeDialogClickListener(QuickPayCardView bank, String[] items) {
		this.bank = bank;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
        bank.expiryMonthSelected = true;
        // monthIndex is -1 until the first pick, and it is set further down. So only that first
        // pick refreshes the submit button.
        if(bank.monthIndex == -1)
            QuickPayCardView.updateSubmitButton(bank);
        DallanexActivity umpayactivity = bank.activity;
        Class class1 = QuickPayCardView.class;
        String page_title = PageTitles.getPageTitle(class1);
        Analytics.logPage(umpayactivity, page_title, "", "",true);
        bank.expiryMonth = items[i];
        bank.monthIndex = i;
        // Picking a month blanks the text of the expiry year button.
        bank.expiryYearButton.setText("");
        dialoginterface.dismiss();
	}

	final QuickPayCardView bank;
	final String items[];
}

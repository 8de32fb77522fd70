/*
 * Handles a pick in a list dialog of expiry years. It stores the picked entry and its index on the
 * QuickPayCardView, logs the page and closes the dialog.
 */
package com.dallanex.quickpay;

import android.content.DialogInterface;

final class BankDialogClickListener implements android.content.DialogInterface.OnClickListener {
   BankDialogClickListener(QuickPayCardView bank, String[] s)
   {
       this.bank = bank;
       items = s;
   }

   @Override
   public final void onClick(DialogInterface dialoginterface, int i)
   {
       bank.expiryYearSelected = true;
       // yearIndex is -1 only until the first pick, because the assignment further down moves it
       // off -1. So only that first pick refreshes the submit button.
       if(bank.yearIndex == -1)
           QuickPayCardView.updateSubmitButton(bank);
       DallanexActivity umpayactivity1 = bank.activity;
       Class class1 = QuickPayCardView.class;
       Analytics.logPage(umpayactivity1, PageTitles.getPageTitle(class1), "", "", true);
       // Keeps the entry from its third character on, so "2031" is stored as "31".
       bank.expiryYear = items[i].substring(2);
       bank.yearIndex = i;
       bank.expiryMonthButton.setText("");
       dialoginterface.dismiss();
   }

   final QuickPayCardView bank;
   final String items[];
}

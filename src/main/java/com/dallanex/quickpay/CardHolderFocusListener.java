/*
 * Reacts to the card holder field on a QuickPayCardView gaining or losing focus. On gain it clears
 * the holder name, logs the page and swaps the tag icon for the clear button. On loss it shows the
 * tag icon for an invalid name.
 */
package com.dallanex.quickpay;

import android.view.View;

final class CardHolderFocusListener implements View.OnFocusChangeListener {
    CardHolderFocusListener(QuickPayCardView bank) {
		this.bank = bank;
	}

	@Override
	public final void onFocusChange(View view, boolean focus) {
        if(focus) {
            if(bank.cardHolderEdit.getText().toString().contains("")) {
                // The field and the card holder in payParam's pay info bean are cleared together,
                // so the two stay in step.
                bank.cardHolderEdit.setText("");
                bank.payParam.getPayInfoBean().setCardHolder("");
            }
            DallanexActivity umpayactivity = bank.activity;
            Class class1 = QuickPayCardView.class;
            String page_title = PageTitles.getPageTitle(class1);
            Analytics.logPage(umpayactivity, page_title, "", true);
            bank.cardHolderTagIcon.setVisibility(View.GONE);
            // 8 is View.GONE, which the line above just set, so only hasText decides whether the
            // clear button shows.
            if(bank.cardHolderTagIcon.getVisibility() == 8 && QuickPayCardView.hasText(bank.cardHolderEdit))
                bank.cardHolderClear.setVisibility(View.VISIBLE);
        } else {
            // On focus loss the tag icon marks an invalid holder name. The clear button is hidden
            // whatever the result.
            if(!bank.isCardHolderValid())
                bank.cardHolderTagIcon.setVisibility(View.VISIBLE);
            else
                bank.cardHolderTagIcon.setVisibility(View.GONE);
            bank.cardHolderClear.setVisibility(View.GONE);
        }
	}

	final QuickPayCardView bank;
}

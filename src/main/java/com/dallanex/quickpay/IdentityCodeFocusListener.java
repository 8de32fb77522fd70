/*
 * Reacts to the identity code field gaining or losing focus. On gain it clears the field and the
 * stored code, logs the page and swaps the tag icon for the clear button. On loss it shows the tag
 * icon for an invalid code.
 */
package com.dallanex.quickpay;

import android.view.View;
import android.widget.EditText;

final class IdentityCodeFocusListener implements View.OnFocusChangeListener {
    IdentityCodeFocusListener(QuickPayCardView bank) {
		this.bank = bank;
	}

	@Override
	public final void onFocusChange(View view, boolean focus) {
        if(focus) {
            if(bank.identityCodeEdit.getText().toString().contains("")) {
                // The field and the identity code in payParam's pay info bean are cleared
                // together.
                bank.identityCodeEdit.setText("");
                bank.payParam.getPayInfoBean().setIdentityCode("");
            }
            DallanexActivity umpayactivity = bank.activity;
            Class class1 = QuickPayCardView.class;
            String page_title = PageTitles.getPageTitle(class1);
            Analytics.logPage(umpayactivity, page_title, "", true);
            // Casts the focused view to EditText, so this listener must be set on an EditText. The
            // click is replayed only in touch mode.
            if(view.isInTouchMode())
                ((EditText)view).performClick();
            bank.identityCodeTagIcon.setVisibility(View.GONE);
            // 8 is View.GONE, set on the line above, so only hasText decides whether the clear
            // button shows.
            if(bank.identityCodeTagIcon.getVisibility() == 8 && QuickPayCardView.hasText(bank.identityCodeEdit))
                bank.identityCodeClear.setVisibility(View.VISIBLE);
        } else {
            if(!bank.isIdentityValid())
                bank.identityCodeTagIcon.setVisibility(View.VISIBLE);
            else
                bank.identityCodeTagIcon.setVisibility(View.GONE);
            bank.identityCodeClear.setVisibility(View.GONE);
         }
	}

	final QuickPayCardView bank;
}

/*
 * Caps the length of one text field on a QuickPayCardView and keeps that field's tag icon and
 * clear button in step with its contents. After each edit the text is trimmed to maxLength. The
 * icon pair that matches the watched field is then refreshed through updateIcons. The submit
 * button is refreshed only when the field turns empty or non-empty.
 */
package com.dallanex.quickpay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

final class MaxLengthTextWatcher implements TextWatcher {
    public MaxLengthTextWatcher(QuickPayCardView bank, EditText editText, int length) {
		toobigstate = false;
		this.bank = bank;
        // Starts as empty, so the first typed character counts as a switch to filled.
        wasEmpty = true;
        watchedField = editText;
		maxLength = length;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		// Cut the input back to the maximum length
		int length = editable.length();
		// With maxLength 4 and five characters, delete(4, 5) drops the fifth. Changing the
		// Editable here calls afterTextChanged again, and that inner call sees 4 characters and
		// sets toobigstate to false. The assignment after delete then sets it back to true for
		// this outer call.
		if(length > maxLength) {
            editable.delete(maxLength, length);
            toobigstate = true;
        } else {
            toobigstate = false;
        }
        // Only the field this watcher was built for gets its icons updated. A field that matches
        // none of these five is left alone.
        if(watchedField == bank.cardHolderEdit)
            QuickPayCardView.updateIcons(wasEmpty, TextUtils.isEmpty(editable), bank.cardHolderTagIcon, bank.cardHolderClear, toobigstate);
		else if(watchedField == bank.identityCodeEdit)
            QuickPayCardView.updateIcons(wasEmpty, TextUtils.isEmpty(editable), bank.identityCodeTagIcon, bank.identityCodeClear, toobigstate);
		else if(watchedField == bank.mobileEdit)
            QuickPayCardView.updateIcons(wasEmpty, TextUtils.isEmpty(editable), bank.mobileTagIcon, bank.mobileClear, toobigstate);
		else if(watchedField == bank.captchaEdit)
            QuickPayCardView.updateIcons(wasEmpty, TextUtils.isEmpty(editable), bank.captchaTagIcon, bank.captchaClear, toobigstate);
		else if(watchedField == bank.cardNumberEdit)
            QuickPayCardView.updateIcons(wasEmpty, TextUtils.isEmpty(editable), bank.cardNumberTagIcon, bank.cardNumberClear, toobigstate);
        // Refresh the page only when the field switches between empty and filled
        if(!wasEmpty && TextUtils.isEmpty(editable)) {
            // For example, deleting the last character sets wasEmpty and refreshes once, while
            // typing more into an already filled field refreshes nothing.
            wasEmpty = true;
            QuickPayCardView.updateSubmitButton(bank);
        } else if(wasEmpty && !TextUtils.isEmpty(editable)) {
            wasEmpty = false;
            QuickPayCardView.updateSubmitButton(bank);
        }
	}

	@Override
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}


	private boolean wasEmpty;
    private EditText watchedField;
    private int maxLength;
    /**
     * True when the last edit had to be trimmed, and passed to updateIcons.
     */
    private boolean toobigstate;
    final QuickPayCardView bank;
}

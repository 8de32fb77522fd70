/*
 * Click handler for a clear button: it empties the single EditText it was built with. The owner
 * reference is kept but not read here.
 */
package com.dallanex.quickpay;

import android.view.View;
import android.widget.EditText;

// Clear text button click handler
final class ClearTextClickListener implements View.OnClickListener {
    final QuickPayCardView owner;
    final EditText field;

    ClearTextClickListener(QuickPayCardView owner, EditText field) {
        this.owner = owner;
        this.field = field;
    }

    @Override
    public final void onClick(View view) {
        field.setText("");
    }
}

/*
 * Copies the code shown in a list row to the clipboard and shows a confirmation tip.
 */
package com.selrovan.usersdk;

import android.text.ClipboardManager;
import android.view.View;

final class CopyCodeListener implements View.OnClickListener {
    private final ItemViewHolder holder;
    private ActiveListAdapter adapter;
    
    CopyCodeListener(ActiveListAdapter adapter, ItemViewHolder itemViewHolder) {
        this.adapter = adapter;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) this.adapter.page.getActivity().getSystemService(adapter.page.getActivity().CLIPBOARD_SERVICE);
        // Reads the row's statusView at the moment of the tap, so it copies whatever code the
        // recycled row is showing at that time.
        clipboardManager.setText(this.holder.statusView.getText().toString());
        UiHelper.showWelcomeTopTip(
                this.adapter.page.getActivity(),
                "激活码已复制到剪切板");
    }
}

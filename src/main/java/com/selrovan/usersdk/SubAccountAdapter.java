/*
 * Lists the accounts held by SubAccountDialog, marking the row at the dialog's selectedIndex with
 * a tag drawable. Rows are recycled: a new row is inflated only when no convertView is offered,
 * and its two text views are cached in an AccountViewHolder stored as the row's tag. A null
 * account list counts as empty for getCount and gives null from getItem.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class SubAccountAdapter extends BaseAdapter {
    private SubAccountDialog dialog;

    SubAccountAdapter(SubAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int getCount() {
        return dialog.accounts == null ? 0 : dialog.accounts.size();
    }

    @Override
    public final Object getItem(int i) {
        return dialog.accounts == null ? null : dialog.accounts.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return i;
    }

    @Override
    public final View getView(int idx, View convertView, ViewGroup parent) {
        if (dialog.accounts == null)
            return null;
        AccountViewHolder holder = null;
        Account account = dialog.accounts.get(idx);
        View container = convertView;
        if (convertView == null) {
            SubAccountDialog dialog2 = this.dialog;
            holder = new AccountViewHolder();
            // Inflated with a null parent, so layout params on the row's root element are not
            // applied.
            container = LayoutInflater.from(dialog.mContext).inflate(
                    Res.getResId(
                            "layout",
                            "yyh_accountcenter_account_list_item"),
                    null);
            holder.accountNameView = (TextView) container.findViewById(
                            Res.getResId("id",
                                    "tv_sub_account_name")
                    );
            holder.lastLoginView = (TextView) container.findViewById(
                    Res.getResId("id",
                            "tv_last_login_time")
            );
            container.setTag(holder);
        } else {
            holder = (AccountViewHolder) convertView.getTag();
        }

        // Both branches set the right-hand drawable, so a recycled row never keeps a stale marker.
        if (idx == dialog.selectedIndex) {
            holder.accountNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    Res.getResId(
                            "drawable",
                            "yyh_last_login_tag"
                    ), 0);
        } else {
            holder.accountNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Falls back to userName when nickName is null or empty.
        holder.accountNameView.setText(TextUtils.isEmpty(account.nickName)? account.userName : account.nickName);
        holder.lastLoginView.setText(account.sessionKey);
        return container;
    }

}

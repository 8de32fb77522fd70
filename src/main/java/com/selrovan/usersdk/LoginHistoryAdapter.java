/*
 * Backs the login-history list with the account list it is given, building one row per Account
 * that shows its openName. Each bind attaches fresh listeners tied to that account and position:
 * the username and the container fill the account into the owning FragSign, and the delete area
 * removes it. Those listeners read and change this adapter's accounts and fragment fields
 * directly, which is why both are package-visible.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

final class LoginHistoryAdapter extends BaseAdapter {

    /**
     * Raw list of Account objects; it may be null, and getCount then reports zero rows.
     */
    List accounts;

    FragSign fragment;

    private LayoutInflater inflater;

    public LoginHistoryAdapter(FragSign fragment, List accounts) {
        this.fragment = fragment;
        this.accounts = accounts;
        inflater = fragment.getActivity().getLayoutInflater();
    }

    @Override
    public final int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public final Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FragSign fragment = this.fragment;
        HistoryViewHolder holder = new HistoryViewHolder();
        if (convertView == null) {
            // A new row is inflated once, and its views are found and stored as the view tag; a
            // recycled row takes the holder back from its tag instead.
            convertView = inflater.inflate(Res.getResId("layout", "yyh_login_history_item"), null);
            holder.usernameView = ((TextView) convertView.findViewById(Res.getResId("id", "yyh_history_username")));
            holder.deleteView = ((LinearLayout) convertView.findViewById(Res.getResId("id", "yyh_history_delete_item")));
            holder.container = ((RelativeLayout) convertView.findViewById(Res.getResId("id", "yyh_history_item_container")));
            convertView.setTag(holder);
        } else {
            holder = ((HistoryViewHolder) convertView.getTag());
        }
        Account hi = (Account) accounts.get(position);
        holder.usernameView.setText(hi.openName);
        holder.usernameView.setOnClickListener(new HistoryUsernameClickListener(this, hi));
        holder.container.setOnClickListener(new HistoryItemClickListener(this, hi));
        // The position is captured at bind time, so the delete listener removes the index the row
        // had when last bound; the notifyDataSetChanged that follows a removal rebinds every row
        // with its new index.
        holder.deleteView.setOnClickListener(new HistoryDeleteClickListener(this, position, hi));
        return convertView;
    }
}

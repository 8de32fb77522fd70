package com.dallanex.quickpay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows ListItems; rows of one layout type share their views.
 */
public final class OptionListAdapter extends BaseAdapter {
    private final Context context;
    private final List items;

    OptionListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    private ListItem item(int position) {
        return (ListItem) items.get(position);
    }

    /** The data behind a row (a BankBean for a bank). */
    public Object getEntry(int position) {
        return item(position).getData();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        return item(position).getLayoutType();
    }

    @Override
    public boolean isEnabled(int position) {
        return item(position).isClickable();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return item(position).bindView(convertView != null ? convertView : item(position).createView(context));
    }
}

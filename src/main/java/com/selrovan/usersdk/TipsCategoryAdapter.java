/*
 * Lists the tips categories of FragCenterTipsPageNew and highlights the row at
 * fragment.selectedIndex. Each row gets a TipsCategoryClickListener that changes selectedIndex,
 * updates the content area and refreshes this adapter.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class TipsCategoryAdapter extends BaseAdapter {

	FragCenterTipsPageNew fragment;

	@Override
	public int getCount() {
		// A null categories list counts as empty.
		return fragment.categories == null ? 0 : fragment.categories.size();
	}

	TipsCategoryAdapter(FragCenterTipsPageNew fctpn) {
		this.fragment = fctpn;
	}

	@Override
	public Object getItem(int position) {
		return fragment.categories == null ? null : fragment.categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View view = null;
		TipsViewHolder holder = null;
		if (v == null) {
			view = LayoutInflater.from(fragment.getActivity()).inflate(Res.getResId("layout", "yyh_accountcenter_tips_category_item"), null);
			holder = new TipsViewHolder();
			holder.titleView = (TextView) view.findViewById(Res.getResId("id", "tv_category_item"));
			view.setTag(holder);
		} else {
			view = v;
			holder = (TipsViewHolder) view.getTag();
		}
		// The selected row uses the yyh_c_3 background with yyh_a_1 text. All other rows use
		// yyh_b_1 with yyh_tips_gray text. Both branches set both colors, so a recycled view never
		// keeps a stale highlight.
		if (fragment.selectedIndex== position) {
			holder.titleView.setBackgroundColor(fragment.getActivity().getResources().getColor(Res.getResId("color", "yyh_c_3")));
			holder.titleView.setTextColor(fragment.getActivity().getResources().getColor(Res.getResId("color", "yyh_a_1")));
		}else {
			holder.titleView.setBackgroundColor(fragment.getActivity().getResources().getColor(Res.getResId("color", "yyh_b_1")));
			holder.titleView.setTextColor(fragment.getActivity().getResources().getColor(Res.getResId("color", "yyh_tips_gray")));
		}
		// Reads categories directly; getCount guarantees it is non-null when a row is bound.
		Category category = (Category) fragment.categories.get(position);
		holder.titleView.setText(category.name);
		// The listener captures the category and the position for the row now being bound.
		view.setOnClickListener(new TipsCategoryClickListener(this, category, position));
		return view;
	}

}

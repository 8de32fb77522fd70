/*
 * Adapter over the tags of one Category, inflating each cell once and caching its title view in a
 * TipsViewHolder tag. Each bound cell shows the sub-category name on the yyh_sub_category_s
 * background and gets a SubCategoryClickListener that highlights it and later switches the page to
 * that sub-category's items.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

final class SubCategoryAdapter extends
		BaseAdapter {
	public SubCategoryAdapter(
			FragCenterTipsPageNew fragCenterTips,
			Category category) {
		this.tipsPage = fragCenterTips;
		// A null category leaves tags null, so the count is zero.
		tags = category == null ? null : category.tags;
	}

	FragCenterTipsPageNew tipsPage;
	private List tags;

	public final int getCount() {
		return this.tags == null ? 0 : this.tags.size();
	}

	public final Object getItem(int position) {
		if (this.tags == null)
			return null;
		return (SubCategory) this.tags.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			TipsViewHolder viewHolder = new TipsViewHolder();
			convertView = LayoutInflater
					.from(this.tipsPage.getActivity())
					.inflate(
							Res.getResId("layout",
									"yyh_accountcenter_tips_sub_categroy_item"),
							null);
			viewHolder.titleView = ((TextView) convertView.findViewById(Res
					.getResId("id", "tv_sub_category_item")));
			convertView.setTag(viewHolder);
		}
		TipsViewHolder viewHolder = (TipsViewHolder) convertView.getTag();
		SubCategory subCategory = (SubCategory) this.tags
				.get(position);
		viewHolder.titleView.setText(subCategory.subName);
		// Setting the background on every bind replaces the highlight color a click applied, which
		// matters when a clicked cell's view is recycled.
		viewHolder.titleView.setBackgroundResource(Res.getResId(
				"drawable", "yyh_sub_category_s"));
		TextView titleView = viewHolder.titleView;
		convertView.setOnClickListener(new SubCategoryClickListener(
				this, titleView, subCategory));
		return convertView;
	}
}

/*
 * Feeds a list view from the items list held by a FragCenterTipsPageNew, inflating a row once per
 * recycled view and caching its child views in a TipsViewHolder tag. Binding sets the title and
 * formatted publish time and attaches a listener that opens the item's details. For the last row,
 * while fewer items than totalCount are loaded, it shows the more indicator and posts a delayed
 * load of the next batch on the page's handler.
 */
package com.selrovan.usersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

final class CenterTipsAdapter extends BaseAdapter {
	CenterTipsAdapter(FragCenterTipsPageNew fragCenterTips) {
		this.tipsPage = fragCenterTips;
	}

	FragCenterTipsPageNew tipsPage;

	public final int getCount() {
		// Reads the page's list on every call, so replacing or nulling it changes the row count at
		// the next layout pass.
		return this.tipsPage.items == null ? 0 : this.tipsPage.items.size();
	}

	public final Object getItem(int position) {
		if (this.tipsPage.items == null)
			return null;
		return (NewsItem) this.tipsPage.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater
					.from(this.tipsPage.getActivity())
					.inflate(
							Res.getResId("layout",
									"yyh_accountcenter_tips_items"), null);
			TipsViewHolder viewHolder = new TipsViewHolder();
			viewHolder.timeView = ((TextView) convertView.findViewById(Res
					.getResId("id", "tv_created_time")));
			viewHolder.titleView = ((TextView) convertView.findViewById(Res
					.getResId("id", "tv_strategy_title")));
			viewHolder.moreView = ((LinearLayout) convertView.findViewById(Res
					.getResId("id", "ll_more")));
			convertView.setTag(viewHolder);
		}
		TipsViewHolder viewHolder = (TipsViewHolder) convertView.getTag();
		View layout = null;

		NewsItem item = null;
		if (!(this.tipsPage.items == null)) {
			item = (NewsItem) this.tipsPage.items.get(position);
			viewHolder.titleView.setText(item.title);
			SimpleDateFormat dateFormat = this.tipsPage.dateFormat;
			viewHolder.timeView.setText(dateFormat.format(new Date(
							item.publishTime)));
			// Example: with 20 items loaded and totalCount 35, position 19 shows the more view and
			// starts a load 250 ms later.
			if ((this.tipsPage.items.size() == (position + 1))
					&& (this.tipsPage.items.size() < this.tipsPage.totalCount)) {
				viewHolder.moreView.setVisibility(View.VISIBLE);
				this.tipsPage.mHandler.postDelayed(
						new CenterTipsLoadMoreTask(this), 250L);
			} else {
				viewHolder.moreView.setVisibility(View.GONE);
			}
			convertView.setOnClickListener(new CenterTipsItemClickListener(this, item));
			layout = convertView;
		}
		return layout;
	}
}

/*
 * Binds each entry of the page's activeList to a list row and reuses inflated rows through an
 * ItemViewHolder kept as the view tag. Icons load through one Volley ImageLoader backed by an
 * in-memory bitmap cache. For rows with actType 1, the asset's status, grantUserId and leftCount
 * choose the button's label and background, which date and summary lines appear, and whether the
 * code footer is shown. The button gets a GrantClickListener and the footer a CopyCodeListener,
 * and both reach back through the page field to the list, the loading flag and the clipboard.
 */
package com.selrovan.usersdk;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Date;

final class ActiveListAdapter extends BaseAdapter {
    /**
     * Package-visible so that CopyCodeListener, GrantClickListener and GrantCallback can reach the
     * page's activity, list, adapter and loading flag.
     */
    FragCenterActivePage page;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;
    private MemoryImageCache imageCache;
    
    public ActiveListAdapter(FragCenterActivePage page) {
        this.page = page;
        // The page must already be attached to an activity, because both the inflater and the
        // adapter's own Volley request queue are built from it.
        this.inflater = LayoutInflater.from(page.getActivity());
        this.requestQueue = Volley.newRequestQueue(page.getActivity());
        // The cache is created first because the ImageLoader takes it as a constructor argument.
        this.imageCache = new MemoryImageCache();
        this.imageLoader = new ImageLoader(this.requestQueue, this.imageCache);
    }

    @Override
    public final int getCount() {
        // A null list reports zero rows, so the ListView asks getView for no positions.
        if (page.activeList != null) {
            return page.activeList.size();
        } else {
            return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        if (page.activeList != null) {
            return page.activeList.size();
        } else {
            return 0;
        }
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder itemViewHolder;
        // With no recycled row, the layout is inflated and its child views are looked up once and
        // cached in a new holder stored as the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(
                    Res.getResId("layout", "yyh_accountcenter_active_listitem"),
                    null);
            itemViewHolder = new ItemViewHolder();
            itemViewHolder.rootLayout = (RelativeLayout) convertView
                    .findViewById(Res.getResId("id", "yyh_active_item_lay"));
            itemViewHolder.iconView = (NetworkImageView) convertView
                    .findViewById(Res.getResId("id", "yyh_active_icon"));
            itemViewHolder.titleView = (TextView) convertView
                    .findViewById(Res.getResId("id", "yyh_active_title"));
            itemViewHolder.sizeView = (TextView) convertView
                    .findViewById(Res.getResId("id", "yyh_active_content"));
            itemViewHolder.dateView = (TextView) convertView
                    .findViewById(Res.getResId("id", "yyh_active_dead_time"));
            itemViewHolder.summaryView = (TextView) convertView
                    .findViewById(Res.getResId("id", "yyh_active_last_num"));
            itemViewHolder.actionButton = (Button) convertView
                    .findViewById(Res.getResId("id", "yyh_active_btn"));

            itemViewHolder.contentLayout = (RelativeLayout) convertView
                    .findViewById(Res.getResId("id", "yyh_active_code_lay"));
            itemViewHolder.statusView = (TextView) convertView
                    .findViewById(Res.getResId("id", "yyh_active_code"));

            convertView.findViewById(Res.getResId("id", "yyh_active_admin"));
            convertView.findViewById(Res.getResId("id", "yyh_active_content_lay"));
            itemViewHolder.footerLayout = (RelativeLayout) convertView
                    .findViewById(Res.getResId("id", "yyh_active_copy"));
            convertView.setTag(itemViewHolder);
        } else {
            // A recycled row brings back the holder from its earlier inflate, so the views below
            // still carry the previous position's state until they are set again.
            itemViewHolder = (ItemViewHolder) convertView.getTag();
        }
        // The position indexes activeList directly, and each entry is cast to ActiveAsset.
        final ActiveAsset activeAsset = (ActiveAsset) page.activeList.get(position);
        // The NetworkImageView requests the icon URL through the shared loader, which uses a
        // cached bitmap when one exists.
        itemViewHolder.iconView.setImageUrl(activeAsset.icon, this.imageLoader);
        itemViewHolder.titleView.setText(activeAsset.title);
        itemViewHolder.sizeView.setText(activeAsset.content);
        
        // Any positive status selects the used background, while 0 and -1 both get the unused one.
        if (activeAsset.status > 0) {
            itemViewHolder.rootLayout.setBackgroundResource(Res.getResId(
                    "drawable", "yyh_active_item_used_bg"));
        } else {
            itemViewHolder.rootLayout.setBackgroundResource(Res.getResId(
                    "drawable", "yyh_active_item_unuse_bg"));
        }
        // A new listener is made on each bind and reads the code text at click time, not a value
        // captured here.
        itemViewHolder.footerLayout.setOnClickListener(new CopyCodeListener(this, itemViewHolder));
        
        SimpleDateFormat dateFormatter;
        // Only actType 1 shows the code area and sets up the button; other types just hide that
        // area.
        if (activeAsset.actType == 1) {
            itemViewHolder.contentLayout.setVisibility(View.VISIBLE);
            // Status -1 means the activity has not started, so the start time is shown and the
            // code footer is hidden.
            if (activeAsset.status == -1) {
                itemViewHolder.actionButton.setText("未开始");
                itemViewHolder.actionButton.setBackgroundResource(Res.getResId("drawable", "yyh_click_grey"));
                itemViewHolder.dateView.setVisibility(View.VISIBLE);
                // In this pattern kk is hour-of-day from 1 to 24, so a time of 00:30 prints as
                // 24:30, in the device's default time zone.
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd kk:mm");
                itemViewHolder.dateView.setText(
                        dateFormatter.format(
                                new Date(activeAsset.startTime))
                        + " 此活动将开始");
                itemViewHolder.summaryView.setVisibility(View.VISIBLE);
                itemViewHolder.summaryView.setText(Html.fromHtml("活动<font color='red'>未开始</font>"));
                itemViewHolder.footerLayout.setVisibility(View.GONE);
            } else if (activeAsset.status == 0) {
                if (activeAsset.grantUserId > 0L) {
                    // leftCount still chooses the summary: with a leftCount of 3 it renders the
                    // count 3 in red, and at 0 or below it shows the sold-out text instead.
                    if (activeAsset.leftCount > 0) {
                        itemViewHolder.actionButton.setText("已领取");
                        itemViewHolder.actionButton.setBackgroundResource(Res.getResId("drawable", "yyh_click_grey"));
                        itemViewHolder.dateView.setVisibility(View.VISIBLE);
                        dateFormatter = new SimpleDateFormat("yyyy-MM-dd kk:mm");
                        itemViewHolder.dateView.setText(
                                dateFormatter.format(
                                        new Date(activeAsset.endTime))
                                + " 此活动将结束");
                        itemViewHolder.summaryView.setVisibility(View.VISIBLE);
                        itemViewHolder.summaryView.setText(Html.fromHtml("还剩<font color='red'>" + activeAsset.leftCount + "</font>个"));
                        itemViewHolder.footerLayout.setVisibility(View.VISIBLE);
                        itemViewHolder.statusView.setText(activeAsset.code);
                    } else {
                        itemViewHolder.actionButton.setText("已领取");
                        itemViewHolder.actionButton.setBackgroundResource(Res.getResId("drawable", "yyh_click_grey"));
                        itemViewHolder.dateView.setVisibility(View.VISIBLE);
                        dateFormatter = new SimpleDateFormat("yyyy-MM-dd kk:mm");
                        itemViewHolder.dateView.setText(
                                dateFormatter.format(
                                        new Date(activeAsset.endTime))
                                + " 此活动将结束");
                        itemViewHolder.summaryView.setVisibility(View.VISIBLE);
                        itemViewHolder.summaryView.setText(Html.fromHtml("活动<font color='red'>已售罄</font>"));
                        itemViewHolder.footerLayout.setVisibility(View.VISIBLE);
                        itemViewHolder.statusView.setText(activeAsset.code);
                    }
                } else {
                    // If no code has been granted, a positive leftCount offers the claim button
                    // with its selector background; otherwise the button turns grey with the
                    // sold-out label.
                    if (activeAsset.leftCount > 0) {
                        itemViewHolder.actionButton.setText("我要领取");
                        itemViewHolder.actionButton.setBackgroundResource(Res.getResId("drawable", "yyh_buttonselector_active"));
                        itemViewHolder.dateView.setVisibility(View.VISIBLE);
                        dateFormatter = new SimpleDateFormat("yyyy-MM-dd kk:mm");
                        itemViewHolder.dateView.setText(
                                dateFormatter.format(
                                        new Date(activeAsset.endTime))
                                + " 此活动将结束");
                        itemViewHolder.summaryView.setVisibility(View.VISIBLE);
                        itemViewHolder.summaryView.setText(Html.fromHtml("还剩<font color='red'>" + activeAsset.leftCount + "</font>个"));
                    } else {
                        itemViewHolder.actionButton.setText("已售罄");
                        itemViewHolder.actionButton.setBackgroundResource(Res.getResId("drawable", "yyh_click_grey"));
                        itemViewHolder.dateView.setVisibility(View.VISIBLE);
                        dateFormatter = new SimpleDateFormat("yyyy-MM-dd kk:mm");
                        itemViewHolder.dateView.setText(
                                dateFormatter.format(
                                        new Date(activeAsset.endTime))
                                + " 此活动将结束");
                        itemViewHolder.summaryView.setVisibility(View.VISIBLE);
                        itemViewHolder.summaryView.setText(Html.fromHtml("活动<font color='red'>已售罄</font>"));
                    }
                    // With no granted code there is nothing to copy, so the footer is hidden in
                    // both cases.
                    itemViewHolder.footerLayout.setVisibility(View.GONE);
                }
            } else {
                itemViewHolder.actionButton.setText("已结束");
                itemViewHolder.actionButton.setBackgroundResource(Res.getResId("drawable", "yyh_click_grey"));
                itemViewHolder.dateView.setVisibility(View.GONE);
                itemViewHolder.summaryView.setVisibility(View.VISIBLE);
                itemViewHolder.summaryView.setText(Html.fromHtml("活动<font color='red'>已结束</font>"));
                if (activeAsset.grantUserId > 0L) {
                    itemViewHolder.footerLayout.setVisibility(View.VISIBLE);
                    itemViewHolder.statusView.setText(activeAsset.code);
                } else {
                    itemViewHolder.footerLayout.setVisibility(View.GONE);
                }
            }
            // Attached for every actType 1 row. GrantClickListener checks itself for status 0, no
            // grant and leftCount above zero, so taps on grey buttons do nothing.
            itemViewHolder.actionButton.setOnClickListener(new GrantClickListener(this, activeAsset, itemViewHolder));
        } else {
            itemViewHolder.contentLayout.setVisibility(View.GONE);
        }
        if (position == this.page.itemCount - 1) {
            int visibleItemCount = this.page.itemCount;
        }
        return convertView;
    }
}

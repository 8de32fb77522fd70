/*
 * Turns the page's items list of AppAsset entries into list rows, loading each icon through a
 * Volley ImageLoader backed by a MemoryImageCache, and schedules loading more when the last row is
 * bound. getCount and getItem read page.items directly, so the adapter keeps no copy and always
 * reflects what the page currently stores. Each bound row asks the PackageManager whether the
 * asset's package is installed and wires the right-hand button to AppLaunchClickListener or
 * AppDownloadClickListener, while a tap anywhere on the row goes to AppDetailClickListener.
 */
package com.selrovan.usersdk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

/**
 * Binds page.items rows. Each row shows "打开" if the package is installed and "下载" if it is not.
 */
final class AppListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private RequestQueue requestQueue;
    private MemoryImageCache imageCache;
    private ImageLoader imageLoader;
    FragCenterMainFeaturePage page;

    public AppListAdapter(FragCenterMainFeaturePage fragcentermainfeaturepage) {
        super();
        page = fragcentermainfeaturepage;
        
        inflater = LayoutInflater.from(page.getActivity());
        // One request queue and one image loader are created per adapter and shared by all rows,
        // so every icon request goes through the same cache.
        requestQueue = Volley.newRequestQueue(page.getActivity());
        imageCache = new MemoryImageCache();
        imageLoader = new ImageLoader(requestQueue, imageCache);
    }

    public final int getCount() {
        int i;
        // A null items list counts as empty, so the adapter can be attached before the first load
        // and getView is not called until items exist.
        if (page.items == null)
            i = 0;
        else
            i = page.items.size();
        return i;
    }

    public final Object getItem(int i) {
        AppAsset appasset;
        if (page.items == null)
            appasset = null;
        else
            appasset = (AppAsset) page.items.get(i);
        return appasset;
    }

    public final long getItemId(int i) {
        // Rows have no stable ids; every position reports 0.
        return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only a freshly inflated row builds a holder; a recycled convertView reuses the holder
        // stored in its tag, so the findViewById lookups run once per row view.
        if (view == null) {
            view = inflater.inflate(Res.getResId("layout", "yyh_accountcenter_app_listitem"), null);
            AppItemHolder holder = new AppItemHolder();
            holder.container = (RelativeLayout) view.findViewById(Res.getResId("id", "yyh_center_applistitem"));
            holder.iconView = (NetworkImageView) view.findViewById(Res.getResId("id", "yyh_center_appicon"));
            holder.titleView = (TextView) view.findViewById(Res.getResId("id", "yyh_center_apptitle"));
            holder.subtitleView = (TextView) view.findViewById(Res.getResId("id", "yyh_center_appsize"));
            holder.priceView = (TextView) view.findViewById(Res.getResId("id", "yyh_center_appcontent"));
            // sizeView holds the view with the download button id and priceView the content text,
            // so follow the ids rather than the field names when changing the layout.
            holder.sizeView = (TextView) view.findViewById(Res.getResId("id", "yyh_center_btn_app_download"));
            view.setTag(holder);
        }
        AppItemHolder holder = (AppItemHolder) view.getTag();
        // This reads page.items directly, so the list must not be null whenever getCount is
        // non-zero.
        AppAsset asset = (AppAsset) page.items.get(position);
        holder.iconView.setImageUrl(asset.iconUrl, imageLoader);
        holder.subtitleView.setText(Formatter.formatFileSize(page.getActivity(), asset.fileSize));
        holder.titleView.setText(asset.name);
        holder.priceView.setText(asset.description);
        Log.d("size", YYHAccountCenter.installedApps.size() + "");
        PackageManager pm = page.getActivity().getPackageManager();
        PackageInfo info = null;
        try {
    		// getPackageInfo throws when the package is not installed; the exception is swallowed
    		// so info stays null and the row takes the download branch below.
    		info = pm.getPackageInfo(asset.packageName, 0);
        } catch (Exception exception) {

        }
        // 已安装的显示“打开”，否则显示“下载”
        if (info != null) {
            // Both branches set text, drawables, background, color and listener, because a
            // recycled row may still carry the other branch's settings.
            holder.sizeView.setText("打开");
            holder.sizeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.sizeView.setTextColor(page.getActivity().getResources().getColor(Res.getResId("color", "yyh_dakai_text")));
            holder.sizeView.setBackgroundResource(Res.getResId("drawable", "yyh_button_register_unclickable_captcha_s"));
            holder.sizeView.setOnClickListener(new AppLaunchClickListener(this, asset));
        } else {
            holder.sizeView.setText("下载");
            holder.sizeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.sizeView.setBackgroundResource(Res.getResId("drawable", "yyh_button_slector_register_cell_captcha_firstpage"));
            holder.sizeView.setTextColor(page.getActivity().getResources().getColor(Res.getResId("color", "yyh_a_1")));
            holder.sizeView.setOnClickListener(new AppDownloadClickListener(this, asset));
        }
        // The row listener is replaced on every bind so it always refers to the asset now shown,
        // not the one the recycled view showed before.
        holder.container.setOnClickListener(new AppDetailClickListener(this, asset));

        if (position == page.itemCount - 1) {
            int i = page.itemCount;
        }
        // 显示到最后一项时加载更多
        if (!page.lastPage && position == getCount() - 1)
            page.mHandler.postDelayed(new LoadMoreRunnable(this), 250L);
        return view;
    }
}

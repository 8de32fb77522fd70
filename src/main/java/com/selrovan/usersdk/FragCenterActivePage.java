/*
 * Account-center page that lists actives in a pull-to-refresh list with a "load more" footer.
 * applyActiveResponse parses responses with AccountParser.parseActive and appends them, tracking
 * the next start offset and whether the end was reached. showListView then swaps the loading view
 * for the list. Refresh, load-more and delayed loading are handled by helper objects constructed
 * with this fragment.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selrovan.model.ResponseActive;

import java.util.ArrayList;

public class FragCenterActivePage extends Fragment {
	LinearLayout loadingView;
	ZCListView listView;
	ArrayList activeList;
	private Handler mHandler = new Handler();
	ActiveListAdapter adapter;
	int nextStart, totalSize, itemCount;
	boolean pendingRefresh = false, reachedEnd = false, loading = false;
	Button moreButton;
	View footerView;

	/**
	 * Adds the footer only while more items remain. It needs the views from onViewCreated.
	 */
	static void showListView(FragCenterActivePage page) {
		page.loadingView.setVisibility(View.GONE);
		page.listView.setVisibility(View.VISIBLE);
		if (!page.reachedEnd) {
			page.listView.addFooterView(page.footerView);
		}
	}

	// Parses a page of actives and appends it, clearing the list first when requested
	static void applyActiveResponse(FragCenterActivePage page, String response, boolean clear) {
		ResponseActive active = AccountParser.parseActive(response);
		// Example: end 19 and size 45 give nextStart 20 with more to load; end 44 gives 45 >= 45,
		// so reachedEnd is true.
		page.nextStart = active.end + 1;
		page.totalSize = active.size;
		page.reachedEnd = page.nextStart >= page.totalSize;
		if (clear) {
			page.activeList.clear();
		}
		// itemCount and the adapter are updated only when the page holds items.
		if (active.actives != null && active.actives.size() > 0) {
			page.activeList.addAll(active.actives);
			page.itemCount = page.activeList.size();
			page.adapter.notifyDataSetChanged();
		}
	}

	@Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	if (inflater == null) inflater = LayoutInflater.from(getActivity());
        return inflater.inflate(Res.getResId("layout", "yyh_accountcenter_active"), container, false);
    }
    
    @Override  
    public void onViewCreated(final View contentView, Bundle savedInstanceState) {
    	listView = (ZCListView)contentView.findViewById(Res.getResId("id", "yyh_center_active_listview"));
    	listView.setOnRefreshListener(new ActiveRefreshListener(this));

    	//  ListView底部的加载更多按钮
        footerView = LayoutInflater.from(getActivity()).inflate(Res.getResId("layout", "yyh_accountcenter_footer"), null);
		moreButton = (Button) footerView.findViewById(Res.getResId("id", "yyh_center_jingpin_btn_getmore"));
		loadingView = (LinearLayout) contentView.findViewById(Res.getResId("id", "yyh_center_active_loading"));
        moreButton.setOnClickListener(new LoadMoreListener(this));

        // The list and adapter are created once per fragment instance, so a recreated view reuses
        // the items already loaded.
        if (adapter == null) {
    		activeList = new ArrayList();
    		itemCount = 0;
    		adapter = new ActiveListAdapter(this);
    	}
    	listView.setAdapter(adapter);
    }
    
    final void scheduleLoad() {
    	// Runs the loader 250 ms later on this fragment's handler.
    	mHandler.postDelayed(new ActivePageLoader(this), 250);
	}
}

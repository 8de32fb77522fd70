/*
 * Paged list of apps in the account center: once the view exists, startLoad asks AppListLoader for
 * the first page starting at 0, and the callback feeds the JSON body to applyResponse and then
 * showList. applyResponse parses the page, keeps nextStart and totalSize, appends the apps to the
 * shared items list and notifies the adapter, clearing the list first when called as a refresh.
 * showList hides the loading view, shows the list and adds a footer only when more pages remain.
 * The adapter and items are created once, so they survive the view being recreated.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrovan.model.ResponseApp;

import java.util.ArrayList;

/**
 * 个人中心 – 应用Tab fragment
 */
public class FragCenterMainFeaturePage extends Fragment {

    ZCListView listView;
    private LinearLayout loadingView;
    private AppListAdapter adapter;

    ArrayList items;
    int itemCount;

    View footerView;

    Handler mHandler = new Handler();

    /**
     * Set by startLoad so a second call is ignored while a load is in flight; nothing in this
     * class clears it.
     */
    boolean loading = false;
    /**
     * True once the server's next start offset equals the total count.
     */
    boolean lastPage = false;
    int nextStart;
    private int totalSize;

    private boolean viewCreated = false;

    public void setActivity(Activity activity_) {
    }

    /**
     * 启动页面之后的第一次加载
     */
    final void startLoad() {
        // startLoad does nothing until onViewCreated has set viewCreated, since the list, adapter
        // and loading view are not yet bound.
        if (!(viewCreated)){
            return;
        }
        if (loading) {
            return;
        }
        loading = true;

        PasswordEncoder.getString("yyh_applist", "");
        String cachedResp = "";
        // The cached path runs only for a body of two or more characters; with cachedResp empty,
        // the loader request runs.
        if (cachedResp.length() >= 2) {
            applyResponse(cachedResp, false);
            showList();
        } else {
            AppListLoader loader = AppListLoader.getInstance(getActivity(), null);
            loader.loadApps(0, new InitialAppListCallback(this));
        }
    }

    final void applyResponse(String body, boolean refresh) {
        ResponseApp response = AccountParser.parseApps(body);

        nextStart = response.nextStart;
        totalSize = response.totalSize;

        // With nextStart 20 and totalSize 20 the list is on its last page, so showList adds no
        // footer.
        lastPage = nextStart == totalSize;

        if (refresh) {
            items.clear();
        }

        // An empty or null app list leaves items, itemCount and the adapter unchanged, even after
        // a refresh has cleared items.
        if (response.apps != null && response.apps.size() > 0) {
            items.addAll(response.apps);
            itemCount = items.size();
            adapter.notifyDataSetChanged();
        }
    }

    final void showList() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        if (!lastPage) {
            listView.addFooterView(footerView);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	if(inflater ==null){
    		inflater = LayoutInflater.from(getActivity());
    	}
        View v = inflater.inflate(Res.getResId("layout", "yyh_accountcenter_jingpin"), container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView = (ZCListView) view
                .findViewById(Res.getResId("id", "yyh_center_jingpin_listview"));
        listView.setOnRefreshListener(new RefreshListenerImpl(this));
        footerView = LayoutInflater.from(getActivity()).inflate(
                Res.getResId("layout", "yyh_footer_view"), null);
        loadingView = (LinearLayout) view
                .findViewById(Res.getResId("id", "yyh_center_jingpin_loading"));

        // The adapter is created only once, so a recreated view reuses the existing items and
        // adapter.
        if (adapter == null) {
            items = new ArrayList();
            itemCount = 0;
            adapter = new AppListAdapter(this);
        }
        listView.setAdapter(adapter);
        viewCreated = true;
    }

    /**
     * Posts FeatureRefreshTask on the main-thread handler after a 250 ms delay.
     */
    final void loadDelayed() {
        mHandler.postDelayed(new FeatureRefreshTask(this), 250);
    }

}

/*
 * Shows the offers page in a WebView with a progress bar over it. onViewCreated configures the
 * WebView and hands its events to TipsWebChromeClient and TipsWebViewClient, both built with the
 * fragment. It loads the page only once the app key and the current account's ticket are
 * available. showProgress and hideProgress are static helpers that take the fragment.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 
 * 优惠活动
 * 
 */
public class FragCenterTipsPage extends Fragment {
	WebView webView;

	ProgressBar progressBar;
	private String urlTemplate = "http://www.appstore.example/usersdk/acepack_list/%1$s/";

	static void hideProgress(FragCenterTipsPage page) {
		// Only a VISIBLE bar is hidden here, and showProgress only shows a GONE one, so an
		// INVISIBLE bar is left alone by both.
		if (page.progressBar.getVisibility() == View.VISIBLE) {
			page.progressBar.setVisibility(View.GONE);
		}
	}

	static void showProgress(FragCenterTipsPage page) {
		if (page.progressBar.getVisibility() == View.GONE) {
			page.progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (inflater == null) {
			inflater = LayoutInflater.from(getActivity());
		}
		View v = inflater.inflate(
				Res.getResId("layout", "yyh_accountcenter_huodong"), container,
				false);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		webView = (WebView) view.findViewById(Res.getResId("id",
				"yyh_center_huodong_webview"));
		progressBar = (ProgressBar) view.findViewById(Res.getResId("id",
				"yyh_center_huodong_progressloadingbar"));

		webView.setFadingEdgeLength(0);

		// setOverScrollMode exists from API level 9, so older devices skip it.
		if (android.os.Build.VERSION.SDK_INT >= 9) {
			webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setDomStorageEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.setWebChromeClient(new TipsWebChromeClient(this));

		webView.setWebViewClient(new TipsWebViewClient(this));

		// If any of these is missing, the WebView is left without a page.
		if (getActivity() != null
				&& AccountManager.getAppKey(getActivity()) != null
				&& YYHAccountCenter.currentAccount != null
				&& YYHAccountCenter.currentAccount.ticket != null) {
			String appId = String.valueOf(AccountManager
					.getAppId(getActivity()));
			String key = AccountManager.getAppKey(getActivity());

			String ticket = YYHAccountCenter.currentAccount.ticket;

			// The template's single placeholder is filled with Res.getPkgName(), so the page
			// differs per host package.
			webView.loadUrl(String.format(urlTemplate, Res.getPkgName()));
			System.out.println(String.format(urlTemplate, Res.getPkgName()));
		}

	}

}

/*
 * Account-center page that shows a web page in a WebView with a progress bar over it. The URL
 * comes from the system property selrovan.about.url, falling back to a fixed default, and the
 * layout and view ids are looked up by name through Res. The static helpers take the page as an
 * argument and toggle its bar; the chrome and web-view clients are built with this fragment.
 */
package com.selrovan.usersdk;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class FragCenterAboutPage extends Fragment {
	WebView webView;
	ProgressBar progressBar;
	private String url = System.getProperty("selrovan.about.url", "http://www.vendor.example/usersdk/waiter/");

	/**
	 * Acts only when the bar is VISIBLE, so an INVISIBLE bar is left as it is. progressBar is set
	 * in onViewCreated, so that must run first.
	 */
	static void hideProgressBar(FragCenterAboutPage page) {
		if (page.progressBar.getVisibility() == View.VISIBLE) {
			page.progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Acts only when the bar is GONE.
	 */
	static void showProgressBar(FragCenterAboutPage page) {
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
    	// Falls back to an inflater built from the activity when none is supplied.
    	if (inflater == null) inflater = LayoutInflater.from(getActivity());
        return inflater.inflate(Res.getResId("layout", "yyh_accountcenter_about"), container, false);
    }
    
    @Override  
    public void onViewCreated(final View contentView, Bundle savedInstanceState) {
    	webView = (WebView) contentView.findViewById(Res.getResId("id", "yyh_center_webview_about"));
    	progressBar = (ProgressBar)contentView.findViewById(Res.getResId("id", "yyh_center_progressloadingbar_about"));
		webView.setFadingEdgeLength(0);
		
		// setOverScrollMode exists only from API level 9.
		if (Build.VERSION.SDK_INT >= 9) {
			webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		
		WebSettings settings = webView.getSettings();
		// Scripts may run and use DOM storage, but they cannot open windows on their own.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		settings.setDomStorageEnabled(true);
		
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		webView.setWebChromeClient(new AboutPageChromeClient(this));
		webView.setWebViewClient(new AboutPageWebViewClient(this));
		// Loads only after both clients are installed, so they see the first page load.
		webView.loadUrl(url);
    }
}

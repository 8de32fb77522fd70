/*
 * Maps four page classes to fixed display titles by comparing simple class names.
 */
package com.dallanex.quickpay;

public final class PageTitles {

	/**
	 * Matching by simple name means a same-named class in another package also matches; any other
	 * class gives null.
	 */
	public static String getPageTitle(Class pageClass) {
		return (MorePage.class.getSimpleName().equals(pageClass
				.getSimpleName())) ? "帮助列表页面" : (PayResultPage.class
				.getSimpleName().equals(pageClass.getSimpleName())) ? "结果页面"
				: (QuickPayCardView.class.getSimpleName().equals(pageClass
						.getSimpleName())) ? "首次支付页面"
						: (InitDialogPage.class.getSimpleName().equals(
								pageClass.getSimpleName())) ? "初始化对话框页面"
								: null;
	}
}

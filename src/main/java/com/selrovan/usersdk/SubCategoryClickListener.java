/*
 * Highlights the tapped sub-category title with the yyh_c_3 background and yyh_a_1 text colors,
 * then posts a SubCategorySelectTask on the page's handler, so the highlight stays visible for 250
 * ms before the task hides the grid.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.widget.TextView;

final class SubCategoryClickListener implements View.OnClickListener {
	SubCategoryClickListener(
			SubCategoryAdapter subCategoryAdapter,
			TextView titleView, SubCategory category) {
		this.adapter = subCategoryAdapter;
		this.textView = titleView;
		this.subCategory = category;
	}

	SubCategoryAdapter adapter;
	private final TextView textView;
	private final SubCategory subCategory;

	public final void onClick(View view) {
		this.textView.setBackgroundColor(this.adapter.tipsPage
				.getActivity().getResources()
				.getColor(Res.getResId("color", "yyh_c_3")));
		this.textView.setTextColor(this.adapter.tipsPage.getActivity()
				.getResources()
				.getColor(Res.getResId("color", "yyh_a_1")));
		this.adapter.tipsPage.mHandler.postDelayed(new SubCategorySelectTask(
				this, this.subCategory), 250L);
	}
}

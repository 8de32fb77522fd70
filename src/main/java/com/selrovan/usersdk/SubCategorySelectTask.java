/*
 * Switches the tips page to one sub-category: clears the loaded items, has the activity's
 * AppListLoader set the page's category with this sub-category id, then shows the item list and
 * hides the sub-category grid.
 */
package com.selrovan.usersdk;

import android.view.View;

final class SubCategorySelectTask implements Runnable {
	SubCategorySelectTask(SubCategoryClickListener subCategoryClickListener,
			SubCategory category) {
		this.listener = subCategoryClickListener;
		this.subCategory = category;
	}

	private SubCategoryClickListener listener;
	private final SubCategory subCategory;

	public final void run() {
		// Nulling items first makes the tips adapter report zero rows until new items arrive.
		this.listener.adapter.tipsPage.items = null;
		AppListLoader
				.getInstance(this.listener.adapter.tipsPage.activity, null)
				.setCategory(this.listener.adapter.tipsPage.category, this.subCategory.subId);
		this.listener.adapter.tipsPage.itemsList.setVisibility(View.VISIBLE);
		this.listener.adapter.tipsPage.subCategoryGrid.setVisibility(View.GONE);
	}
}

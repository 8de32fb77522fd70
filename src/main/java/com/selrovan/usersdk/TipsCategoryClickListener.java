/*
 * Handles a click on a tips category. It either shows all items or shows a sub-category grid built
 * for that category, then records the selection and refreshes the category highlight.
 */
package com.selrovan.usersdk;

import android.text.TextUtils;
import android.view.View;

final class TipsCategoryClickListener implements View.OnClickListener {

	private TipsCategoryAdapter adapter;
	private final Category category;
	private final int position;

	TipsCategoryClickListener(TipsCategoryAdapter adapter, Category category, int position) {
		this.adapter = adapter;
		this.category = category;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A category with a null or empty id shows all items. Any other category gets a new
		// SubCategoryAdapter, and its grid replaces the items list.
		if (TextUtils.isEmpty(category.id)) {
			FragCenterTipsPageNew.showAllItems(adapter.fragment);
		} else {
			adapter.fragment.subCategoryAdapter = new SubCategoryAdapter(adapter.fragment, category);
			adapter.fragment.subCategoryGrid.setAdapter(adapter.fragment.subCategoryAdapter);
			adapter.fragment.itemsList.setVisibility(View.GONE);
			adapter.fragment.subCategoryGrid.setVisibility(View.VISIBLE);
		}
		
		// The selection is recorded after the content switch, and notifyDataSetChanged then
		// repaints the old and new highlighted rows.
		adapter.fragment.selectedIndex= position;
		
		adapter.fragment.categoryAdapter.notifyDataSetChanged();
	}

}

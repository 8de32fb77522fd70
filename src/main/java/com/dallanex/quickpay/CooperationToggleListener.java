/*
 * Responds to a tap on the cooperation header of MorePage by collapsing the other sections and
 * toggling the cooperation panel. Like its sibling listeners, it works directly on the page's
 * rows, panels and the two arrow bitmaps decoded by the page. Those fields are only set once
 * buildContent has run, so this listener relies on the page having been built before the first
 * tap.
 */
package com.dallanex.quickpay;

import android.view.View;
import android.widget.ImageView;
import com.dallanex.quickpay.util.ResourceUtil;

final class CooperationToggleListener implements View.OnClickListener {
  
  CooperationToggleListener(MorePage page) {
    this.page = page;
  }

  final MorePage page;

  @Override
  public final void onClick(View v) {
    // Every tap is logged to analytics before any view changes.
    Analytics.trackEvent(this.page.activity, PageTitles.getPageTitle(QuickPayCardView.class), "", "", true);
    ImageView imageViewQuestion = (ImageView)this.page.questionsRow.findViewById(ResourceUtil.getResourceId(this.page.activity, "ump_more_questions"));
    ImageView imageViewCooperation = (ImageView)this.page.cooperationRow.findViewById(ResourceUtil.getResourceId(this.page.activity, "ump_more_cooporation"));
    ImageView imageViewAbout = (ImageView)this.page.aboutRow.findViewById(ResourceUtil.getResourceId(this.page.activity, "ump_more_about"));
    // Resetting all three arrows to the down image first means only the section opened below can
    // end up showing the up arrow.
    imageViewQuestion.setImageBitmap(this.page.arrowDownBitmap);
    imageViewCooperation.setImageBitmap(this.page.arrowDownBitmap);
    imageViewAbout.setImageBitmap(this.page.arrowDownBitmap);
    ImageView imageView = (ImageView)this.page.cooperationRow.findViewById(ResourceUtil.getResourceId(this.page.activity, ""));
    // Summary, questions and about panels are hidden unconditionally, so opening this section
    // closes whichever one was open.
    this.page.summaryPanel.setVisibility(View.GONE);
    this.page.questionsPanel.setVisibility(View.GONE);
    this.page.aboutPanel.setVisibility(View.GONE);
    // Visibility 0 is View.VISIBLE: an already open panel is collapsed, otherwise it is shown.
    if (this.page.cooperationPanel.getVisibility() == 0) {
      this.page.cooperationPanel.setVisibility(View.GONE);
      imageView.setImageBitmap(this.page.arrowDownBitmap);
    } else {
      imageView.setImageBitmap(this.page.arrowUpBitmap);
      this.page.cooperationPanel.setVisibility(View.VISIBLE);
    }
  }
}

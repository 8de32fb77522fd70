/*
 * Handles back on the pay page. If the page can step back it does so. Otherwise it clears the
 * selection, hides the upper layout and, for a signed-in user, merges pending records and resets
 * paging before refreshing the list.
 */
package com.selrovan.usersdk;

import android.view.View;

import java.util.ArrayList;

final class BackClickListener
  implements View.OnClickListener
{
  private FragCenterPay pay;

  BackClickListener(FragCenterPay pay)
  {
    this.pay = pay;
  }

  public final void onClick(View view)
  {
    if (this.pay.canBack())
    {
      this.pay.goBack();
    }
    else
    {
      this.pay.selectedPosition = -1;
      this.pay.aboveLayout.setVisibility(View.GONE);
      this.pay.moreButton.setText("收起记录");
      this.pay.account = AccountManager.getCurrentUser();
      if (this.pay.account != null)
      {
        if (this.pay.records == null)
          this.pay.records = new ArrayList();
        if (this.pay.moreRecords != null)
        {
          // moreRecords is merged and then cleared, so a later tap cannot add the same records
          // twice.
          this.pay.records.addAll(this.pay.moreRecords);
          this.pay.moreRecords = null;
        }
        int i;
        if (this.pay.records == null)
          i = 0;
        else
          i = this.pay.records.size();
        // The next page starts at the current record count; for example, 20 shown records give
        // start 20.
        this.pay.start = i;
        this.pay.start = this.pay.records.size();
        // LoadMoreTouchListener fetches further records only while loading is true.
        this.pay.loading = true;
        this.pay.recordAdapter.notifyDataSetChanged();
      }
    }
  }
}

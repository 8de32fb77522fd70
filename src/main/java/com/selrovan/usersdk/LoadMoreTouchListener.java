/*
 * Loads more pay records while the user drags the record list near its end.
 */
package com.selrovan.usersdk;

import android.view.MotionEvent;
import android.view.View;

final class LoadMoreTouchListener
  implements View.OnTouchListener
{
  private FragCenterPay pay;

  LoadMoreTouchListener(FragCenterPay pay)
  {
    this.pay = pay;
  }

  public final boolean onTouch(View view, MotionEvent event)
  {
    // Action 2 is MotionEvent.ACTION_MOVE. A load starts only within two rows of the end, while
    // fewer records than total are held and loading is set. For example, 20 records with last
    // visible position 18 qualifies.
    if ((event.getAction() == 2) && (this.pay.canBack()) && 
      (this.pay.records.size() - this.pay.payRecordList.getLastVisiblePosition() <= 2) && 
      (this.pay.records.size() < this.pay.total) && (this.pay.loading))
      FragCenterPay.loadMoreRecords(this.pay);
    // Returning false lets the list still handle the touch itself.
    return false;
  }
}

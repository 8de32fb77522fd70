/*
 * Forwards a tap to the globally registered open-shop listener, passing the pay page's activity.
 * With no listener registered the tap does nothing.
 */
package com.selrovan.usersdk;

import android.view.View;

final class OpenShopClickListener
  implements View.OnClickListener
{
  private FragCenterPay pay;

  OpenShopClickListener(FragCenterPay pay)
  {
    this.pay = pay;
  }

  public final void onClick(View view)
  {
    if (YYHAccountCenter.openShopListener != null)
    {
      YYHAccountCenter.openShopListener.openShop(this.pay.getActivity());
    }
  }
}

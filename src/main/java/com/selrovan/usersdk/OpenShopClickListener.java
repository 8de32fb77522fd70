package com.selrovan.usersdk;

import android.view.View;

final class OpenShopClickListener
  implements View.OnClickListener
{
  private FragCenterPay pay;

  OpenShopClickListener(FragCenterPay paramb)
  {
    this.pay = paramb;
  }

  public final void onClick(View paramView)
  {
    // Does nothing unless a shop listener has been registered.
    if (YYHAccountCenter.shopListener != null)
    {
      YYHAccountCenter.shopListener.openShop(this.pay.getActivity());
    }
  }
}

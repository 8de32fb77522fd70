/*
 * Finishes the activity with result code "0000" when the result page's button is clicked, whatever
 * view was clicked.
 */
package com.dallanex.quickpay;

import android.view.View;

final class ResultButtonClickListener implements android.view.View.OnClickListener
{

    ResultButtonClickListener(PayResultPage payresultpage)
    {
        page = payresultpage;
    }

    @Override
    public final void onClick(View view)
    {
        DallanexActivity umpayactivity = page.activity;
        umpayactivity.finishWithResult("0000", "");
    }

    final PayResultPage page;
}

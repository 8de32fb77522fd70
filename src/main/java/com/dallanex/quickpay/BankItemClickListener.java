/*
 * Handles a tap in the bank list: it stores a card type and the tapped bank in the activity's
 * payment parameters, then pushes the card-input page through the shared PageManager.
 */
package com.dallanex.quickpay;

import android.view.View;
import android.widget.AdapterView;

final class BankItemClickListener implements AdapterView.OnItemClickListener {
    final BankSelectView owner;
    final OptionListView commonOptionList;
    final PageManager pageManager;

    BankItemClickListener(BankSelectView owner, OptionListView commonOptionList, PageManager pageManager) {
        this.owner = owner;
        this.commonOptionList = commonOptionList;
        this.pageManager = pageManager;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View arg1, int position,
            long arg3) {

        OptionListAdapter adapter = (OptionListAdapter) parent.getAdapter();
        BankBean bankBean = (BankBean) adapter.getEntry(position);

        try {
            // The stored card type is the opposite of the list's current one, so "0" stores "1"
            // and "1" stores "0"; any other value leaves the card type as it was.
            if ("0".equals(commonOptionList.getCurrentCardType())) {
                owner.activity.payParam.setCardType("1");
            } else if ("1".equals(commonOptionList.getCurrentCardType())) {
                owner.activity.payParam.setCardType("0");
            }

            owner.activity.payParam.setBankBean(bankBean);

            // 转入卡输入界面
            View viewContent = new QuickPayCardView(owner.activity, owner.activity.payParam).getView();
            pageManager.showPage(viewContent, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

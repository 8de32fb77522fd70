package com.dallanex.quickpay;

import android.graphics.Color;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The list of banks to choose from: the order's debit group ("1") when it has one, else its
 * credit group ("0").
 */
public final class OptionListView extends ListView {
    private final String currentCardType;

    public OptionListView(DallanexActivity activity) {
        super(activity);
        setCacheColorHint(Color.TRANSPARENT);
        setDivider(null);
        currentCardType = OptionGroup.findGroupItems(activity.orderInfo.getBankList(), "1") != null ? "1" : "0";
    }

    /** The banks sorted by their pay elements, each with its logo where there is one, lines between. */
    public static OptionListAdapter createAdapter(ArrayList banks, DallanexActivity activity) {
        ArrayList sorted = new ArrayList(banks);
        Collections.sort(sorted, new AgNameComparator());
        ArrayList items = new ArrayList();
        for (Object o : sorted) {
            BankBean bank = (BankBean) o;
            if (!items.isEmpty()) {
                items.add(new DividerItem(-1));
            }
            items.add(BankBean.getBankLogoResId(activity, bank.getBinBankId()) > 0 ? new BankIconItem(bank) : new AgTextItem(bank));
        }
        return new OptionListAdapter(activity, items);
    }

    /** The page holding this list. */
    public OptionListLayout getView() {
        return new OptionListLayout(getContext(), this);
    }

    /** The group key of the banks shown. */
    public String getCurrentCardType() {
        return currentCardType;
    }
}

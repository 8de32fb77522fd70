/*
 * Holds the views of one charge-record row so that PayRecordAdapter finds them once per inflated
 * row.
 */
package com.selrovan.usersdk;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 充值记录ListView ViewHolder
 */
final class PayRecordViewHolder {
	TextView amountView;
	TextView appNameView;
	TextView payTypeView;
	TextView stateView;
	TextView timeView;
	TextView transIdView;
	TextView createDateView;
	TextView howMuchView;
	TextView viewDetailView;
	/**
	 * The expandable detail section; PayRecordAdapter shows it only for the selected row.
	 */
	RelativeLayout contentLayout;

}

/*
 * Binds the pay fragment's records list to the charge-record list rows, reading
 * payFragment.records live on every call. Only the row whose position equals
 * payFragment.selectedPosition shows its detail section. Each row's click listener changes that
 * field and calls notifyDataSetChanged, so the rows are rebound with the new expanded state.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 充值记录ListView 适配器
 */
final class PayRecordAdapter extends BaseAdapter {
	FragCenterPay payFragment;

	private LayoutInflater inflater;
	private Activity activity;

	public PayRecordAdapter(FragCenterPay pay) {
		payFragment = pay;
		activity = pay.getActivity();
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null records list counts as empty, so the list shows no rows until a page callback
		// fills it.
		return payFragment.records == null ? 0 : payFragment.records.size();
	}

	@Override
	public Object getItem(int position) {
		// Callers must pass a position below getCount(); get() on an out-of-range index throws.
		return payFragment.records == null ? null : (PayModel) payFragment.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// A recycled row is reused with its stored holder, which avoids repeating the inflate and
		// the findViewById lookups. A new row is inflated once and its holder is attached as the
		// tag.
		View view = null;
		PayRecordViewHolder holder = null;
		if (v == null) {
			view = inflater.inflate(Res.getResId("layout", "yyh_account_center_pay_record_item"), null);
			holder = new PayRecordViewHolder();
			holder.amountView = (TextView) view.findViewById(Res.getResId("id", "yyh_pay_amount_real"));
			holder.appNameView = (TextView) view.findViewById(Res.getResId("id", "yyh_pay_appname_real"));
			holder.payTypeView = (TextView) view.findViewById(Res.getResId("id", "yyh_pay_paytype_real"));
			holder.stateView = (TextView) view.findViewById(Res.getResId("id", "yyh_pay_state_real"));
			holder.timeView = (TextView) view.findViewById(Res.getResId("id", "yyh_pay_time_real"));
			holder.transIdView = (TextView) view.findViewById(Res.getResId("id", "yyh_pay_transid_real"));
			holder.createDateView = (TextView) view.findViewById(Res.getResId("id", "yyh_tv_create_date"));
			holder.howMuchView = (TextView) view.findViewById(Res.getResId("id", "yyh_tv_how_much"));
			holder.viewDetailView = (TextView) view.findViewById(Res.getResId("id", "yyh_tv_view_detail"));
			holder.contentLayout = (RelativeLayout) view.findViewById(Res.getResId("id", "yyh_rl_item_content"));
			view.setTag(holder);
		} else {
			view = v;
			holder = (PayRecordViewHolder) view.getTag();
		}
		// getView only runs for positions under getCount(), which is nonzero only when records is
		// non-null, so pay comes from a real list.
		PayModel pay = (PayModel) getItem(position);
		holder.amountView.setText(String.valueOf(pay.amount) + "元");
		holder.appNameView.setText(pay.waresName);
		holder.payTypeView.setText(pay.payTypeName);
		// Status 0 means success; every other value shows as a failed transaction.
		if (pay.status == 0) {
			holder.stateView.setText("交易成功");
		} else {
			holder.stateView.setText("交易失败");
		}
		holder.timeView.setText(pay.chargeTime);
		holder.transIdView.setText(pay.transId);
		// The date label takes the first ten characters of chargeTime. A chargeTime shorter than
		// ten characters throws StringIndexOutOfBoundsException.
		holder.createDateView.setText(pay.chargeTime.substring(0, 10));
		holder.howMuchView.setText(String.valueOf(pay.amount) + "元");
		// At most one row is expanded, because selectedPosition holds a single index. It uses the
		// fold arrow, while other rows use the unfold arrow and hide their detail section.
		if (position == payFragment.selectedPosition) {
			holder.viewDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					Res.getResId("drawable", "yyh_sdk_fold"), 0);
			holder.contentLayout.setVisibility(View.VISIBLE);
		} else {
			holder.viewDetailView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					Res.getResId("drawable", "yyh_sdk_unfold"), 0);
			holder.contentLayout.setVisibility(View.GONE);
		}
		// A new listener is built on each bind because recycled views move to other positions, so
		// the captured position must be refreshed.
		view.setOnClickListener(new PayRecordItemClickListener(this, position));
		return view;
	}

}

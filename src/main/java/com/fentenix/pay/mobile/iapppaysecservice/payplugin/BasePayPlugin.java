package com.fentenix.pay.mobile.iapppaysecservice.payplugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.activity.tab.BaseTab;
import com.fentenix.pay.mobile.iapppaysecservice.activity.tab.ViewBean;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayCenterClient;
import com.fentenix.pay.mobile.iapppaysecservice.pay.PayResultHelper;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceLoader;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.String_List;
import com.fentenix.pay.mobile.iapppaysecservice.utils.FormatUtils;
import com.fentenix.pay.mobile.protocol.request.PayRequest;
import com.fentenix.pay.mobile.protocol.schema.PaytypeSchema;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * A pay type's card page (types 2, 8, 18) in the layout it is given: it shows the price, takes
 * the card (type, face value, number, password), checks it and sends it to the pay server, the
 * card's face value as the request's payPrice; the answer goes to the result path. A face value
 * above the price leaves the rest on the coin balance, once the user confirms.
 */
public abstract class BasePayPlugin {
	public ViewBean mViewBean;
	protected final BaseTab mTab;
	protected final PayActivity mAct;
	protected final String mPayName;
	protected final PaytypeSchema mSchema;
	protected final PayRequest mRequest;
	protected final View mLayout;

	protected BasePayPlugin(BaseTab tab, String payName, PaytypeSchema schema, PayRequest request, View layout) {
		mTab = tab;
		mAct = tab.mAct;
		mPayName = payName;
		mSchema = schema;
		mRequest = request;
		mLayout = layout;
	}

	/** Fills the layout in and shows it as the tab's page. */
	public void init() {
		((TextView) find("pay_price")).setText(String_List.pay_tip1 + PayActivity.yuan(mRequest.price));
		final EditText pwd = (EditText) find("pay_card_pwd");
		((CheckBox) find("pay_pwd_show")).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				pwd.setTransformationMethod(checked ? null : PasswordTransformationMethod.getInstance());
			}
		});
		setUp();
		find("pay_submit").setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit();
			}
		});
		mViewBean = new ViewBean(mLayout, mPayName);
		mTab.show(mViewBean);
	}

	/** Shows the layout's rows the type uses and hides the others. */
	protected void rows(String... shown) {
		for (String name : new String[] { "pay_card_type", "pay_deno", "pay_other_deno" }) {
			View row = find(name + "_row");
			if (row != null) {
				row.setVisibility(Arrays.asList(shown).contains(name) ? View.VISIBLE : View.GONE);
			}
		}
	}

	protected View find(String name) {
		return mLayout.findViewById(ResourceLoader.getResourceId(name));
	}

	protected String text(String name) {
		return ((TextView) find(name)).getText().toString().trim();
	}

	/** Sets the rows of the type up. */
	protected abstract void setUp();

	/** The card's face value in fen, or -1 once the user has been told what is wrong. */
	protected abstract int denomination();

	/** Whether number and password have the type's form; tells the user when not. */
	protected abstract boolean checkCard(String no, String pwd);

	void submit() {
		final String no = text("pay_card_no");
		final String pwd = text("pay_card_pwd");
		if (no.length() == 0) {
			mAct.toast(String_List.pay_pleast_input_id);
			return;
		}
		if (pwd.length() == 0) {
			mAct.toast(String_List.pay_pleast_input_pwd);
			return;
		}
		if (!checkCard(no, pwd)) {
			return;
		}
		final int deno = denomination();
		if (deno < 0) {
			return;
		}
		int rest = deno - mRequest.price;
		if (rest == 0) {
			send(no, pwd, deno);
			return;
		}
		new AlertDialog.Builder(mAct.mActivity)
				.setMessage(String.format(String_List.pay_deno_fast_pay, PayActivity.yuan(deno), FormatUtils.formatCents(mRequest.price, null),
						FormatUtils.formatCents(rest, null), rest * mAct.mPricingMessageResponse.rate / 100, String_List.pay_v_name))
				.setPositiveButton(String_List.pay_btn_sure, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						send(no, pwd, deno);
					}
				}).setNegativeButton(String_List.pay_btn_cancel, null).show();
	}

	void send(String no, String pwd, int deno) {
		mRequest.payPrice = deno;
		JSONObject card = PayCenterClient.json("cardNo", no, "cardPwd", pwd);
		RadioGroup type = (RadioGroup) find("pay_card_type");
		if (type != null && find("pay_card_type_row").getVisibility() == View.VISIBLE) {
			card = PayCenterClient.json("cardNo", no, "cardPwd", pwd, "cardType", type.indexOfChild(type.findViewById(type.getCheckedRadioButtonId())));
		}
		mAct.pay(mRequest, card, new PayActivity.Answer() {
			public void onAnswer(JSONObject answer) {
				new PayResultHelper(mAct).handleAnswer(mRequest.payType, answer);
			}
		});
	}
}

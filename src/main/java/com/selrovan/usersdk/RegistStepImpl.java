/*
 * Registration step callback: doNext reveals the fragment's bind-phone area, and needBind reports
 * whether the yyh_bind_phone checkbox in the fragment's view is checked.
 */
package com.selrovan.usersdk;

import android.widget.CheckBox;

import com.selrovan.model.RegistStep;

final class RegistStepImpl implements RegistStep {
	private FragRegist fragment;

	RegistStepImpl(FragRegist fragRegist) {
		this.fragment = fragRegist;
	}
	
	public final void doNext() {
		FragRegist.showBindPhoneArea(this.fragment);
	}

	public final boolean needBind() {
		return ((CheckBox) this.fragment.getView()
				.findViewById(Res.getResId("id", "yyh_bind_phone"))).isChecked();
	}
}

/*
 * Compares the trimmed text in originalPhoneInput with the current phone through isCurrentPhone. A
 * match toggles section 1 and marks a new phone binding; a mismatch clears the field and shows a
 * top tip; blank or whitespace-only input only plays the yyh_anim_repeat_tran animation on the
 * field.
 */
package com.selrovan.usersdk;

import android.view.View;
import android.view.animation.AnimationUtils;

final class PhoneVerifyClickListener implements View.OnClickListener {
	
	private FragCenterFirstPage page;
	
	PhoneVerifyClickListener(FragCenterFirstPage fcfp) {
		super();
		this.page = fcfp;
	}

	@Override
	public final void onClick(View v) {
		//判断是否可以跳到输入手机号页面
	    if (page.originalPhoneInput.getText() != null && page.originalPhoneInput.getText().toString() != null && !page.originalPhoneInput.getText().toString().trim().equals("")) {
	    	//到输入手机号页面
	    	 if (FragCenterFirstPage.isCurrentPhone(page.originalPhoneInput.getText().toString().trim())) {
	    		 FragCenterFirstPage.toggleSection(page, 1);
		         // The flag is set after toggleSection runs, so that call still sees the previous
		         // value of bindingNewPhone.
		         page.bindingNewPhone = true;
		      } else {
		         page.originalPhoneInput.setText("");
		         UiHelper.showWelcomeTopTip(page.getActivity(), "原始手机验证不正确");
		      }
	    }else{
	    	page.originalPhoneInput.startAnimation(AnimationUtils.loadAnimation(page.getActivity(), Res.getResId("anim", "yyh_anim_repeat_tran")));
	    }
	}
	
}

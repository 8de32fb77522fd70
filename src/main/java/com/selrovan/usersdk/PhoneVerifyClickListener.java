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
	    if (page.originalPhoneEdit.getText() != null && page.originalPhoneEdit.getText().toString() != null && !page.originalPhoneEdit.getText().toString().trim().equals("")) {
	    	//到输入手机号页面
	    	 if (FragCenterFirstPage.access$3500(page.originalPhoneEdit.getText().toString().trim())) {
	    		 FragCenterFirstPage.access$2700(page, 1);
		         page.bindingNewPhone = true;
		      } else {
		         page.originalPhoneEdit.setText("");
		         UiHelper.showWelcomeTopTip(page.getActivity(), "原始手机验证不正确");
		      }
	    }else{
	    	page.originalPhoneEdit.startAnimation(AnimationUtils.loadAnimation(page.getActivity(), Res.getResId("anim", "yyh_anim_repeat_tran")));
	    }
	}
	
}

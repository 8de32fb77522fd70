/*
 * Runs the register screen, which has a username/password area and a bind-phone area;
 * showBindPhoneArea switches from the first to the second. onViewCreated finds the views and
 * attaches click listeners built with the fragment, and the static helpers take the fragment as an
 * argument. doRegist validates the input and sends AppListLoader.register with an encoded password
 * and RegistStepImpl. requestCapcode asks for a verification code with a 60-second limit, and
 * sendBindPhoneRequest sends the code with the current user's ticket. The static fields
 * bindPhoneButton, bindedPhoneText and current point at the fragment whose view was created last.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovan.model.GetCapcodeStep;

public class FragRegist extends Fragment {

	static Button bindPhoneButton;

	private Button ignoreBindPhoneButton;
	private Button getCaptureButton;
	static TextView bindedPhoneText;

	/**
	 * Index 0 is the register area and index 1 is the bind-phone area; showBindPhoneArea depends
	 * on this order.
	 */
	LinearLayout[] areas = new LinearLayout[2];

	LinearLayout registerArea;

	private LinearLayout bindPhoneArea;
	private Button registNowButton;
	EditText phoneInput;
	private EditText captureInput;
	EditText usernameInput;
	EditText passwordInput;

	CallBackListener mCallBack;

	/**
	 * The key under which PasswordEncoder stores the time of the last code request.
	 */
	static String lastCaptureTimeKey = "lasttime_getcapture";

	/** The fragment last shown, whose password the phone check (116) reads. */
	private static FragRegist current;

	static String getInputPassword() {
		// Returns an empty string until some fragment has created its view.
		return current == null ? "" : current.passwordInput.getText().toString();
	}

	static void doRegist(FragRegist regist) {
		String name = regist.usernameInput.getText().toString();
		String password = regist.passwordInput.getText().toString();
		// The name must contain non-space text, while the password is checked untrimmed, so spaces
		// count toward its length.
		if (name != null && !name.trim().equals("")) {
			if (password != null && !password.equals("")
					&& UiHelper.isValidPasswordLength(password)) {
				UiHelper.showLoading("注册中...", regist.getActivity());
				AppListLoader.getInstance(regist.getActivity(), regist.mCallBack)
						.register(name, PasswordEncoder.encode(password),
								new RegistStepImpl(regist));
			} else {
				// The failing field shakes. The length message appears only for a non-empty
				// password, so an empty one just shakes.
				regist.passwordInput.startAnimation(AnimationUtils
						.loadAnimation(regist.getActivity(),
								Res.getResId("anim", "yyh_anim_repeat_tran")));
				if (password != null && !password.equals("")) {
					UiHelper.showPasswordLengthError(regist.getActivity());
				}
			}
		} else {
			regist.usernameInput.startAnimation(AnimationUtils.loadAnimation(
					regist.getActivity(),
					Res.getResId("anim", "yyh_anim_repeat_tran")));
		}
	}

	static void finishRegist(FragRegist regist) {
		UiHelper.notifyLoginSuccess(regist.mCallBack, regist.getActivity(),
				AccountManager.getCurrentUser());
	}

	/** Requests a verification code, at most once per 60 seconds. */
	static void requestCapcode(FragRegist regist) {
		String phone = regist.phoneInput.getText().toString();
		if (phone != null && !phone.trim().equals("")) {
			long lastTime = PasswordEncoder.getLong(lastCaptureTimeKey);
			long currentTimeMillis = System.currentTimeMillis();
			// -1 counts as no earlier request. Otherwise the wait left is 60 minus the whole
			// seconds elapsed: a request 45.3 s after the last gives 60 - 45 = 15.
			if (lastTime != -1L && 60000L + lastTime > currentTimeMillis) {
				String message = String.format("点击过于频繁，还需要等待%1$s秒",
						String.valueOf(60 - (int) ((currentTimeMillis - lastTime) / 1000L)));
				UiHelper.showToast(regist.getActivity(), message);
			} else {
				// The time is saved before the request goes out, so a failed request still starts
				// the 60-second wait.
				PasswordEncoder.putLong(lastCaptureTimeKey, currentTimeMillis);
				UiHelper.showLoading("获取中...", regist.getActivity());
				AppListLoader.getInstance(regist.getActivity(), regist.mCallBack)
						.getCapcode(phone, 104);
			}
		} else {
			regist.phoneInput.startAnimation(AnimationUtils.loadAnimation(
					regist.getActivity(),
					Res.getResId("anim", "yyh_anim_repeat_tran")));
		}
	}

	static void showBindPhoneArea(FragRegist regist) {
		if (2 <= regist.areas.length) {
			for (int i = 0; i < regist.areas.length; i++) {
				if (1 == i) {
					regist.areas[i].setVisibility(View.VISIBLE);
				} else {
					// The other areas become INVISIBLE, not GONE, so they keep their layout space.
					regist.areas[i].setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int appId = YYHLoginDialogActivity.appId;
		String appKey = YYHLoginDialogActivity.appKey;
		// The callback is copied from YYHLoginDialogActivity when the fragment is created, and it
		// is passed to every loader call in this class.
		mCallBack = YYHLoginDialogActivity.mCallBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(
				Res.getResId("layout", "yyh_register_layout"), container,
				false);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		registerArea = (LinearLayout) view.findViewById(Res.getResId("id",
				"yyh_register_area"));
		bindPhoneArea = (LinearLayout) view.findViewById(Res.getResId("id",
				"yyh_bindphone_area"));

		areas[0] = registerArea;
		areas[1] = bindPhoneArea;

		registNowButton = (Button) registerArea.findViewById(Res.getResId("id",
				"yyh_regist_now"));

		ignoreBindPhoneButton = (Button) bindPhoneArea.findViewById(Res
				.getResId("id", "yyh_ignore_bindphone"));

		bindPhoneButton = (Button) bindPhoneArea.findViewById(Res.getResId(
				"id", "yyh_bindphone"));

		// The bind button starts disabled; as a static field it can be enabled without a reference
		// to this fragment.
		bindPhoneButton.setEnabled(false);

		getCaptureButton = (Button) bindPhoneArea.findViewById(Res.getResId(
				"id", "yyh_get_capture"));

		phoneInput = (EditText) bindPhoneArea.findViewById(Res.getResId("id",
				"yyh_input_phonenum"));

		bindedPhoneText = (TextView) bindPhoneArea.findViewById(Res.getResId(
				"id", "yyh_binded_phonenum"));

		captureInput = (EditText) bindPhoneArea.findViewById(Res.getResId("id",
				"yyh_capture_num"));

		usernameInput = (EditText) registerArea.findViewById(Res.getResId("id",
				"yyh_username"));
		passwordInput = (EditText) registerArea.findViewById(Res.getResId("id",
				"yyh_password"));

		// Set before the listeners are attached, so getInputPassword reads this fragment's field
		// from then on.
		current = this;
		registNowButton.setOnClickListener(new RegistOkClickListener(this));

		ignoreBindPhoneButton
				.setOnClickListener(new RegistBackClickListener(this));

		bindPhoneButton
				.setOnClickListener(new RegistBindPhoneClickListener(this));

		getCaptureButton
				.setOnClickListener(new RegistSubmitClickListener(this));
	}

	protected void sendBindPhoneRequest() {

		String code = captureInput.getText().toString();

		// Only the code and the current user's ticket are sent; the phone number typed above is
		// not part of this request.
		if (code != null && !code.trim().equals("")) {
			UiHelper.showLoading("发送中...", getActivity());
			AppListLoader.getInstance(getActivity(), mCallBack).bindPhone(
					AccountManager.getCurrentUser().ticket, code);
		} else {

			captureInput.startAnimation(AnimationUtils.loadAnimation(
					getActivity(), Res.getResId("anim", "yyh_anim_repeat_tran")));
		}

	}

	static GetCapcodeStep createCapcodeStep() {
		// Each call makes a new callback object.
		GetCapcodeStep capcodeStep = new RegistCapcodeCallback();
		return capcodeStep;
	}
}

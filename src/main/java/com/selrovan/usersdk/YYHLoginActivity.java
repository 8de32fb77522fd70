package com.selrovan.usersdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.selrovan.model.LoginErrorMsg;

import java.util.Iterator;
import java.util.Timer;

/**
 * The login screen that AccountManager opens (layout yyh_login_dialog_layout): password login,
 * normal registration with an optional phone binding, phone registration (one tap with the
 * phone's own number, or with a code), the forgotten-password pages, quick game and the
 * third-party logins. With a stored ticket it logs that account in again after a moment, unless
 * the ticket dialog's button switches to another account first.
 *
 * Pages (showPage's second argument): 0 login, 2 phone registered, 3 register, 4 phone code sent,
 * 5 phone number, 6 bind phone after registering, 7 forgotten password.
 */
public class YYHLoginActivity extends Activity {
	public static CallBackListener mCallBack;
	static String lastUserName = "";

	Activity context = this;
	int currentType, currentPage;
	String phone, userName, password, registeredPassword;
	long sendTime, resendInterval = 60000;
	Handler handler = new Handler();

	private final View[] pages = new View[8];
	private View footer, captchaArea, backButton;
	private EditText usernameEdit, passwordEdit, registerNameEdit, registerPswEdit, cellPhoneEdit, cellCodeEdit,
			cellPswEdit, bindPhoneEdit, bindCodeEdit, retrieveLoginEdit, retrieveCodeEdit, retrievePswEdit;
	TextView retrieveTipsView, registerResultView, userNameView, registerResendView, bindResendView, retrieveResendView;
	TextView retrieveNextButton, retrieveBackButton;
	View retrieveCodeLayout, retrieveAccountLayout;
	CheckBox bindPhoneCheckBox;

	static int parseTag(Object tag) {
		return tag == null ? -1 : Integer.parseInt(tag.toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Res.setPkgName(getPackageName());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PasswordEncoder.init(this);
		int orientation = getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setRequestedOrientation(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? orientation
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (AccountManager.getAppId(this) <= 0) {
			mCallBack.onLoginError(this, new LoginErrorMsg(201, "appid为空"));
			return;
		}
		if (TextUtils.isEmpty(AccountManager.getAppKey(this))) {
			mCallBack.onLoginError(this, new LoginErrorMsg(202, "appkey为空"));
			return;
		}
		setContentView(Res.getResId("layout", "yyh_login_dialog_layout"));

		pages[0] = view("rl_login");
		pages[2] = view("rl_cell_auto");
		pages[3] = view("rl_normal_register");
		pages[5] = view("rl_cell_un_auto");
		pages[6] = view("rl_normal_register_login_bind_phone");
		pages[7] = view("ll_reset_password");
		captchaArea = view("rl_un_auto_captcha");
		footer = view("rl_footer");
		backButton = view("tv_title_back");

		userNameView = usernameEdit = (EditText) view("et_username");
		passwordEdit = (EditText) view("et_password");
		registerNameEdit = (EditText) view("et_normal_register_username");
		registerPswEdit = (EditText) view("et_normal_register_psw");
		bindPhoneCheckBox = (CheckBox) view("cb_bind_cell_phone");
		cellPhoneEdit = (EditText) view("et_cell_un_auto");
		cellCodeEdit = (EditText) view("et_cell_un_auto_captcha");
		cellPswEdit = (EditText) view("et_cell_un_auto_psw");
		registerResultView = (TextView) view("tv_cell_auto_tip");
		bindPhoneEdit = (EditText) view("et_normal_register_login_bind_phone_cell_num");
		bindCodeEdit = (EditText) view("et_normal_register_login_bind_phone_captcha");
		retrieveTipsView = (TextView) view("tv_reset_password_msg");
		retrieveAccountLayout = retrieveLoginEdit = (EditText) view("et_reset_psw_login_info");
		retrieveCodeLayout = view("rl_reset_psw_phone_captcha");
		retrieveCodeEdit = (EditText) view("et_reset_psw_phone_captcha");
		retrievePswEdit = (EditText) view("et_reset_psw_phone_captcha_new_psw");
		retrieveNextButton = (TextView) view("tv_btn_rl_reset_psw_phone_btn_right");
		retrieveBackButton = (TextView) view("tv_btn_rl_reset_psw_phone_btn_left");
		registerResendView = (TextView) view("tv_btn_un_auto_get_captcha");
		bindResendView = (TextView) view("tv_btn_normal_register_login_bind_phone_get_captcha");
		retrieveResendView = (TextView) view("tv_btn_reset_psw_phone_captcha_get_captcha");

		ActionClickListener action = new ActionClickListener(this);
		act("tv_login", 100, action);
		act("tv_normal_register_login", 101, action);
		act("rl_btn_fast", 103, action);
		act("tv_cell_register", 104, action);
		act("tv_cell_un_auto_captcha", 105, action);
		act("tv_btn_un_auto_get_captcha", 106, action);
		act("tv_btn_normal_register_login_bind_phone_get_captcha", 106, action);
		act("tv_btn_reset_psw_phone_captcha_get_captcha", 106, action);
		act("tv_btn_cell_unauto_register_login", 107, action);
		act("tv_btn_normal_register_login_bind_phone_cancel", 110, action);
		act("tv_btn_normal_register_login_bind_phone", 111, action);
		act("tv_cell_auto_login", 115, action);
		LoginModeClickListener mode = new LoginModeClickListener(this);
		act("tv_footer_tip", 0, mode);
		act("tv_btn_tip", 1, mode);
		act("tv_register", 5, mode);
		retrieveBackButton.setOnClickListener(new SubmitTagClickListener(this));
		view("rl_btn_weibo").setOnClickListener(new WeiboLoginClickListener(this));
		view("rl_btn_qq").setOnClickListener(new PlatformLoginClickListener(this));
		view("rl_btn_renren").setOnClickListener(new ThirdPartyLoginClickListener(this));
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPage(0, 0);
			}
		});
		showPage(0, 0);

		// The stored ticket logs in again after a moment; the ticket dialog's button stops that.
		String ticket = AccountStore.getCurrentTicket();
		if (!TextUtils.isEmpty(ticket)) {
			UiHelper.setEnabled(true);
			UiHelper.showTicketLoginDialog(this);
			new Timer().schedule(new DelayedQuickLoginTask(this, ticket), 2000);
		}
	}

	private View view(String name) {
		return findViewById(Res.getResId("id", name));
	}

	private void act(String name, int tag, View.OnClickListener listener) {
		View v = view(name);
		v.setTag(tag);
		v.setOnClickListener(listener);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (currentPage != 0) {
				showPage(0, 0);
			} else {
				mCallBack.onLoginError(this, new LoginErrorMsg(100, "取消登录"));
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	void showPage(int type, int page) {
		currentType = type;
		currentPage = page;
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] != null) {
				pages[i].setVisibility(i == page || (page == 4 && i == 5) ? View.VISIBLE : View.GONE);
			}
		}
		captchaArea.setVisibility(page == 4 ? View.VISIBLE : View.GONE);
		footer.setVisibility(page == 0 ? View.VISIBLE : View.GONE);
		backButton.setVisibility(page == 0 ? View.INVISIBLE : View.VISIBLE);
		if (page == 5) {
			cellPhoneEdit.setText(UiHelper.getPhoneNumber(this));
		}
		if (page == 7) {
			phone = null;
			retrieveTipsView.setText(Res.getResId("string", "yyh_retrieve_psw"));
			retrieveAccountLayout.setVisibility(View.VISIBLE);
			retrieveCodeLayout.setVisibility(View.GONE);
			retrieveNextButton.setText("下一步");
			retrieveNextButton.setTag(0);
			retrieveNextButton.setEnabled(true);
			retrieveNextButton.setOnClickListener(new LoginTagClickListener(this));
			retrieveBackButton.setText("返回");
			retrieveBackButton.setTag(2);
		}
	}

	/** The retrieve page's buttons: 0 check the account, 1 start over, 2 back to login, 3 go on. */
	void onTagClicked(int tag) {
		if (tag == 0) {
			checkRetrieveAccount();
		} else if (tag == 1) {
			showPage(currentType, 7);
		} else if (tag == 2) {
			showPage(0, 0);
		} else if (tag == 3) {
			if (phone == null) {
				getChangePswLink();
			} else {
				String code = retrieveCodeEdit.getText().toString().trim();
				String psw = retrievePswEdit.getText().toString();
				if (code.length() > 0 && validPassword(psw)) {
					UiHelper.showLoading("重置中...", this);
					loader().resetPassword(PasswordEncoder.encode(psw), code);
				}
			}
		}
	}

	private AppListLoader loader() {
		return AppListLoader.getInstance(this, mCallBack);
	}

	private boolean validPassword(String psw) {
		if (!UiHelper.isValidPasswordLength(psw)) {
			UiHelper.showPasswordLengthError(this);
			return false;
		}
		return true;
	}

	void doLogin() {
		String name = usernameEdit.getText().toString().trim();
		String psw = passwordEdit.getText().toString();
		if (name.length() > 0 && validPassword(psw)) {
			UiHelper.showLoading("应用汇通行证\n登录中...", this);
			loader().login(name, PasswordEncoder.encode(psw));
		}
	}

	void loginWithPassword(String encoded) {
		UiHelper.showLoading("登录中...", this);
		loader().login(phone, encoded);
	}

	void doRegister() {
		String name = registerNameEdit.getText().toString().trim();
		String psw = registerPswEdit.getText().toString();
		if (name.length() > 0 && validPassword(psw)) {
			UiHelper.showLoading("注册中...", this);
			loader().register(name, PasswordEncoder.encode(psw), new RegistStepCallback(this));
		}
	}

	/** A stored quick-game account with its password logs in; otherwise a new one is made. */
	void doQuickLogin() {
		Iterator iterator = AccountStore.getAccounts().iterator();
		while (iterator.hasNext()) {
			Account account = (Account) iterator.next();
			if ("way_quicklogin".equals(account.extraInfo) && !TextUtils.isEmpty(account.password)) {
				UiHelper.showLoading("登录中...", this);
				AppListLoader.markQuickLogin();
				loader().login(account.openName, account.password);
				return;
			}
		}
		UiHelper.showLoading("创建中...", this);
		loader();
		AppListLoader.quickRegister();
	}

	/** One tap with the phone's own number; without one, the number page. */
	void doPhoneRegister() {
		phone = UiHelper.getPhoneNumber(this);
		if (TextUtils.isEmpty(phone)) {
			showPage(1, 5);
		} else {
			UiHelper.showLoading("注册中...", this);
			UiHelper.login(this, new RegisterCallback(this), phone);
		}
	}

	/** Sends a code: for the bind page, the retrieve page, or the phone registration. */
	void sendCapcode(boolean resend) {
		if (currentPage == 7) {
			loader().sendCaptcha(phone, new SendCodeStepCallback(this), 1);
		} else {
			String number = (currentPage == 6 ? bindPhoneEdit : cellPhoneEdit).getText().toString().trim();
			if (number.length() == 0) {
				UiHelper.showToast(this, "请输入手机号");
				return;
			}
			if (currentPage == 6) {
				loader().getCapcode(number, 110);
			} else {
				phone = number;
				UiHelper.loginWithCode(this, resend ? new SmsSentCallback(this) : new CaptchaCallback(this), number, 2);
			}
		}
		sendTime = System.currentTimeMillis();
		startResendCountdown();
	}

	/** The phone registration's code and password: the code is checked, then the account made. */
	void submitCapcode() {
		String code = cellCodeEdit.getText().toString().trim();
		String psw = cellPswEdit.getText().toString();
		if (code.length() > 0 && validPassword(psw)) {
			userName = phone;
			password = psw;
			UiHelper.showLoading("注册中...", this);
			UiHelper.loginWithPassword(this, new PhoneBindCallback(this), phone, code);
		}
	}

	void checkRetrieveAccount() {
		String login = retrieveLoginEdit.getText().toString().trim();
		if (login.length() > 0) {
			UiHelper.showLoading("发送中...", this);
			loader().forgotPassword(login, new CheckLoginValidCallback(this));
		}
	}

	void getChangePswLink() {
		UiHelper.showLoading("发送中...", this);
		loader().getChangePswLink(new ChangePswLinkCallback(this));
	}

	void bindPhone() {
		String code = bindCodeEdit.getText().toString().trim();
		if (code.length() > 0) {
			UiHelper.showLoading("发送中...", this);
			loader().bindPhone(AccountManager.getCurrentUser().ticket, code);
		}
	}

	/** Gives the logged-in account the password in the password box (ActionClickListener 114). */
	void modifyPassword() {
		String psw = passwordEdit.getText().toString();
		if (validPassword(psw)) {
			Account account = AccountManager.getCurrentUser();
			loader().changePassword(account.password, PasswordEncoder.encode(psw), account.openName,
					new QuickLoginCallback(this, psw));
		}
	}

	void startResendCountdown() {
		handler.removeCallbacksAndMessages(null);
		handler.post(new ResendCountdownTask(this));
	}

	void loginByWeibo(String token, String expires) {
		UiHelper.showLoading("登录中...", this);
		loader();
		AppListLoader.loginByWeibo(token, expires);
	}

	void loginByTencent(String token, String expires) {
		UiHelper.showLoading("登录中...", this);
		loader();
		AppListLoader.loginByQq(token, expires);
	}

	void loginByOtherPlatform(String token, String expires) {
		UiHelper.showLoading("登录中...", this);
		loader();
		AppListLoader.loginByRenren(token, expires);
	}
}

/*
 * Runs a login dialog fragment that stacks three panels (login, password retrieval and password
 * change) and shows only one at a time. onViewCreated finds the views, records the panels in the
 * areas array by index, applies the stored password-visibility choice, attaches click listeners
 * and pre-fills the first stored account. The static helpers take the fragment as an argument so
 * listener classes can call them. Each helper checks its input, shows a loading indicator and
 * passes the request to the AppListLoader obtained with the fragment's activity and mCallBack. An
 * invalid field is shaken with an animation instead of sending anything.
 */
package com.selrovan.usersdk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.selrovan.model.GetChangePswLinkStep;

import java.util.Iterator;
import java.util.List;

public class FragSign extends Fragment {

	/*
	 * layout ids
	 */
	private LinearLayout retrievePswArea, loginArea, changePswArea;
	
	private LinearLayout renrenLoginArea, qqLoginArea, weiboLoginArea;
	
	private Button backToLoginButton;
	
	private Button backToCheckLoginButton;
	
	/**
	 * switchArea resets this button's tag to checkTag whenever the retrieval panel is shown;
	 * onViewCreated sets the same starting tag.
	 */
	Button nextToRetrieveButton;
	
	private Button getCaptchaButton;
	
	/**
	 * Static, so it is shared by every instance, and each call to onViewCreated overwrites it with
	 * the newest view.
	 */
	static Button changePswButton;
	
	Button loginButton;
	
	ListView historyList;
	
	EditText newPswEdit;
	EditText inputCodeEdit;
	EditText retrieveUsernameEdit;
	EditText usernameEdit;
	EditText passwordEdit;
	
	TextView retrievePswLink;
	TextView retrievePswTipView;
	TextView receiverPhoneView;	
	ImageButton openHistoryButton;
	
	/*
	 * callback object
	 */
	CallBackListener mCallBack;
	
	/*
	 * captcha send to phone number
	 */
	String phoneNum;
	
	/*
	 * areas
	 */
	int RETRIEVE_PSW_INDEX = 1;
	/**
	 * Indices into areas, where 0 is the login panel; switchArea compares its argument against
	 * these to decide when to reset the retrieval tip.
	 */
	int CHANGE_PSW_INDEX = 2;
	
	/**
	 * Filled only in onViewCreated, so calling switchArea before then meets null entries.
	 */
	private LinearLayout[] areas = new LinearLayout[3];
	
	/*
	 * accounts list
	 */
	List accounts;
	
	private LoginHistoryAdapter accountAdapter;
	
	/*
	 * buttons
	 */
	Button quickGameButton;
	
	/*
	 * checkboxes
	 */
	static CheckBox savePswCheckBox;
	
	/*
	 * toggle buttons
	 */
	private ToggleButton pswSwitch;
	
	/*
	 * values
	 */
	String checkTag = "tag_check";
	String sendToEmailTag = "tag_sendtoemail"; 
	
	/**
	 * The step is typically the one built by createChangePswLinkStep, which wraps this fragment.
	 */
	static void requestChangePswLink(FragSign sign, GetChangePswLinkStep step) {
		AppListLoader.getInstance(sign.getActivity(), sign.mCallBack).getChangePswLink(step);
	}
	
	/**
	 * getInstance is called first with the fragment's activity and callback, and its result is
	 * discarded, because the static login call that follows receives only the two strings.
	 */
	static void loginByWeibo(FragSign sign, String s, String s1) {
		UiHelper.showLoading("\u661f\u9014\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", sign.getActivity());
		AppListLoader.getInstance(sign.getActivity(), sign.mCallBack);
		AppListLoader.loginByWeibo(s, s1);
	}
	
	/**
	 * Inverse of showLoginArea: the history list appears and the login controls become INVISIBLE,
	 * which keeps their space so the layout does not jump.
	 */
	static void showHistoryList(FragSign sign) {
		
		sign.historyList.setVisibility(View.VISIBLE);
		sign.loginButton.setVisibility(View.INVISIBLE);
		sign.quickGameButton.setVisibility(View.INVISIBLE);
		
		sign.retrievePswLink.setVisibility(View.INVISIBLE);
		savePswCheckBox.setVisibility(View.INVISIBLE);
		
		sign.openHistoryButton.setImageResource(Res.getResId("drawable", "yyh_up"));
	}
	
	static void loginByQq(FragSign sign, String s, String s1) {
		UiHelper.showLoading("\u661f\u9014\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", sign.getActivity());
		AppListLoader.getInstance(sign.getActivity(), sign.mCallBack);
		AppListLoader.loginByQq(s, s1);
	}
	
	/**
	 * The username must be non-blank after trimming, but the password is not trimmed, so spaces
	 * count toward its length. An empty password only shakes the field, while a non-empty one of
	 * invalid length also shows the length error. Typed passwords are encoded before sending.
	 */
	static void loginWithInput(FragSign sign) {
		String username = sign.usernameEdit.getText().toString();
		String psw = sign.passwordEdit.getText().toString();
		
		if( username != null && !username.trim().equals("") ) {
			if( psw != null && !psw.equals("") && UiHelper.isValidPasswordLength(psw) ) {
				UiHelper.showLoading("\u661f\u9014\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", sign.getActivity());
				AppListLoader.getInstance(sign.getActivity(), sign.mCallBack).login(username, PasswordEncoder.encode(psw));
			} else {
				sign.passwordEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
						Res.getResId("anim", "yyh_anim_repeat_tran")));
				if( psw != null && !psw.equals("") ) {
					UiHelper.showPasswordLengthError(sign.getActivity());
				}
			}
		} else {
			sign.usernameEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
					Res.getResId("anim", "yyh_anim_repeat_tran")));
		}
	}
	
	static void loginByRenren(FragSign sign, String s, String s1) {
		UiHelper.showLoading("\u661f\u9014\u901a\u884c\u8bc1\n\u767b\u5f55\u4e2d...", sign.getActivity());
		AppListLoader.getInstance(sign.getActivity(), sign.mCallBack);
		AppListLoader.loginByRenren(s, s1);
	}
	
	/**
	 * The loop stops at the first account marked "way_quicklogin" whose saved password is
	 * non-empty, or sets null when none match. For [A normal, B quick with "", C quick with "x"]
	 * it picks C. With no match a quick registration starts instead. The stored password is sent
	 * without encoding again, unlike typed input.
	 */
	static void quickLogin(FragSign sign) {
		
		// find the first quick-login account that has a saved password
		Iterator iterator = AccountStore.getAccounts().iterator();
		Account account;
		do {
			if( !iterator.hasNext() ) {
				account = null;
				break;
			}
			account = (Account)iterator.next();
		} while( !"way_quicklogin".equals(account.extraInfo) || account.password.equals("") );
		
		if( account == null ) {
			UiHelper.showLoading("\u521b\u5efa\u4e2d...", sign.getActivity());
			AppListLoader.getInstance(sign.getActivity(), sign.mCallBack);
			AppListLoader.quickRegister();
		} else {
			UiHelper.showLoading("\u767b\u5f55\u4e2d...", sign.getActivity());
			AppListLoader.markQuickLogin();
			AppListLoader.getInstance(sign.getActivity(), sign.mCallBack).login(account.openName, account.password);
		}
	}
	
	/**
	 * A blank username shakes the field. Otherwise the SignCheckLoginValidStepImpl wrapping this
	 * fragment receives the result of the forgot-password request.
	 */
	static void sendRetrieveRequest(FragSign sign) {
		String username = sign.retrieveUsernameEdit.getText().toString();
		
		if( username != null && !username.trim().equals("") ) {
			UiHelper.showLoading("\u53d1\u9001\u4e2d...", sign.getActivity());
			AppListLoader.getInstance(sign.getActivity(), sign.mCallBack).forgotPassword(username, new SignCheckLoginValidStepImpl(sign));
		} else {
			sign.retrieveUsernameEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
					Res.getResId("anim", "yyh_anim_repeat_tran")));
		}
	}
	
	static GetChangePswLinkStep createChangePswLinkStep(FragSign sign) {
		return new SignChangePswLinkCallback(sign);
	}
	
	/**
	 * Requests are throttled with a timestamp kept under FragRegist's key, so one cooldown covers
	 * both screens, and -1 means no earlier request. Example: last 100000, now 125500; 160000 >
	 * 125500 blocks it, and the toast shows 60 - 25 = 35 seconds. The time is stored before
	 * sending, so a failed request still starts the cooldown. A null phoneNum is sent as an empty
	 * string.
	 */
	static void requestCaptcha(FragSign sign) {
		long lastTime = PasswordEncoder.getLong(FragRegist.lastCaptureTimeKey);
		long currentTimeMillis = System.currentTimeMillis();
		
		// only one request per 60 seconds
		if( lastTime != -1L && 60000L + lastTime > currentTimeMillis ) {
			String tip = String.format("\u70b9\u51fb\u8fc7\u4e8e\u9891\u7e41\uff0c\u8fd8\u9700\u8981\u7b49\u5f85%1$s\u79d2",
					String.valueOf(60 - (int)((currentTimeMillis - lastTime) / 1000L)));
			UiHelper.showToast(sign.getActivity(), tip);
		} else {
			PasswordEncoder.putLong(FragRegist.lastCaptureTimeKey, currentTimeMillis);
			UiHelper.showLoading("\u83b7\u53d6\u4e2d...", sign.getActivity());
			AppListLoader.getInstance(sign.getActivity(), sign.mCallBack).sendCaptcha(
					sign.phoneNum == null ? "" : sign.phoneNum, new SignCapcodeCallback(), 1);
		}
	}
	
	/**
	 * Follows the loginWithInput pattern: the code must be non-blank, and the new password must be
	 * non-empty and of valid length before it is encoded and sent along with the code.
	 */
	static void resetPassword(FragSign sign) {
		String code = sign.inputCodeEdit.getText().toString();
		String newPsw = sign.newPswEdit.getText().toString();
		
		if( code != null && !code.trim().equals("") ) {
			if( newPsw != null && !newPsw.equals("") && UiHelper.isValidPasswordLength(newPsw) ) {
				UiHelper.showLoading("\u91cd\u7f6e\u4e2d...", sign.getActivity());
				AppListLoader.getInstance(sign.getActivity(), sign.mCallBack).resetPassword(PasswordEncoder.encode(newPsw), code);
			} else {
				sign.newPswEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
						Res.getResId("anim", "yyh_anim_repeat_tran")));
				if( newPsw != null && !newPsw.equals("") ) {
					UiHelper.showPasswordLengthError(sign.getActivity());
				}
			}
		} else {
			sign.inputCodeEdit.startAnimation(AnimationUtils.loadAnimation(sign.getActivity(),
					Res.getResId("anim", "yyh_anim_repeat_tran")));
		}
	}
	
	/**
	 * mCallBack is copied from the dialog activity's static field, so that field must already be
	 * set when the fragment is created, before any helper uses it.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int appId = YYHLoginDialogActivity.appId;
		String appKey = YYHLoginDialogActivity.appKey;
		mCallBack = YYHLoginDialogActivity.mCallBack;
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflated with attachToRoot false because the fragment framework adds the returned view
		// to the container itself.
		View mainView = inflater.inflate(Res.getResId("layout", "yyh_login_layout"), 
				container, false);
		
		return mainView;
	}
	
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		/*
		 * find views
		 */
		retrievePswArea = (LinearLayout)view.findViewById(Res.getResId("id", "yyh_retrievepsw_area"));
		loginArea = (LinearLayout)view.findViewById(Res.getResId("id", "yyh_login_area"));
		changePswArea = (LinearLayout)view.findViewById(Res.getResId("id", "yyh_changepsw_area"));
		
		openHistoryButton = (ImageButton)view.findViewById(Res.getResId("id", "yyh_open_history"));
			
		// Lookups are scoped to a panel, so each id must exist inside that panel's layout rather
		// than anywhere in the view.
		retrievePswLink = (TextView)loginArea.findViewById(Res.getResId("id", "yyh_open_retrieve_psw"));
		
		backToLoginButton = (Button)retrievePswArea.findViewById(Res.getResId("id", "yyh_backto_loginarea"));
		backToCheckLoginButton = (Button)changePswArea.findViewById(Res.getResId("id", "yyh_backto_checklogin"));
		
		pswSwitch = (ToggleButton)loginArea.findViewById(Res.getResId("id", "yyh_psw_switch"));
		savePswCheckBox = (CheckBox)loginArea.findViewById(Res.getResId("id", "yyh_checkbox_savepsw"));
		
		// Index 0 is the login panel; switchArea(0) from updateAreaState relies on this.
		areas[0] = loginArea;
		areas[RETRIEVE_PSW_INDEX] = retrievePswArea;
		areas[CHANGE_PSW_INDEX] = changePswArea;
		
		historyList = (ListView)loginArea.findViewById(Res.getResId("id", "yyh_login_history"));
		loginButton = (Button)loginArea.findViewById(Res.getResId("id", "yyh_btn_login"));
		quickGameButton = (Button)loginArea.findViewById(Res.getResId("id", "yyh_btn_quickgame"));
		
		nextToRetrieveButton = (Button)retrievePswArea.findViewById(Res.getResId("id", "yyh_nextto_retrieve"));
		nextToRetrieveButton.setTag(checkTag);
		getCaptchaButton = (Button)changePswArea.findViewById(Res.getResId("id", "yyh_get_capture"));
		changePswButton = (Button)changePswArea.findViewById(Res.getResId("id", "yyh_change_psw"));
		
		retrieveUsernameEdit = (EditText) retrievePswArea.findViewById(
				Res.getResId("id", "yyh_retrieve_username"));
		
		renrenLoginArea = (LinearLayout)loginArea.findViewById(Res.getResId("id", "yyh_renren_login"));
		weiboLoginArea = (LinearLayout)loginArea.findViewById(Res.getResId("id", "yyh_weibo_login"));
		qqLoginArea = (LinearLayout)loginArea.findViewById(Res.getResId("id", "yyh_qq_login"));
		
		usernameEdit = (EditText) loginArea.findViewById(
				Res.getResId("id", "yyh_username"));
		passwordEdit = (EditText) loginArea.findViewById(
				Res.getResId("id", "yyh_password"));
				
		inputCodeEdit = (EditText) changePswArea.findViewById(
				Res.getResId("id", "yyh_input_code"));
		newPswEdit = (EditText) changePswArea.findViewById(
				Res.getResId("id", "yyh_newpsw"));
		
		retrievePswTipView = (TextView)retrievePswArea.findViewById(Res.getResId("id", "yyh_retrieve_psw_tip"));
		receiverPhoneView = (TextView)changePswArea.findViewById(Res.getResId("id", "yyh_receiver_phonenum"));
		
		/*
		 * set password visibility
		 */
		boolean useAER = PasswordEncoder.getBoolean("yyh_show_psw", true);
		// The preference defaults to true, so the password is shown as plain text when no choice
		// has been stored.
		setPswVisible(useAER);
		
		/*
		 * set listeners
		 */
		backToLoginButton.setOnClickListener(new SignTabClickListener(this));
		retrievePswLink.setOnClickListener(new SignResendClickListener(this));
		openHistoryButton.setOnClickListener(new SignAccountListToggleClickListener(this));
		pswSwitch.setOnCheckedChangeListener(new SignPswVisibilityListener(this));
		
		loginButton.setOnClickListener(new SignFirstClickListener(this));
		quickGameButton.setOnClickListener(new SignSecondClickListener(this));
		
		nextToRetrieveButton.setOnClickListener(new SignTagClickListener(this));
		getCaptchaButton.setOnClickListener(new SignThirdClickListener(this));
		changePswButton.setOnClickListener(new SignFourthClickListener(this));
		backToCheckLoginButton.setOnClickListener(new SignRetryClickListener(this));
		weiboLoginArea.setOnClickListener(new SignQqLoginClickListener(this));
		qqLoginArea.setOnClickListener(new SignWechatLoginClickListener(this));
		renrenLoginArea.setOnClickListener(new SignWeiboLoginClickListener(this));

		/*
		 * initalize history list
		 */
		if(accounts == null) {
			accounts = AccountStore.getAccounts();
			if( accounts != null && accounts.size() != 0){
				Account account = (Account)accounts.get(0);
				fillAccount(account);
			}
		}
		
		accountAdapter = new LoginHistoryAdapter(this, accounts);
		historyList.setAdapter(accountAdapter);
		
		view.findViewById(Res.getResId("id", "yyh_login_container"));
	}
	
	public void updateAreaState() {
		
		switchArea(0);
	}
	
	/**
	 * showLoginArea runs first to collapse the history list. Then only the panel at index becomes
	 * VISIBLE and the rest become INVISIBLE, so an index outside 0 to 2 hides all three. Showing
	 * the retrieval panel also restores its tip text and the button tag.
	 */
	final void switchArea(int index) {
		
		// show login area
		showLoginArea();
		
		for( int i=0; i<areas.length; i++ ) {
			if( index == i ) {
				areas[i].setVisibility(View.VISIBLE);
			} else {
				areas[i].setVisibility(View.INVISIBLE);
			}
		}
		
		if( index == RETRIEVE_PSW_INDEX ) {
			retrievePswTipView.setText(Res.getResId("string", "yyh_retrieve_psw"));
			nextToRetrieveButton.setTag(checkTag);
		}
			
	}
	
	/**
	 * A null account clears both fields. A stored password is decoded for display, and an empty
	 * one leaves the password field empty.
	 */
	final void fillAccount(Account account) {
		
		// update textview
		String username = "";
		String psw = "";
		if(account != null) {
			username = account.openName;
			
			if(!account.password.equals(""))
				psw = PasswordEncoder.decode(account.password);
		}
		
		usernameEdit.setText(username);
		passwordEdit.setText(psw);
	}
	
	/**
	 * Restores the controls that showHistoryList hid, using GONE for the list so it frees its
	 * space, and sets the arrow image back to the down state.
	 */
	final void showLoginArea() {
		
		historyList.setVisibility(View.GONE);
		loginButton.setVisibility(View.VISIBLE);
		quickGameButton.setVisibility(View.VISIBLE);
		
		retrievePswLink.setVisibility(View.VISIBLE);
		savePswCheckBox.setVisibility(View.VISIBLE);
		
		openHistoryButton.setImageResource(Res.getResId("drawable", "yyh_down"));
	}
	
	/**
	 * The input type alone controls whether the password is masked; the toggle is set to match so
	 * that its state reflects what is on screen.
	 */
	final void setPswVisible(boolean isVisible) {
		
		if( isVisible ) {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			pswSwitch.setChecked(isVisible);
		} else {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			pswSwitch.setChecked(isVisible);
		}
		
	}
	
	/** The save-password choice is kept with each account (AccountStore); nothing else to keep. */
	static void saveLoginState() {
	}

	/**
	 * Returns a new helper on each call; no instance is cached here.
	 */
	static CheckBoxHelper createHelper() {
		return new CheckBoxHelper();
	}

}

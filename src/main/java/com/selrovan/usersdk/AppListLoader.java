package com.selrovan.usersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.selrovan.model.ChangeUserCallback;
import com.selrovan.model.CheckLoginValidStep;
import com.selrovan.model.GetCapcodeStep;
import com.selrovan.model.GetChangePswLinkStep;
import com.selrovan.model.GetPayBalanceStep;
import com.selrovan.model.GetPayRecordStep;
import com.selrovan.model.QuickLoginStep;
import com.selrovan.model.RegistStep;

/**
 * The request controller: each call keeps its callback here and sends its request through
 * AccountApi with the request id that LoginResponseHandler answers on. One instance; every
 * getInstance call names the activity and game callback that the answers go to.
 */
final class AppListLoader {
	private static final int PAGE_SIZE = 10, TIPS_PAGE_SIZE = 20;
	private static AppListLoader instance;

	static Activity activity;
	static CallBackListener mCallBack;
	/** -1 an ordinary login, 101 a quick game's, 103 a registration's. */
	static int loginType = -1;
	/** Which flow a number check (116) goes on with: 110 account centre bind, 104 register bind. */
	static int verifyType;
	static AccountApi sharedState;
	static Handler requestSource;

	String openName, email, pendingPhone, pendingUserName, cellToken, requestParam, username, password;
	int requestExtra;

	RegistStep bindFlow;
	QuickLoginStep registerCallback;
	GetCapcodeStep smsCallback;
	CheckLoginValidStep phoneEmailCallback;
	GetChangePswLinkStep emailCallback;
	StepCallback bindPhoneCallback, bindQqCallback, modifyCallback;
	ChangeUserCallback viewUpdater;
	ListResultCallback listCallback;
	ResponseCallback responseCallback;
	AppListCallback appCallback;
	ActiveCallback activeCallback;
	GrantCallback codeCallback;
	OngoingCountCallback ongoingCallback;
	GetPayBalanceStep balanceCallback;
	GetPayRecordStep payRecordCallback;
	FragCenterTipsPageNew.CenterGetTips tipsCallback;
	FragCenterTipsPageNew.GetTipsItemsStep tipsListCallback;
	FragCenterTipsPageNew.GetTipsDetail guideCallback;
	FragCenterTipsPageNew.GetRecommendStep recommendCallback;
	LoginRequest cellRegisterCallback, captchaCallback, verifyCaptchaCallback, bindCallback;

	/** The guide list's paging: tag, next offset. */
	private String tipsTag;
	private int tipsOffset;

	private AppListLoader(Activity context) {
		sharedState = AccountApi.getInstance(context.getApplicationContext());
		requestSource = new LoginResponseHandler(this, Looper.getMainLooper());
	}

	static synchronized AppListLoader getInstance(Activity target, CallBackListener callBack) {
		if (instance == null) {
			instance = new AppListLoader(target);
		}
		activity = target;
		mCallBack = callBack;
		return instance;
	}

	static void resetVerifyType() {
		verifyType = 0;
	}

	private static String ticket() {
		return AccountManager.getCurrentUser() == null ? "" : AccountManager.getCurrentUser().ticket;
	}

	// ---- login ----

	void login(String login, String encPsw) {
		openName = login;
		pendingUserName = encPsw;
		username = login;
		password = encPsw;
		sharedState.loginByPassword(login, encPsw, requestSource);
	}

	void changeUser(String ticket, ChangeUserCallback callback) {
		viewUpdater = callback;
		openName = null;
		sharedState.loginByTicket(ticket, requestSource);
	}

	void loginWithTicket(String ticket, ChangeUserCallback callback) {
		changeUser(ticket, callback);
	}

	static void markQuickLogin() {
		loginType = 101;
	}

	/** A one-tap account (101): its answer logs in with the password it brings. */
	static void quickRegister() {
		sharedState.fetchAccounts(requestSource, 101);
	}

	static void loginByWeibo(String token, String expires) {
		instance.openName = null;
		sharedState.thirdPartyLogin(token, expires, requestSource);
	}

	static void loginByQq(String token, String expires) {
		instance.openName = null;
		sharedState.thirdPartyLoginAlt(token, expires, requestSource);
	}

	static void loginByRenren(String token, String expires) {
		instance.openName = null;
		sharedState.thirdPartyLoginByToken(token, expires, requestSource);
	}

	void register(String login, String encPsw, RegistStep step) {
		bindFlow = step;
		openName = login;
		pendingUserName = encPsw;
		loginType = 103;
		sharedState.registerAccount(login, encPsw, requestSource, 103);
	}

	// ---- captchas, binding, passwords ----

	/** Checks that the number is free (116), then sends its code in the flow verifyType names. */
	void getCapcode(String phone, int type) {
		verifyType = type;
		pendingPhone = phone;
		sharedState.checkLoginExists(requestSource, phone);
	}

	void retryPhoneCode(String phone) {
		requestParam = phone;
		sharedState.sendReceiverMessage(requestSource, 110, 2, phone);
	}

	void registerWithCode(String phone, String password, int type) {
		requestParam = phone;
		smsCallback = FragRegist.createCapcodeStep();
		sharedState.sendReceiverMessage(requestSource, 104, type, phone);
	}

	void sendCaptcha(String phone, GetCapcodeStep step, int type) {
		smsCallback = step;
		requestParam = phone;
		sharedState.sendReceiverMessage(requestSource, 104, type, phone);
	}

	void bindPhone(String ticket, String code) {
		sharedState.verifyPhoneCode(requestSource, 105, ticket, pendingPhone, code);
	}

	void bindPhone(String ticket, String code, StepCallback callback) {
		bindPhoneCallback = callback;
		sharedState.verifyPhoneCode(requestSource, 112, ticket, pendingPhone, code);
	}

	void bindQq(String ticket, String qq, StepCallback callback) {
		bindQqCallback = callback;
		sharedState.bindQq(requestSource, ticket, qq);
	}

	void forgotPassword(String login, CheckLoginValidStep step) {
		phoneEmailCallback = step;
		openName = login;
		email = null;
		sharedState.checkLoginValid(requestSource, login);
	}

	void getChangePswLink(GetChangePswLinkStep step) {
		emailCallback = step;
		sharedState.sendReceiverMessage(requestSource, 108, 1, email);
	}

	void resetPassword(String encPsw, String code) {
		sharedState.resetPassword(requestSource, openName, encPsw, code);
	}

	void changePassword(String oldPsw, String newPsw, String login, StepCallback callback) {
		modifyCallback = callback;
		sharedState.changePassword(requestSource, 115, oldPsw, newPsw, login);
	}

	// ---- the phone pages of the login screen (208 to 211) ----

	void registerPhone(LoginRequest request, String phone) {
		cellRegisterCallback = request;
		sharedState.sendRegisterSms(requestSource, phone);
	}

	/** Checks the number is free (116), whose answer then sends the code (209). */
	void sendPhoneCaptcha(LoginRequest request, String phone, int type) {
		captchaCallback = request;
		requestParam = phone;
		requestExtra = type;
		resetVerifyType();
		sharedState.checkLoginExists(requestSource, phone);
	}

	void verifyPhoneCaptcha(LoginRequest request, String phone, String code) {
		verifyCaptchaCallback = request;
		sharedState.verifyCellCode(requestSource, phone, String.valueOf(requestExtra), code);
	}

	void registerPhoneWithPassword(LoginRequest request, String phone, String encPsw) {
		bindCallback = request;
		cellToken = encPsw;
		sharedState.registerAccount(phone, encPsw, requestSource, 211);
	}

	// ---- accounts ----

	void loadSubAccounts(String ticket, ListResultCallback callback) {
		listCallback = callback;
		sharedState.fetchSubAccounts(requestSource, ticket);
	}

	void createSubAccount(String ticket, String nick, ResponseCallback callback) {
		responseCallback = callback;
		sharedState.createSubAccount(requestSource, ticket, nick);
	}

	static void start() {
		sharedState.fetchAccountInfo(requestSource, ticket());
	}

	static void refreshTicket(String ticket) {
		sharedState.updateLoginTime(requestSource, ticket);
	}

	/** The game's latest notice (205). */
	static void startLoading() {
		sharedState.fetchActivityNotice(requestSource, ticket());
	}

	/** The user's latest private letter (206). */
	static void startSecondaryLoading() {
		sharedState.fetchPrivateMessageNotice(requestSource, ticket());
	}

	// ---- account centre lists ----

	void loadApps(int start, AppListCallback callback) {
		appCallback = callback;
		sharedState.fetchAppList(requestSource, start);
	}

	void loadActives(int start, ActiveCallback callback) {
		activeCallback = callback;
		sharedState.fetchPackageRecords(requestSource, 118, ticket(), activity.getPackageName(), start, PAGE_SIZE);
	}

	void queryOngoingCount(OngoingCountCallback callback) {
		ongoingCallback = callback;
		sharedState.fetchPackageRecords(requestSource, 204, ticket(), activity.getPackageName(), 0, PAGE_SIZE);
	}

	void grantCode(long activityId, GrantCallback callback) {
		codeCallback = callback;
		sharedState.fetchActivity(requestSource, ticket(), activity.getPackageName(), activityId);
	}

	void loadBalance(GetPayBalanceStep step, String user) {
		balanceCallback = step;
		AccountApi.fetchByUrl(requestSource, user);
	}

	void loadFirstPageRecords(GetPayRecordStep step, String user, int start) {
		payRecordCallback = step;
		AccountApi.queryUrl(requestSource, user, start);
	}

	void loadTips(FragCenterTipsPageNew.CenterGetTips callback) {
		tipsCallback = callback;
		sharedState.fetchAppInfo(requestSource);
	}

	void loadTipsItems(FragCenterTipsPageNew.GetTipsItemsStep step, String tagId) {
		tipsListCallback = step;
		tipsTag = tagId;
		tipsOffset = 0;
		load();
	}

	void setCategory(Category category, String subId) {
		tipsTag = subId;
		tipsOffset = 0;
		load();
	}

	/** The next page of the guide list. */
	void load() {
		sharedState.fetchPagedItems(requestSource, tipsOffset, TIPS_PAGE_SIZE, tipsTag);
		tipsOffset += TIPS_PAGE_SIZE;
	}

	void loadTipsDetail(FragCenterTipsPageNew.GetTipsDetail step, NewsItem item) {
		guideCallback = step;
		sharedState.fetchUrlForTicket(requestSource, item.id);
	}

	void loadRecommend(FragCenterTipsPageNew.GetRecommendStep step, String tipId) {
		recommendCallback = step;
		sharedState.fetchUrlForKey(requestSource, tipId);
	}
}

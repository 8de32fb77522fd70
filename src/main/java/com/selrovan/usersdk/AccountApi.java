/*
 * Builds and sends the account requests of the user SDK through one shared HttpManager. Most
 * instance methods fill a NameValuePair list, which addCommonParams starts with app_id and
 * app_key, and then pass the list, an endpoint URL, the caller's Handler and an int to
 * postRequest. The GET methods instead build a URL string with HttpManager helpers and call
 * getRequest. The singleton from getInstance holds the Context and sets the static httpManager, so
 * it must exist before any request, including the static queryUrl and fetchByUrl. The ticket field
 * picks the URL form in fetchAppInfo and feeds the guide URLs.
 */
package com.selrovan.usersdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 账号接口
 * 
 */
final class AccountApi {

    /**
     * Single instance kept by getInstance; the Context from the first call is the one kept for as
     * long as the instance lives.
     */
    private static AccountApi instance;
    private Context mContext;
    /**
     * Static but assigned only in the constructor, so it stays null until getInstance has built
     * the instance; queryUrl and fetchByUrl depend on that having happened.
     */
    private static HttpManager httpManager;
    /**
     * Defaults to empty; fetchAppInfo treats empty as no ticket, while fetchPagedItems,
     * fetchUrlForTicket and fetchUrlForKey hand it to the URL builders as it stands.
     */
    String ticket = "";

    private AccountApi(Context context) {
        mContext = context;
        httpManager = HttpManager.getInstance(context);
    }

    /**
     * Static, so no instance reference is needed, but httpManager must already be set by an
     * earlier getInstance call; the timestamp goes into the income URL and the response reaches
     * result tagged with the fixed number 219.
     */
    public static void queryUrl(Handler result, String url, int timestamp) {
        String fullUrl = HttpManager.buildIncomeUrl(url, timestamp);
        httpManager.getRequest(fullUrl, result, 219);
    }

    /**
     * Reads app_id and app_key from AccountManager using the stored Context, so every POST body
     * built here starts with these two fields, ahead of the method's own ones.
     */
    private void addCommonParams(List<NameValuePair> params) {
        params.add(new BasicNameValuePair("app_id", String.valueOf(AccountManager
                                                 .getAppId(mContext))));
        params.add(new BasicNameValuePair("app_key", AccountManager.getAppKey(mContext)));
    }

    /**
     * Lazy singleton: the first call builds the instance and fixes its Context; later calls return
     * that same instance and ignore their argument.
     */
    public static AccountApi getInstance(Context context) {
        if (instance == null)
            instance = new AccountApi(context);

        return instance;
    }

    /**
     * Same static pattern as queryUrl, but uses the balance URL builder and the number 218.
     */
    public static void fetchByUrl(Handler handler, String url) {
        String fullUrl = HttpManager.buildBalanceUrl(url);
        httpManager.getRequest(fullUrl, handler, 218);
    }

    /**
     * With an empty ticket, the host app's package name is appended to packageNamesUrl; otherwise
     * the categories URL is built from the ticket. Both branches pass 207, so the Handler sees the
     * same number either way.
     */
    public final void fetchAppInfo(Handler handler) {
        if (TextUtils.isEmpty(ticket)) {
            httpManager.getRequest(HttpManager.packageNamesUrl + mContext.getPackageName(), handler,
                    207);

        } else {
            String fullUrl = HttpManager.buildCategoriesUrl(ticket);
            httpManager.getRequest(fullUrl, handler, 207);
        }
    }

    /**
     * Posts only the two common fields to quickRegisterUrl; the caller's timestamp goes in the
     * slot where most other methods pass a fixed number.
     */
    public final void fetchAccounts(Handler handler, int timestamp) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        httpManager.postRequest(params, HttpManager.quickRegisterUrl, handler, timestamp);
    }

    /**
     * 发送短信
     * 
     * @param handler
     * @param type
     * @param receiver
     */
    public final void sendReceiverMessage(Handler handler, int timestamp, int type,
            String receiver) {
        // The 5 is only an initial capacity. This list ends with four entries (app_id, app_key,
        // type, receiver), and a list that gets more entries simply grows.
        List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("type", String.valueOf(type)));
        params.add(new BasicNameValuePair("receiver", receiver));
        httpManager.postRequest(params, HttpManager.captchaSendUrl, handler, timestamp);
    }

    public final void fetchPackageRecords(Handler handler, int timestamp, String ticket,
            String packageName, int index, int pageSize) {
        // index and pageSize are sent as start and size, so a page of 20 from item 40 sends
        // start=40 and size=20; the ticket argument shadows the field, so the field is not used
        // here.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("package_name", packageName));
        params.add(new BasicNameValuePair("start", String.valueOf(index)));
        params.add(new BasicNameValuePair("size", String.valueOf(pageSize)));
        httpManager.postRequest(params, HttpManager.activityListUrl, handler, timestamp);

    }

    /**
     * 绑定手机验证码
     * 
     * @param handler
     * @param timestamp
     * @param ticket
     * @param phone
     * @param verifyCode
     */
    public final void verifyPhoneCode(Handler handler, int timestamp, String ticket, String phone,
            String verifyCode) {
        // Five fields in order (app_id, app_key, ticket, phone, code), which exactly fill the
        // initial capacity of 5.
        List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", verifyCode));
        httpManager.postRequest(params, HttpManager.phoneBindingUrl, handler, timestamp);
    }

    /**
     * 检查用户合法性
     * 
     * @param handler
     * @param loginName
     */
    public final void checkLoginValid(Handler handler, String loginName) {
        // Sends only the login name, besides the common fields, to forgotPasswordUrl with the
        // fixed number 106.
        List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", loginName));

        httpManager.postRequest(params, HttpManager.forgotPasswordUrl, handler, 106);
    }

    /**
     * qq绑定
     * 
     * @param handler
     * @param ticket
     * @param qqNo
     */
    public final void bindQq(Handler handler, String ticket, String qqNo) {
        // The ticket parameter shadows the field, so the value passed in is the one sent with the
        // qq number.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("qq", qqNo));
        httpManager.postRequest(params, HttpManager.qqBindingUrl, handler, 113);
    }

    /**
     * 生成激活码
     * 
     * @param handler
     * @param ticket
     * @param packageName
     * @param activityId
     */
    public final void fetchActivity(Handler handler, String ticket, String packageName,
            long activityId) {
        // activityId is a long and is sent as its decimal string, e.g. 1024 becomes "1024";
        // package_name is added before ticket here.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("package_name", packageName));
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("activity_id", String.valueOf(activityId)));
        httpManager.postRequest(params, HttpManager.activityCodeUrl, handler, 119);
    }

    /**
     * 重置密码
     * 
     * @param handler
     * @param loginName
     * @param password
     * @param verifyCode
     */
    public final void resetPassword(Handler handler, String loginName, String password,
            String verifyCode) {
        // password and code go out exactly as given; this method applies no encoding of its own.
        List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", loginName));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("code", verifyCode));
        httpManager.postRequest(params, HttpManager.resetPasswordUrl, handler, 107);
    }

    /**
     * sso登录
     * 
     * @param ticket
     * @param handler
     */
    public final void loginByTicket(String ticket, Handler handler) {
        // Adds the device id from UiHelper.getDeviceId2 as imei, as every login method in this
        // class does.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("imei", UiHelper.getDeviceId2(mContext)));

        httpManager.postRequest(params, HttpManager.userLoginUrl, handler, 200);
    }

    /**
     * 用户登录
     * 
     * @param loginName
     * @param password
     * @param handler
     */
    public final void loginByPassword(String loginName, String password, Handler handler) {
        // login, password and imei follow the common fields; the Handler gets the fixed number
        // 100.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", loginName));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("imei", UiHelper.getDeviceId2(mContext)));
        httpManager.postRequest(params, HttpManager.loginUrl, handler, 100);
    }

    /**
     * 注册用户
     * 
     * @param loginName
     * @param password
     * @param handler
     * @param timestamp
     */
    public final void registerAccount(String loginName, String password, Handler handler,
            int timestamp) {
        // nick_name is filled with loginName as well, so a new account's nickname starts out equal
        // to its login name; five fields in all.
        List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", loginName));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("nick_name", loginName));
        httpManager.postRequest(params, HttpManager.registerUrl, handler, timestamp);
    }

    /**
     * 获取应用列表
     * 
     * @param handler
     */
    public final void fetchAppList(Handler handler, int timestamp) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        // indexStart is the timestamp argument as a decimal string, so timestamp 30 sends
        // indexStart=30. size is fixed at 10, and the Handler always gets 114 whatever the
        // timestamp.
        params.add(new BasicNameValuePair("indexStart", (new StringBuilder(String.valueOf(timestamp)))
                                                  .toString()));
        params.add(new BasicNameValuePair("size", "10"));

        httpManager.postRequest(params, HttpManager.bestAppsUrl, handler, 114);
    }

    /**
     * 获取攻略列表
     * 
     * @param handler
     * @param offset
     * @param pageSize
     * @param tag
     */
    public final void fetchPagedItems(Handler handler, int offset, int pageSize, String tag) {
        // Query is offset, then size, then an optional tagId: offset 20, pageSize 10 and tag "3"
        // give offset=20&size=10&tagId=3, while a null or empty tag leaves the tagId part off.
        String url = "offset=" + offset;
        String paramsString = (new StringBuilder(String.valueOf(url))).append("&size=").append(
                pageSize).toString();
        if (!TextUtils.isEmpty(tag)) {
            paramsString = (new StringBuilder(String.valueOf(paramsString)))
                    .append("&tagId=").append(tag).toString();
        }
        // The query string is appended straight after what buildGuidesUrl returns for the current
        // ticket field, with no separator added here.
        url = (new StringBuilder(String.valueOf(HttpManager.buildGuidesUrl(ticket)))).append(
                paramsString).toString();
        httpManager.getRequest(url, handler, 215);
    }

    /**
     * 修改密码
     * 
     * @param handler
     * @param timestamp
     * @param oldPass
     * @param newPass
     * @param accountString
     */
    public final void changePassword(Handler handler, int timestamp, String oldPass,
            String newPass, String accountString) {
        // accountString is sent as login, oldPass as password and newPass as new_password.
        List<NameValuePair> params = new ArrayList<NameValuePair>(5);
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", accountString));
        params.add(new BasicNameValuePair("password", oldPass));
        params.add(new BasicNameValuePair("new_password", newPass));
        httpManager.postRequest(params, HttpManager.changePasswordUrl, handler, timestamp);
    }

    /**
     * 账号是否存在
     * 
     * @param handler
     * @param accountString
     */
    public final void checkLoginExists(Handler handler, String accountString) {
        // Posts the login to getUidUrl with the fixed number 116.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("login", accountString));

        httpManager.postRequest(params, HttpManager.getUidUrl, handler, 116);
    }

    /**
     * 创建副账号
     * 
     * @param handler
     * @param ticket
     * @param nickString
     */
    public final void createSubAccount(Handler handler, String ticket, String nickString) {
        // Sends the given ticket and nickname; the result comes back tagged 214.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("nick_name", nickString));

        httpManager.postRequest(params, HttpManager.viceAccountCreateUrl, handler,
                214);
    }

    public final void verifyCellCode(Handler handler, String phoneNo, String type,
            String verifyCode) {
        // type is already a String here, unlike sendReceiverMessage, which converts an int;
        // phoneNo goes under the receiver key.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("receiver", phoneNo));
        params.add(new BasicNameValuePair("type", type));
        params.add(new BasicNameValuePair("code", verifyCode));

        httpManager.postRequest(params, HttpManager.captchaVerifyUrl, handler,
                210);
    }

    public final void thirdPartyLogin(String token, String openId, Handler handler) {
        // Sends the same fields (access_token, expire_in, imei) and the same number 203 as
        // thirdPartyLoginByToken and thirdPartyLoginAlt. Only the endpoint differs, so the number
        // alone does not tell a Handler which of the three answered.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("access_token", token));
        params.add(new BasicNameValuePair("expire_in", openId));
        params.add(new BasicNameValuePair("imei", UiHelper.getDeviceId2(mContext)));
        httpManager.postRequest(params, HttpManager.weiboLoginUrl, handler,
                203);
    }

    public final void fetchAccountInfo(Handler handler, String ticket) {
        // channel is always the constant usersdk.center.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));
        params.add(new BasicNameValuePair("channel", "usersdk.center"));

        httpManager.postRequest(params, HttpManager.userGetUrl, handler, 117);
    }

    /**
     * 登录
     * 「人人网登录」
     * 
     * @param token
     * @param expires
     * @param handler
     */
    public final void thirdPartyLoginByToken(String token, String expires, Handler handler) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("access_token", token));
        params.add(new BasicNameValuePair("expire_in", expires));
        params.add(new BasicNameValuePair("imei", UiHelper.getDeviceId2(mContext)));
        httpManager.postRequest(params, HttpManager.renrenLoginUrl, handler,
                203);

    }

    /**
     * Posts the ticket to noticeLatestUrl; the Handler gets 205.
     */
    public final void fetchActivityNotice(Handler handler, String ticket) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));

        httpManager.postRequest(params, HttpManager.noticeLatestUrl, handler,
                205);
    }

    /**
     * QQ登录
     * 
     * @param oauthToken
     * @param expiresIn
     * @param handler
     */
    public final void thirdPartyLoginAlt(String oauthToken, String expiresIn, Handler handler) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("access_token", oauthToken));
        params.add(new BasicNameValuePair("expire_in", expiresIn));
        params.add(new BasicNameValuePair("imei", UiHelper.getDeviceId2(mContext)));
        httpManager.postRequest(params, HttpManager.qqLoginUrl, handler, 203);
    }

    /**
     * Differs from fetchActivityNotice only in its endpoint and the number 206.
     */
    public final void fetchPrivateMessageNotice(Handler handler, String ticket) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));

        httpManager.postRequest(params, HttpManager.messageLatestUrl, handler,
                206);
    }

    /**
     * 发送注册短信
     * 
     * @param handler
     * @param phoneNo
     */
    public final void sendRegisterSms(Handler handler, String phoneNo) {
        // Sends only the phone number besides the common fields, with the number 208.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("phone", phoneNo));

        httpManager.postRequest(params, HttpManager.phoneRegisterUrl, handler, 208);
    }

    /**
     * Posts the ticket to loginTimeUpdateUrl with the number 212.
     */
    public final void updateLoginTime(Handler handler, String ticket) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));

        httpManager.postRequest(params, HttpManager.loginTimeUpdateUrl, handler,
                212);

    }

    /**
     * Posts the ticket to viceAccountGetUrl with the number 213.
     */
    public final void fetchSubAccounts(Handler handler, String ticket) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        addCommonParams(params);
        params.add(new BasicNameValuePair("ticket", ticket));

        httpManager.postRequest(params, HttpManager.viceAccountGetUrl, handler, 213);

    }

    /**
     * 攻略接口
     * 
     * @param handler
     * @param url
     */
    public final void fetchUrlForTicket(Handler handler, String url) {
        // Uses the ticket field, not an argument, so the URL reflects whatever ticket is stored at
        // call time; the number is 216.
        String fullUrl = HttpManager.buildGuideUrl(ticket, url);
        httpManager.getRequest(fullUrl, handler, 216);

    }

    /**
     * 推荐接口
     * 
     * @param handler
     * @param key
     */
    public final void fetchUrlForKey(Handler handler, String key) {
        // Same as fetchUrlForTicket, but uses the recommend builder with a key and the number 217.
        String fullUrl = HttpManager.buildRecommendGuideUrl(ticket, key);
        httpManager.getRequest(fullUrl, handler, 217);
    }
}

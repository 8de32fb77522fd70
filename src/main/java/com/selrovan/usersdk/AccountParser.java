/*
 * Turns JSON text and arrays into model objects: accounts, categories, news items, codes,
 * activities, apps, notices, letters, tips, balance and pay records. Most string parsers share one
 * pattern: reject empty or very short input, create a fresh response object, fill it field by
 * field, and catch JSONException so the caller gets whatever was filled before the error. The
 * methods differ on failure: parseCpNotification and parsePrivateLetter return null, while
 * parseTips, parseBalance and parsePayRecord never do. The static parsers share no state. Only
 * onListReceived uses the activity and callback held by an instance.
 */
package com.selrovan.usersdk;

import android.app.Activity;
import android.text.TextUtils;

import com.selrovan.model.ChangeUserCallback;
import com.selrovan.model.ResponseActive;
import com.selrovan.model.ResponseApp;
import com.selrovan.model.ResponseCPnotification;
import com.selrovan.model.ResponseCode;
import com.selrovan.model.ResponsePayRecord;
import com.selrovan.model.ResponsePrivateLetter;
import com.selrovan.model.ResponseTips;
import com.selrovan.model.ResponseWhole;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AccountParser implements ListResultCallback {
    /**
     * activity and callback are read only in onListReceived, which either shows a tip on this
     * activity or opens the sub-account dialog with this callback.
     */
    private final Activity activity;
    private final ChangeUserCallback callback;

    AccountParser(Activity activity,
            ChangeUserCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Appends one Account to the caller's list for each object in data.accounts, and returns a
     * ResponseWhole that carries only status and message. For input of two characters or fewer it
     * returns null and leaves the list untouched.
     */
    @SuppressWarnings("rawtypes")
    public static ResponseWhole parseAccounts(List list, String json) {
        ResponseWhole whole = null;
        // The length check rejects short bodies; for example "{}" has length 2 and is refused
        // before any parsing.
        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Log.e("yyh_account", "json error");
        } else {
            Log.d("yyh_account", "json length is " + json.length());
            whole = new ResponseWhole();
            try {
                JSONObject json1 = new JSONObject(json);
                whole.status = json1.getInt("status");
                whole.message = json1.getString("message");
                // getJSONObject throws when data is absent, so status and message stay set but no
                // accounts are added.
                JSONObject json2 = json1.getJSONObject("data");
                JSONArray accounts = json2.optJSONArray("accounts");
                if (accounts != null) {

                    // A failure partway through the array leaves the accounts already appended in
                    // the caller's list.
                    for (int i = 0; i < accounts.length(); i++) {
                        JSONObject dt = accounts.getJSONObject(i);
                        if (dt != null) {
                            Account a = new Account();
                            a.userName = dt.optString("user_name");
                            a.userId = dt.optInt("user_id");
                            a.accountType = dt.optString("account_type");
                            a.avatarUrl = dt.optString("avatar_url");
                            a.sessionKey = dt.optString("last_login_time");
                            a.ticket = dt.optString("ticket");
                            dt.optString("email");
                            a.phone = dt.optString("phone");
                            a.nickName = dt.optString("nick_name");
                            a.actived = dt.optBoolean("actived");
                            a.qq = dt.optString("qq");
                            a.lastUpdateTime = dt.optLong("last_login_time_origin");
                            list.add(a);
                        }
                    }
                }
            } catch (JSONException e) {
                // The error is printed and swallowed, and the caller receives the partly filled
                // object rather than null.
                e.printStackTrace();
            }
        }
        return whole;
    }

    /**
     * Returns a raw list whose first element is a fixed category with only its name set, followed
     * by one Category per usable entry in array order. An empty array gives a one-element list.
     */
    @SuppressWarnings({ "rawtypes" })
    public static List parseCategories(JSONArray data) {
        List list = new ArrayList();
        Category ca = new Category();
        ca.name = "热门";
        list.add(ca);

        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject dt = data.getJSONObject(i);
                Category c = new Category();
                // A missing "category" object makes getJSONObject throw a JSONException, and the
                // entry is skipped.
                c.id = dt.getJSONObject("category").optString("id");
                c.name = dt.getJSONObject("category").optString("name");
                c.tags = new ArrayList();
                // A missing "tags" array gives null, and the category is kept with no tags.
                JSONArray tags = dt.optJSONArray("tags");

                // A tag that is not an object throws, and the catch below drops the whole
                // category, not just that tag.
                for (int j = 0; tags != null && j < tags.length(); j++) {
                    JSONObject lag = tags.getJSONObject(j);
                    SubCategory sc = new SubCategory();
                    sc.subId = lag.optString("id");
                    sc.subName = lag.optString("name");
                    c.tags.add(sc);
                }
                list.add(c);
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Builds one NewsItem per entry, copying id, title, publishTime and updateAt. optLong gives 0
     * for a missing time. An entry that is not an object throws and is skipped, so the result can
     * be shorter than data.
     */
    @SuppressWarnings({ "rawtypes", "unused" })
    public static List parseNews(JSONArray data) {
        List list = new ArrayList();
        for (int i = 0; i < data.length(); i++) {
            try {
                JSONObject dt = data.getJSONObject(i);
                NewsItem ni = new NewsItem();
                ni.id = dt.optString("id");
                String appId = dt.optString("appId");
                boolean hot = dt.optBoolean("hot");
                String srcSite = dt.optString("srcSite");
                ni.title = dt.optString("title");
                String content = dt.optString("content");
                ni.publishTime = dt.optLong("publishTime");
                ni.updateAt = dt.optLong("updateAt");
                long createAt = dt.optLong("createAt");
                list.add(ni);
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }
        return list;
    }

    /**
     * A null array gives null, not an empty list. Entries that are not objects are skipped, and
     * the rest are converted by PayModel in array order.
     */
    private static List parsePayModels(JSONArray array) {
        if (array == null)
            return null;
        List models = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                models.add(PayModel.getModelFromJsonObject(item));
            }
        }
        return models;
    }

    /**
     * Uses the same short-input rule as parseAccounts. Each field falls back to "" when its key is
     * absent, or to -1 for user_id and false for actived. parseWholeUser instead gives 0 for a
     * missing user_id.
     */
    public static ResponseWhole parseUserDetail(String json) {
        ResponseWhole user = null;
        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Log.e("yyh_account", "json error");
        } else {
            Log.d("yyh_account", "json length is " + json.length());
            user = new ResponseWhole();
            try {
                JSONObject json1 = new JSONObject(json);
                // getInt and getString throw when status or message is missing; the caller then
                // gets a ResponseWhole with default fields rather than null.
                user.status = json1.getInt("status");
                user.message = json1.getString("message");
                if (json1.has("data")) {
                    // optJSONObject yields null when data is JSON null or not an object, and every
                    // user field is then left unset.
                    JSONObject data = json1.optJSONObject("data");
                    if (data != null) {
                        user.nick_name = data.has("nick_name") ? data
                                .getString("nick_name") : "";
                        user.user_name = data.has("user_name") ? data
                                .getString("user_name") : "";
                        user.phone = data.has("phone") ? data
                                .getString("phone") : "";
                        user.avatar_url = data.has("avatar_url") ? data
                                .getString("avatar_url") : "";
                        user.email = data.has("email") ? data
                                .getString("email") : "";
                        user.qq = data.has("qq") ? data.getString("qq") : "";
                        user.ticket = data.has("ticket") ? data
                                .getString("ticket") : "";
                        user.state = data.has("state") ? data
                                .getString("state") : "";
                        // getInt still throws when user_id is present but cannot be read as a
                        // number, which skips the fields after it.
                        user.user_id = data.has("user_id") ? data
                                .getInt("user_id") : -1;
                        user.actived = data.has("actived") ? data
                                .getBoolean("actived") : false;
                        user.password = data.has("password") ? data
                                .getString("password") : "";
                        user.account_type = data.has("account_type") ? data
                                .getString("account_type") : "";

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /**
     * Reads the top level with opt methods, so a missing status reads as 0 instead of failing. The
     * message inside data goes to getMsg, separate from the outer message.
     */
    public static ResponseCode parseCode(String json) {
        ResponseCode code = null;
        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Log.e("yyh_account", "json error");
        } else {
            Log.d("yyh_account", "json is " + json);
            code = new ResponseCode();
            try {
                JSONObject json1 = new JSONObject(json);
                code.status = json1.optInt("status");
                code.message = json1.optString("message");
                // isNull is checked as well because a JSON null data would make getJSONObject
                // throw.
                if (json1.has("data") && !json1.isNull("data")) {
                    JSONObject dt = json1.getJSONObject("data");
                    code.resultId = dt.optInt("resultid");
                    code.code = dt.optString("code");
                    code.getMsg = dt.optString("message");
                    code.activityId = dt.optLong("activityId");
                    code.codeId = dt.optLong("codeId");
                    code.grantUserId = dt.optLong("grantUserId");
                    code.grantTime = dt.optLong("grantTime");
                    code.grantchannel = dt.optString("grantchannel");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return code;
    }

    /**
     * Reads the paging fields from data and maps each list entry to an ActiveAsset, keeping array
     * order. actives stays unset when data or list is absent or JSON null.
     */
    public static ResponseActive parseActive(String json) {
        ResponseActive active = null;
        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Log.e("yyh_account", "json error");
        } else {
            Log.d("yyh_account", "json is " + json);
            active = new ResponseActive();
            try {
                JSONObject json1 = new JSONObject(json);
                active.status = json1.optInt("status");
                active.message = json1.optString("message");
                if (json1.has("data") && !json1.isNull("data")) {
                    JSONObject dt = json1.getJSONObject("data");
                    active.size = dt.optInt("size");
                    active.start = dt.optInt("start");
                    active.end = dt.optInt("end");
                    active.ongoingCount = dt.optInt("ongoingCount");
                    if (dt.has("list") && !dt.isNull("list")) {
                        JSONArray list = dt.getJSONArray("list");
                        if (list != null) {
                            ArrayList<ActiveAsset> ass = new ArrayList<ActiveAsset>();
                            for (int i = 0; i < list.length(); i++) {
                                ActiveAsset a = new ActiveAsset();
                                JSONObject lt = list.optJSONObject(i);
                                a.status = lt.optInt("status");
                                a.id = lt.optLong("id");
                                a.packageName = lt.optString("packageName");
                                a.icon = lt.optString("icon");
                                a.title = lt.optString("title");
                                a.content = lt.optString("content");
                                a.startTime = lt.optLong("startTime");
                                a.endTime = lt.optLong("endTime");
                                a.createTime = lt.optLong("createTime");
                                a.lastModifiedTime = lt
                                        .optLong("lastModifiedTime");
                                a.codeId = lt.optLong("codeId");
                                a.code = lt.optString("code");
                                a.grantUserId = lt.optLong("grantUserId");
                                a.grantTime = lt.optLong("grantTime");
                                a.grantchannel = lt.optString("grantchannel");
                                a.actType = lt.optInt("actType");
                                a.leftCount = lt.optInt("leftCount");
                                ass.add(a);
                            }
                            // actives is assigned only after the loop has read every entry; for
                            // example, a three-entry list gives three assets, index 0 first.
                            active.actives = ass;
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return active;
    }

    /**
     * Every paging field and every appinfo key, including pubkeyHash, is read with a get method,
     * so each one must be present. A missing one throws, the catch ends parsing, and apps stays
     * unset even if earlier entries were read.
     */
    public static ResponseApp parseApps(String json) {
        ResponseApp responseApp = null;
        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Log.e("yyh_account", "json error");
        } else {
            Log.d("yyh_account", "json is " + json);
            responseApp = new ResponseApp();
            try {
                JSONObject json1 = new JSONObject(json);
                responseApp.status = json1.getInt("status");
                responseApp.message = json1.getString("message");
                if (json1.has("data") && !json1.isNull("data")) {
                    JSONObject data = json1.getJSONObject("data");
                    if (data != null) {
                        responseApp.start = data.getInt("start");
                        responseApp.totalSize = data.getInt("totalSize");
                        responseApp.size = data.getInt("size");
                        responseApp.nextStart = data.getInt("nextStart");
                        if (data.has("list") && !data.isNull("list")) {
                            JSONArray apps = data.getJSONArray("list");
                            if (apps != null) {
                                ArrayList<AppAsset> list = new ArrayList<AppAsset>();
                                for (int i = 0; i < apps.length(); i++) {
                                    AppAsset ap = new AppAsset();
                                    // Each list entry nests its fields under showProps and then
                                    // appinfo, and both levels must exist.
                                    JSONObject appinfo = apps.getJSONObject(i)
                                            .getJSONObject("showProps")
                                            .getJSONObject("appinfo");
                                    ap.id = appinfo.getLong("id");
                                    ap.name = appinfo.getString("name");
                                    // description is read from the key shorDesc, and downloadUrl
                                    // from apkUrl.
                                    ap.description = appinfo.getString("shorDesc");
                                    ap.iconUrl = appinfo.getString("iconUrl");
                                    ap.downloadUrl = appinfo.getString("apkUrl");
                                    ap.packageName = appinfo
                                            .getString("packageName");
                                    ap.fileSize = appinfo.getLong("size");
                                    appinfo.getString("pubkeyHash");
                                    list.add(ap);
                                }
                                responseApp.apps = list;
                            }
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return responseApp;
    }

    /**
     * Returns null for empty input, for input of exactly two characters, and when parsing fails.
     * Otherwise hasData is true only for a non-empty data object. content, title and nid are read
     * whenever data is an object, even an empty one, giving "" and 0.
     */
    public static ResponseCPnotification parseCpNotification(String json) {
        ResponseCPnotification cpn = null;
        // A one-character input passes this check, reaches the parser, throws, and so yields null.
        if (!TextUtils.isEmpty(json) && json.length() != 2) {
            try {
                JSONObject json1 = new JSONObject(json);
                cpn = new ResponseCPnotification();
                cpn.status = json1.optInt("status");
                cpn.message = json1.optString("message");
                JSONObject data = json1.optJSONObject("data");
                cpn.hasData = data != null && data.length() != 0;
                if (data != null) {
                    cpn.content = data.optString("content");
                    cpn.title = data.optString("title");
                    cpn.nid = data.optLong("nid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Resetting to null discards the partly filled object, so callers see any parse
                // failure as null.
                cpn = null;
            }

        } else {
            Log.e("yyh_account", "json error");
        }
        return cpn;
    }

    /**
     * Follows the same rules as parseCpNotification but reads content, subtitle, sublink and mid.
     * For example, data {} gives hasData false, empty strings and mid 0.
     */
    public static ResponsePrivateLetter parsePrivateLetter(String json) {
        ResponsePrivateLetter letter = null;
        if (!TextUtils.isEmpty(json) && json.length() != 2) {
            try {
                JSONObject json1 = new JSONObject(json);
                letter = new ResponsePrivateLetter();
                letter.status = json1.optInt("status");
                letter.message = json1.optString("message");
                JSONObject data = json1.optJSONObject("data");
                letter.hasData = data != null && data.length() != 0;
                if (data != null) {
                    letter.content = data.optString("content");
                    letter.subtitle = data.optString("subtitle");
                    letter.sublink = data.optString("sublink");
                    letter.mid = data.optLong("mid");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                letter = null;
            }

        } else {
            Log.e("yyh_account", "json error");
        }
        return letter;
    }

    /**
     * Unlike parseUserDetail, reads every field with opt methods, so absent keys give "", 0 or
     * false. It also reads valid, create_time and role_type.
     */
    public static ResponseWhole parseWholeUser(String json) {
        ResponseWhole user = null;
        if (TextUtils.isEmpty(json) || json.length() <= 2) {
            Log.e("yyh_account", "json error");
        } else {
            Log.d("yyh_account", "json length is " + json.length());
            user = new ResponseWhole();
            try {
                JSONObject json1 = new JSONObject(json);
                user.status = json1.getInt("status");
                user.message = json1.getString("message");
                // has is true for an explicit JSON null as well; getJSONObject then throws,
                // leaving only status and message set.
                if (json1.has("data")) {
                    JSONObject data = json1.getJSONObject("data");
                    if (data != null) {
                        user.valid = data.optBoolean("valid");
                        user.avatar_url = data.optString("avatar_url");
                        user.phone = data.optString("phone");
                        user.actived = data.optBoolean("actived");
                        user.password = data.optString("password");
                        user.nick_name = data.optString("nick_name");
                        user.user_name = data.optString("user_name");
                        user.ticket = data.optString("ticket");
                        user.email = data.optString("email");
                        user.create_time = data.optString("create_time");
                        user.user_id = data.optInt("user_id");
                        user.role_type = data.optInt("role_type");
                        user.qq = data.optString("qq");
                        user.account_type = data.optString("account_type");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /**
     * Reads the top-level tips fields and, when a guide object exists, the guide fields too.
     * Afterwards tag is derived from whether an id and categories ended up present.
     */
    public static ResponseTips parseTips(String json) {
        // Always returns a non-null object; when the input is empty a log line is written and the
        // empty object is returned.
        ResponseTips tips = new ResponseTips();
        if (TextUtils.isEmpty(json)) {
            Log.e("yyh_tips", "result == null");
            return tips;
        }
        try {
            // 最外层
            JSONObject result = new JSONObject(json);
            tips.app_tips_id = result.optString("id");
            tips.name = result.optString("name");
            tips.packageName = result.optString("packageName");
            tips.categories = result.optJSONArray("categories");
            tips.tipslist = result.optJSONArray("list");
            tips.size = result.optInt("size");
            tips.total = result.optInt("total");
            tips.offset = result.optInt("offset");
            tips.hasData = result.optBoolean("hasData");
            tips.totalPage = result.optInt("totalPage");
            JSONObject guide = result.optJSONObject("guide");
            if (guide != null) {
                tips.tipId = guide.optString("id");
                // The guide's appId overwrites the id read from the top level, and this final
                // value is the one the tag rule below checks.
                tips.app_tips_id = guide.optString("appId");
                tips.hot = guide.optBoolean("hot");
                tips.srcSite = guide.optString("srcSite");
                tips.title = guide.optString("title");
                tips.publishTime = guide.optLong("publishTime");
                tips.updateAt = guide.optLong("updateAt");
                tips.createAt = guide.optLong("createAt");
                // guideHtml and tags come from the top level, not from guide, but are read only
                // when guide exists. getJSONArray throws if tags is missing, which skips
                // recommendList but still reaches the tag rule.
                tips.guideHtml = result.optString("guideHtml");
                tips.tags = result.getJSONArray("tags");
            }
            tips.recommendList = result.optJSONArray("list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // tag becomes 1 for no id with categories, 0 for an id without categories, and keeps its
        // default when both or neither are present. For example, id "" with a categories array
        // gives 1.
        if (TextUtils.isEmpty(tips.app_tips_id) && tips.categories != null) {
            tips.tag = 1;
        } else if (!TextUtils.isEmpty(tips.app_tips_id) && tips.categories == null) {
            tips.tag = 0;
        }

        return tips;
    }

    /**
     * Always returns a model. For empty input the default model is taken, the parse attempt below
     * then throws, and the catch returns that default. A data object without balance gives NaN
     * from optDouble.
     */
    public static BalanceModel parseBalance(String json) {
        BalanceModel model = new BalanceModel();
        if (TextUtils.isEmpty(json)) {
            model = BalanceModel.getDefalt();
        }
        try {
            JSONObject response = new JSONObject(json);
            model.successState = response.optInt("success");
            model.msg = response.optString("msg");
            JSONObject data = response
                    .optJSONObject("data");
            if (data == null) {
                // A response with no data object reports a zero balance rather than leaving the
                // field unset.
                model.balance = 0.0D;
                return model;
            }
            model.balance = data.optDouble("balance");
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return model;
        }

    }

    /**
     * Always returns a record. Empty input gives ResponsePayRecord's default without parsing, and
     * a parse failure returns whatever fields were filled before it.
     */
    public static ResponsePayRecord parsePayRecord(String json) {
        ResponsePayRecord record = new ResponsePayRecord();
        if (TextUtils.isEmpty(json)) {
            record = ResponsePayRecord.getDefaultRPR();
        } else
            try {
                JSONObject response = new JSONObject(json);
                record.successState = response
                        .optInt("success");
                record.msg = response.optString("msg");
                JSONObject data = response
                        .optJSONObject("data");
                if (data != null) {
                    record.total = data
                            .optInt("total");
                    record.limit = data
                            .optInt("limit");
                    // list is null when data has no list array, because parsePayModels returns
                    // null for a null array.
                    record.list = parsePayModels(data
                            .optJSONArray("list"));
                } else {
                    // -1 in total and limit, with a null list, marks a response that carried no
                    // data object.
                    record.total = -1;
                    record.limit = -1;
                    record.list = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        return record;
    }

    /**
     * Level 4 is android.util.Log.INFO. The message is written only when that level is loggable
     * for the tag, and any exception from logging is swallowed so the caller never fails because
     * of it.
     */
    protected static void logInfo(String s) {
        try {
            if (android.util.Log.isLoggable("SelrovanUserSdk", 4)) {
                android.util.Log.i("SelrovanUserSdk", s);
            }
            return;
        } catch (Exception _ex) {
            return;
        }
    }

    /**
     * Works like logInfo at level 6, which is android.util.Log.ERROR.
     */
    protected static void logError(String s) {
        try {
            if (android.util.Log.isLoggable("SelrovanUserSdk", 6)) {
                android.util.Log.e("SelrovanUserSdk", s);
            }
            return;
        } catch (Exception _ex) {
            return;
        }
    }

    /**
     * Receives the account list. An empty list shows a fixed top tip on the activity; otherwise a
     * SubAccountDialog opens with the list and the callback given at construction.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public final void onListReceived(List list) {
        if (list.size() <= 0) {
            UiHelper.showWelcomeTopTip(activity, "访问出错");
        } else {
            new SubAccountDialog(activity, list, callback).show();
        }
    }
}

/*
 * Keeps the saved accounts in one Base64-encoded JSON file, on external storage when ToolUtils
 * reports it mounted and otherwise in the app's private files. The singleton's accountBeanList is
 * shared state that getAcccountList clears and rebuilds from the file on every call. Each mutator
 * reloads first, edits the list, then calls save to rewrite the whole file. KEY_SEQ is shared with
 * AccountBean: it is read before any entry is parsed and regenerated before any entry is
 * serialized. A flag mismatch, a token prefix mismatch or a parse error deletes the file.
 */
package com.fentenix.openid;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fentenix.openid.utils.Base64;
import com.fentenix.mpay.tools.LogUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ToolUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountCacheHelper {
    /**
     * File name used in both storage locations; on external storage it sits inside the
     * ".selrovan_n" directory.
     */
    private static final String OPEN_ID_FILE = ".openid_game";

    private static AccountCacheHelper instance = null;

    private static String KEY_KEYSEQ = "keyseq";

    private static String KEY_CACHE_FLAG = "key_cache_flag";

    private static String KEY_ACCOUNT_LIST = "key_account_list";

    /**
     * Index passed to DesProxy for every encryption and decryption here and in AccountBean; -1
     * means none has been loaded or generated yet.
     */
    static int KEY_SEQ = -1;

    private boolean hasSDCard = true;

    /**
     * Raw list of AccountBean returned directly to callers, so a later reload clears what an
     * earlier caller is holding.
     */
    ArrayList accountBeanList = new ArrayList();

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    synchronized public static AccountCacheHelper getInstance() {
        if (instance == null)
            instance = new AccountCacheHelper();
        return instance;
    }

    private AccountCacheHelper() {

    }

    /**
     * 本地是否存有可用的 access_token
     */
    public AccountBean isValidLocalToken(Activity activity) {
        // Reloads from storage and returns the first entry after sorting only if it has both a
        // non-empty token and a non-empty username; otherwise it returns null, even when later
        // entries have tokens.
        ArrayList accountBeanS = AccountCacheHelper.getInstance().getAcccountList(activity);
        String access_token = "";
        if (accountBeanS != null && accountBeanS.size() > 0) {
            access_token = ((AccountBean) accountBeanS.get(0)).getTokenid();
            LogUtil.e("自动登录access_token: access_token:" + (TextUtils.isEmpty(access_token) ? "" : "***"));
            String username = ((AccountBean) accountBeanS.get(0)).getusername();
            if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(username)) {
                return ((AccountBean) accountBeanS.get(0));
            } else {
                return null;
            }
        }

        return null;
    }

    /**
     * Reloads, then returns the first account whose token equals tokenId exactly, or null; a null
     * or empty tokenId never matches.
     */
    AccountBean getUserNameByTokenId(Context context, String tokenId) {

        getAcccountList(context);
        LogUtil.e("getuserNamebyTokenId accountBeanList size " + accountBeanList.size());

        for (Object obj : accountBeanList) {
            AccountBean bean = (AccountBean) obj;
            if (!TextUtils.isEmpty(bean.getTokenid()) && bean.getTokenid().equals(tokenId)) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Looks up by exact username. An existing entry gets the new uid, token and current time;
     * otherwise a new entry is appended. Either way the whole list is saved.
     */
    void addOrUpdateAccount(Context context, String UserName, String uid, String tokenId) {

        getAcccountList(context);

        for (Object bean : accountBeanList.toArray()) {
            AccountBean accountBean = (AccountBean) bean;
            if (accountBean.getusername().equals(UserName)) {
                accountBean.setUid(uid);
                accountBean.setTokenid(tokenId);
                accountBean.setTimemillions("" + new Date().getTime());
                save(context);
                return;
            }
        }
        // 新账户
        AccountBean accountBean = new AccountBean(context);
        accountBean.setusername(UserName);
        accountBean.setUid(uid);
        accountBean.setTokenid(tokenId);
        accountBean.setTimemillions("" + new Date().getTime());
        accountBeanList.add(accountBean);
        save(context);
    }

    /**
     * Parses both save times, treating empty or unparsable ones as 0, and returns 0 when the
     * second is strictly later and -1 otherwise.
     */
    class ComparatorUserId implements Comparator<AccountBean> {
        public int compare(AccountBean user1, AccountBean user2) {
            long uid1 = 0;
            long uid2 = 0;
            try {
                uid1 = Long.parseLong(user1.getTimemillions());
            } catch (Exception e) {
            }
            try {
                uid2 = Long.parseLong(user2.getTimemillions());
            } catch (Exception e) {
            }
            // 降序
            if (uid2 > uid1)
                return 0;
            return -1;
        }
    }

    /**
     * Accepts an account only when username, uid and token are all non-empty and uid parses as an
     * int; "12345" passes, while "abc" or "3000000000" fails.
     */
    private boolean checkAccountBean(AccountBean accountBean) {
        String temp_userName = accountBean.getusername();
        String temp_uid = accountBean.getUid();
        String temp_tokenid = accountBean.getTokenid();
        LogUtil.e("检查AccountBean");
        if (!TextUtils.isEmpty(temp_userName) && !TextUtils.isEmpty(temp_uid) && !TextUtils.isEmpty(temp_tokenid)) {
            LogUtil.e("检查temp_uid");
            try {
                Integer.parseInt(temp_uid);
                LogUtil.e("temp_userName:" + temp_userName);
                LogUtil.e("temp_uid:" + temp_uid);
                return true;
            } catch (Exception e) {
                LogUtil.e("getAccountList error ");
                return false;
            }
        } else {
            LogUtil.e("getAccountList error ");
            return false;
        }
    }

    public ArrayList getAcccountList(Context context) {

        try {
            // The list is emptied first, so every return path below yields only what this call
            // read.
            accountBeanList.clear();
            hasSDCard = ToolUtils.isSdCardMounted();
            // A null or empty read, such as a missing file, leaves the list empty without touching
            // storage.
            String accountList = hasSDCard ? readFileFromSDCard() : readFileFromCache(context);
            if (accountList != null && !accountList.equals("")) {
                try {
                    accountList = Base64.decode(accountList);
                    LogUtil.e("json length " + accountList.length());

                    JSONObject json = new JSONObject(accountList);
                    if (!json.isNull(KEY_KEYSEQ)) {
                        // KEY_SEQ must be set here before any entry is parsed, since AccountBean
                        // decrypts with it.
                        KEY_SEQ = json.getInt(KEY_KEYSEQ);
                        LogUtil.e("key seq " + KEY_SEQ);
                    }

                    // With no stored index and none left from an earlier load or save, entries
                    // cannot be decrypted, so the file is deleted.
                    if (KEY_SEQ == -1) {
                        cleanData(context);
                        return accountBeanList;
                    }

                    // The flag is the constant key name encrypted under KEY_SEQ. If decrypting it
                    // no longer gives that name back, the stored data is treated as changed and
                    // wiped; an absent flag skips the check.
                    if (!json.isNull(KEY_CACHE_FLAG)) {
                        String keyCache = json.getString(KEY_CACHE_FLAG);
                        LogUtil.e("keyCache flag " + keyCache + " key_seq " + KEY_SEQ);
                        String keyFlag = DesProxy.decLocParam(keyCache, KEY_SEQ);
                        LogUtil.e("keyCache flags " + keyFlag);
                        if (!KEY_CACHE_FLAG.equals(keyFlag)) {
                            LogUtil.e("发生变化, 清空");
                            cleanData(context);
                            return accountBeanList;
                        }
                    }

                    if (!json.isNull(KEY_ACCOUNT_LIST)) {
                        JSONArray accountJsonArray = json.getJSONArray(KEY_ACCOUNT_LIST);
                        LogUtil.e("账号数量 " + accountJsonArray.length());
                        if (accountJsonArray.length() > 0) {
                            for (int i = 0; i < accountJsonArray.length(); i++) {
                                JSONObject accountJson = accountJsonArray.getJSONObject(i);
                                if (accountJson != null) {
                                    AccountBean accountBean = new AccountBean(context);
                                    accountBean.parseJson(accountJson);
                                    // One entry with a mismatched token prefix discards every
                                    // account, not just that one.
                                    if (accountBean.isHack) {
                                        LogUtil.e("发生变化, 清空");
                                        accountBeanList.clear();
                                        cleanData(context);
                                        return accountBeanList;
                                    }
                                    accountBeanList.add(accountBean);
                                }
                            }

                            // Sorting happens only when the array had entries; isValidLocalToken
                            // and deleteAccount rely on the resulting order.
                            Collections.sort(accountBeanList, new ComparatorUserId());
                            for (int i = 0; i < accountBeanList.size(); i++) {
                                LogUtil.e(((AccountBean) accountBeanList.get(i)).getTimemillions());
                            }
                            return accountBeanList;
                        }
                    } else {
                        LogUtil.e("账号为空");
                    }

                } catch (Exception e) {
                    // Base64, JSON or entry parse failures delete the file in whichever storage
                    // was read.
                    LogUtil.e("json account cache error" + e.toString());
                    if (hasSDCard)
                        cleanFileFromSDCard();
                    else
                        cleanFileFromCache(context);
                    accountBeanList.clear();
                }
            }

            return accountBeanList;
        } catch (Exception e1) {
            // Errors outside the inner block also wipe the cache, with cleanData rechecking the
            // mount state.
            LogUtil.e("getAccountList " + e1.toString());
            accountBeanList.clear();
            cleanData(context);
            return accountBeanList;
        }
    }

    /**
     * Chooses storage by the mount state at call time, which may differ from the one used when
     * reading.
     */
    private static void cleanData(Context context) {
        if (ToolUtils.isSdCardMounted()) {
            cleanFileFromSDCard();
        } else {
            cleanFileFromCache(context);
        }
    }

    /**
     * index refers to the list as ordered by the reload here and must lie within it; with an empty
     * list nothing is removed, but the file is still rewritten.
     */
    void deleteAccount(Context context, int index) {

        LogUtil.e("index:" + index);
        getAcccountList(context);
        if (accountBeanList.size() > 0)
            accountBeanList.remove(index);
        save(context);
    }

    void removeTokenId(Context context, String tokenId) {

        getAcccountList(context);
        if (accountBeanList.size() > 0) {
            boolean success = false;
            // Clears the token of the first match only and saves only if one matched; toJson then
            // omits the tokenid field for that entry.
            for (Object obj : accountBeanList.toArray()) {
                AccountBean bean = (AccountBean) obj;
                if (!TextUtils.isEmpty(bean.getTokenid()) && bean.getTokenid().equals(tokenId)) {
                    bean.setTokenid(null);
                    success = true;
                    break;
                }
            }
            if (success)
                save(context);
        }
    }

    /**
     * Rewrites the entire file from the in-memory list, so callers reload with getAcccountList
     * before editing.
     */
    void save(Context context) {
        hasSDCard = ToolUtils.isSdCardMounted();
        JSONObject accountListJson = new JSONObject();
        // A new index is taken on every save and set before toJson runs, so all entries and the
        // flag are encrypted with the index written alongside them.
        KEY_SEQ = DesProxy.getEncIndex();
        if (accountBeanList != null) {
            JSONArray accountJsonArray = new JSONArray();
            for (Object bean : accountBeanList.toArray()) {
                JSONObject accountJson = null;
                try {
                    accountJson = new JSONObject();
                    AccountBean accountBean = (AccountBean) bean;
                    accountJson = accountBean.toJson();
                    accountJsonArray.put(accountJson);
                } catch (Exception e) {
                    // An entry whose serialization throws is left out of the saved file.
                    LogUtil.e("account item " + e.toString());
                }
            }

            try {
                accountListJson.put(KEY_ACCOUNT_LIST, accountJsonArray);
                accountListJson.put(KEY_KEYSEQ, KEY_SEQ);
                accountListJson.put(KEY_CACHE_FLAG, DesProxy.encLocParam(KEY_CACHE_FLAG, KEY_SEQ));
            } catch (Exception e) {
                LogUtil.e("account list " + e.toString());
            }

            // The whole JSON text is Base64-encoded, which getAcccountList reverses before
            // parsing.
            String ret = Base64.encode(accountListJson.toString());
            if (hasSDCard) {
                writeFileFromSDCard(ret);
            } else {
                writeFileFromCache(ret, context);
            }
        }
    }

    // 读取SDCard上的文件
    private static String readFileFromSDCard() {
        String res = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File sdDir = Environment.getExternalStorageDirectory(); // 获取SD卡根目录
                File file = new File(sdDir.getAbsolutePath() + File.separator + ".selrovan_n" + File.separator + OPEN_ID_FILE);
                if (file.exists()) {
                    FileInputStream fin = new FileInputStream(file);
                    InputStreamReader inputreader = new InputStreamReader(fin);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    // 分行读取
                    while ((line = buffreader.readLine()) != null) {
                        // Lines are joined without separators and blank ones are dropped,
                        // rebuilding the Base64 text.
                        if (line.trim().length() > 0)
                            res += line;
                    }
                    fin.close();
                    return res;
                }
                // A missing file gives null, which getAcccountList treats as no accounts.
                return null;
            } catch (Exception e) {
                LogUtil.e(e.toString());
                return null;
            }
        }
        return null;
    }

    // 将信息写到SDCard上
    private static void writeFileFromSDCard(String info) {
        // 判断是否插入了SD卡
        boolean isSDCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        try {
            if (isSDCardExist) {
                File sdDir = Environment.getExternalStorageDirectory();

                File pathFile = new File(sdDir.getAbsolutePath() + File.separator + ".selrovan_n");
                File file = new File(sdDir.getAbsolutePath() + File.separator + ".selrovan_n" + File.separator + OPEN_ID_FILE);
                // Creates the directory if needed and then the file; the FileOutputStream below
                // replaces any previous contents.
                if (!pathFile.exists()) {
                    pathFile.mkdir();
                    file.createNewFile();
                } else if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fout = new FileOutputStream(file);
                byte[] bytes = info.getBytes();
                fout.write(bytes);
                fout.close();
            }
        } catch (Exception e) {
        }
    }

    // 读取Cache上的文件
    private static String readFileFromCache(Context context) {
        String res = "";
        try {
            FileInputStream fin = context.openFileInput(OPEN_ID_FILE);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = fin.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            fin.close();
            bos.close();
            res = bos.toString();
        } catch (Exception e) {
            // Any failure, including a missing file, returns null.
            return null;
        }
        return res;
    }

    // 将信息写到cache上
    private static void writeFileFromCache(String info, Context context) {

        try {
            // MODE_PRIVATE truncates and rewrites the file in the app's private storage.
            FileOutputStream fout = context.openFileOutput(OPEN_ID_FILE, Context.MODE_PRIVATE);
            fout.write(info.getBytes());
            fout.close();

        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }

    /**
     * Deletes the external-storage copy only while storage is mounted; a missing file is ignored.
     */
    public static void cleanFileFromSDCard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();
            File file = new File(sdDir.getAbsolutePath() + File.separator + ".selrovan_n" + File.separator + OPEN_ID_FILE);
            if (file.exists())
                file.delete();
        }
    }

    public static void cleanFileFromCache(Context context) {
        // This is the same location that openFileInput and openFileOutput use for OPEN_ID_FILE.
        File file = new File(context.getFilesDir(), OPEN_ID_FILE);
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}

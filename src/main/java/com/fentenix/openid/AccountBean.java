/*
 * Holds one saved account (username, uid, token and save time) and converts it to and from the
 * JSON entry that AccountCacheHelper stores. Username and time are encrypted through DesProxy with
 * the shared AccountCacheHelper.KEY_SEQ, so that index must be set before toJson or parseJson
 * runs. The token is stored behind a 16-character prefix built from device values. parseJson
 * checks that prefix and sets isHack when it does not match, and it drops a token saved more than
 * seven days ago.
 */
package com.fentenix.openid;

import android.content.Context;
import android.text.TextUtils;

import com.fentenix.mpay.tools.LogUtil;
import com.fentenix.pay.mobile.iapppaysecservice.utils.DesProxy;
import com.fentenix.pay.mobile.iapppaysecservice.utils.ToolUtils;

import java.security.MessageDigest;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBean {

    /**
     * Set by parseJson when a stored token fails to decode or carries a different prefix;
     * getAcccountList then wipes the whole cache.
     */
    boolean isHack = false;

    private static final long EXPIRED_TIME = 7 * 24 * 60 * 60 * 1000; // 7天

    private String username;

    private String uid;

    private String tokenid;

    /**
     * Save time as a decimal string of epoch milliseconds, written by the cache helper on every
     * add or update.
     */
    private String timemillions;
    private Context context;

    public String getTimemillions() {
        return timemillions;
    }

    public void setTimemillions(String timemillions) {
        this.timemillions = timemillions;
    }

    public String getTokenid() {
        return tokenid;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getusername() {
        return username;
    }

    public AccountBean(Context context) {
        this.context = context;
    }

    /**
     * Null or empty fields are left out of the object; uid is the only field written without
     * encryption.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject Json = new JSONObject();
        if (!TextUtils.isEmpty(this.username)) {
            Json.put("username", doEnc(this.username));
        }

        if (!TextUtils.isEmpty(this.uid)) {
            Json.put("uid", this.uid);
        }

        if (!TextUtils.isEmpty(this.tokenid)) {
            Json.put("tokenid", getEncodeTokenId(this.tokenid));
        }
        if (!TextUtils.isEmpty(this.timemillions)) {
            Json.put("timemillions", doEnc(this.timemillions));
        }
        return Json;
    }

    /**
     * Fields missing from the object keep their current values; the expiry check runs last so it
     * sees the decoded save time.
     */
    public void parseJson(JSONObject AccountItemJson) throws JSONException {
        if (AccountItemJson != null) {
            if (!AccountItemJson.isNull("username")) {
                this.username = doDec(AccountItemJson.getString("username"));
            }

            if (!AccountItemJson.isNull("tokenid")) {
                this.tokenid = getDecodeTokenId(AccountItemJson.getString("tokenid"));
            }

            if (!AccountItemJson.isNull("timemillions")) {
                this.timemillions = doDec(AccountItemJson.getString("timemillions"));
            }

            if (!AccountItemJson.isNull("uid")) {
                this.uid = AccountItemJson.getString("uid");
            }
            checkTokenIdinvaild();
        }
    }

    public void setusername(String username) {
        this.username = username;
    }

    /**
     * 超过有效期后 token 失效
     */
    private void checkTokenIdinvaild() {
        // 过期token
        if (!TextUtils.isEmpty(timemillions)) {
            long oldTimeMillions = 0;
            try {
                oldTimeMillions = Long.parseLong(this.timemillions);
            } catch (Exception e) {
                // An unparsable save time leaves the token in place rather than expiring it.
                return;
            }
            Date date = new Date();
            // The limit is 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms; a time saved eight days ago
            // differs from now by about 691,200,000 ms, so the token is cleared.
            if (date.getTime() - oldTimeMillions > EXPIRED_TIME) {
                this.tokenid = null;
                this.timemillions = "";
            }
        }
    }

    private String doEnc(String enc) {
        String result = DesProxy.encLocParam(enc, AccountCacheHelper.KEY_SEQ);
        // If encryption yields nothing, the plain value is returned and stored as is.
        return TextUtils.isEmpty(result) ? enc : result;
    }

    private String doDec(String dec) {
        String result = DesProxy.decLocParam(dec, AccountCacheHelper.KEY_SEQ);
        // A failed decryption returns the input unchanged, so values that doEnc left unencrypted
        // still read back.
        return TextUtils.isEmpty(result) ? dec : result;
    }

    private String getEncodeTokenId(String tokenid) {

        // The stored form is the encryption of prefix plus token; for token "abc" the decrypted
        // text is 19 characters and getDecodeTokenId cuts it back to "abc".
        String newTokenId = getTeminalBy16();
        return doEnc(newTokenId + tokenid);
    }

    private String getDecodeTokenId(String tokenid) {
        String token = "";
        if (!TextUtils.isEmpty(tokenid)) {
            String result = doDec(tokenid);
            // Decrypted text of 16 characters or fewer cannot hold the prefix plus a token and
            // counts as tampering, as does a prefix that differs from the one computed now.
            if (!TextUtils.isEmpty(result) && result.length() > 16) {
                String terMinal16 = getTeminalBy16();
                String head16 = result.substring(0, 16);
                if (terMinal16 != null && terMinal16.equals(head16)) {
                    token = getSourceToken(result);
                } else {
                    this.isHack = true;
                }
            } else {
                this.isHack = true;
            }
        }
        return token;
    }

    private String getTeminalBy16() {
        String service_id = ToolUtils.getImei2(context);
        String sub_id = ToolUtils.getImsi2(context);
        if (service_id == null) {
            service_id = "";
        }
        if (sub_id == null) {
            sub_id = "";
        }
        // Null device values become empty strings so the concatenation never contains the text
        // "null".
        return getEncryptString(service_id + sub_id);
    }

    private static String getEncryptString(String args) {
        String encString = null;
        try {
            MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(args.getBytes());
            byte[] mdbyte = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mdbyte.length; i++) {
                int val = ((int) mdbyte[i]) & 0xff;
                if (val < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(val));
            }
            // The 16 MD5 bytes become 32 zero-padded hex characters, and characters 8 through 23
            // form the 16-character prefix; on failure null is returned and the prefix check in
            // getDecodeTokenId fails.
            encString = sb.toString().substring(8, 24);
        } catch (Exception e) {
            LogUtil.e("md5 error " + e.toString());
        }

        return encString;
    }

    private String getSourceToken(String result) {
        String token = "";
        if (!TextUtils.isEmpty(result)) {
            if (result.length() > 16) {
                LogUtil.e("get subString");
                // Everything after the 16-character prefix is the original token.
                token = result.substring(16);
            }
        }
        return token;
    }

}

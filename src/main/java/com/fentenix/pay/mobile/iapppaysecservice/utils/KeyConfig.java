package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fentenix.openid.utils.Base64;

import java.io.File;

import org.json.JSONObject;

public final class KeyConfig {

    private static KeyConfig instance = null;

    private int keySeq = -1;
    private String servPublicKey;
    private String servModulusKey;
    private String clientPrivateKey;
    private String clientModulusKey;
    private boolean useUserFlag = true;

    private KeyConfig() {}

    public static synchronized KeyConfig getInstance() {
        if (instance == null) {
            instance = new KeyConfig();
        }
        return instance;
    }

    public final void setKeySeq(int keySeq) {
        this.keySeq = keySeq;
    }

    public final void load(Context context) {
        useUserFlag = ToolUtils.isSdCardMounted();

        String jsonStr = null;
        if (useUserFlag) {
            jsonStr = ToolUtils.readExternalFile(".userflag", ".selrovan");
        } else {
            jsonStr = ToolUtils.readInternalFile(context, ".selrovan");
        }

        if ((null != jsonStr) && !jsonStr.equals("")) {
            try {
                jsonStr = Base64.decode(jsonStr);
                JSONObject json = new JSONObject(jsonStr);
                if (!json.isNull("key_seq")) {
                    keySeq = json.getInt("key_seq");
                }

                if (!json.isNull("serv_publickey")) {
                    servPublicKey = json.getString("serv_publickey");
                }

                if (!json.isNull("serv_modulekey")) {
                    servModulusKey = json.getString("serv_modulekey");
                }

                if (!json.isNull("client_privatekey")) {
                    clientPrivateKey = json.getString("client_privatekey");
                }

                if (!json.isNull("client_modulekey")) {
                    clientModulusKey = json.getString("client_modulekey");
                }
            } catch (Exception e) {
                Logger.log("InitKeyHelper", "parseJson()", e.toString());
            }
        } else {
            clear();
        }
    }

    public final void setServPublicKey(String servPublicKey) {
        this.servPublicKey = servPublicKey;
    }

    public final void clear() {
        keySeq = -1;
        servPublicKey = null;
        servModulusKey = null;
        clientPrivateKey = null;
        clientModulusKey = null;
    }

    public final void delete(Context context) {
        if (useUserFlag) {
            if (Environment.getExternalStorageState().equals("mounted")) {
                File sdDir = Environment.getExternalStorageDirectory();

                File file = new File(sdDir.getAbsolutePath() + File.separator +
                                             ".selrovan" +
                                             File.separator +
                                             ".userflag");
                if (file.exists()) {
                    file.delete();
                }
            }
        } else {
            File internalFile = context.getDir(".selrovan", Context.MODE_PRIVATE);
            if ((null != internalFile) && internalFile.exists()) {
                internalFile.delete();
            }
        }
    }

    public final void setServModulusKey(String servModulusKey) {
        this.servModulusKey = servModulusKey;
    }

    public final int getKeySeq() {
        return keySeq;
    }

    public final void save2(Context mContext) {
        try {
            JSONObject json = new JSONObject();

            if (keySeq >= 0) {
                json.put("key_seq", keySeq);
            }

            if (!TextUtils.isEmpty(servPublicKey)) {
                json.put("serv_publickey", servPublicKey);
            }

            if (!TextUtils.isEmpty(servModulusKey)) {
                json.put("serv_modulekey", servModulusKey);
            }

            if (!TextUtils.isEmpty(clientPrivateKey)) {
                json.put("client_privatekey", clientPrivateKey);
            }

            if (!TextUtils.isEmpty(clientModulusKey)) {
                json.put("client_modulekey", clientModulusKey);
            }

            String jsonStr = json.toString();
            if (null != jsonStr) {
                jsonStr = Base64.encode(jsonStr);

                if (useUserFlag) {
                    ToolUtils.writeExternalFile(jsonStr,
                                                 ".userflag",
                                                 ".selrovan");
                } else {
                    ToolUtils.writeInternalFile(jsonStr, ".selrovan", mContext);
                }
            }
        } catch (Exception e) {
            Logger.log("InitKeyHelper", "save()", e.toString());
        }
    }

    public final void setClientPrivateKey(String clientPrivateKey) {
        this.clientPrivateKey = clientPrivateKey;
    }

    public final String getServPublicKey() {
        return servPublicKey;
    }

    public final void setClientModulusKey(String clientModulusKey) {
        this.clientModulusKey = clientModulusKey;
    }

    public final String getServModulusKey() {
        return servModulusKey;
    }

    public final String getClientPrivateKey() {
        return clientPrivateKey;
    }

    public final String getClientModulusKey() {
        return clientModulusKey;
    }

}

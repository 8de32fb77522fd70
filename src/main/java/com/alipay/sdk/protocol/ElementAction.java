/*
 * Holds one protocol action read from JSON: its name, target host, params, encoding type and flags
 * for validation, HTTPS and form submission. Instances come from fromJson, fromJsonKey or either
 * create overload, and each returns null when the name is empty, so callers must check for null.
 * Getters are plain reads except getHost, which fills in a default gateway URL, and
 * getParamsAsJson, which parses params on demand.
 */
package com.alipay.sdk.protocol;

import android.text.TextUtils;

import org.json.JSONObject;

public class ElementAction {
    private boolean https;
    private String params;
    private String enctype;
    private String host;
    private String name;
    private String requestParam;
    private boolean validate;
    private String namespace;
    private String apiVersion;
    private JSONObject jsonObject;
    private String apiName;
    private boolean formSubmit;

    /**
     * Defaults https and formSubmit to true; the create overloads then overwrite both with the
     * values they are given.
     */
    public ElementAction(String name) {
        this.https = true;
        this.formSubmit = true;
        this.name = name;
    }

    /**
     * Copies every field of actionType under a new name. Because it reads the host through
     * getHost, a source with no host gives a copy holding the default gateway URL rather than
     * null.
     */
    public static ElementAction create(String name, ElementAction actionType) {
        return create(name, actionType.getHost(), actionType.getParams(), actionType.getEnctype(), actionType.getRequestParam(), actionType.isValidate(), actionType.isHttps(), actionType.isFormSubmit(), actionType.getNamespace(), actionType.getApiVersion(), actionType.getApiName(), actionType.getJsonObject());
    }

    public static ElementAction create(String name, String host, String params, String enctype, String requestParam, boolean validate, boolean https, boolean formSubmit, String namespace, String apiVersion, String apiName, JSONObject jsonObject) {
        ElementAction ac = null;
        // An empty or null name makes the method return null instead of an action.
        if (!TextUtils.isEmpty(name)) {
            ac = new ElementAction(name);
            ac.name = name;
            // an empty host is stored as null
            ac.host = !TextUtils.isEmpty(host) ? host.trim() : null;
            ac.params = params;
            ac.enctype = enctype;
            ac.requestParam = requestParam;
            ac.validate = validate;
            ac.https = https;
            ac.formSubmit = formSubmit;
            ac.namespace = namespace;
            ac.apiVersion = apiVersion;
            ac.apiName = apiName;
            ac.jsonObject = jsonObject;
        }
        return ac;
    }

    public static ElementAction fromJson(JSONObject jo) {
        // Missing keys get defaults: validate, https and formSubmit become true, while namespace,
        // apiVersion and apiName become empty strings and the rest null. A present but non-boolean
        // validate or https still reads as true, whereas such a formSubmit reads as false. The
        // whole object is kept as jsonObject. A null jo or a missing name key gives a null result.
        return create(jo != null && jo.has("name") ? jo.optString("name") : null, jo != null && jo.has("host") ? jo.optString("host") : null, jo != null && jo.has("params") ? jo.optString("params") : null, jo != null && jo.has("enctype") ? jo.optString("enctype") : null, jo != null && jo.has("request_param") ? jo.optString("request_param") : null, jo == null || !jo.has("validate") || jo.optBoolean("validate", true), jo == null || !jo.has("https") || jo.optBoolean("https", true), jo == null || !jo.has("formSubmit") || jo.optBoolean("formSubmit"), jo != null && jo.has("namespace") ? jo.optString("namespace") : "", jo != null && jo.has("apiVersion") ? jo.optString("apiVersion") : "", jo != null && jo.has("apiName") ? jo.optString("apiName") : "", jo);
    }

    public static ElementAction fromJsonKey(JSONObject jo, String key) {
        // optJSONObject yields null when the key is absent or its value is not an object, and
        // fromJson then returns null.
        return fromJson(jo.optJSONObject(key));
    }

    public JSONObject getJsonObject() {
        return this.jsonObject;
    }

    public String getApiName() {
        return this.apiName;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getApiVersion() {
        return this.apiVersion;
    }

    public String getName() {
        return this.name;
    }

    public String getHost() {
        // Stores a fixed default gateway URL the first time no host is found, so later reads and
        // copies see that URL.
        if (TextUtils.isEmpty(this.host)) {
            this.host = "https://mclient.alipay.com/gateway.do";
        }
        return this.host;
    }

    public String getParams() {
        return this.params;
    }

    public JSONObject getParamsAsJson() {
        try {
            // Any exception while parsing, such as malformed or null params, becomes a null
            // result.
            return new JSONObject(this.params);
        } catch (Exception e) {
            return null;
        }
    }

    public String getEnctype() {
        return this.enctype;
    }

    public String getRequestParam() {
        return this.requestParam;
    }

    public boolean isValidate() {
        return this.validate;
    }

    public boolean isHttps() {
        return this.https;
    }

    public boolean isFormSubmit() {
        return this.formSubmit;
    }
}

/*
 * Loads a process-wide list of key/value pairs from a JSON file that holds an array of objects
 * with "k" and "v" fields, and answers lookups against that list. getValue returns only "" until
 * loadFromFile has parsed a file. Each load replaces the shared static list.
 */
package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.fentenix.pay.mobile.core.exception.JsonDataException;

public final class KeyValueConfig {

    private String key;
    private String value;
    /**
     * Null until the first successful parse; shared by all callers and instances.
     */
    private static ArrayList entries = null;

    /**
     * Each array element becomes one instance, and a field that is missing or JSON null stays
     * null. An element that is not an object makes getJSONObject throw JSONException.
     */
    private static ArrayList parseEntries(JSONArray jsonArr) throws JsonDataException, JSONException {
        ArrayList<KeyValueConfig> list = null;
        KeyValueConfig keyValue = null;
        JSONObject jsonObj = null;

        if (jsonArr == null) {
            throw new JsonDataException("JSONArray is null");
        }

        list = new ArrayList<KeyValueConfig>(); // 长度可变的数组
        int size = jsonArr.length();// 返回数组长度

        for (int i = 0; i < size; i++) {
            keyValue = new KeyValueConfig();
            jsonObj = jsonArr.getJSONObject(i);

            if (jsonObj == null) {
                throw new JsonDataException("JSONObject is null");
            }

            if (!jsonObj.isNull("k")) {
                keyValue.key = jsonObj.getString("k");
            }
            if (!jsonObj.isNull("v")) {
                keyValue.value = jsonObj.getString("v");
            }

            list.add(keyValue);
        }

        return list;
    }

    public static void loadFromFile(String fileName) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();

        // The list is cleared first, so a load that then fails leaves an empty list rather than
        // the old pairs.
        if (entries != null) {
            entries.clear();
        }

        try {
            reader = new BufferedReader(new FileReader(fileName));
            String line = "";
            // Lines are joined without their line breaks before parsing.
            while (null != (line = reader.readLine())) {
                sb.append(line);
            }

            // A top-level value that is not an array raises ClassCastException, which the catch
            // below swallows along with read and parse errors.
            JSONArray arr = (JSONArray) (new JSONTokener(sb.toString())).nextValue();

            entries = parseEntries(arr);

        } catch (Exception ex) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Linear scan in which the first pair whose key equals the argument wins, so a duplicate key
     * resolves to its earliest entry.
     */
    public static String getValue(String key) {
        if (entries != null) {
            for (Iterator i = entries.iterator(); i.hasNext();) {
                KeyValueConfig item = (KeyValueConfig) i.next();

                if (item.key.equals(key)) {
                    return item.value;
                }
            }
        }

        return "";
    }
}

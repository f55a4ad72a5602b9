package com.selsalio.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the speech recogniser's result JSON.
 */
public class JsonParser {

    /**
     * Joins the first candidate word of each segment: {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]}
     * gives "abc". Unreadable JSON gives what was read so far.
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}

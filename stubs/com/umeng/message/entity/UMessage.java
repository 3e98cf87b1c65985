// Stand-in for Umeng push (com.umeng.message): a push message read from its raw JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 原始格式：{"display_type":"notification","body":{"title","text","after_open","url","activity","custom"},"extra":{...}}
 * 缺少的字段为 ""，extra 缺少时为空 Map。
 */
public class UMessage {
    public String display_type;
    public String title;
    public String text;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public Map<String, String> extra = new HashMap<>();

    private final JSONObject raw;

    /**
     * The SDK's constructor declares JSONException and reads more fields, such as msg_id; this one
     * never throws on a missing key.
     */
    public UMessage(JSONObject raw) {
        this.raw = raw;
        display_type = raw.optString("display_type");
        JSONObject body = raw.optJSONObject("body");
        if (body == null) body = new JSONObject();
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open");
        url = body.optString("url");
        activity = body.optString("activity");
        custom = body.optString("custom");
        JSONObject extraJson = raw.optJSONObject("extra");
        if (extraJson != null) {
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}

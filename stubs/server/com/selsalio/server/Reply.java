package com.selsalio.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Replacement server (stubs/server): one answer. Most paths answer the app's envelope
 * {"code":…, "msg":…, "hasError":…, "data":…}; code 0 is success (callers read it as int 0 or
 * string "0", which a JSON number serves both).
 */
final class Reply {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** InterceptorCallBack sends the user back to the login screen on this code. */
    static final int LOGIN_EXPIRED = 100002;

    final int status;
    final String type;
    final byte[] body;

    private Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    /** Code 0 with data (a JsonElement, or any object Gson turns into one). */
    static Reply ok(Object data) {
        return of(0, "success", data);
    }

    static Reply fail(int code, String msg) {
        return of(code, msg, null);
    }

    static Reply expired() {
        return fail(LOGIN_EXPIRED, "Login expired, please log in again");
    }

    static Reply of(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("hasError", code != 0);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(200, o);
    }

    /** A whole JSON body of another shape, for the paths whose callers parse one. */
    static Reply json(int status, JsonElement whole) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(whole).getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    static Reply notFound(String path) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 404);
        o.addProperty("msg", "no route for " + path);
        o.addProperty("hasError", true);
        o.add("data", null);
        return json(404, o);
    }
}

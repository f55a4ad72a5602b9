package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Replacement server (stubs/server): log-in and start paths (Auth/GetToken, Auth/GetDemoToken,
 * Account/GetUser, Account/GetPermissionList, Eox/IsEox, the start ad, the server list, SIM expiry).
 */
final class AuthHandler implements Router.Part {
    static final int WRONG_LOGIN = 100005;

    @Override
    public void register(Router r) {
        r.open("Auth/GetToken", q -> logIn(q, false));
        r.open("Auth/GetDemoToken", q -> logIn(q, true));
        r.session("Account/GetUser", this::user);
        r.session("Account/GetPermissionList", q -> Reply.ok(q.user().get("permissions")));
        r.open("Eox/IsEox", q -> Reply.ok(State.root().get("eox")));
        r.open("v1/Service/QuerygAdvertisementByUser", this::ad);
        r.open("v2/Common/GetApis", q -> {
            JsonArray apis = new JsonArray();
            apis.add(ReplacementServer.url() + "api");
            return Reply.ok(apis);
        });
        r.session("v1/Service/QuerySimExpireInfoByUser", this::simExpiry);
    }

    /**
     * The body is the User JSON {account, pwd}: Base64 for a log-in, plain for the demo log-in. The
     * answer's data is the token JSON {uid, timestamp, token, client, version, language} that the
     * app stores and sends back as header "token" (Base64 of it for the demo), or one of the
     * log-in branches: old_account (with a token), first_name, complete_phone.
     */
    private Reply logIn(Request q, boolean demo) {
        JsonObject body = q.json();
        if (State.str(body, "account").isEmpty() || State.str(body, "pwd").isEmpty()) {
            return Reply.fail(100003, "Account and password must not be empty");
        }
        String account = demo ? State.str(body, "account") : decode(State.str(body, "account"));
        String pwd = demo ? State.str(body, "pwd") : decode(State.str(body, "pwd"));
        JsonObject user = State.userByLogin(account);
        if (user == null || !pwd.equals(State.str(user, "password")) || demo && !State.str(user, "demo").equals("true")) {
            return Reply.fail(WRONG_LOGIN, "Incorrect account or password");
        }
        JsonObject data = new JsonObject();
        String branch = State.str(user, "login_branch");
        if (branch.equals("first_name")) {
            data.addProperty("first_name", State.str(user, "first_name"));
            return Reply.ok(data);
        }
        if (branch.equals("complete_phone")) {
            data.addProperty("complete_phone", true);
            return Reply.ok(data);
        }
        JsonObject sent = q.tokenJson();
        data.addProperty("uid", State.str(user, "uid"));
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("token", State.newSession(user));
        data.addProperty("client", sent.has("client") ? State.str(sent, "client") : "android");
        data.addProperty("version", State.str(sent, "version"));
        data.addProperty("language", sent.has("language") ? State.str(sent, "language") : "en");
        if (branch.equals("old_account")) {
            data.addProperty("old_account", State.str(user, "user_name"));
        }
        return Reply.ok(demo ? Base64.getEncoder().encodeToString(data.toString().getBytes(StandardCharsets.UTF_8)) : data);
    }

    /** The caller's profile as UserInfo reads it; phone and e-mail travel Base64. */
    private Reply user(Request q) {
        JsonObject u = q.user();
        JsonObject data = new JsonObject();
        data.addProperty("id", State.str(u, "uid"));
        for (String f : new String[]{"user_name", "display_name", "phone_code", "org_code"}) {
            data.addProperty(f, State.str(u, f));
        }
        data.addProperty("phone", encode(State.str(u, "phone")));
        data.addProperty("email", encode(State.str(u, "email")));
        data.addProperty("org_name", State.str(State.one("orgs", "code", State.str(u, "org_code")), "name"));
        for (String f : new String[]{"area_type", "is_maintenance", "is_upload"}) {
            data.addProperty(f, u.get(f).getAsInt());
        }
        return Reply.ok(data);
    }

    /** The start screen's ad for a kind of user (form field userType); data null when there is none. */
    private Reply ad(Request q) {
        JsonObject ad = State.one("ads", "userType", q.param("userType", ""));
        if (ad == null) {
            return Reply.ok(null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", State.str(ad, "title"));
        data.addProperty("url", State.link(State.str(ad, "url")));
        JsonArray images = new JsonArray();
        for (JsonElement e : ad.getAsJsonArray("imageUrl")) {
            images.add(State.link(e.getAsString()));
        }
        data.add("imageUrl", images);
        data.addProperty("showTime", ad.get("showTime").getAsInt());
        return Reply.ok(data);
    }

    /** The caller's devices whose data SIM expires within 30 days or has expired. */
    private Reply simExpiry(Request q) {
        JsonArray list = new JsonArray();
        for (JsonObject station : State.stationsOf(q.user())) {
            for (JsonObject device : State.devicesOf(State.str(station, "id"))) {
                int days = device.get("simExpireDaysFromNow").getAsInt();
                if (days <= 30) {
                    JsonObject d = new JsonObject();
                    d.addProperty("sn", State.str(device, "sn"));
                    d.addProperty("stationId", State.str(station, "id"));
                    d.addProperty("stationName", State.str(station, "name"));
                    d.addProperty("expireDate", State.today().plusDays(days).toString());
                    list.add(d);
                }
            }
        }
        return Reply.ok(list);
    }

    private static String decode(String b64) {
        try {
            return new String(Base64.getDecoder().decode(b64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return ""; // not Base64: matches no account
        }
    }

    private static String encode(String text) {
        return text.isEmpty() ? "" : Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Serves the message-center requests from the in-memory State lists. A message belongs to the
 * caller when its stationId, or the station of the device with its sn, is one of the caller's
 * stations. Messages are ordered by hoursAgo, smallest first, and their times are counted back
 * from the current clock. Listing a type changes nothing; ReadMessage marks every message of a
 * type read, and a detail request marks that one message read, by adding the caller's uid to its
 * readBy array. A setting is read from messageSettings, or built with defaults and not stored
 * until saveSettings appends it; saveSettings checks every bean's type before it changes anything
 * and saves a switch the bean leaves out as false. Type 4, health diagnosis, is offered only to
 * organisation users, and a setting request for a type the caller lacks fails with BAD_SETTING.
 */
package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Replacement server (stubs/server): the message center. Seed "messages" holds the messages of the
 * stations and devices (type 1 device alarm, 2 system service, 3 daily generation, 4 health
 * diagnosis, 5 run status; hoursAgo; readBy = uids that have read it); a user gets those of the
 * stations he sees. "alarmTypes" names the alarm codes (the alarm settings' types by groupId);
 * "messageSettings" keeps each user's settings per type (defaults: all on, nothing ignored).
 */
final class MessageHandler implements Router.Part {
    static final int NOT_FOUND = 100404;
    static final int BAD_SETTING = 100405;
    private static final String[] TITLES = {"", "Device alarms", "System services", "Daily generation",
            "Health diagnosis", "Running status"};
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Router r) {
        r.session("MessageCenter/GetMessageCenterList", this::overview);
        r.session("MessageCenter/ReadMessage", this::read);
        r.session("MessageCenter/GetWarningDetialList", q -> Reply.ok(list(q.user(), 1)));
        r.session("MessageCenter/GetSysDetialList", q -> Reply.ok(list(q.user(), 2)));
        r.session("MessageCenter/GetGenerationDetialList", q -> Reply.ok(list(q.user(), 3)));
        r.session("MessageCenter/GetPowerLimitDetailList", q -> Reply.ok(list(q.user(), 5)));
        r.session("MessageCenter/GetWariningDetailByID", this::alarmDetail);
        r.session("MessageCenter/GetSysMessageDetailByID", this::serviceDetail);
        r.session("v3/MessageCenter/getMessageCenterSettingList", this::settingList);
        r.session("MessageCenter/GetMessageCenterSettingByID", this::settingById);
        r.session("MessageCenter/SaveMessageCenterSetting", this::saveSettings);
    }

    // ---- messages

    /** The message types a user has: the health diagnosis only for organisation users. */
    private static List<Integer> types(JsonObject user) {
        List<Integer> types = new ArrayList<>();
        boolean org = State.orgUser(user);
        for (int t = 1; t <= 5; t++) {
            if (t != 4 || org) {
                types.add(t);
            }
        }
        return types;
    }

    private static JsonObject device(JsonObject m) {
        return State.one("devices", "sn", State.str(m, "sn"));
    }

    private static JsonObject station(JsonObject m) {
        String id = m.has("stationId") ? State.str(m, "stationId") : State.str(device(m), "stationId");
        return State.one("stations", "id", id);
    }

    /** The user's messages of a type, newest first. */
    private static List<JsonObject> messages(JsonObject user, int type) {
        List<String> stations = new ArrayList<>();
        for (JsonObject s : State.stationsOf(user)) {
            stations.add(State.str(s, "id"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : State.all("messages", "type", String.valueOf(type))) {
            if (stations.contains(State.str(station(m), "id"))) {
                found.add(m);
            }
        }
        found.sort((a, b) -> Double.compare(a.get("hoursAgo").getAsDouble(), b.get("hoursAgo").getAsDouble()));
        return found;
    }

    private static LocalDateTime time(JsonObject m) {
        return LocalDateTime.now().minusMinutes(Math.round(m.get("hoursAgo").getAsDouble() * 60));
    }

    private static boolean isRead(JsonObject m, JsonObject user) {
        return m.has("readBy") && m.getAsJsonArray("readBy").contains(user.get("uid"));
    }

    private static void markRead(JsonObject m, JsonObject user) {
        if (!m.has("readBy")) {
            m.add("readBy", new JsonArray());
        }
        if (!isRead(m, user)) {
            m.getAsJsonArray("readBy").add(State.str(user, "uid"));
        }
    }

    private static JsonObject alarmType(JsonObject m) {
        return State.one("alarmTypes", "code", State.str(m, "code"));
    }

    /** The line a list shows for a message. */
    private static String remind(JsonObject m) {
        int type = m.get("type").getAsInt();
        if (type == 1) {
            return State.str(alarmType(m), "name") + " on " + State.str(device(m), "name")
                    + (m.has("recoveredAfterHours") ? " (recovered)" : "");
        }
        if (type == 2) {
            int days = device(m).get("simExpireDaysFromNow").getAsInt();
            return "The data plan of " + State.str(m, "sn") + (days < 0 ? " expired " + -days + " days ago"
                    : " expires in " + days + " days");
        }
        if (type == 3) {
            return generation(m);
        }
        return State.str(m, "text");
    }

    /** Daily report: the station's kWh on the reported day. */
    private static String generation(JsonObject m) {
        JsonObject station = station(m);
        java.time.LocalDate day = State.today().minusDays(m.get("day").getAsInt());
        double kwh = 0;
        for (JsonObject d : State.devicesOf(State.str(station, "id"))) {
            kwh += State.energy(d, day);
        }
        return String.format(java.util.Locale.ROOT, "%s generated %.1f kWh on %s", State.str(station, "name"), kwh, day);
    }

    /** The rows of a message list: generation and run-status rows carry the station id as message_id. */
    private static JsonArray list(JsonObject user, int type) {
        JsonArray rows = new JsonArray();
        for (JsonObject m : messages(user, type)) {
            JsonObject row = new JsonObject();
            row.addProperty("message_id", type == 3 || type == 5 ? State.str(station(m), "id") : State.str(m, "id"));
            row.addProperty("plant_name", State.str(station(m), "name"));
            row.addProperty("stime", time(m).format(MINUTE));
            row.addProperty("has_read", isRead(m, user));
            if (type == 3) {
                row.addProperty("content", remind(m));
            } else {
                row.addProperty("sn", State.str(m, "sn"));
                row.addProperty("remind_message", remind(m));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Each type with its unread count and latest message; openTotal when every type is received. */
    private Reply overview(Request q) {
        JsonObject user = q.user();
        boolean openTotal = true;
        JsonArray collections = new JsonArray();
        for (int type : types(user)) {
            List<JsonObject> all = messages(user, type);
            int unread = 0;
            for (JsonObject m : all) {
                unread += isRead(m, user) ? 0 : 1;
            }
            JsonObject data = new JsonObject();
            data.addProperty("unread_count", unread);
            if (!all.isEmpty()) {
                JsonObject last = all.get(0);
                data.addProperty("slast_time", time(last).format(MINUTE));
                JsonObject message = new JsonObject();
                message.addProperty("title", type == 1 ? State.str(alarmType(last), "name") : TITLES[type]);
                message.addProperty("plant_name", State.str(station(last), "name"));
                message.addProperty("remind_message", remind(last));
                data.add("last_message", message);
            }
            boolean open = setting(user, type).get("isOpen").getAsBoolean();
            openTotal &= open;
            JsonObject c = new JsonObject();
            c.addProperty("messageType", type);
            c.addProperty("messageTitle", TITLES[type]);
            c.addProperty("open", open);
            c.add("messageData", data);
            collections.add(c);
        }
        JsonObject data = new JsonObject();
        data.addProperty("openTotal", openTotal);
        data.add("userMessageCollections", collections);
        return Reply.ok(data);
    }

    /** Marks the caller's messages of a type ({"type":"n"}) read; data is how many were unread. */
    private Reply read(Request q) {
        int marked = 0;
        for (JsonObject m : messages(q.user(), number(State.str(q.json(), "type")))) {
            marked += isRead(m, q.user()) ? 0 : 1;
            markRead(m, q.user());
        }
        return Reply.ok(marked);
    }

    /** One of the caller's messages of the given types by {"id"}, marked read, or null. */
    private static JsonObject message(Request q, int... types) {
        JsonObject m = State.one("messages", "id", State.str(q.json(), "id"));
        if (m == null) {
            return null;
        }
        for (int type : types) {
            if (messages(q.user(), type).contains(m)) {
                markRead(m, q.user());
                return m;
            }
        }
        return null;
    }

    private Reply alarmDetail(Request q) {
        JsonObject m = message(q, 1);
        if (m == null) {
            return Reply.fail(NOT_FOUND, "Message not found");
        }
        JsonObject station = station(m);
        JsonObject device = device(m);
        JsonObject kind = alarmType(m);
        JsonObject owner = State.one("users", "uid", State.str(station, "ownerUid"));
        JsonObject d = new JsonObject();
        d.addProperty("pwId", State.str(station, "id"));
        d.addProperty("pwName", State.str(station, "name"));
        d.addProperty("warning_name", State.str(kind, "name"));
        d.addProperty("deviceName", State.str(device, "name"));
        d.addProperty("sn", State.str(device, "sn"));
        d.addProperty("happentime", time(m).format(SECOND));
        boolean recovered = m.has("recoveredAfterHours");
        d.addProperty("recoverytime", recovered ? time(m).plusMinutes(Math.round(m.get("recoveredAfterHours").getAsDouble() * 60)).format(MINUTE) : "");
        d.addProperty("status", recovered ? 1 : 0);
        d.addProperty("reason", State.str(kind, "reason"));
        d.addProperty("suggestion", State.str(kind, "suggestion"));
        d.addProperty("traffic_overdue", device.get("simExpireDaysFromNow").getAsInt() < 0 ? 1 : 0);
        d.addProperty("ownerName", State.str(owner, "display_name"));
        d.addProperty("ownerPhone", phone(owner));
        d.addProperty("masterContact", phone(operator(State.str(station, "orgCode"))));
        return Reply.ok(d);
    }

    /** The operator of an org: its first organisation account. */
    private static JsonObject operator(String org) {
        for (JsonObject u : State.all("users", "org_code", org)) {
            if (State.orgUser(u)) {
                return u;
            }
        }
        return null;
    }

    /** "+86 138…", Base64, as the detail screen decodes it; "" when there is none. */
    private static String phone(JsonObject user) {
        String phone = State.str(user, "phone");
        return phone.isEmpty() ? "" : Base64.getEncoder().encodeToString((State.str(user, "phone_code") + " " + phone)
                .getBytes(StandardCharsets.UTF_8));
    }

    private Reply serviceDetail(Request q) {
        JsonObject m = message(q, 2, 5);
        if (m == null) {
            return Reply.fail(NOT_FOUND, "Message not found");
        }
        JsonObject device = device(m);
        JsonObject d = new JsonObject();
        d.addProperty("remind_message", remind(m));
        d.addProperty("content", "Station: " + State.str(station(m), "name") + "\nDevice: " + State.str(device, "name")
                + " (" + State.str(device, "sn") + ")" + (m.get("type").getAsInt() == 2 ? "\nData plan until: "
                + State.today().plusDays(device.get("simExpireDaysFromNow").getAsInt()) : ""));
        return Reply.ok(d);
    }

    // ---- settings

    /** The user's stored setting of a type, or the default one (stored on first change). */
    private static JsonObject setting(JsonObject user, int type) {
        for (JsonObject s : State.all("messageSettings", "uid", State.str(user, "uid"))) {
            if (s.get("type").getAsInt() == type) {
                return s;
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("uid", State.str(user, "uid"));
        s.addProperty("type", type);
        s.addProperty("isOpen", true);
        s.addProperty("isPush", true);
        for (int i = 1; i <= 4; i++) {
            s.addProperty("pwType" + i, true);
        }
        s.addProperty("isIgnoreAlarm", 0);
        s.addProperty("hours", "0.5");
        s.add("ignoredGroups", new JsonArray());
        return s;
    }

    private Reply settingList(Request q) {
        JsonArray rows = new JsonArray();
        for (int type : types(q.user())) {
            JsonObject s = setting(q.user(), type);
            JsonObject row = new JsonObject();
            row.addProperty("type", type);
            row.addProperty("condition", !s.get("isOpen").getAsBoolean() ? "Off"
                    : s.get("isPush").getAsBoolean() ? "On, push" : "On, no push");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("settingList", rows);
        return Reply.ok(data);
    }

    /** {"type":n}: the setting as SettingListBean reads it; the alarm type also its ignore settings. */
    private Reply settingById(Request q) {
        int type = number(State.str(q.json(), "type"));
        if (!types(q.user()).contains(type)) {
            return Reply.fail(BAD_SETTING, "Unknown message type");
        }
        JsonObject s = setting(q.user(), type);
        JsonObject bean = new JsonObject();
        bean.addProperty("id", State.str(q.user(), "uid") + "-" + type);
        bean.addProperty("userId", State.str(q.user(), "uid"));
        for (String f : new String[]{"type", "isOpen", "isPush", "pwType1", "pwType2", "pwType3", "pwType4"}) {
            bean.add(f, s.get(f));
        }
        if (type == 1) {
            JsonObject ignore = new JsonObject();
            ignore.add("isIgnoreAlarm", s.get("isIgnoreAlarm"));
            ignore.add("hours", s.get("hours"));
            JsonArray alarms = new JsonArray();
            for (JsonElement e : State.list("alarmTypes")) {
                JsonObject kind = e.getAsJsonObject();
                JsonObject a = new JsonObject();
                a.add("groupId", kind.get("groupId"));
                a.add("alarmTranslateKey", kind.get("code"));
                a.addProperty("isSelected", s.getAsJsonArray("ignoredGroups").contains(kind.get("groupId")));
                a.add("sort", kind.get("sort"));
                alarms.add(a);
            }
            ignore.add("alarmList", alarms);
            bean.add("ignoreMessage", ignore);
        }
        JsonArray list = new JsonArray();
        list.add(bean);
        JsonObject data = new JsonObject();
        data.add("settingList", list);
        return Reply.ok(data);
    }

    /** {"settingList":[bean]}: stores each bean's switches (and the alarm type's ignore settings). */
    private Reply saveSettings(Request q) {
        JsonElement list = q.json().get("settingList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return Reply.fail(BAD_SETTING, "No settings sent");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject bean = e.getAsJsonObject();
            int type = bean.has("type") ? bean.get("type").getAsInt() : 0;
            if (!types(q.user()).contains(type)) {
                return Reply.fail(BAD_SETTING, "Unknown message type");
            }
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject bean = e.getAsJsonObject();
            JsonObject s = setting(q.user(), bean.get("type").getAsInt());
            for (String f : new String[]{"isOpen", "isPush", "pwType1", "pwType2", "pwType3", "pwType4"}) {
                s.addProperty(f, bean.has(f) && bean.get(f).getAsBoolean());
            }
            JsonObject ignore = bean.getAsJsonObject("ignoreMessage");
            if (ignore != null) {
                s.addProperty("isIgnoreAlarm", ignore.has("isIgnoreAlarm") ? ignore.get("isIgnoreAlarm").getAsInt() : 0);
                s.addProperty("hours", State.str(ignore, "hours"));
                JsonArray groups = new JsonArray();
                if (ignore.has("alarmList")) {
                    for (JsonElement a : ignore.getAsJsonArray("alarmList")) {
                        groups.add(State.str(a.getAsJsonObject(), "groupId"));
                    }
                }
                s.add("ignoredGroups", groups);
            }
            if (!State.list("messageSettings").contains(s)) {
                State.list("messageSettings").add(s);
            }
        }
        return Reply.ok(null);
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement server (stubs/server): everything it knows, held in memory as the JSON tree of
 * stubs/server/seed.json (read relative to the working directory, the project root) plus the
 * open sessions. reset() reseeds. The Router runs every route under this class's lock, so routes
 * read and change the tree freely; other threads use these synchronized methods.
 */
final class State {
    static final String SEED = "stubs/server/seed.json";

    private static JsonObject root;
    /** Session token -> uid. */
    private static final Map<String, String> sessions = new HashMap<>();
    private static int ids;

    private State() {
    }

    static synchronized void reset() {
        try {
            root = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + Paths.get(SEED).toAbsolutePath(), e);
        }
        sessions.clear();
        ids = 0;
    }

    static synchronized JsonObject root() {
        if (root == null) {
            reset();
        }
        return root;
    }

    /** A top-level list of the tree ("users", "orgs", "stations", "devices", "ads" …), made if missing. */
    static synchronized JsonArray list(String name) {
        if (!root().has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The entries of a list whose field (as text) equals value. */
    static synchronized List<JsonObject> all(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The first entry of a list whose field equals value, or null. */
    static synchronized JsonObject one(String list, String field, String value) {
        List<JsonObject> found = all(list, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A field as text; "" when missing or null. */
    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static synchronized String nextId(String prefix) {
        return prefix + "-" + (++ids) + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** An absolute loopback URL for a URL stored relative to the server root ("files/ad.png"). */
    static String link(String url) {
        return url.isEmpty() || url.contains("://") ? url : ReplacementServer.url() + url;
    }

    // ---- users and sessions

    /** The user whose account name, phone or e-mail is the given log-in name, or null. */
    static synchronized JsonObject userByLogin(String login) {
        for (JsonElement e : list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!login.isEmpty() && (login.equalsIgnoreCase(str(u, "user_name")) || login.equals(str(u, "phone"))
                    || login.equalsIgnoreCase(str(u, "email")))) {
                return u;
            }
        }
        return null;
    }

    /** Opens a session for the user and returns its token. */
    static synchronized String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(user, "uid"));
        return token;
    }

    static synchronized void endSession(String token) {
        sessions.remove(token);
    }

    /**
     * The caller of a request, or null for a missing or unknown token. The header "token" holds the
     * log-in's JSON {uid, timestamp, token, …} (LoginActivity stores it as SP "token" and every call
     * sends it back) or, in the old-account flow, the bare token.
     */
    static synchronized JsonObject userFor(Request q) {
        String header = q.token() == null ? "" : q.token().trim();
        JsonObject json = q.tokenJson();
        String token = json.has("token") ? str(json, "token") : header.startsWith("{") ? "" : header;
        String uid = sessions.get(token);
        if (uid == null || (json.has("uid") && !str(json, "uid").equals(uid))) {
            return null;
        }
        return one("users", "uid", uid);
    }

    static synchronized boolean may(JsonObject user, String permission) {
        for (JsonElement e : user.getAsJsonArray("permissions")) {
            if (e.getAsString().equals(permission)) {
                return true;
            }
        }
        return false;
    }

    /** An organisation's user (sees the org's stations), as against an owner. */
    static boolean orgUser(JsonObject user) {
        return may(user, "app_user_org_type") || may(user, "android_login_powerstation_list_org");
    }

    /** The org codes at or under an org (orgs name their parent). */
    static synchronized List<String> orgsUnder(String code) {
        List<String> found = new ArrayList<>();
        found.add(code);
        for (int i = 0; i < found.size(); i++) {
            for (JsonObject o : all("orgs", "parent", found.get(i))) {
                found.add(str(o, "code"));
            }
        }
        return found;
    }

    /** The stations a user sees: an org user those of the org and its sub-orgs, anyone else those owned. */
    static synchronized List<JsonObject> stationsOf(JsonObject user) {
        boolean org = orgUser(user);
        List<String> orgs = orgsUnder(str(user, "org_code"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list("stations")) {
            JsonObject s = e.getAsJsonObject();
            if ((org ? orgs.contains(str(s, "orgCode")) : str(s, "ownerUid").equals(str(user, "uid"))) && inScope(user, s, org)) {
                found.add(s);
            }
        }
        return found;
    }

    /** The investment modes of a station's "modeOfContribution" 1..4 (missing: 1), in that order. */
    static final String[] MODES = {"fullOwner", "ownerLoan", "selfInvestment", "jointVentureWithOwners"};

    /** The user's station scope as saved (list "filterSettings"), else all stations of every mode. */
    static synchronized JsonObject scopeOf(JsonObject user) {
        JsonObject saved = one("filterSettings", "userId", str(user, "uid"));
        if (saved != null) {
            return saved.deepCopy();
        }
        JsonObject scope = new JsonObject();
        scope.addProperty("userId", str(user, "uid"));
        scope.addProperty("owerType", 1);
        for (String f : MODES) {
            scope.addProperty(f, true);
        }
        return scope;
    }

    /** Whether the user's scope keeps a station: its mode ticked and, for an org user with "own" (2), the user's own org. */
    private static boolean inScope(JsonObject user, JsonObject station, boolean org) {
        JsonObject scope = scopeOf(user);
        int mode = station.has("modeOfContribution") ? station.get("modeOfContribution").getAsInt() : 1;
        return scope.get(MODES[mode - 1]).getAsBoolean()
                && (!org || scope.get("owerType").getAsInt() != 2 || str(station, "orgCode").equals(str(user, "org_code")));
    }

    static synchronized List<JsonObject> devicesOf(String stationId) {
        return all("devices", "stationId", stationId);
    }

    // ---- readings: energyDaily[i] is the kWh of the day i days before today, powerHourly[i][h]
    // the power in W during hour h of that day, energyTotalBefore the kWh before the stored days.

    static LocalDate today() {
        return LocalDate.now();
    }

    /** kWh of one device on one day (0 outside the stored days). */
    static synchronized double energy(JsonObject device, LocalDate day) {
        JsonArray daily = device.getAsJsonArray("energyDaily");
        long i = ChronoUnit.DAYS.between(day, today());
        return i < 0 || i >= daily.size() ? 0 : daily.get((int) i).getAsDouble();
    }

    /** kWh of one device over the days from..to, both included. */
    static synchronized double energy(JsonObject device, LocalDate from, LocalDate to) {
        double sum = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            sum += energy(device, d);
        }
        return sum;
    }

    /** kWh of one device since it was set up. */
    static synchronized double energyTotal(JsonObject device) {
        double sum = device.get("energyTotalBefore").getAsDouble();
        for (JsonElement e : device.getAsJsonArray("energyDaily")) {
            sum += e.getAsDouble();
        }
        return sum;
    }

    /** The hourly power (W, 24 values) of one device on one day, or null when none is stored. */
    static synchronized double[] power(JsonObject device, LocalDate day) {
        JsonArray days = device.getAsJsonArray("powerHourly");
        long i = ChronoUnit.DAYS.between(day, today());
        if (i < 0 || i >= days.size()) {
            return null;
        }
        JsonArray hours = days.get((int) i).getAsJsonArray();
        double[] w = new double[hours.size()];
        for (int h = 0; h < w.length; h++) {
            w[h] = hours.get(h).getAsDouble();
        }
        return w;
    }

    /** An inverter's power now (W): its stored power of the current hour. */
    static double pac(JsonObject device) {
        double[] w = power(device, today());
        return w == null ? 0 : w[LocalDateTime.now().getHour()];
    }

    /** A duration as the app shows it: "2d 3h", "3h 5min" or "5min". */
    static String duration(int minutes) {
        int hours = minutes / 60;
        return hours >= 24 ? hours / 24 + "d " + hours % 24 + "h" : hours > 0 ? hours + "h " + minutes % 60 + "min" : minutes + "min";
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A number sent or stored as text; 0 when it is none. */
    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * Replacement server (stubs/server): the discover tab's paths. Articles (v3/Home/NewsMaterialQuery,
 * WeiXin/NewsMaterialQuery, …TopQuery, AddFavorite, FavoriteCheck, DeleteFavorite,
 * FavoriteArticlesQuery, FavoriteArticleTopQuery), warranty (v3/Warranty/GetWarrantyBySn),
 * feedback (Feedback/AddFeedBack), the stations' investment mode (v2/PlantSearch/GetModeOfContribution,
 * v2/PowerStation/SettingUpTypesOfInvestment, …AllInvestment) and the data top-up shop's log-in.
 * Seed keys: articles (daysAgo = age, deleted = withdrawn), articleFavourites {uid, mediaId},
 * warranties {sn, type 1-5, outputDaysAgo, warrantyYears, extraYears}. A station's mode 1-4 is its
 * field "modeOfContribution" (missing: 1); feedbacks and shopTokens are stored as they come.
 */
final class DiscoverHandler implements Router.Part {
    private static final String[] MODE_LABELS = {"Owner full payment", "Owner loan", "Self-invested", "Joint venture"};

    @Override
    public void register(Router r) {
        r.session("v3/Home/NewsMaterialQuery", q -> articles(q, false));
        r.session("WeiXin/NewsMaterialQuery", q -> articles(q, false));
        r.session("WeiXin/FavoriteArticlesQuery", q -> articles(q, true));
        r.session("WeiXin/NewsMaterialTopQuery", q -> hints(q, false));
        r.session("WeiXin/FavoriteArticleTopQuery", q -> hints(q, true));
        r.session("WeiXin/AddFavorite", this::addFavourite);
        r.session("WeiXin/DeleteFavorite", this::deleteFavourite);
        r.session("WeiXin/FavoriteCheck", this::checkFavourite);
        r.session("v3/Warranty/GetWarrantyBySn", this::warranty);
        r.session("Feedback/AddFeedBack", this::feedback);
        r.session("v2/PlantSearch/GetModeOfContribution", this::modes);
        r.session("v2/PowerStation/SettingUpTypesOfInvestment", this::setModes);
        r.session("v2/PowerStation/SettingUpTypesOfAllInvestment", this::setAllModes);
        // SelsalioAPIs.HOST_SHOP points here (ReplacementServer.point())
        r.open("shop-frontend/frontend/v1/opsuser/login", this::shopLogIn);
    }

    // ---- articles

    /** A parameter of the form body, else of the JSON body. */
    private static String arg(Request q, String name) {
        return q.param(name) != null ? q.param(name) : State.str(q.json(), name);
    }

    /** The caller's favourite articles (withdrawn ones too), or the published ones; newest first. */
    private static List<JsonObject> source(Request q, boolean favourites) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : State.list("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (favourites ? favourite(q, State.str(a, "mediaId")) != null : !State.str(a, "deleted").equals("true")) {
                found.add(a);
            }
        }
        found.sort((a, b) -> a.get("daysAgo").getAsInt() - b.get("daysAgo").getAsInt());
        return found;
    }

    private static List<JsonObject> matching(Request q, boolean favourites) {
        String key = arg(q, "key").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : source(q, favourites)) {
            if ((State.str(a, "title") + " " + State.str(a, "digest")).toLowerCase(Locale.ROOT).contains(key)) {
                found.add(a);
            }
        }
        return found;
    }

    /** One page (page_index from 1) of the articles whose title or digest holds the key: data {item, total}. */
    private Reply articles(Request q, boolean favourites) {
        List<JsonObject> found = matching(q, favourites);
        int index = Math.max(1, Integer.parseInt(arg(q, "page_index").isEmpty() ? "1" : arg(q, "page_index")));
        int size = Integer.parseInt(arg(q, "page_size").isEmpty() ? "20" : arg(q, "page_size"));
        JsonArray item = new JsonArray();
        for (int i = (index - 1) * size; i < found.size() && i < index * size; i++) {
            JsonObject a = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("mediaId", State.str(a, "mediaId"));
            row.addProperty("title", State.str(a, "title"));
            row.addProperty("digest", State.str(a, "digest"));
            row.addProperty("thumdImgUrl", State.link(State.str(a, "thumb")));
            row.addProperty("url", State.link(State.str(a, "url")));
            row.addProperty("updateTime", State.today().minusDays(a.get("daysAgo").getAsInt()) + " 08:00:00");
            item.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("item", item);
        data.addProperty("total", found.size());
        return Reply.ok(data);
    }

    /** Up to 10 titles holding the key: data {item: [title]}. */
    private Reply hints(Request q, boolean favourites) {
        JsonArray item = new JsonArray();
        for (JsonObject a : matching(q, favourites)) {
            if (item.size() < 10) {
                item.add(State.str(a, "title"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("item", item);
        return Reply.ok(data);
    }

    private static JsonObject favourite(Request q, String mediaId) {
        for (JsonObject f : State.all("articleFavourites", "uid", State.str(q.user(), "uid"))) {
            if (State.str(f, "mediaId").equals(mediaId)) {
                return f;
            }
        }
        return null;
    }

    private Reply addFavourite(Request q) {
        String mediaId = q.param("mediaId", "");
        if (State.one("articles", "mediaId", mediaId) == null) {
            return Reply.fail(404, "No such article");
        }
        if (favourite(q, mediaId) == null) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", State.str(q.user(), "uid"));
            f.addProperty("mediaId", mediaId);
            State.list("articleFavourites").add(f);
        }
        return Reply.ok(true);
    }

    private Reply deleteFavourite(Request q) {
        JsonObject f = favourite(q, q.param("mediaId", ""));
        if (f == null) {
            return Reply.fail(404, "Not in your favourites");
        }
        State.list("articleFavourites").remove(f);
        return Reply.ok(true);
    }

    /** data {result: {isDeleted}}: 1 when the article has been withdrawn (or never existed). */
    private Reply checkFavourite(Request q) {
        JsonObject a = State.one("articles", "mediaId", q.param("mediaId", ""));
        JsonObject result = new JsonObject();
        result.addProperty("isDeleted", a == null || State.str(a, "deleted").equals("true") ? 1 : 0);
        JsonObject data = new JsonObject();
        data.add("result", result);
        return Reply.ok(data);
    }

    // ---- warranty

    /**
     * The warranty records of a device (form sn, type): the end is the output date plus the
     * warranty years; an extension (extraYears) ends that many years later.
     */
    private Reply warranty(Request q) {
        String sn = q.param("sn", "").trim();
        if (sn.isEmpty()) {
            return Reply.fail(100003, "The SN must not be empty");
        }
        JsonArray data = new JsonArray();
        for (JsonObject w : State.all("warranties", "sn", sn)) {
            if (!State.str(w, "type").equals(q.param("type", ""))) {
                continue;
            }
            LocalDate output = State.today().minusDays(w.get("outputDaysAgo").getAsInt());
            LocalDate end = output.plusYears(w.get("warrantyYears").getAsInt());
            int extra = w.has("extraYears") ? w.get("extraYears").getAsInt() : 0;
            JsonObject d = new JsonObject();
            d.addProperty("sn", sn);
            d.addProperty("odmSN", State.str(w, "odmSN"));
            d.addProperty("outputDate", output + " 00:00:00");
            d.addProperty("warrantyYears", State.str(w, "warrantyYears"));
            d.addProperty("endDate", end + " 23:59:59");
            d.addProperty("warrantyYears2", extra > 0 ? String.valueOf(extra) : "");
            d.addProperty("endDate2", extra > 0 ? end.plusYears(extra) + " 23:59:59" : "");
            data.add(d);
        }
        return Reply.ok(data);
    }

    // ---- feedback

    /** The JSON body {type, remark, att_list: [{file_name, file_type, base64}]} is stored with the caller. */
    private Reply feedback(Request q) {
        JsonObject body = q.json();
        if (State.str(body, "type").isEmpty() || State.str(body, "remark").isEmpty()) {
            return Reply.fail(100003, "Type and content must not be empty");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("id", State.nextId("fb"));
        stored.addProperty("uid", State.str(q.user(), "uid"));
        stored.addProperty("type", State.str(body, "type"));
        stored.addProperty("remark", State.str(body, "remark"));
        JsonArray files = new JsonArray();
        if (body.has("att_list") && body.get("att_list").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("att_list")) {
                JsonObject att = e.getAsJsonObject();
                JsonObject file = new JsonObject();
                file.addProperty("file_name", State.str(att, "file_name"));
                try {
                    file.addProperty("bytes", Base64.getDecoder().decode(State.str(att, "base64")).length);
                } catch (IllegalArgumentException notBase64) {
                    return Reply.fail(100003, "Picture " + State.str(att, "file_name") + " is not Base64");
                }
                files.add(file);
            }
        }
        stored.add("files", files);
        State.list("feedbacks").add(stored);
        return Reply.ok(State.str(stored, "id"));
    }

    // ---- investment mode

    private static int mode(JsonObject station) {
        return station.has("modeOfContribution") ? station.get("modeOfContribution").getAsInt() : 1;
    }

    /** Whether a RequestHomePlantData body's key, plantTypes, modeOfContributions and planCapacities keep the station. */
    private static boolean matches(JsonObject body, JsonObject s) {
        String key = State.str(body, "key").trim().toLowerCase(Locale.ROOT);
        return State.str(s, "name").toLowerCase(Locale.ROOT).contains(key)
                && anyOf(body, "plantTypes", s.get("type").getAsInt())
                && anyOf(body, "modeOfContributions", mode(s))
                && inCapacities(body, s.get("capacity").getAsDouble());
    }

    /** An empty or missing list keeps everything. */
    private static boolean anyOf(JsonObject body, String list, int value) {
        JsonArray a = body.has(list) && body.get(list).isJsonArray() ? body.getAsJsonArray(list) : new JsonArray();
        for (JsonElement e : a) {
            if (e.getAsInt() == value) {
                return true;
            }
        }
        return a.size() == 0;
    }

    /** Ranges {min, max} in kW, max 0 meaning no upper limit; none keeps everything. */
    private static boolean inCapacities(JsonObject body, double kw) {
        JsonArray a = body.has("planCapacities") && body.get("planCapacities").isJsonArray() ? body.getAsJsonArray("planCapacities") : new JsonArray();
        for (JsonElement e : a) {
            JsonObject range = e.getAsJsonObject();
            double max = range.get("max").getAsDouble();
            if (kw >= range.get("min").getAsDouble() && (max == 0 || kw <= max)) {
                return true;
            }
        }
        return a.size() == 0;
    }

    private static List<JsonObject> selected(Request q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : State.stationsOf(q.user())) {
            if (matches(q.json(), s)) {
                found.add(s);
            }
        }
        found.sort((a, b) -> State.str(a, "name").compareToIgnoreCase(State.str(b, "name")));
        return found;
    }

    /** One page (pager.pageIndex from 1; vagueCount > 0 asks for that many) by name: data {page {records}, rows}. */
    private Reply modes(Request q) {
        List<JsonObject> found = selected(q);
        JsonObject pager = q.json().has("pager") ? q.json().getAsJsonObject("pager") : new JsonObject();
        int vague = State.str(q.json(), "vagueCount").isEmpty() ? 0 : q.json().get("vagueCount").getAsInt();
        int size = vague > 0 ? vague : State.str(pager, "pageSize").isEmpty() ? 20 : pager.get("pageSize").getAsInt();
        int index = State.str(pager, "pageIndex").isEmpty() ? 1 : Math.max(1, pager.get("pageIndex").getAsInt());
        JsonArray rows = new JsonArray();
        for (int i = (index - 1) * size; i < found.size() && i < index * size; i++) {
            JsonObject s = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", State.str(s, "id"));
            row.addProperty("name", State.str(s, "name"));
            row.addProperty("ownerName", State.str(State.one("users", "uid", State.str(s, "ownerUid")), "display_name"));
            row.addProperty("modeOfContribution", mode(s));
            row.addProperty("modeOfContributionLabel", MODE_LABELS[mode(s) - 1]);
            rows.add(row);
        }
        JsonObject page = new JsonObject();
        page.addProperty("records", found.size());
        JsonObject data = new JsonObject();
        data.add("page", page);
        data.add("rows", rows);
        return Reply.ok(data);
    }

    private static Reply setMode(List<JsonObject> stations, int mode) {
        if (mode < 1 || mode > MODE_LABELS.length) {
            return Reply.fail(100003, "Unknown investment mode " + mode);
        }
        for (JsonObject s : stations) {
            s.addProperty("modeOfContribution", mode);
        }
        return Reply.ok(!stations.isEmpty());
    }

    /** SetInvestBean {plantIds, modeOfContribution}: only stations the caller sees change. */
    private Reply setModes(Request q) {
        List<JsonObject> stations = new ArrayList<>();
        JsonArray ids = q.json().has("plantIds") ? q.json().getAsJsonArray("plantIds") : new JsonArray();
        for (JsonObject s : State.stationsOf(q.user())) {
            if (ids.contains(s.get("id"))) {
                stations.add(s);
            }
        }
        return setMode(stations, q.json().get("modeOfContribution").getAsInt());
    }

    /** The list query with changeModeOfContributions: every station it selects changes. */
    private Reply setAllModes(Request q) {
        return setMode(selected(q), Integer.parseInt(State.str(q.json(), "changeModeOfContributions")));
    }

    // ---- data top-up shop

    /**
     * The shop's log-in (form opsAccount, password: the app account's): {status 200, data token},
     * else {status 401, message}. The token is kept in shopTokens.
     */
    private Reply shopLogIn(Request q) {
        JsonObject user = State.userByLogin(q.param("opsAccount", ""));
        JsonObject answer = new JsonObject();
        if (user == null || !q.param("password", "").equals(State.str(user, "password"))) {
            answer.addProperty("status", 401);
            answer.addProperty("message", "Incorrect account or password");
            return Reply.json(200, answer);
        }
        JsonObject token = new JsonObject();
        token.addProperty("uid", State.str(user, "uid"));
        token.addProperty("token", State.nextId("shop"));
        State.list("shopTokens").add(token);
        answer.addProperty("status", 200);
        answer.add("data", token.get("token"));
        return Reply.json(200, answer);
    }
}

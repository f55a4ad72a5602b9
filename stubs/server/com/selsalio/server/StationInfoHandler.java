package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Replacement server (stubs/server): a station's information. Basic information
 * (v4/PowerStationSurvey/GetPowerStationByID), advanced data (GetPowerStationSeniorInfo and the
 * Save/Remove paths of modules, strings, other equipment, the correction factor), the photo album
 * (Get/Save/DeletePowerStationPicture, SavePowerStationHomePicture) and the older detail and editor
 * (PowerStation/GetPowerStationByID, UpdatePowerStation, Add/Replace/RemoveAttachment,
 * Add/RemovePowerstationOwner). Station fields stay in "stations" (the form fields under their wire
 * names, as the station forms store them; correctionFactor); the advanced items are the list
 * "stationSurvey" {id, stationId, kind, wire fields}, the pictures "stationPictures" {id, stationId,
 * file_name, file_type, is_home_img, and url (a server file) or data (Base64 of the upload)},
 * served at api/StationInfo/Picture?id=…; the cover is the station's "picture".
 */
final class StationInfoHandler implements Router.Part {
    /** pw_type as the information screen shows it (English labels), type = index + 1. */
    private static final String[] TYPE_NAMES = {"Residential", "Commercial rooftop", "Poverty relief", "Ground-mounted", "Energy storage"};
    /** pw_type as the older screens send and read it. */
    private static final List<String> TYPE_CODES = Arrays.asList("家庭户用", "工商业屋顶", "扶贫电站", "地面电站", "储能电站");
    /** SavePowerStationOtherEq type 1-7: the item kind and the name its rows get. */
    private static final String[] KINDS = {"", "bracket", "powerdb", "transformer", "dccable", "accable", "ot", "install_angle"};
    private static final String[] LABELS = {"", "Bracket ", "Distribution box ", "Transformer ", "DC cable ", "Communication cable ", "", "Module angle "};
    private static final String[] MODULE_FIELDS = {"brand", "model", "carto_pmax", "carto_tolerance", "carto_vmpp", "carto_impp",
            "carto_voc", "carto_isc", "carto_rate", "rated_pmax", "rated_vmpp", "rated_impp", "rated_voc", "rated_isc"};
    private static final int NO_STATION = 100155;
    private static final int MAX_PICTURES = 20;

    @Override
    public void register(Router r) {
        String survey = "v4/PowerStationSurvey/";
        r.session(survey + "GetPowerStationByID", this::basic);
        r.session(survey + "GetPowerStationSeniorInfo", this::advanced);
        r.session(survey + "SavePowerStationModule", this::saveModule);
        r.session(survey + "RemovePowerStationModule", this::removeModule);
        r.session(survey + "SavePowerStationPstring", this::saveString);
        r.session(survey + "RemovePowerStationPstring", q -> remove(q, "pstring"));
        r.session(survey + "SavePowerStationOtherEq", this::saveOther);
        r.session(survey + "RemovePowerStationOtherEq", q -> remove(q, KINDS));
        r.session(survey + "SavePowerStationCorreFactor", this::saveFactor);
        r.session(survey + "GetPowerStationPicture", this::album);
        r.session(survey + "SavePowerStationPicture", this::savePicture);
        r.session(survey + "DeletePowerStationPicture", this::deletePicture);
        r.session(survey + "SavePowerStationHomePicture", this::cover);
        r.open("StationInfo/Picture", this::pictureBytes);
        r.session("PowerStation/GetPowerStationByID", this::older);
        r.session("PowerStation/UpdatePowerStation", this::updateOlder);
        r.session("PowerStation/AddAttachment", q -> attach(q, null));
        r.session("PowerStation/ReplaceAttachment", q -> attach(q, q.param("id", "")));
        r.session("PowerStation/RemoveAttachment", this::detach);
        r.session("PowerStation/AddPowerstationOwner", this::addOwner);
        r.session("PowerStation/RemovePowerstationOwner", this::removeOwner);
    }

    // ---- shared

    /** A station the caller sees, or null. */
    private static Reply noStation() {
        return Reply.fail(NO_STATION, "No such station");
    }

    private static Double number(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A number as plain text without trailing zeros ("10", "0.42"); "" for none. */
    private static String plain(JsonObject o, String field) {
        Double d = number(State.str(o, field));
        return d == null ? State.str(o, field) : new BigDecimal(d.toString()).stripTrailingZeros().toPlainString();
    }

    private static String encode(String text) {
        return text.isEmpty() ? "" : Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonObject owner(JsonObject s) {
        return State.one("users", "uid", State.str(s, "ownerUid"));
    }

    private static int type(JsonObject s) {
        int t = s.has("type") ? s.get("type").getAsInt() : 1;
        return t >= 1 && t <= TYPE_NAMES.length ? t : 1;
    }

    // ---- basic information

    /** Form pw_id: the station as StationEssentialResultBean reads it; phones in Base64. */
    private Reply basic(Request q) {
        JsonObject s = StationHandler.station(q, q.param("pw_id", ""));
        if (s == null) {
            return noStation();
        }
        JsonObject owner = owner(s);
        JsonObject d = new JsonObject();
        d.addProperty("pw_id", State.str(s, "id"));
        d.addProperty("pw_name", State.str(s, "name"));
        d.addProperty("pw_type", TYPE_NAMES[type(s) - 1]);
        d.addProperty("pw_address", State.str(s, "address"));
        for (String f : new String[]{"pw_areacode", "area_address", "detail_address", "investment", "notes",
                "contacts_phone", "contacts_phone_code", "installer_phone", "installer_phone_code"}) {
            d.addProperty(f, State.str(s, f));
        }
        d.addProperty("pw_longitude", State.str(s, "longitude"));
        d.addProperty("pw_latitude", State.str(s, "latitude"));
        int days = s.has("createdDaysAgo") ? s.get("createdDaysAgo").getAsInt() : 0;
        d.addProperty("create_time", State.today().minusDays(days).toString());
        d.addProperty("as_capacity", plain(s, "capacity"));
        d.addProperty("as_amount", s.has("as_amount") && !State.str(s, "as_amount").isEmpty() ? State.str(s, "as_amount")
                : String.valueOf(State.devicesOf(State.str(s, "id")).size()));
        Double battery = number(State.str(s, "battery_capacity"));
        d.addProperty("battery_capacity", battery == null ? 0 : battery);
        d.addProperty("range_type", s.has("modeOfContribution") ? s.get("modeOfContribution").getAsInt() : 1);
        d.addProperty("pw_yieldrate", plain(s, "yieldRate"));
        d.addProperty("org_code", State.str(s, "orgCode"));
        d.addProperty("org_name", State.str(State.one("orgs", "code", State.str(s, "orgCode")), "name"));
        d.addProperty("owner_name", s.has("owner_name") ? State.str(s, "owner_name") : State.str(owner, "display_name"));
        d.addProperty("owner_phone", s.has("owner_phone") ? State.str(s, "owner_phone") : encode(State.str(owner, "phone")));
        d.addProperty("owner_phone_code", s.has("owner_phone_code") ? State.str(s, "owner_phone_code") : State.str(owner, "phone_code"));
        JsonArray rates = new JsonArray();
        for (JsonElement e : s.has("pw_yieldrate_list") ? s.getAsJsonArray("pw_yieldrate_list") : new JsonArray()) {
            JsonObject rate = e.getAsJsonObject().deepCopy();
            rate.addProperty("id", State.str(rate, "yieldrate_id"));
            rates.add(rate);
        }
        d.add("pw_yieldrate_list", rates);
        d.add("list_pwvisitor", s.has("list_pwvisitor") ? s.get("list_pwvisitor") : new JsonArray());
        return Reply.ok(d);
    }

    // ---- advanced data

    private static List<JsonObject> items(JsonObject s, String kind) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : State.all("stationSurvey", "stationId", State.str(s, "id"))) {
            if (State.str(o, "kind").equals(kind)) {
                found.add(o);
            }
        }
        return found;
    }

    /** A kind's rows as the app reads them; rows are named by position ("Bracket 2"), "ot" rows keep their title. */
    private static JsonArray rows(JsonObject s, String kind, String label) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : items(s, kind)) {
            JsonObject row = o.deepCopy();
            row.remove("stationId");
            row.remove("kind");
            if (!label.isEmpty()) {
                row.addProperty("name", label + (rows.size() + 1));
            }
            if (kind.equals("pstring")) {
                row.addProperty("sel_module_name", moduleName(s, State.str(o, "sel_module_id")));
                // the string spec chooser (PV string binding) shows the module's brand, model and power
                JsonObject m = State.one("stationSurvey", "id", State.str(o, "sel_module_id"));
                row.addProperty("sel_module_brand", State.str(m, "brand"));
                row.addProperty("sel_module_model", State.str(m, "model"));
                row.addProperty("sel_module_pmax", State.str(m, "carto_pmax"));
            }
            rows.add(row);
        }
        return rows;
    }

    private static String moduleName(JsonObject s, String moduleId) {
        List<JsonObject> modules = items(s, "module");
        for (int i = 0; i < modules.size(); i++) {
            if (State.str(modules.get(i), "id").equals(moduleId)) {
                return "Module spec " + (i + 1);
            }
        }
        return "";
    }

    /** Form pw_id, qry_type: modules, strings, the other equipment lists and the correction factor. */
    private Reply advanced(Request q) {
        JsonObject s = StationHandler.station(q, q.param("pw_id", ""));
        if (s == null) {
            return noStation();
        }
        JsonObject other = new JsonObject();
        for (int t = 1; t < KINDS.length; t++) {
            other.add(KINDS[t] + "_data", rows(s, KINDS[t], LABELS[t]));
        }
        JsonObject d = new JsonObject();
        d.addProperty("corre_factor", plain(s, "correctionFactor"));
        d.add("module_data", rows(s, "module", "Module spec "));
        d.add("pstring_data", rows(s, "pstring", "String spec "));
        d.add("other_data", other);
        return Reply.ok(d);
    }

    /** The item of that kind with the body's id, a new one when the body has no id, or null. */
    private static JsonObject item(JsonObject s, JsonObject body, String... kinds) {
        String id = State.str(body, "id");
        if (id.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", State.nextId("item"));
            o.addProperty("stationId", State.str(s, "id"));
            State.list("stationSurvey").add(o);
            return o;
        }
        JsonObject o = State.one("stationSurvey", "id", id);
        return o != null && State.str(o, "stationId").equals(State.str(s, "id")) && Arrays.asList(kinds).contains(State.str(o, "kind")) ? o : null;
    }

    /** A field that is empty or a number from 0 to max. */
    private static boolean numberOrEmpty(JsonObject body, String field, double max) {
        Double d = number(State.str(body, field));
        return State.str(body, field).isEmpty() || d != null && d >= 0 && d <= max;
    }

    /**
     * The AddComponentRequestBean: brand, model (1-30 characters), amount (1-100000) and maximum
     * power required, the other figures numbers when given; codes 100122-100137 name the field.
     */
    private Reply saveModule(Request q) {
        JsonObject b = q.json();
        JsonObject s = StationHandler.station(q, State.str(b, "pw_id"));
        if (s == null) {
            return noStation();
        }
        String[][] texts = {{"brand", "100122", "100123"}, {"model", "100124", "100125"}};
        for (String[] t : texts) {
            String v = State.str(b, t[0]).trim();
            if (v.isEmpty() || v.length() > 30) {
                return Reply.fail(Integer.parseInt(v.isEmpty() ? t[1] : t[2]), "Please enter the " + t[0] + " (up to 30 characters)");
            }
        }
        int amount = b.has("amount") ? b.get("amount").getAsInt() : 0;
        if (amount <= 0 || amount > 100000) {
            return Reply.fail(amount <= 0 ? 100126 : 100127, "The number of modules must be from 1 to 100000");
        }
        Double pmax = number(State.str(b, "carto_pmax"));
        if (pmax == null || pmax <= 0 || pmax > 10000) {
            return Reply.fail(100129, "The maximum power must be a number above 0 and at most 10000 W");
        }
        String[][] numbers = {{"carto_tolerance", "100131"}, {"carto_vmpp", "100132"}, {"carto_impp", "100134"},
                {"carto_voc", "100135"}, {"carto_isc", "100136"}, {"carto_rate", "100137"}};
        for (String[] n : numbers) {
            if (!numberOrEmpty(b, n[0], n[0].equals("carto_rate") || n[0].equals("carto_tolerance") ? 100 : 10000)) {
                return Reply.fail(Integer.parseInt(n[1]), "Please enter a valid number");
            }
        }
        JsonObject m = item(s, b, "module");
        if (m == null) {
            return Reply.fail(NO_STATION, "No such module");
        }
        m.addProperty("kind", "module");
        m.addProperty("amount", amount);
        for (String f : MODULE_FIELDS) {
            m.addProperty(f, State.str(b, f).trim());
        }
        return Reply.ok(null);
    }

    /** Form id, state: "0" refuses (100165) while strings use the module, "1" removes them with it. */
    private Reply removeModule(Request q) {
        JsonObject m = State.one("stationSurvey", "id", q.param("id", ""));
        JsonObject s = m == null || !State.str(m, "kind").equals("module") ? null : StationHandler.station(q, State.str(m, "stationId"));
        if (s == null) {
            return Reply.fail(NO_STATION, "No such module");
        }
        List<JsonObject> using = new ArrayList<>();
        for (JsonObject p : items(s, "pstring")) {
            if (State.str(p, "sel_module_id").equals(State.str(m, "id"))) {
                using.add(p);
            }
        }
        if (!using.isEmpty() && !q.param("state", "0").equals("1")) {
            return Reply.fail(100165, "Strings use this module");
        }
        State.list("stationSurvey").remove(m);
        for (JsonObject p : using) {
            State.list("stationSurvey").remove(p);
        }
        return Reply.ok(null);
    }

    /**
     * The AddStringRequestBean: the module (sel_module_id, or by its name when editing) 100138,
     * modules per string 1 up to that module's count 100139/100140, strings above 0 100141.
     */
    private Reply saveString(Request q) {
        JsonObject b = q.json();
        JsonObject s = StationHandler.station(q, State.str(b, "pw_id"));
        if (s == null) {
            return noStation();
        }
        JsonObject module = null;
        for (JsonObject m : items(s, "module")) {
            if (State.str(m, "id").equals(State.str(b, "sel_module_id"))
                    || State.str(b, "sel_module_id").isEmpty() && moduleName(s, State.str(m, "id")).equals(State.str(b, "sel_module_name"))) {
                module = m;
            }
        }
        if (module == null) {
            return Reply.fail(100138, "Please choose a module specification");
        }
        int perString = b.has("model_amount") ? b.get("model_amount").getAsInt() : 0;
        if (perString <= 0 || perString > module.get("amount").getAsInt()) {
            return Reply.fail(perString <= 0 ? 100139 : 100140, "Modules per string must be from 1 to " + module.get("amount").getAsInt());
        }
        Double strings = number(State.str(b, "pstring_amount"));
        if (strings == null || strings < 1 || strings != Math.floor(strings)) {
            return Reply.fail(100141, "The number of strings must be a whole number above 0");
        }
        JsonObject p = item(s, b, "pstring");
        if (p == null) {
            return Reply.fail(NO_STATION, "No such string");
        }
        p.addProperty("kind", "pstring");
        p.addProperty("sel_module_id", State.str(module, "id"));
        p.addProperty("model_amount", perString);
        p.addProperty("pstring_amount", strings.intValue());
        return Reply.ok(null);
    }

    /**
     * The AddEquipmentRequestBean, type 1-5 equipment (at least one of brand, model, specif up to 30
     * characters, amount a whole number: 100143-100146), 6 other information (title 100150 and
     * content 100151), 7 module angle (orientation -180..180 100148, inclination 0..90 100149).
     */
    private Reply saveOther(Request q) {
        JsonObject b = q.json();
        JsonObject s = StationHandler.station(q, State.str(b, "pw_id"));
        int type = b.has("type") ? b.get("type").getAsInt() : 0;
        if (s == null || type < 1 || type >= KINDS.length) {
            return noStation();
        }
        String[] fields;
        if (type == 6) {
            fields = new String[]{"name", "memo"};
            if (State.str(b, "name").trim().isEmpty() || State.str(b, "name").length() > 30) {
                return Reply.fail(100150, "Please enter a title (up to 30 characters)");
            }
            if (State.str(b, "memo").trim().isEmpty() || State.str(b, "memo").length() > 200) {
                return Reply.fail(100151, "Please enter the content (up to 200 characters)");
            }
        } else if (type == 7) {
            fields = new String[]{"orientation", "inclination"};
            Double orientation = number(State.str(b, "orientation"));
            Double inclination = number(State.str(b, "inclination"));
            if (State.str(b, "orientation").isEmpty() && State.str(b, "inclination").isEmpty()
                    || !State.str(b, "orientation").isEmpty() && (orientation == null || Math.abs(orientation) > 180)) {
                return Reply.fail(100148, "The orientation must be from -180 to 180");
            }
            if (!State.str(b, "inclination").isEmpty() && (inclination == null || inclination < 0 || inclination > 90)) {
                return Reply.fail(100149, "The inclination must be from 0 to 90");
            }
        } else {
            fields = new String[]{"brand", "model", "specif", "amount"};
            boolean any = false;
            for (int i = 0; i < fields.length; i++) {
                String v = State.str(b, fields[i]).trim();
                any |= !v.isEmpty();
                if (i < 3 && v.length() > 30 || i == 3 && !v.matches("\\d{0,9}")) {
                    return Reply.fail(100143 + i, i < 3 ? "Up to 30 characters" : "The amount must be a whole number");
                }
            }
            if (!any) {
                return Reply.fail(100143, "Please enter at least one field");
            }
        }
        JsonObject o = item(s, b, KINDS[type]);
        if (o == null) {
            return Reply.fail(NO_STATION, "No such item");
        }
        o.addProperty("kind", KINDS[type]);
        for (String f : fields) {
            o.addProperty(f, State.str(b, f).trim());
        }
        return Reply.ok(null);
    }

    /** Form id (and state for strings): removes an item of one of the kinds from a station the caller sees. */
    private Reply remove(Request q, String... kinds) {
        JsonObject o = State.one("stationSurvey", "id", q.param("id", ""));
        if (o == null || !Arrays.asList(kinds).contains(State.str(o, "kind")) || StationHandler.station(q, State.str(o, "stationId")) == null) {
            return Reply.fail(NO_STATION, "No such item");
        }
        State.list("stationSurvey").remove(o);
        return Reply.ok(null);
    }

    /** Form pw_id, corre_factor: a number above 0 and at most 1. */
    private Reply saveFactor(Request q) {
        JsonObject s = StationHandler.station(q, q.param("pw_id", ""));
        if (s == null) {
            return noStation();
        }
        Double f = number(q.param("corre_factor", ""));
        if (f == null || f <= 0 || f > 1) {
            return Reply.fail(100147, "The correction factor must be a number above 0 and at most 1");
        }
        s.addProperty("correctionFactor", f);
        return Reply.ok(null);
    }

    // ---- photo album

    private static String pictureUrl(JsonObject p) {
        return p.has("url") ? State.str(p, "url") : "api/StationInfo/Picture?id=" + State.str(p, "id");
    }

    /** One picture as the album reads it (newest first in lists). */
    private static JsonObject picture(JsonObject p) {
        JsonObject row = new JsonObject();
        row.addProperty("id", State.str(p, "id"));
        row.addProperty("file_name", State.str(p, "file_name"));
        row.addProperty("is_home_img", p.get("is_home_img").getAsInt());
        row.addProperty("file_type", p.get("file_type").getAsInt());
        row.addProperty("file_url", State.link(pictureUrl(p)));
        row.addProperty("file_min_url", State.link(pictureUrl(p)));
        return row;
    }

    private static List<JsonObject> pictures(JsonObject s) {
        List<JsonObject> found = State.all("stationPictures", "stationId", State.str(s, "id"));
        Collections.reverse(found);
        return found;
    }

    /** Makes one picture the cover (the station's "picture"), or none. */
    private static void setCover(JsonObject s, JsonObject cover) {
        for (JsonObject p : pictures(s)) {
            p.addProperty("is_home_img", p == cover ? 1 : 0);
        }
        s.addProperty("picture", cover == null ? "" : pictureUrl(cover));
    }

    private Reply album(Request q) {
        JsonObject s = StationHandler.station(q, q.param("pw_id", ""));
        if (s == null) {
            return noStation();
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : pictures(s)) {
            data.add(picture(p));
        }
        return Reply.ok(data);
    }

    /** Stores an upload (Base64) for a station; null when it is no Base64. */
    private static JsonObject store(JsonObject s, String fileName, String base64, int fileType) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) {
            return null;
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", State.nextId("pic"));
        p.addProperty("stationId", State.str(s, "id"));
        p.addProperty("file_name", fileName);
        p.addProperty("file_type", fileType);
        p.addProperty("is_home_img", 0);
        p.addProperty("data", Base64.getEncoder().encodeToString(bytes));
        State.list("stationPictures").add(p);
        return p;
    }

    /** The AddPowerStationPictureBean: up to 20 pictures a station; is_home_img 1 makes the upload the cover. */
    private Reply savePicture(Request q) {
        JsonObject b = q.json();
        JsonObject s = StationHandler.station(q, State.str(b, "pw_id"));
        if (s == null) {
            return noStation();
        }
        JsonArray sent = b.has("list_attachment") ? b.getAsJsonArray("list_attachment") : new JsonArray();
        if (pictures(s).size() + sent.size() > MAX_PICTURES) {
            return Reply.fail(100156, "A station has at most " + MAX_PICTURES + " photos");
        }
        JsonArray stored = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject a = e.getAsJsonObject();
            JsonObject p = store(s, State.str(a, "file_name"), State.str(a, "base64"), a.has("file_type") ? a.get("file_type").getAsInt() : 4);
            if (p == null) {
                return Reply.fail(100157, "The photo could not be read");
            }
            if (State.str(a, "is_home_img").equals("1")) {
                setCover(s, p);
            }
            stored.add(picture(p));
        }
        JsonObject d = new JsonObject();
        d.add("list_attachment", stored);
        return Reply.ok(d);
    }

    private static JsonObject pictureOf(JsonObject s, String id) {
        JsonObject p = State.one("stationPictures", "id", id);
        return p != null && State.str(p, "stationId").equals(State.str(s, "id")) ? p : null;
    }

    /** The DeletePowerStationPictureBean; deleting the cover leaves the station without one. */
    private Reply deletePicture(Request q) {
        JsonObject b = q.json();
        JsonObject s = StationHandler.station(q, State.str(b, "pw_id"));
        JsonObject p = s == null ? null : pictureOf(s, State.str(b, "attachment_id"));
        if (p == null) {
            return Reply.fail(NO_STATION, "No such photo");
        }
        State.list("stationPictures").remove(p);
        if (p.get("is_home_img").getAsInt() == 1) {
            setCover(s, null);
        }
        return Reply.ok(null);
    }

    /** Form pw_id, attachment_id. */
    private Reply cover(Request q) {
        JsonObject s = StationHandler.station(q, q.param("pw_id", ""));
        JsonObject p = s == null ? null : pictureOf(s, q.param("attachment_id", ""));
        if (p == null) {
            return Reply.fail(NO_STATION, "No such photo");
        }
        setCover(s, p);
        return Reply.ok(null);
    }

    private Reply pictureBytes(Request q) {
        JsonObject p = State.one("stationPictures", "id", q.param("id", ""));
        if (p == null || !p.has("data")) {
            return Reply.notFound(q.path);
        }
        byte[] bytes = Base64.getDecoder().decode(State.str(p, "data"));
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        return Reply.bytes(png ? "image/png" : "image/jpeg", bytes);
    }

    // ---- the older detail and editor

    /** The station's owners (list_pwowner), the first made from its owner's account when none are stored. */
    private static JsonArray owners(JsonObject s) {
        if (!s.has("list_pwowner") || !s.get("list_pwowner").isJsonArray()) {
            JsonArray list = new JsonArray();
            JsonObject user = owner(s);
            if (user != null) {
                JsonObject o = new JsonObject();
                o.addProperty("owner_acname", State.str(user, "user_name"));
                o.addProperty("owner_name", State.str(user, "display_name"));
                o.addProperty("owner_phone", State.str(user, "phone"));
                o.addProperty("owner_phone_code", State.str(user, "phone_code").isEmpty() ? "+86" : State.str(user, "phone_code"));
                o.addProperty("user_id", State.str(user, "uid"));
                o.addProperty("is_first_owner", true);
                list.add(o);
            }
            s.add("list_pwowner", list);
        }
        JsonArray list = s.getAsJsonArray("list_pwowner");
        for (JsonElement e : list) {
            if (State.str(e.getAsJsonObject(), "owner_id").isEmpty()) {
                e.getAsJsonObject().addProperty("owner_id", State.nextId("owner"));
            }
        }
        return list;
    }

    /** The districts from the station's area code up (province first), from the list "districts" when it is there. */
    private static JsonArray districts(JsonObject s) {
        List<JsonObject> chain = new ArrayList<>();
        for (JsonObject d = State.one("districts", "adcode", State.str(s, "pw_areacode")); d != null && chain.size() < 5;
             d = State.one("districts", "adcode", State.str(d, "parent"))) {
            chain.add(0, d);
        }
        JsonArray list = new JsonArray();
        for (JsonObject d : chain) {
            JsonObject row = d.deepCopy();
            row.remove("parent");
            list.add(row);
        }
        return list;
    }

    /** Form id: the station as StationOwnerBean reads it (plain phones with area codes, pictures by URL in file_name). */
    private Reply older(Request q) {
        JsonObject s = StationHandler.station(q, q.param("id", ""));
        if (s == null) {
            return noStation();
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", State.str(s, "id"));
        d.addProperty("pw_name", State.str(s, "name"));
        d.addProperty("pw_capacity", plain(s, "capacity"));
        d.addProperty("pw_type", TYPE_CODES.get(type(s) - 1));
        d.addProperty("pw_address", State.str(s, "address"));
        d.addProperty("pw_longitude", State.str(s, "longitude"));
        d.addProperty("pw_latitude", State.str(s, "latitude"));
        d.addProperty("org_code", State.str(s, "orgCode"));
        d.addProperty("pw_yieldrate", plain(s, "yieldRate"));
        d.addProperty("pw_inventersnum", s.has("pw_inventersnum") ? State.str(s, "pw_inventersnum")
                : String.valueOf(State.devicesOf(State.str(s, "id")).size()));
        d.addProperty("range_type", s.has("modeOfContribution") ? s.get("modeOfContribution").getAsInt() : 1);
        for (String f : new String[]{"pw_areacode", "pw_towncn", "pw_coutrycode", "master_contact", "installer_contact"}) {
            d.addProperty(f, State.str(s, f));
        }
        d.addProperty("battery_capacity", plain(s, "battery_capacity"));
        // an installer may hand the station on; its owner can then be told of a deletion
        d.addProperty("pw_changeorgcode", State.orgUser(q.user()) && !State.str(s, "ownerUid").isEmpty());
        d.add("list_pwowner", owners(s).deepCopy());
        JsonArray dist = districts(s);
        d.add("list_dist", dist.size() == 0 ? null : dist);
        StringBuilder area = new StringBuilder();
        for (JsonElement e : dist) {
            area.append(area.length() == 0 ? "" : "/").append(State.str(e.getAsJsonObject(), "name"));
        }
        d.addProperty("pw_selarea", area.toString());
        JsonArray attachments = new JsonArray();
        for (JsonObject p : pictures(s)) {
            attachments.add(attachment(p));
        }
        d.add("list_attachment", attachments);
        return Reply.ok(d);
    }

    private static JsonObject attachment(JsonObject p) {
        JsonObject a = new JsonObject();
        a.addProperty("id", State.str(p, "id"));
        a.addProperty("file_name", State.link(pictureUrl(p)));
        a.addProperty("file_type", p.get("file_type").getAsInt());
        a.addProperty("object_id", State.str(p, "stationId"));
        return a;
    }

    /**
     * The StationOwnerBean of the older editor: name 1-30, capacity above 0 up to 100000, yield
     * rate 0-10, installer code known (100028), contact phones up to 15 digits after the area
     * code. The first owner it sends replaces the stored first owner; the other owners stay.
     */
    private Reply updateOlder(Request q) {
        JsonObject b = q.json();
        JsonObject s = StationHandler.station(q, State.str(b, "id"));
        if (s == null) {
            return noStation();
        }
        String name = State.str(b, "pw_name").trim();
        Double capacity = number(State.str(b, "pw_capacity"));
        Double yield = number(State.str(b, "pw_yieldrate"));
        if (name.isEmpty() || name.length() > 30) {
            return Reply.fail(100100, "The station name must have 1 to 30 characters");
        }
        if (capacity == null || capacity <= 0 || capacity > 100000) {
            return Reply.fail(100105, "The capacity must be above 0 and at most 100000 kW");
        }
        if (yield == null || yield < 0 || yield > 10) {
            return Reply.fail(100110, "The yield rate must be a number from 0 to 10");
        }
        String org = State.str(b, "org_code");
        if (!org.isEmpty() && State.one("orgs", "code", org) == null) {
            return Reply.fail(100028, "Installer code not found");
        }
        for (String f : new String[]{"master_contact", "installer_contact"}) {
            if (!State.str(b, f).replaceAll("^\\+\\d+\\s*", "").matches("\\d{0,15}")) {
                return Reply.fail(100119, "Please enter a valid phone number");
            }
        }
        s.addProperty("name", name);
        s.addProperty("capacity", capacity);
        s.addProperty("yieldRate", yield);
        s.addProperty("type", TYPE_CODES.indexOf(State.str(b, "pw_type")) + 1 > 0 ? TYPE_CODES.indexOf(State.str(b, "pw_type")) + 1 : type(s));
        s.addProperty("address", State.str(b, "pw_address"));
        s.addProperty("longitude", number(State.str(b, "pw_longitude")));
        s.addProperty("latitude", number(State.str(b, "pw_latitude")));
        s.addProperty("modeOfContribution", b.has("range_type") ? Math.max(1, b.get("range_type").getAsInt()) : 1);
        if (!org.isEmpty()) {
            s.addProperty("orgCode", org);
        }
        for (String f : new String[]{"pw_areacode", "pw_towncn", "pw_coutrycode", "pw_inventersnum", "battery_capacity",
                "master_contact", "installer_contact"}) {
            s.addProperty(f, State.str(b, f));
        }
        JsonArray sent = b.has("list_pwowner") ? b.getAsJsonArray("list_pwowner") : new JsonArray();
        JsonObject first = sent.size() == 0 ? new JsonObject() : sent.get(0).getAsJsonObject();
        JsonObject stored = null;
        for (JsonElement e : owners(s)) {
            if (stored == null && State.str(e.getAsJsonObject(), "is_first_owner").equals("true")) {
                stored = e.getAsJsonObject();
            }
        }
        if (stored == null && !(State.str(first, "owner_name") + State.str(first, "owner_phone")).isEmpty()) {
            stored = new JsonObject();
            stored.addProperty("owner_id", State.nextId("owner"));
            stored.addProperty("is_first_owner", true);
            JsonArray owners = new JsonArray();
            owners.add(stored);
            owners.addAll(owners(s));
            s.add("list_pwowner", owners);
        }
        if (stored != null) {
            for (String f : new String[]{"owner_name", "owner_phone", "owner_phone_code"}) {
                stored.addProperty(f, State.str(first, f));
            }
        }
        return Reply.ok(null);
    }

    /** Form file_name, base64, object_id (the station), and id to replace: answers the attachment with its URL in file_name. */
    private Reply attach(Request q, String replaced) {
        JsonObject s = StationHandler.station(q, q.param("object_id", ""));
        JsonObject old = s == null || replaced == null ? null : pictureOf(s, replaced);
        if (s == null || replaced != null && old == null) {
            return Reply.fail(NO_STATION, "No such station or photo");
        }
        if (old == null && pictures(s).size() >= MAX_PICTURES) {
            return Reply.fail(100156, "A station has at most " + MAX_PICTURES + " photos");
        }
        JsonObject p = store(s, q.param("file_name", ""), q.param("base64", ""), 4);
        if (p == null) {
            return Reply.fail(100157, "The photo could not be read");
        }
        if (old != null) {
            JsonArray list = State.list("stationPictures");
            list.remove(p);
            p.addProperty("id", State.str(old, "id"));
            p.addProperty("is_home_img", old.get("is_home_img").getAsInt());
            list.set(indexOf(list, old), p);
            if (p.get("is_home_img").getAsInt() == 1) {
                s.addProperty("picture", pictureUrl(p));
            }
        }
        return Reply.ok(attachment(p));
    }

    private static int indexOf(JsonArray list, JsonObject o) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == o) {
                return i;
            }
        }
        return -1;
    }

    /** Form id, object_id. */
    private Reply detach(Request q) {
        JsonObject s = StationHandler.station(q, q.param("object_id", ""));
        JsonObject p = s == null ? null : pictureOf(s, q.param("id", ""));
        if (p == null) {
            return Reply.fail(NO_STATION, "No such photo");
        }
        State.list("stationPictures").remove(p);
        if (p.get("is_home_img").getAsInt() == 1) {
            setCover(s, null);
        }
        return Reply.ok(null);
    }

    /** The AddOwnerBean {id, list_pwowner}: each name 2-10 characters, phone up to 15 digits and not yet an owner. */
    private Reply addOwner(Request q) {
        JsonObject b = q.json();
        JsonObject s = StationHandler.station(q, State.str(b, "id"));
        if (s == null) {
            return noStation();
        }
        JsonArray owners = owners(s);
        JsonArray sent = b.has("list_pwowner") ? b.getAsJsonArray("list_pwowner") : new JsonArray();
        for (JsonElement e : sent) {
            JsonObject o = e.getAsJsonObject();
            String name = State.str(o, "owner_name").trim();
            String phone = State.str(o, "owner_phone").trim();
            if (name.length() < 2 || name.length() > 10) {
                return Reply.fail(100115, "The name must have 2 to 10 characters");
            }
            if (!phone.matches("\\d{1,15}")) {
                return Reply.fail(100117, "Please enter a valid phone number");
            }
            for (JsonElement known : owners) {
                if (State.str(known.getAsJsonObject(), "owner_phone").equals(phone)) {
                    return Reply.fail(100118, "This phone number is already linked to the station");
                }
            }
        }
        for (JsonElement e : sent) {
            JsonObject o = e.getAsJsonObject();
            JsonObject added = new JsonObject();
            JsonObject user = State.userByLogin(State.str(o, "owner_phone").trim());
            added.addProperty("owner_id", State.nextId("owner"));
            added.addProperty("owner_acname", State.str(user, "user_name"));
            added.addProperty("owner_name", State.str(o, "owner_name").trim());
            added.addProperty("owner_phone", State.str(o, "owner_phone").trim());
            added.addProperty("owner_phone_code", State.str(o, "owner_phone_code"));
            added.addProperty("user_id", State.str(user, "uid"));
            added.addProperty("is_first_owner", owners.size() == 0);
            owners.add(added);
        }
        return Reply.ok(null);
    }

    /** Form owner_id: unlinks that owner from the station (one the caller sees) that lists it. */
    private Reply removeOwner(Request q) {
        for (JsonObject s : State.stationsOf(q.user())) {
            JsonArray owners = s.has("list_pwowner") ? owners(s) : new JsonArray();
            for (int i = 0; i < owners.size(); i++) {
                if (State.str(owners.get(i).getAsJsonObject(), "owner_id").equals(q.param("owner_id", ""))) {
                    owners.remove(i);
                    return Reply.ok(null);
                }
            }
        }
        return Reply.fail(NO_STATION, "No such owner");
    }

}

package com.selsalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Replacement server (stubs/server): maintenance tasks under SmartOperateMaintenance/ (task list
 * by status tab and date, details, alarm details and feedback, accept / return / submit through
 * AddTask, handling log, submitted feedback) and the photos submitted with a task. Tasks live in
 * the list "tasks": a caller sees the tasks of the stations he sees; createdDaysAgo/createdAt give
 * the creation time, status 1 unaccepted, 2 returned, 3 withdrawn, 4 accepted, 5/6 solved/unsolved
 * awaiting confirmation, 7/8 confirmed; warnings[] hold the alarms per device, feedback the last
 * submission, log the handling records.
 */
final class TaskHandler implements Router.Part {
    static final int REFUSED = 1;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/M/d");

    @Override
    public void register(Router r) {
        r.session("SmartOperateMaintenance/GetIntelligenceOperationsTaskList", refusing(this::list));
        r.session("SmartOperateMaintenance/GetIntelligenceOperationsTaskDetails", refusing(q -> Reply.ok(details(task(q)))));
        r.session("SmartOperateMaintenance/GetIntelligenceOperationsTaskErrorDetails", refusing(this::alarmDetails));
        r.session("SmartOperateMaintenance/SetDisposeFeedBack", refusing(this::feedBack));
        r.session("SmartOperateMaintenance/GetTaskLog", refusing(q -> Reply.ok(withLinks(task(q).get("log")))));
        r.session("SmartOperateMaintenance/GetTaskInfo", refusing(q -> Reply.ok(withLinks(task(q).has("feedback") ? task(q).get("feedback") : new JsonObject()))));
        r.session("SmartOperateMaintenance/AddTask", refusing(this::addTask));
        r.open("SmartOperateMaintenance/TaskFile", this::file);
    }

    /** Thrown for a request the server refuses; answered as code REFUSED with the message. */
    private static final class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    private static Router.Route refusing(Router.Route route) {
        return q -> {
            try {
                return route.handle(q);
            } catch (Refused e) {
                return Reply.fail(REFUSED, e.getMessage());
            }
        };
    }

    /** One page of the tab's tasks (1 unaccepted, 2 unfinished, 3 finished) created in the date range, newest first, and the counts of all three tabs in that range. */
    private Reply list(Request q) {
        LocalDate from = day(q.param("starttime", ""));
        LocalDate to = day(q.param("endtime", ""));
        int page = Integer.parseInt(q.param("page_index", "1"));
        int size = Integer.parseInt(q.param("page_size", "10"));
        String tab = q.param("status", "1");
        int[] counts = new int[4];
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : visible(q.user())) {
            LocalDate made = created(t).toLocalDate();
            if (from != null && made.isBefore(from) || to != null && made.isAfter(to)) {
                continue;
            }
            String in = String.valueOf(tab(t.get("status").getAsInt()));
            counts[Integer.parseInt(in)]++;
            if (in.equals(tab)) {
                found.add(t);
            }
        }
        found.sort((a, b) -> created(b).compareTo(created(a)));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
            JsonObject t = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", State.str(t, "id"));
            row.addProperty("task_no", State.str(t, "task_no"));
            row.addProperty("tasktype", t.get("tasktype").getAsInt());
            row.addProperty("info", State.str(t, "info"));
            row.addProperty("powerstations_name", State.str(station(t), "name"));
            row.addProperty("error_info_cn", alarmTitles(t));
            row.addProperty("remark", State.str(t, "remark"));
            row.addProperty("create_time", created(t).format(TIME));
            row.addProperty("status", t.get("status").getAsInt());
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        data.addProperty("unOrderReceiving", counts[1]);
        data.addProperty("unfinishedCount", counts[2]);
        data.addProperty("finishedCount", counts[3]);
        return Reply.ok(data);
    }

    private static int tab(int status) {
        return status == 1 ? 1 : status <= 4 ? 2 : 3;
    }

    private static JsonObject details(JsonObject t) {
        JsonObject station = station(t);
        JsonObject owner = State.one("users", "uid", State.str(station, "ownerUid"));
        JsonObject dispatcher = State.one("users", "uid", State.str(t, "dispatcher"));
        JsonObject d = new JsonObject();
        d.addProperty("createTime", created(t).format(TIME));
        d.addProperty("status", t.get("status").getAsInt());
        d.addProperty("distributeName", State.str(dispatcher, "display_name"));
        d.addProperty("distributePhone", State.str(dispatcher, "phone"));
        d.addProperty("third_dealertype", State.str(t, "third_dealertype"));
        d.addProperty("powerStationName", State.str(station, "name"));
        d.addProperty("address", State.str(station, "address"));
        d.addProperty("ownerName", State.str(owner, "display_name"));
        d.addProperty("ownerPhone", State.str(owner, "phone"));
        d.addProperty("cancel_reason", State.str(t, "cancel_reason"));
        d.addProperty("info", State.str(t, "info"));
        d.addProperty("remark", State.str(t, "remark"));
        d.addProperty("powerstation_id", State.str(station, "id"));
        d.addProperty("latitude", State.str(station, "latitude"));
        d.addProperty("longitude", State.str(station, "longitude"));
        d.addProperty("update_time", State.str(t, "update_time"));
        JsonArray warnings = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("warnings")) {
            JsonObject w = e.getAsJsonObject();
            JsonObject device = State.one("devices", "sn", State.str(w, "sn"));
            JsonObject row = new JsonObject();
            row.addProperty("inverterSN", State.str(w, "sn"));
            row.addProperty("deviceName", State.str(device, "name"));
            JsonArray alarms = new JsonArray();
            for (JsonElement a : w.getAsJsonArray("alarms")) {
                JsonObject alarm = a.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("errorId", State.str(alarm, "errorId"));
                item.addProperty("errorTitleCn", State.str(alarm, "title"));
                item.addProperty("processorStatus", alarm.get("processorStatus").getAsInt());
                item.addProperty("errorStatus", State.str(alarm, "errorStatus"));
                alarms.add(item);
            }
            row.add("deviceList", alarms);
            warnings.add(row);
        }
        d.add("warningList", warnings);
        return d;
    }

    /** One alarm of a task the caller sees (form field id = its errorId) with its device and the fix the server suggests. */
    private Reply alarmDetails(Request q) {
        String id = q.param("id", "");
        for (JsonObject t : visible(q.user())) {
            for (JsonElement e : t.getAsJsonArray("warnings")) {
                JsonObject w = e.getAsJsonObject();
                for (JsonElement a : w.getAsJsonArray("alarms")) {
                    JsonObject alarm = a.getAsJsonObject();
                    if (State.str(alarm, "errorId").equals(id)) {
                        JsonObject device = State.one("devices", "sn", State.str(w, "sn"));
                        JsonObject d = new JsonObject();
                        d.addProperty("warningId", id);
                        d.addProperty("deviceName", State.str(device, "name"));
                        d.addProperty("inventerSN", State.str(w, "sn"));
                        d.addProperty("brand", State.str(device, "model"));
                        d.addProperty("errorTitleCn", State.str(alarm, "title"));
                        d.addProperty("errorTitle", State.str(alarm, "title"));
                        d.addProperty("creationDate", created(t).format(TIME));
                        JsonObject solution = new JsonObject();
                        solution.addProperty("reason", State.str(alarm, "reason"));
                        solution.addProperty("suggestion", State.str(alarm, "suggestion"));
                        d.add("solution", solution);
                        d.addProperty("feedBack", State.str(alarm, "feedBack"));
                        d.addProperty("create_time", State.str(alarm, "handled_time"));
                        return Reply.ok(d);
                    }
                }
            }
        }
        throw new Refused("Alarm not found");
    }

    /** Stores the feedback on an alarm of an accepted task and marks the alarm handled. */
    private Reply feedBack(Request q) {
        String text = q.param("feedBack", "").trim();
        mayHandle(q.user());
        if (text.isEmpty()) {
            throw new Refused("Feedback must not be empty");
        }
        for (JsonObject t : visible(q.user())) {
            for (JsonElement e : t.getAsJsonArray("warnings")) {
                for (JsonElement a : e.getAsJsonObject().getAsJsonArray("alarms")) {
                    JsonObject alarm = a.getAsJsonObject();
                    if (State.str(alarm, "errorId").equals(q.param("id", ""))) {
                        if (t.get("status").getAsInt() != 4) {
                            throw new Refused("Only an accepted task takes feedback");
                        }
                        alarm.addProperty("processorStatus", 1);
                        alarm.addProperty("feedBack", text);
                        alarm.addProperty("handled_time", now());
                        log(t, q.user(), "handled the alarm " + State.str(alarm, "title"), text, 4);
                        return Reply.of(0, "Feedback saved", null);
                    }
                }
            }
        }
        throw new Refused("Alarm not found");
    }

    /**
     * Form fields id and status ("4" accept an unaccepted task, "2" return an unaccepted or accepted
     * one with cancel_reason), or the JSON AddTaskSheets (status 5 solved, 6 unsolved) of an
     * accepted task: reason codes or other reason, analysis and solution required, Base64 photos
     * kept; solved only when every alarm is handled.
     */
    private Reply addTask(Request q) {
        boolean form = q.param("status") != null;
        JsonObject body = form ? new JsonObject() : q.json();
        String id = form ? q.param("id", "") : State.str(body, "id");
        String status = form ? q.param("status") : State.str(body, "status");
        mayHandle(q.user());
        JsonObject t = task(q.user(), id);
        int now = t.get("status").getAsInt();
        if (status.equals("4") && now == 1) {
            t.addProperty("status", 4);
            log(t, q.user(), "accepted the task", "", 4);
        } else if (status.equals("2") && (now == 1 || now == 4)) {
            String reason = q.param("cancel_reason", "").trim();
            if (reason.isEmpty()) {
                throw new Refused("A reason for returning is required");
            }
            t.addProperty("status", 2);
            t.addProperty("cancel_reason", reason);
            log(t, q.user(), "returned the task", reason, 2);
        } else if (!form && (status.equals("5") || status.equals("6")) && now == 4) {
            submit(t, q.user(), body, status.equals("5"));
        } else {
            throw new Refused("A task in state " + now + " can't be set to " + status);
        }
        t.addProperty("update_time", now());
        return Reply.ok(id);
    }

    private static void submit(JsonObject t, JsonObject user, JsonObject body, boolean solved) {
        if (State.str(body, "type").isEmpty() && State.str(body, "other_type").isEmpty()
                || State.str(body, "analysis").isEmpty() || State.str(body, "solution").isEmpty()) {
            throw new Refused("Reason, analysis and solution are required");
        }
        if (solved && !alarmsHandled(t)) {
            throw new Refused("Every alarm must be handled before the task is solved");
        }
        JsonObject feedback = new JsonObject();
        for (String f : new String[]{"type", "other_type", "analysis", "solution"}) {
            feedback.addProperty(f, State.str(body, f));
        }
        JsonArray photos = new JsonArray();
        JsonArray files = State.list("taskFiles");
        if (body.has("list_attachment") && body.get("list_attachment").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("list_attachment")) {
                JsonObject a = e.getAsJsonObject();
                String path = State.str(t, "id") + "/" + State.nextId("photo") + "-" + State.str(a, "file_name");
                JsonObject file = new JsonObject();
                file.addProperty("path", path);
                file.addProperty("file_type", a.get("file_type").getAsInt());
                file.addProperty("base64", State.str(a, "base64"));
                files.add(file);
                JsonObject photo = new JsonObject();
                photo.addProperty("file_name", "api/SmartOperateMaintenance/TaskFile?path=" + path);
                photos.add(photo);
            }
        }
        feedback.add("list_attachment", photos);
        t.add("feedback", feedback);
        t.addProperty("status", solved ? 5 : 6);
        JsonObject entry = log(t, user, solved ? "submitted the task as solved" : "submitted the task as unsolved",
                State.str(body, "analysis"), solved ? 5 : 6);
        for (String f : new String[]{"type", "other_type", "analysis", "solution"}) {
            entry.addProperty(f, State.str(body, f));
        }
        entry.add("list_attachment", photos);
    }

    /** A photo submitted with a task (query path=taskId/name), as sent. */
    private Reply file(Request q) {
        JsonObject f = State.one("taskFiles", "path", q.param("path", ""));
        if (f == null) {
            return Reply.notFound(q.path);
        }
        return Reply.bytes("image/jpeg", Base64.getDecoder().decode(State.str(f, "base64")));
    }

    // ---- helpers

    private static boolean alarmsHandled(JsonObject t) {
        for (JsonElement e : t.getAsJsonArray("warnings")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("alarms")) {
                if (a.getAsJsonObject().get("processorStatus").getAsInt() != 1) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String alarmTitles(JsonObject t) {
        List<String> titles = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("warnings")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("alarms")) {
                titles.add(State.str(a.getAsJsonObject(), "title"));
            }
        }
        return String.join(", ", titles);
    }

    private static JsonObject log(JsonObject t, JsonObject user, String what, String remark, int status) {
        JsonObject entry = new JsonObject();
        entry.addProperty("log", now() + " " + State.str(user, "display_name") + " " + what);
        entry.addProperty("remark", remark);
        entry.addProperty("status", status);
        t.getAsJsonArray("log").add(entry);
        return entry;
    }

    /** A copy of a stored feedback or log (a list of records) with its photo addresses made absolute. */
    private static JsonElement withLinks(JsonElement stored) {
        JsonElement copy = stored.deepCopy();
        for (JsonElement record : copy.isJsonArray() ? copy.getAsJsonArray() : java.util.Collections.singletonList(copy)) {
            JsonElement photos = record.getAsJsonObject().get("list_attachment");
            for (JsonElement e : photos == null ? new JsonArray() : photos.getAsJsonArray()) {
                JsonObject photo = e.getAsJsonObject();
                photo.addProperty("file_name", State.link(State.str(photo, "file_name")));
            }
        }
        return copy;
    }

    private static void mayHandle(JsonObject user) {
        if (!State.may(user, "menu_task_update") && user.get("is_maintenance").getAsInt() != 1) {
            throw new Refused("No permission to handle tasks");
        }
    }

    private static List<JsonObject> visible(JsonObject user) {
        List<String> stations = new ArrayList<>();
        for (JsonObject s : State.stationsOf(user)) {
            stations.add(State.str(s, "id"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : State.list("tasks")) {
            if (stations.contains(State.str(e.getAsJsonObject(), "stationId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The task of form field id among those the caller sees. */
    private static JsonObject task(Request q) {
        return task(q.user(), q.param("id", ""));
    }

    private static JsonObject task(JsonObject user, String id) {
        for (JsonObject t : visible(user)) {
            if (State.str(t, "id").equals(id)) {
                return t;
            }
        }
        throw new Refused("Task not found");
    }

    private static JsonObject station(JsonObject t) {
        return State.one("stations", "id", State.str(t, "stationId"));
    }

    private static LocalDateTime created(JsonObject t) {
        return State.today().minusDays(t.get("createdDaysAgo").getAsInt()).atTime(java.time.LocalTime.parse(State.str(t, "createdAt")));
    }

    private static LocalDate day(String text) {
        try {
            return text.isEmpty() ? null : LocalDate.parse(text.trim(), DAY);
        } catch (java.time.format.DateTimeParseException e) {
            throw new Refused("Invalid date " + text);
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}

package com.selsalio.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement server (stubs/server): maps "api/<path>" (any case) to routes.
 * How a part adds its paths: write one class XxxHandler implements Router.Part, list it in PARTS
 * below, and in its register(r) call r.open("Some/Path", route) for paths the app calls without a
 * session, r.session("Some/Path", route) for paths that need the log-in token (missing or unknown
 * token -> code 100002; q.user() is the caller). A route builds its answer from State and the
 * Request and returns a Reply (Reply.ok(data), Reply.fail(code, msg)). Unknown paths answer 404.
 */
final class Router implements HttpHandler {
    interface Route {
        Reply handle(Request q) throws Exception;
    }

    interface Part {
        void register(Router r);
    }

    private static final Part[] PARTS = {
            new AuthHandler(),
            new AlarmHandler(),
            new TaskHandler(),
            new StationListHandler(),
            new DiscoverHandler(),
            new MessageHandler(),
            new AccountHandler(),
            new HomeHandler(),
            new StationHandler(),
            new RemoteControlHandler(),
            new MyPageHandler(),
            new StationFormHandler(),
            new MapHandler(),
            new InverterChartHandler(),
            new StationInfoHandler(),
            new DiagnosisHandler(),
            new StationChartHandler(),
            new InverterHandler(),
    };

    static final String FILES = "stubs/server/files/";

    private final Map<String, Route> routes = new HashMap<>();

    Router() {
        for (Part p : PARTS) {
            p.register(this);
        }
    }

    /** A path under api/ that needs no session. */
    void open(String path, Route route) {
        if (routes.put(key("api/" + path), route) != null) {
            throw new IllegalStateException("two routes for " + path);
        }
    }

    /** A path under api/ for logged-in callers only. */
    void session(String path, final Route route) {
        open(path, q -> {
            JsonObject user = State.userFor(q);
            if (user == null) {
                return Reply.expired();
            }
            q.user = user;
            return route.handle(q);
        });
    }

    private static String key(String path) {
        return path.replaceAll("/{2,}", "/").replaceAll("^/|/$", "").toLowerCase(Locale.ROOT);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request q = new Request(exchange);
            Route route = routes.get(key(q.path));
            if (route != null) {
                synchronized (State.class) {
                    reply = route.handle(q);
                }
            } else if (q.path.startsWith("files/") && !q.path.contains("..")) {
                reply = file(q.path);
            } else {
                System.err.println("[replacement server] no route for " + q.method + " /" + q.path);
                reply = Reply.notFound(q.path);
            }
        } catch (Exception | Error e) {
            // a failing route answers 500 instead of leaving the app's call hanging
            e.printStackTrace();
            reply = Reply.json(500, errorBody(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static JsonObject errorBody(Throwable e) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 500);
        o.addProperty("msg", String.valueOf(e));
        o.addProperty("hasError", true);
        o.add("data", null);
        return o;
    }

    /** Files under stubs/server/files (pictures and pages the data links to). */
    private static Reply file(String path) throws IOException {
        Path p = Paths.get(FILES, path.substring("files/".length()));
        if (!Files.isRegularFile(p)) {
            return Reply.notFound(path);
        }
        String name = p.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        return Reply.bytes(type, Files.readAllBytes(p));
    }
}

package com.selsalio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement server (stubs/server): one request as the app sends it. Parameters come from the
 * query, an application/x-www-form-urlencoded body or the text parts of a multipart body; a JSON
 * body is read with json(); user() is the logged-in caller on session routes.
 */
final class Request {
    final String method;
    /** Path from the server root without the leading "/", e.g. "api/Auth/GetToken". */
    final String path;
    private final HttpExchange exchange;
    private final byte[] body;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JsonElement json;
    JsonObject user;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        body = readAll(exchange.getRequestBody());
        addPairs(exchange.getRequestURI().getRawQuery());
        String type = header("Content-Type") == null ? "" : header("Content-Type").toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            addPairs(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            addParts(header("Content-Type").replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The header "token": the log-in's token JSON, the bare token, or the fixed no-session JSON. */
    String token() {
        return header("token");
    }

    /** The header "token" as JSON (client, version, language …), or an empty object. */
    JsonObject tokenJson() {
        try {
            JsonElement e = JsonParser.parseString(token());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** First value of a parameter, or null. */
    String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    String param(String name, String fallback) {
        String v = param(name);
        return v == null ? fallback : v;
    }

    List<String> params(String name) {
        List<String> v = params.get(name);
        return v == null ? Collections.<String>emptyList() : v;
    }

    /** The bytes of an uploaded multipart file part, or null. */
    byte[] file(String name) {
        return files.get(name);
    }

    String body() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The JSON body (object, array or primitive); JsonNull when the body is empty or no JSON. */
    JsonElement jsonTree() {
        if (json == null) {
            try {
                json = JsonParser.parseString(body());
            } catch (RuntimeException e) {
                json = com.google.gson.JsonNull.INSTANCE;
            }
        }
        return json;
    }

    /** The JSON body as an object, or an empty object. */
    JsonObject json() {
        return jsonTree().isJsonObject() ? jsonTree().getAsJsonObject() : new JsonObject();
    }

    /** The logged-in caller (set on session routes). */
    JsonObject user() {
        return user;
    }

    private void add(String name, String value) {
        List<String> v = params.get(name);
        if (v == null) {
            params.put(name, v = new ArrayList<>());
        }
        v.add(value);
    }

    private void addPairs(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private void addParts(String boundary) {
        // ISO-8859-1 maps bytes 1:1 to chars, so the parts can be cut as text and turned back into bytes.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
                    .getBytes(StandardCharsets.ISO_8859_1);
            if (head.toLowerCase().contains("filename=")) {
                files.put(name, value);
            } else {
                add(name, new String(value, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

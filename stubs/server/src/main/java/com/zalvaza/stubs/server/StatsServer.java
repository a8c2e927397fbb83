// Stand-in for the zalvaza stats (rl, report), alarm and ad config servers: only the paths the zalvaza SDK calls.
package com.zalvaza.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class StatsServer {

    private static final String[] DEVICE_IDS = {"oaid", "android_id", "imei", "mac", "clientUuid"};

    private final HttpServer server;
    private final Map<String, String> uuids = new HashMap<>();
    private final Map<String, String> configs = new HashMap<>();
    private final List<String> received = new ArrayList<>();

    private StatsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public static StatsServer start(int port) {
        try {
            return new StatsServer(port);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets the ad config (the "data" of the config answer) that the config server keeps for an app id. */
    public void config(String appId, String data) {
        synchronized (configs) {
            configs.put(appId, data);
        }
    }

    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("GET".equals(method) && "/rl".equals(path)) {
            String gameUuid = gameUuid(params);
            print("rl " + params + " gameUuid=" + gameUuid);
            send(exchange, 200, "{\"code\":1,\"data\":{\"gameUuid\":\"" + gameUuid + "\"}}");
        } else if ("GET".equals(method) && "/report".equals(path)) {
            print("report " + params);
            send(exchange, 200, "{\"code\":1}");
        } else if ("POST".equals(method) && "/".equals(path) && "Eventalarm.report".equals(params.get("s"))) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> form = parse(body);
            print("alarm title=" + form.get("title") + " info=" + form.get("info"));
            send(exchange, 200, "{\"code\":1}");
        } else if ("POST".equals(method) && "/api/ad_config/index".equals(path)) {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String data;
            synchronized (configs) {
                data = configs.get(form.get("app_id"));
            }
            print("config " + form + (data == null ? " none" : ""));
            send(exchange, 200, data == null ? "{\"code\":404,\"msg\":\"no config\"}" : "{\"code\":200,\"data\":" + data + "}");
        } else {
            send(exchange, 404, "{\"code\":404}");
        }
    }

    private String gameUuid(Map<String, String> params) {
        String app = params.get("app");
        synchronized (uuids) {
            String gameUuid = params.get("gameUuid");
            for (int i = 0; gameUuid == null && i < DEVICE_IDS.length; i++) {
                String id = params.get(DEVICE_IDS[i]);
                if (id != null) {
                    gameUuid = uuids.get(app + "|" + DEVICE_IDS[i] + "=" + id);
                }
            }
            if (gameUuid == null) {
                gameUuid = UUID.randomUUID().toString();
            }
            for (String name : DEVICE_IDS) {
                String id = params.get(name);
                if (id != null) {
                    uuids.put(app + "|" + name + "=" + id, gameUuid);
                }
            }
            return gameUuid;
        }
    }

    private void print(String line) {
        synchronized (received) {
            received.add(line);
        }
        System.out.println(line);
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new TreeMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        StatsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        for (int i = 1; i + 1 < args.length; i += 2) {
            server.config(args[i], new String(Files.readAllBytes(Paths.get(args[i + 1])), StandardCharsets.UTF_8));
        }
        System.out.println("StatsServer listening on http://127.0.0.1:" + server.port());
    }
}

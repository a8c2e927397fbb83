/*
 * Runs form-encoded GET or POST requests described by a ReqConfig on a shared pool of daemon
 * threads, and calls the ReqListener on that worker thread, not the caller's. Each request makes
 * up to errTimes attempts, with no pause between them, and stops at the first HTTP 200. Before
 * each attempt, target may swap the scheme and host for the zs.server system property, and encode
 * builds the query or body.
 */
package com.zalvaza.lib.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpClient {

    /**
     * Milliseconds, used as both the connect timeout and the read timeout of every attempt.
     */
    private static final int TIMEOUT = 10000;

    private static HttpClient instance;

    /**
     * A cached pool reuses idle threads and creates new ones with no limit. Daemon threads do not
     * keep the JVM from exiting.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "zs-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void request(Context context, final ReqConfig config, final ReqListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int errCode = -1;
                String errMsg = "";
                // An errTimes of 0 or less still gives one attempt, and errTimes 3 gives up to
                // three.
                int times = Math.max(config.getErrTimes(), 1);
                for (int i = 0; i < times; i++) {
                    HttpURLConnection connection = null;
                    try {
                        String query = encode(config.getParams());
                        String url = target(config.getUrl());
                        // For GET the query is joined with & when the URL already has a ?, so
                        // h?a=1 plus b=2 gives h?a=1&b=2. For POST it is sent as the body instead.
                        if (config.getMethod() == ReqConfig.GET && query.length() > 0) {
                            url += (url.contains("?") ? "&" : "?") + query;
                        }
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(TIMEOUT);
                        connection.setReadTimeout(TIMEOUT);
                        // Any method value other than ReqConfig.GET is sent as POST.
                        if (config.getMethod() == ReqConfig.GET) {
                            connection.setRequestMethod("GET");
                        } else {
                            connection.setRequestMethod("POST");
                            connection.setDoOutput(true);
                            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                            OutputStream out = connection.getOutputStream();
                            out.write(query.getBytes(StandardCharsets.UTF_8));
                            out.close();
                        }
                        int code = connection.getResponseCode();
                        // Only 200 counts as success; any other code, 204 for example, is recorded
                        // and the next attempt starts.
                        if (code == HttpURLConnection.HTTP_OK) {
                            String body = read(connection.getInputStream());
                            if (listener != null) {
                                // success runs inside the try, so an exception it throws is caught
                                // below as a failed attempt and the request may be sent again.
                                listener.success(body);
                            }
                            return;
                        }
                        errCode = code;
                        errMsg = "HTTP " + code + " " + connection.getResponseMessage();
                    } catch (Exception e) {
                        errCode = -1;
                        errMsg = e.toString();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
                // Only the last attempt's code and message reach fail: the status code, or -1 when
                // an exception was thrown.
                if (listener != null) {
                    listener.fail(errCode, errMsg);
                }
            }
        });
    }

    private static String target(String url) {
        String server = System.getProperty("zs.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int hostStart = url.indexOf("://");
        hostStart = hostStart < 0 ? 0 : hostStart + 3;
        int rest = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int index = url.indexOf(c, hostStart);
            if (index >= 0 && index < rest) {
                rest = index;
            }
        }
        return server + url.substring(rest);
    }

    /**
     * Key and value are each URL-encoded as UTF-8, so a space becomes +, and entries with a null
     * key or value are dropped; {a: "1 2"} gives a=1+2. The pair order is the map's order, which
     * is not fixed for a HashMap.
     */
    private static String encode(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    /**
     * Reads the whole body into memory and decodes it as UTF-8, whatever charset the response
     * declares.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

/*
 * Sends HttpClient requests to a JDK HttpServer started in the same process on the loopback
 * address. The server's handler records each request as "method URI Content-Type body" and answers
 * "ok" with whatever status the test has set. call() waits on a latch until the ReqListener
 * reports success or fail, so each test checks the result in order even though the request itself
 * runs asynchronously. tearDown clears the zs.server system property and stops the server.
 */
package com.zalvaza.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HttpClientTest {

    private HttpServer server;
    private String base;
    /**
     * This is volatile because the test thread writes it and the server's handler thread reads it.
     */
    private volatile int status = 200;
    /**
     * The list is synchronized because the server's handler threads append to it while the test
     * thread reads it.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws IOException {
        // Port 0 asks the system for any free port. base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                        + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body);
                byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
                // The declared length of 2 matches the "ok" body written next.
                exchange.sendResponseHeaders(status, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps a redirect set in one test from sending the next test's
        // requests elsewhere.
        System.clearProperty("zs.server");
        server.stop(0);
    }

    private static String call(ReqConfig.Builder builder) throws InterruptedException {
        // A one-element array lets the anonymous listener hand its result back to this method.
        final String[] result = new String[1];
        final CountDownLatch latch = new CountDownLatch(1);
        HttpClient.getInstance().request(null, builder.build(), new ReqListener() {
            @Override
            public void success(Object data) {
                result[0] = "success " + data;
                latch.countDown();
            }

            @Override
            public void fail(int errCode, String errMsg) {
                result[0] = "fail " + errCode + " " + errMsg;
                latch.countDown();
            }
        });
        // Waiting at most 10 s fails the test if no callback ever arrives, instead of hanging it.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void getPutsParamsInQueryAndPostSendsForm() throws InterruptedException {
        // For a GET, the params are appended to the existing query with '&' and form-encoded, so
        // "b c&" becomes b+c%26. No Content-Type header is sent, so the server records "null" and
        // an empty body.
        assertEquals("success ok", call(new ReqConfig.Builder().setUrl(base + "/g?x=1")
                .setMethod(ReqConfig.GET).addParams("a", "b c&")));
        // With no setMethod call the request is a POST, and the params are sent as a UTF-8 form
        // body.
        assertEquals("success ok", call(new ReqConfig.Builder().setUrl(base + "/p").addParams("k", "v")));

        assertEquals("GET /g?x=1&a=b+c%26 null ", seen.get(0));
        assertEquals("POST /p application/x-www-form-urlencoded; charset=UTF-8 k=v", seen.get(1));
    }

    @Test
    public void otherStatusFailsAfterErrTimesTries() throws InterruptedException {
        status = 500;

        // setErrTimes(3) gives three tries in all: the server sees three requests, and only then
        // is fail called with code 500.
        String result = call(new ReqConfig.Builder().setUrl(base + "/e").setErrTimes(3));

        assertTrue(result, result.startsWith("fail 500 HTTP 500"));
        assertEquals(3, seen.size());
    }

    @Test
    public void serverSettingReplacesSchemeAndHost() throws InterruptedException {
        System.setProperty("zs.server", base + "/");

        call(new ReqConfig.Builder().setUrl("https://stats.example/a/b?s=r").setMethod(ReqConfig.GET));

        assertEquals("GET /a/b?s=r null ", seen.get(0));
    }
}

/*
 * Runs WorkEngineUtil's URL call and response readers against a real HTTP server on a loopback
 * port, which starts once before all tests and stops after them. The one handler stores what each
 * request carried in shared static fields and picks its reply from the path. Each test makes one
 * call, then checks both the value returned and the request the server recorded. The get helper
 * goes straight to DoHttpRequest, so the response-reader tests skip invokeUrl.
 */
package com.adventnet.workengine.util;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zoho.deluge.error.ExecutionException;
import com.zoho.workengine.services.integration.DoHttpRequest;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class InvokeUrlTest {

    static HttpServer server;
    static String base;
    /**
     * Counts every request the handler sees; a test compares it before and after a call to show
     * that no request reached the server.
     */
    static final AtomicInteger hits = new AtomicInteger();
    /**
     * Written on the server's dispatch thread and read on the test thread, hence volatile; each
     * request overwrites the previous values, so assertions must follow the call they check.
     */
    static volatile String method, query, body, token, agent;

    @BeforeAll
    static void start() throws IOException {
        // Port 0 lets the system pick a free port, and the real port is read back into base after
        // start.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", InvokeUrlTest::answer);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stop() {
        server.stop(0);
    }

    static void answer(HttpExchange ex) throws IOException {
        hits.incrementAndGet();
        method = ex.getRequestMethod();
        query = ex.getRequestURI().getQuery();
        body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        token = ex.getRequestHeaders().getFirst("X-Token");
        agent = ex.getRequestHeaders().getFirst("User-Agent");
        String path = ex.getRequestURI().getPath();
        int code = 200;
        // The leading space and trailing newline let the tests show that the readers trim the
        // body, since they expect exactly "text of /page".
        byte[] out = (" text of " + path + "\n").getBytes(StandardCharsets.UTF_8);
        if (path.startsWith("/status/")) {
            // The code is the text after the eight characters of "/status/", so "/status/201"
            // answers 201 with the usual text body; a non-numeric suffix would throw inside the
            // handler.
            code = Integer.parseInt(path.substring(8));
        } else if (path.equals("/gzip")) {
            // Compresses fixed text and labels the response as gzip, so a result of "zipped text"
            // shows the client inflated it.
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write("zipped text".getBytes(StandardCharsets.UTF_8));
            }
            out = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        }
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static CloseableHttpResponse get(String path) throws Exception {
        return new DoHttpRequest(base + path, DoHttpRequest.HttpMethod.GET, null, null).execute();
    }

    @Test
    void getsBodyInSimpleMode() {
        Map<String, String> params = new HashMap<>();
        params.put("q", "v1");
        // With the simple-mode flag true, the result is only the trimmed body, and the params end
        // up in the query string of the GET.
        Object result = WorkEngineUtil.invokeUrl(base + "/page", "GET", null, params, null, true, null);
        assertEquals("text of /page", result);
        assertEquals("GET", method);
        assertEquals("q=v1", query);
    }

    @Test
    void postsBodyAndHeadersAndReturnsCodeAndText() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Token", "t-1");
        headers.put("User-Agent", "mine");
        // With the flag false, the result is a map holding an Integer code and the trimmed text;
        // the caller's X-Token reaches the server but its User-Agent is replaced by a fixed value.
        Object result = WorkEngineUtil.invokeUrl(base + "/status/201", "POST", headers, null, "{\"k\":1}", false, null);
        assertEquals(Map.of("responseCode", 201, "responseText", "text of /status/201"), result);
        assertEquals("POST", method);
        assertEquals("{\"k\":1}", body);
        assertEquals("t-1", token);
        assertEquals("Deluge", agent);
    }

    @Test
    void readsGzipAnswer() {
        assertEquals("zipped text", WorkEngineUtil.invokeUrl(base + "/gzip", "GET", null, null, null, true, null));
    }

    @Test
    void refusesLoopbackWhenLocalIpCheckIsOn() {
        // The property turns on the local address check and is cleared in finally so later tests
        // can still reach the loopback server; the unchanged hit count shows the call is refused
        // before any request is sent.
        int before = hits.get();
        System.setProperty("localipcheck", "true");
        try {
            ExecutionException e = assertThrows(ExecutionException.class,
                    () -> WorkEngineUtil.invokeUrl(base + "/page", "GET", null, null, null, true, null));
            assertEquals("102 internalExcep [Local IP range are not allowed to access]", e.getMessage());
        } finally {
            System.clearProperty("localipcheck");
        }
        assertEquals(before, hits.get());
    }

    @Test
    void reportsOtherFailuresAsInternalError() {
        // "FETCH" is not a constant of the request method enum, so the enum lookup fails and its
        // message is wrapped in the same 102 internal error prefix.
        ExecutionException e = assertThrows(ExecutionException.class,
                () -> WorkEngineUtil.invokeUrl(base + "/page", "FETCH", null, null, null, true, null));
        assertTrue(e.getMessage().startsWith("102 internalExcep [No enum constant"), e.getMessage());
    }

    @Test
    void readsResponseMapAndStringWithGenericTextForServerErrors() throws Exception {
        // Unlike invokeUrl, getDOHttpUrlResponseMap reports the code as a String. A 500 gets a
        // fixed generic text in place of the body, while passing true to
        // getDOHttpUrlResponseString keeps the server's own body; each check opens a new response.
        try (CloseableHttpResponse ok = get("/page")) {
            assertEquals(Map.of("responseCode", "200", "responseText", "text of /page"),
                    WorkEngineUtil.getDOHttpUrlResponseMap(ok));
        }
        String generic = "The server encountered an unexpected condition which prevented it from fulfilling the request.";
        try (CloseableHttpResponse failed = get("/status/500")) {
            assertEquals(Map.of("responseCode", "500", "responseText", generic),
                    WorkEngineUtil.getDOHttpUrlResponseMap(failed));
        }
        try (CloseableHttpResponse failed = get("/status/500")) {
            assertEquals(generic, WorkEngineUtil.getDOHttpUrlResponseString(failed, false));
        }
        try (CloseableHttpResponse failed = get("/status/500")) {
            assertEquals("text of /status/500", WorkEngineUtil.getDOHttpUrlResponseString(failed, true));
        }
    }

    @Test
    void keepsOwnTextBelow500AndGenericHttpErrorForUnlistedCodes() throws Exception {
        // Codes below 500 keep the server's text, while a 503 read with the flag false gives only
        // "HTTP Error" rather than the longer text used for 500.
        try (CloseableHttpResponse notFound = get("/status/404")) {
            assertEquals(Map.of("responseCode", "404", "responseText", "text of /status/404"),
                    WorkEngineUtil.getDOHttpUrlResponseMap(notFound));
        }
        try (CloseableHttpResponse unavailable = get("/status/503")) {
            assertEquals("HTTP Error", WorkEngineUtil.getDOHttpUrlResponseString(unavailable, false));
        }
    }
}

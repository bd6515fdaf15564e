// Stand-in for the app's servers (the BaseUrl hosts can't be had here): a loopback HTTP server that
// answers each request path with the JSON put there for it (answer(), or the file <dir>/<path>.json)
// and records every request it received. -Dlazyfit.server=<origin()> points BaseUrl at it.
package com.calderio.stubserver;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {

    /** One request as the server received it. */
    public static final class Request {
        public final String method, path, query, body;
        public final Map<String, List<String>> headers;

        Request(String method, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet())
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue().get(0);
            return null;
        }
    }

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<Request> received = new CopyOnWriteArrayList<>();

    private StubServer(int port, File dir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getQuery(),
                    exchange.getRequestHeaders(), body));
            String json = answers.get(path);
            File file = dir == null ? null : new File(dir, path.replaceAll("^/+", "") + ".json");
            if (json == null && file != null && file.isFile()) json = Files.readString(file.toPath());
            byte[] out = (json == null ? "" : json).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(json == null ? 404 : 200, json == null ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    /** Starts on 127.0.0.1 (port 0: any free port); dir may be null. */
    public static StubServer start(int port, File dir) throws IOException {
        return new StubServer(port, dir);
    }

    /**
     * Sets -Dlazyfit.server to this server, for BaseUrl.initUrl calls made after it, and
     * -Dlf.api.baseUrl (the equipment SDK's fixed hosts; no licence is answered, so every key is refused).
     */
    public StubServer useForApp() {
        System.setProperty("lazyfit.server", origin());
        System.setProperty("lf.api.baseUrl", origin());
        return this;
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers requests for this path (no query) with json. */
    public StubServer answer(String path, String json) {
        answers.put(path, json);
        return this;
    }

    public List<Request> received() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    /** java ... StubServer [port] [dir]: serves dir's JSON files until stopped. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? new File(args[1]) : null);
        System.out.println("stand-in server at " + s.origin());
    }
}

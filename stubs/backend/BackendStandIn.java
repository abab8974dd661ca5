package backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stand-in for the app's backend server, which can't be had here: a small HTTP server on
 * 127.0.0.1 (an ephemeral port) that answers each path with the body it was given for that path,
 * 404 for any other path, and records every request it gets (method, path, query, headers, body).
 * It knows nothing of the app. Paths are written without the leading "/", e.g. "user/api/getTag".
 * As a program: {@code java backend.BackendStandIn data.json [port]}, where data.json is
 * {"path": body, ...} (a JSON string body is sent as its text, any other value as its JSON); it
 * prints its URL, then one JSON line per request.
 */
public class BackendStandIn {

    /** One request as received. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, String query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** A header's value by name in any case, or null. */
        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }
    }

    private final ServerSocket server;
    private final Map<String, String> bodies = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private volatile boolean print;

    public BackendStandIn() throws IOException {
        this(0);
    }

    public BackendStandIn(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread handler = new Thread(() -> handle(socket));
                    handler.setDaemon(true);
                    handler.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "BackendStandIn");
        accept.setDaemon(true);
        accept.start();
    }

    /** The base URL to point the app at, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    /** From now on, answers path with body. */
    public void respond(String path, String body) {
        bodies.put(path.startsWith("/") ? path.substring(1) : path, body);
    }

    /** Every request so far, oldest first. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The latest request to path, or null. */
    public Request lastRequest(String path) {
        Request last = null;
        for (Request request : requests) {
            if (request.path.equals(path)) {
                last = request;
            }
        }
        return last;
    }

    public void stop() throws IOException {
        server.close();
    }

    private void handle(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            String length = headers.get("content-length");
            byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
            for (int read = 0; read < body.length; ) {
                int n = in.read(body, read, body.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String target = requestLine[1];
            int q = target.indexOf('?');
            String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8").substring(1);
            Request request = new Request(requestLine[0], path, q < 0 ? "" : target.substring(q + 1), headers,
                    new String(body, StandardCharsets.UTF_8));
            requests.add(request);
            if (print) {
                System.out.println(new GsonBuilder().disableHtmlEscaping().create().toJson(request));
            }
            String answer = bodies.get(path);
            byte[] bytes = (answer == null ? "Not Found" : answer).getBytes(StandardCharsets.UTF_8);
            String head = (answer == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\n"
                    + "Content-Type: " + (answer == null ? "text/plain" : "application/json") + "; charset=utf-8\r\n"
                    + "Content-Length: " + bytes.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // a broken request gets no answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("connection closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** Gives the responses of a JSON data file {"path": body, ...}; a JSON string is sent as its text. */
    public void load(String file) throws IOException {
        try (Reader data = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(data).getAsJsonObject().entrySet()) {
                JsonElement body = entry.getValue();
                respond(entry.getKey(), body.isJsonPrimitive() && body.getAsJsonPrimitive().isString()
                        ? body.getAsString() : body.toString());
            }
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        BackendStandIn backend = new BackendStandIn(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        backend.load(args[0]);
        backend.print = true;
        System.out.println(backend.url());
        // the accept thread is a daemon: keep the program alive until it is stopped
        Thread.currentThread().join();
    }
}

// Stand-in for the app's server (it can't be had here): answers each request path with the JSON
// that the person running it put in a data folder, wrapped in the envelope CoreResponse reads.
package server;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A request for /store/list is answered with the file DATA/store/list.json as the envelope's data:
 * {"header":{"status":200,"msg":"ok"},"data":...}. A path with no file gets an error envelope
 * (status 404 and a message naming the path). A file DATA/path.sse is served as it stands, as a
 * text/event-stream (the chat service's streamed answer), and a path that names a file of the folder
 * as it stands (files/splash.png) gets that file. Every request, with what was posted, is
 * appended to the log file. "${server}" in a data file stands for this server's own address, and
 * "${host}" for HOST:port, its name as the storage endpoint (the hosts file that the tests run with
 * maps HOST and its bucket subdomains to loopback), whose port is known only once it runs.
 * A file uploaded to it (the storage SDK's PUT of an object key) is kept, and a GET of that path,
 * whatever the Host, gets it back.
 */
public class BackendStandIn extends Dispatcher {

    private final File dataDir;
    private final File log;
    private final MockWebServer server = new MockWebServer();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /** The storage endpoint's host name, as the hosts file maps it (with findmacaubucket.HOST). */
    public static final String HOST = "standin.test";

    public BackendStandIn(File dataDir, File log) {
        this.dataDir = dataDir;
        this.log = log;
        server.setDispatcher(this);
    }

    /** Starts on loopback and returns the base URL for the app's base_user_api setting. */
    public String start(int port) throws IOException {
        server.start(java.net.InetAddress.getLoopbackAddress(), port);
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().replaceAll("^/+|/+$", "");
        boolean upload = "PUT".equals(request.getMethod());
        byte[] received = request.getBody().readByteArray();
        String posted = upload ? received.length + " bytes" : new String(received, StandardCharsets.UTF_8);
        record(request.getMethod() + " /" + path + (request.getRequestUrl().query() == null ? "" : "?" + request.getRequestUrl().query())
                + (posted.isEmpty() ? "" : "\n    " + posted));
        if (upload) {
            uploads.put(path, received);
            return new MockResponse();
        }
        if (uploads.containsKey(path)) return file(path, uploads.get(path));
        File stream = new File(dataDir, path + ".sse");
        if (stream.isFile()) { // a streamed (server-sent events) answer is served as it stands
            try {
                return new MockResponse().setHeader("Content-Type", "text/event-stream; charset=utf-8")
                        .setBody(new String(Files.readAllBytes(stream.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
        File asIs = new File(dataDir, path);
        if (!path.isEmpty() && asIs.isFile()) { // an image or other file, served as it stands
            try {
                return file(path, Files.readAllBytes(asIs.toPath()));
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
        File file = new File(dataDir, path + ".json");
        String body;
        try {
            body = file.isFile()
                    ? envelope(200, "ok", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim()
                            .replace("${server}", server.url("/").toString().replaceAll("/$", ""))
                            .replace("${host}", HOST + ":" + server.getPort()))
                    : envelope(404, "No data for /" + path, "null");
        } catch (IOException e) {
            body = envelope(500, "Unreadable data for /" + path, "null");
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static MockResponse file(String path, byte[] bytes) {
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        return new MockResponse().setHeader("Content-Type", type == null ? "application/octet-stream" : type)
                .setBody(new okio.Buffer().write(bytes));
    }

    private static String envelope(int status, String msg, String data) {
        return "{\"header\":{\"status\":" + status + ",\"msg\":\"" + msg.replace("\"", "'") + "\"},\"data\":" + data + "}";
    }

    private synchronized void record(String line) {
        if (log == null) return;
        try (Writer writer = new FileWriter(log, true)) {
            writer.write(line + "\n");
        } catch (IOException ignored) {
            // the log is for the person running it; a failed write doesn't stop the answer
        }
    }

    /** java server.BackendStandIn DATA_DIR [PORT [LOG]]: serves until stopped. */
    public static void main(String[] args) throws Exception {
        File data = new File(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        File log = new File(args.length > 2 ? args[2] : "server-requests.log");
        System.out.println("Serving " + data + " at " + new BackendStandIn(data, log).start(port) + ", log " + log);
    }
}

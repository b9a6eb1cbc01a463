package drivestub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Google Drive v3 server (it can't be had here): a loopback HTTP server that
 * keeps the app-data files in a folder, one file per id. It answers what the Drive client sends:
 * files.list, files.create and files.update with a resumable media upload (the session POST or
 * PATCH, then the PUT of the bytes), and files.get with alt=media. {@link #rootUrl()} is the value
 * for the system property "drive.rootUrl", which the Drive backup screen reads.
 */
public final class LocalDriveServer {
    private static final Pattern FILE = Pattern.compile("/(upload/)?drive/v3/files(?:/([^/?]+))?");

    private final File folder;
    private final HttpServer server;

    public LocalDriveServer(File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String rootUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null) {
            method = override;
        }
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        Matcher m = FILE.matcher(exchange.getRequestURI().getPath());
        byte[] body = readAll(exchange.getRequestBody());
        if (!m.matches()) {
            send(exchange, 404, "{}");
        } else if (m.group(1) != null && method.equals("PUT")) {
            // the bytes of an upload session: the session id is the file id
            String id = param(query, "upload_id");
            Files.write(new File(folder, id).toPath(), body);
            send(exchange, 200, "{\"id\":\"" + id + "\"}");
        } else if (m.group(1) != null) {
            // create (POST) or update (PATCH): open an upload session
            String id = m.group(2) != null ? m.group(2) : UUID.randomUUID().toString();
            exchange.getResponseHeaders().add("Location",
                    rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
            send(exchange, 200, "");
        } else if (m.group(2) != null) {
            // The stored bytes come back whether or not alt=media is given, while Drive sends
            // metadata without it.
            File file = new File(folder, m.group(2));
            if (!file.isFile()) {
                send(exchange, 404, "{}");
                return;
            }
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } else {
            StringBuilder list = new StringBuilder("{\"files\":[");
            // Every stored file is listed with its id only. Query, spaces and page size are
            // ignored, and there is no nextPageToken, unlike Drive.
            String[] names = folder.list();
            for (int i = 0; i < names.length; i++) {
                list.append(i > 0 ? "," : "").append("{\"id\":\"").append(names[i]).append("\"}");
            }
            send(exchange, 200, list.append("]}").toString());
        }
    }

    private static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream body = in) {
            return body.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

// Stands in for the app's PHP backend (the hosts backend.example, admin.school.example, admin.magazine-app.example, admin.news-portal.example).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A small HTTP server that does the backend's work on a data folder. The app keeps its URLs; the
 * JVM's http.proxyHost/http.proxyPort send them here, so requests come with absolute URIs and are
 * routed by path alone. Data folder: users.txt (one user a line: parent_id TAB phone TAB ramz TAB
 * name), news.json, quarterly.json, messages/CODE.json, version.txt, senders.txt, sendPM.txt,
 * FileName/NAME (uploads), news/NAME (news pictures).
 * Run: java stubs/backend/Backend.java PORT DATA_FOLDER
 */
public class Backend {
    private final HttpServer server;
    private final File folder;

    public Backend(int port, File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try { handle(ex); } catch (Exception e) { e.printStackTrace(); send(ex, 500, "error"); } finally { ex.close(); }
        });
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        File folder = new File(args.length > 1 ? args[1] : "data");
        Backend b = new Backend(port, folder);
        System.out.println("Backend on 127.0.0.1:" + b.port() + ", data folder " + folder.getAbsolutePath());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        Map<String, String> f = form(new String(body, StandardCharsets.UTF_8));
        switch (path) {
            case "/app/signup.php": send(ex, 200, signup(f.get("phone"), f.get("ramz"), f.get("name"))); return;
            case "/app/GetUserParent.php": {
                String phone = clean(f.getOrDefault("phone", "")), ramz = clean(f.getOrDefault("ramz", ""));
                for (String[] u : users())
                    if (!phone.isEmpty() && u[1].equals(phone) && u[2].equals(ramz)) {
                        send(ex, 200, "{\"parent_id\":" + u[0] + ",\"name\":\"" + esc(u[3]) + "\",\"phone\":\"" + esc(u[1]) + "\"}");
                        return;
                    }
                send(ex, 200, "اشتباه است"); return;
            }
            case "/app/news.php": send(ex, 200, textOr(new File(folder, "news.json"), "[]")); return;
            case "/app/Quarterly.php": send(ex, 200, textOr(new File(folder, "quarterly.json"), "[]")); return;
            case "/app/message.php": {
                String code = f.getOrDefault("code", "");
                send(ex, 200, safe(code) ? textOr(new File(folder, "messages/" + code + ".json"), "[]") : "[]"); return;
            }
            case "/app/Version.php": {
                File v = new File(folder, "version.txt");
                if (v.isFile()) send(ex, 200, "{\"description\":\"" + esc(textOr(v, "").trim()) + "\"}");
                else send(ex, 404, "not found");
                return;
            }
            case "/app/sender.php": append("senders.txt", f.getOrDefault("sender", "")); send(ex, 200, "ok"); return;
            case "/app/sendPM.php":
                append("sendPM.txt", f.getOrDefault("code", "") + "\t" + f.getOrDefault("sendPM", "").replace("\n", " "));
                send(ex, 200, "ok"); return;
            case "/app/upload.php": {
                String name = q.get("FileName");
                if (!safe(name)) { send(ex, 404, "not found"); return; }
                File dir = new File(folder, "FileName");
                dir.mkdirs();
                Files.write(new File(dir, name).toPath(), body);
                send(ex, 200, "ok"); return;
            }
            default:
        }
        if (path.startsWith("/app/FileName/")) serveFile(ex, "FileName", path.substring(14));
        else if (path.startsWith("/uploads/news/")) serveFile(ex, "news", path.substring(14));
        else send(ex, 404, "not found");
    }

    private String signup(String phone, String ramz, String name) throws IOException {
        if (phone == null || ramz == null || name == null) return "wrong";
        int next = 1;
        for (String[] u : users()) {
            if (u[1].equals(clean(phone)) || u[3].equals(clean(name))) return "wrong";
            try { next = Math.max(next, Integer.parseInt(u[0].trim()) + 1); } catch (NumberFormatException ignored) { }
        }
        append("users.txt", next + "\t" + clean(phone) + "\t" + clean(ramz) + "\t" + clean(name));
        return "ok";
    }

    private List<String[]> users() throws IOException {
        List<String[]> list = new ArrayList<>();
        for (String line : textOr(new File(folder, "users.txt"), "").split("\n")) {
            String[] u = line.replace("\r", "").split("\t", -1);
            if (u.length >= 4) list.add(u);
        }
        return list;
    }

    private void serveFile(HttpExchange ex, String dir, String name) throws IOException {
        File file = new File(new File(folder, dir), name);
        if (!safe(name) || !file.isFile()) { send(ex, 404, "not found"); return; }
        String type = URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        byte[] data = Files.readAllBytes(file.toPath());
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    private void append(String file, String line) throws IOException {
        Files.write(new File(folder, file).toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private static String textOr(File file, String fallback) throws IOException {
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : fallback;
    }

    /** Splits on & and = first, then decodes each part as UTF-8 (the app posts some text unencoded). */
    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) m.put(decode(pair), "");
            else m.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    private static boolean safe(String name) {
        return name != null && !name.isEmpty() && !name.contains("..") && !name.contains("/") && !name.contains("\\");
    }

    private static String clean(String s) { return s.replaceAll("[\t\r\n]", " ").trim(); }

    private static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.toString();
    }
}

// Stands in for the app's PHP backend (the hosts backend.example, admin.school.example, admin.magazine-app.example, admin.news-portal.example).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * A small HTTP server that does the backend's work on a data folder. The app keeps its URLs; the
 * JVM's http.proxyHost/http.proxyPort send them here, so requests come with absolute URIs and are
 * routed by path alone. https:// requests come through https.proxyHost/https.proxyPort as CONNECT
 * tunnels on tlsPort(); the stand-in ends their TLS with a certificate of its own (keys()) and
 * passes them on to the same pages. Data folder: users.txt (one user a line: parent_id TAB phone TAB ramz TAB
 * name), news.json, quarterly.json, messages/CODE.json, version.txt, senders.txt, sendPM.txt,
 * FileName/NAME (uploads), news/NAME (news pictures).
 * Run: java stubs/backend/Backend.java PORT DATA_FOLDER (the CONNECT tunnels on PORT + 1)
 */
public class Backend {
    private static KeyStore keys;
    private final HttpServer server;
    private final ServerSocket tunnel;
    private final File folder;

    public Backend(int port, File folder) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try { handle(ex); } catch (Exception e) { e.printStackTrace(); send(ex, 500, "error"); } finally { ex.close(); }
        });
        server.start();
        SSLContext tls;
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys(), "backend".toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        } catch (Exception e) { throw new IOException(e); }
        tunnel = new ServerSocket(port == 0 ? 0 : port + 1, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!tunnel.isClosed()) {
                try { Socket s = tunnel.accept(); daemon(() -> connect(s, tls)); } catch (IOException e) { /* closed */ }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public int tlsPort() { return tunnel.getLocalPort(); }

    public void stop() {
        server.stop(0);
        try { tunnel.close(); } catch (IOException ignored) { }
    }

    /** The stand-in's key and self-signed certificate for its hosts, made once with the JDK's keytool. */
    public static synchronized KeyStore keys() throws IOException {
        if (keys != null) return keys;
        File file = File.createTempFile("backend", ".p12");
        file.delete();
        file.deleteOnExit();
        try {
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass", "backend",
                    "-alias", "backend", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "3650",
                    "-dname", "CN=backend.example", "-ext",
                    "SAN=dns:backend.example,dns:admin.school.example,dns:admin.magazine-app.example")
                    .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) throw new IOException("keytool failed");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file.toPath())) { ks.load(in, "backend".toCharArray()); }
            return keys = ks;
        } catch (InterruptedException | java.security.GeneralSecurityException e) { throw new IOException(e); }
    }

    /** One CONNECT tunnel: answers the request, ends the TLS and passes the requests on to the pages. */
    private void connect(Socket client, SSLContext tls) {
        try (client) {
            InputStream in = client.getInputStream();
            if (!line(in).startsWith("CONNECT ")) return;
            while (!line(in).isEmpty()) { }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), false);
                 Socket pages = new Socket(InetAddress.getLoopbackAddress(), port())) {
                secure.setUseClientMode(false);
                daemon(() -> pipe(secure, pages));
                pipe(pages, secure);
            }
        } catch (IOException e) { /* the client went away */ }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) if (c != '\r') b.append((char) c);
        return b.toString();
    }

    /** Copies from one socket to the other until either ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try { from.getInputStream().transferTo(to.getOutputStream()); } catch (IOException e) { /* closed */ }
        try { from.close(); to.close(); } catch (IOException ignored) { }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        File folder = new File(args.length > 1 ? args[1] : "data");
        Backend b = new Backend(port, folder);
        System.out.println("Backend on 127.0.0.1:" + b.port() + " (https:// tunnels on " + b.tlsPort() + "), data folder " + folder.getAbsolutePath());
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

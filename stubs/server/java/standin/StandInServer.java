/*
 * Runs an HTTP listener, plus a TLS listener when an HTTPS address is given, and answers every
 * request through Routes. listen() puts one accept loop per listener on the daemon pool, and each
 * accepted socket is served on its own pool thread. Open sockets are tracked in mOpen so that
 * stop() can close them along with the listeners and the pool. The no-argument start() keeps a
 * single shared instance, and stop() clears it. serve() reads each request by hand with read(): it
 * decodes the path and the query, merges a JSON-object or form body into params, answers HEAD
 * without a body, and keeps the connection open unless the client sends Connection: close or
 * speaks HTTP/1.0.
 */
package standin;

// Stand-in for the app's backend, for runs and tests on this machine: plain HTTP on port 80 and HTTPS on port 443
// of 127.0.0.2 (System property standin.ip) for every host name the app calls (the JVM's hosts file points them here). Replies are computed from
// a store seeded from /standin-data.json; see Routes for the endpoint table.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTP/1.1 is read by hand rather than by com.sun.net.httpserver, which answers 400 to the raw UTF-8 and spaces that
 * the app's query strings carry (HttpURLConnection sends them unencoded).
 */
public class StandInServer {

    private static StandInServer sRunning;

    private final Store mStore = new Store();
    private final Routes mRoutes = new Routes(mStore);
    private final Set<Socket> mOpen = ConcurrentHashMap.newKeySet();
    private final ExecutorService mPool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        return t;
    });
    private ServerSocket mHttp;
    private ServerSocket mHttps;

    public static synchronized StandInServer start() {
        if (sRunning == null) {
            String ip = System.getProperty("standin.ip", "127.0.0.2");
            sRunning = start(new InetSocketAddress(ip, 80), new InetSocketAddress(ip, 443));
        }
        return sRunning;
    }

    static StandInServer start(InetSocketAddress http, InetSocketAddress https) {
        StandInServer s = new StandInServer();
        try {
            s.mHttp = s.listen(new ServerSocket(), http);
            if (https != null) s.mHttps = s.listen(sslContext().getServerSocketFactory().createServerSocket(), https);
        } catch (Exception e) {
            s.stop();
            throw new IllegalStateException("stand-in server did not start", e);
        }
        return s;
    }

    private ServerSocket listen(ServerSocket ss, InetSocketAddress at) throws IOException {
        ss.setReuseAddress(true);
        ss.bind(at, 50);
        mPool.execute(() -> {
            while (!ss.isClosed()) {
                try {
                    Socket c = ss.accept();
                    mOpen.add(c);
                    mPool.execute(() -> serve(c));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return ss;
    }

    private static SSLContext sslContext() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, pass);
        Provider provider = Security.getProvider("Conscrypt");
        SSLContext ctx = provider != null ? SSLContext.getInstance("TLS", provider) : SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** Reloads the seed data, so each test starts from the same store. */
    public void reset() {
        mStore.load();
    }

    public Store store() {
        return mStore;
    }

    public void stop() {
        for (ServerSocket ss : new ServerSocket[]{mHttp, mHttps}) {
            try {
                if (ss != null) ss.close();
            } catch (IOException ignored) {
            }
        }
        for (Socket c : mOpen) close(c);
        mPool.shutdownNow();
        synchronized (StandInServer.class) {
            if (sRunning == this) sRunning = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on " + System.getProperty("standin.ip", "127.0.0.2") + ":80 and :443");
        Thread.currentThread().join();
    }

    private static void close(Socket c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /** One connection: requests one after another while the client keeps it alive. */
    private void serve(Socket c) {
        try {
            c.setSoTimeout(60000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            boolean alive = true;
            while (alive) {
                Req r = read(in);
                if (r == null) break;
                alive = !"close".equalsIgnoreCase(r.headers.get("connection")) && !r.version.equals("HTTP/1.0");
                Routes.Reply reply;
                try {
                    reply = mRoutes.handle(r);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    JsonObject j = Routes.env(0, String.valueOf(e), null);
                    reply = new Routes.Reply(500, Routes.JSON, j.toString().getBytes(StandardCharsets.UTF_8));
                }
                // The reason phrase is only ever " OK" below 400 or " Error" from 400 up, so a 404
                // goes out as "404 Error" instead of the standard "Not Found".
                String head = "HTTP/1.1 " + reply.status + (reply.status < 400 ? " OK" : " Error") + "\r\nContent-Type: " + reply.type
                        + "\r\nContent-Length: " + reply.body.length + "\r\nConnection: " + (alive ? "keep-alive" : "close") + "\r\n" + reply.headers + "\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (!r.method.equals("HEAD")) out.write(reply.body);
                out.flush();
            }
        } catch (IOException e) {
            // client went away
        } finally {
            mOpen.remove(c);
            close(c);
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) >= 0 && ch != '\n') if (ch != '\r') b.write(ch);
        if (ch < 0 && b.size() == 0) return null;
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Req read(InputStream in) throws IOException {
        String first = line(in);
        while (first != null && first.isEmpty()) first = line(in);
        if (first == null) return null;
        Req r = new Req();
        int a = first.indexOf(' '), z = first.lastIndexOf(' ');
        r.method = first.substring(0, a);
        r.version = z > a ? first.substring(z + 1) : "HTTP/1.1";
        String target = z > a ? first.substring(a + 1, z) : first.substring(a + 1);
        for (String h = line(in); h != null && !h.isEmpty(); h = line(in)) {
            int i = h.indexOf(':');
            if (i > 0) r.headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
        }
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int p = target.indexOf('/', target.indexOf("//") + 2);
            target = p < 0 ? "/" : target.substring(p);
        }
        int q = target.indexOf('?');
        r.path = decode(q < 0 ? target : target.substring(0, q));
        String host = r.headers.getOrDefault("host", "");
        r.host = host.replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
        r.token = r.headers.get("token");
        r.contentType = r.headers.getOrDefault("content-type", "");
        if ("100-continue".equalsIgnoreCase(r.headers.get("expect"))) {
            // not sent by the app's clients; the body follows anyway
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(r.headers.get("transfer-encoding"))) {
            for (int n = Integer.parseInt(line(in).split(";")[0].trim(), 16); n > 0; n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) {
                bo.write(in.readNBytes(n));
                line(in);
            }
            for (String t = line(in); t != null && !t.isEmpty(); t = line(in)) {
                // trailers
            }
        } else if (r.headers.containsKey("content-length")) {
            bo.write(in.readNBytes(Integer.parseInt(r.headers.get("content-length"))));
        }
        r.body = bo.toByteArray();
        parseQuery(q < 0 ? null : target.substring(q + 1), r.params);
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (!r.contentType.startsWith("multipart/") && !text.isEmpty()) {
            if (text.startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) {
                        r.json = e.getAsJsonObject();
                        for (Map.Entry<String, JsonElement> en : r.json.entrySet()) {
                            if (en.getValue().isJsonPrimitive()) r.params.put(en.getKey(), en.getValue().getAsString());
                        }
                    }
                } catch (RuntimeException ignored) {
                }
            } else {
                parseQuery(text, r.params);
            }
        }
        if (r.json == null) r.json = new JsonObject();
        return r;
    }

    /** Lenient: raw UTF-8 or %-encoded, duplicates keep the last value. */
    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String part : q.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = decode(i < 0 ? part : part.substring(0, i));
            String v = i < 0 ? "" : decode(part.substring(i + 1).replace('+', ' '));
            into.put(k, v);
        }
    }

    static String decode(String s) {
        if (s.indexOf('%') < 0) return s;
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '%' && i + 2 < b.length && hex(b[i + 1]) >= 0 && hex(b[i + 2]) >= 0) {
                bo.write(hex(b[i + 1]) * 16 + hex(b[i + 2]));
                i += 2;
            } else {
                bo.write(b[i]);
            }
        }
        return new String(bo.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }

    /** One request, as the routes see it. */
    static class Req {
        String method, version, host, path, token, contentType;
        final Map<String, String> headers = new LinkedHashMap<>();
        byte[] body;
        JsonObject json;
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject user;

        /** The parameter, or null when absent, empty or "null". */
        String p(String name) {
            String v = params.get(name);
            if (v == null) return null;
            v = v.trim();
            return v.isEmpty() || v.equals("null") ? null : v;
        }

        String p(String name, String def) {
            String v = p(name);
            return v == null ? def : v;
        }
    }
}

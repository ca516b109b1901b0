/*
 * Stand-in for the app's backend server (used by the tests and the start command; not part of the app).
 * A small HTTP server on the loopback address that takes the app's POSTs (form fields, company_code
 * Base64-encoded as Constants.getCompanyCode() sends it) under Server + Folder + <path>, and answers
 * from an in-memory Store loaded from the seed files in stubs/server/seed, and serves the files kept
 * under uploads/ (the cdn) back. Each path has a Handler;
 * later work adds handlers with on(path, handler). Run alone, from the project root:
 *   mvn -q -B -o test-compile && java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar standin.StandInServer 8080
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StandInServer {

    /** The API folder the app puts after the server address (Constants.FOLDER). */
    public static final String FOLDER = "online_api/v3/";
    /** Where the seed files are, relative to the project root (override: -Dstandin.seed=DIR). */
    public static final String SEED_DIR = System.getProperty("standin.seed", "stubs/server/seed");

    /** One request as the handlers see it. */
    public static class Call {
        /** The form fields as sent. */
        public final Map<String, String> params;
        /** company_code, Base64-decoded; without one, the company of the user_id sent ("" when neither names one). */
        public final String company;
        /** http://host:port/ as the app addressed this server; images are served under it. */
        public final String baseUrl;

        Call(Map<String, String> params, String company, String baseUrl) {
            this.params = params;
            this.company = company;
            this.baseUrl = baseUrl;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    public interface Handler {
        /** The JSON to answer, computed from the store and the call. */
        JsonElement handle(Call call, Store store) throws Exception;
    }

    /** A path the app opens in a WebView (GET with a query): answers an HTML page. */
    public interface Page {
        String html(Call call, Store store) throws Exception;
    }

    public final Store store;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Page> pages = new ConcurrentHashMap<>();
    private final HttpServer http;

    public StandInServer(int port, File seedDir) throws IOException {
        store = Store.load(seedDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        on("Setting", Handlers.SETTING);
        on("Live_rates", Handlers.LIVE_RATES);
        on("Upload", Handlers.UPLOAD);
        page("StaticPage", Handlers.STATIC_PAGE);
        AccountHandlers.register(this);
        CategoryHandlers.register(this);
        HomeHandlers.register(this);
        KamHandlers.register(this);
        ProductHandlers.register(this);
        OrderHandlers.register(this);
        CatalogueHandlers.register(this);
        NecklaceBuilderHandlers.register(this);
        BulkOrderHandlers.register(this);
        InvitationHandlers.register(this);
        PeopleHandlers.register(this);
        PrintHandlers.register(this);
        PastOrderHandlers.register(this);
        CartHandlers.register(this);
        ClientHandlers.register(this);
        FeedbackHandlers.register(this);
        OtherHandlers.register(this);
        http.createContext("/uploads/", ex -> OtherHandlers.serveFile(ex, store));
    }

    /** Serves path (relative to FOLDER, e.g. "Setting" or "Kam/kam_order_list") with handler. */
    public StandInServer on(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    /** The handler serving path (relative to FOLDER), as on() set it. */
    public Handler handler(String path) {
        return handlers.get(path);
    }

    /** Serves path (relative to FOLDER) as an HTML page. */
    public StandInServer page(String path, Page page) {
        pages.put(path, page);
        return this;
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to store as the app's server (PrefManager's server URL); the folder is FOLDER. */
    public String serverUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            // As a web server does, a doubled slash counts as one (the app builds Folder + "/FetchCat/...").
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String relative = path.startsWith("/" + FOLDER) ? path.substring(FOLDER.length() + 1) : "";
            Handler handler = handlers.get(relative);
            Page page = pages.get(relative);
            if (handler == null && page == null) {
                reply(ex, 404, error("No such path: " + path));
                return;
            }
            Map<String, String> params = parseForm(readAll(ex.getRequestBody()));
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) params.putAll(parseForm(query));
            String host = ex.getRequestHeaders().getFirst("Host");
            String company = decodeCompany(params.get("company_code"));
            if (company.isEmpty()) company = store.companyOfUser(params.getOrDefault("user_id", ""));
            Call call = new Call(params, company,
                    "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/");
            if (page != null) {
                reply(ex, 200, "text/html; charset=utf-8", page.html(call, store));
                return;
            }
            reply(ex, 200, handler.handle(call, store).toString());
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, error(String.valueOf(e)));
        }
    }

    private static String error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ack", "0");
        o.addProperty("error", msg);
        return o.toString();
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        // JSON is UTF-8 by definition (RFC 8259), so no charset parameter is sent.
        reply(ex, status, "application/json", body);
    }

    private static void reply(HttpExchange ex, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String decodeCompany(String code) {
        if (code == null) return "";
        try {
            return new String(Base64.getMimeDecoder().decode(code.trim()), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Starts on the port given (0 or none: a free one) and runs until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer server = new StandInServer(port, new File(SEED_DIR)).start();
        System.out.println("Stand-in server: " + server.serverUrl() + FOLDER);
    }
}

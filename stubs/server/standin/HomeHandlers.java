/*
 * The stand-in server's home-screen answers (part of stubs/server): the home content, sort options,
 * call-us and WhatsApp contacts, and a salesperson's sessions, from stubs/server/seed/home.json and
 * what the app has stored.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(StandInServer server) {
        server.on("Homescreen", HomeHandlers::homescreen)
                .on("SortParams", (call, store) -> list(store, call, "sort_params"))
                .on("CallUs", (call, store) -> list(store, call, "call_us"))
                .on("Whatsapp", (call, store) -> list(store, call, "whatsapp"))
                .on("Session_Master", HomeHandlers::sessions)
                .on("Session_Master/addToSession", HomeHandlers::addSession);
    }

    /** A copy of one array of the company's home content (empty when it has none). */
    private static JsonArray list(Store store, StandInServer.Call call, String key) {
        synchronized (store) {
            JsonObject home = store.home(call.company);
            return home.has(key) ? home.getAsJsonArray(key).deepCopy() : new JsonArray();
        }
    }

    /**
     * Homescreen (user_id, company_code, device, default_karat_value): the company's banners, featured
     * lists, testimonials, USPs and its first popup; for a known user also the catalogues shared with
     * them and their limited-access state (app_block of the user).
     */
    private static JsonElement homescreen(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        for (String key : new String[]{"branding", "featured_list", "testimonial", "usp"}) {
            reply.add(key, list(store, call, key));
        }
        JsonArray popups = list(store, call, "homescreen_popup");
        if (popups.size() > 0) reply.add("homescreen_popup", popups);
        JsonObject user = store.userById(call.company, call.param("user_id"));
        if (user != null) {
            reply.addProperty("show_app_block_status", user.get("app_block").getAsString());
            reply.addProperty("app_block_title", user.get("app_block_title").getAsString());
            reply.addProperty("app_block_desc", user.get("app_block_subtitle").getAsString());
            JsonArray shared = new JsonArray();
            synchronized (store) {
                for (JsonElement e : list(store, call, "my_catalogue")) {
                    if (CatalogueHandlers.sharedWith(store, call.company, e.getAsJsonObject(), call.param("user_id"))) {
                        shared.add(CatalogueHandlers.row(store, call.company, e.getAsJsonObject()));
                    }
                }
            }
            reply.add("my_catalogue", shared);
        }
        return reply;
    }

    private static JsonArray userSessions(Store store, StandInServer.Call call) {
        JsonObject home = store.home(call.company);
        if (!home.has("sessions")) home.add("sessions", new JsonObject());
        JsonObject sessions = home.getAsJsonObject("sessions");
        if (!sessions.has(call.param("user_id"))) sessions.add(call.param("user_id"), new JsonArray());
        return sessions.getAsJsonArray(call.param("user_id"));
    }

    /** Session_Master (user_id, company_code): the user's sessions, or an error when there are none. */
    private static JsonElement sessions(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonArray sessions = userSessions(store, call);
            return sessions.size() > 0 ? sessions.deepCopy() : AccountHandlers.error("No sessions yet. Create one.");
        }
    }

    /** Session_Master/addToSession (user_id, session_name, company_code): keeps a new session for the user. */
    private static JsonElement addSession(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        if (call.param("session_name").trim().isEmpty() || store.userById(call.company, call.param("user_id")) == null) {
            reply.addProperty("ack", "0");
            reply.addProperty("error", "A known user and a session name are required");
            return reply;
        }
        synchronized (store) {
            JsonArray sessions = userSessions(store, call);
            int id = 0;
            for (JsonElement e : sessions) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            JsonObject session = new JsonObject();
            session.addProperty("id", String.valueOf(id + 1));
            session.addProperty("time_stamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            session.addProperty("session_name", call.param("session_name").trim());
            sessions.add(session);
        }
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "Session added");
        return reply;
    }
}

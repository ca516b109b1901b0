/*
 * Stand-in for the backend's database (part of the stand-in server, stubs/server): the data the
 * server answers from, kept in memory, loaded from the seed files and changed by the requests.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Store {

    /** Per company (its code): its settings, colours included, as text. */
    private final Map<String, Map<String, String>> settings = new LinkedHashMap<>();
    /** Per company: its users (seed/users.json), each an object of the fields a login returns, password included. */
    public final JsonObject users = new JsonObject();
    /** The registration form's fields (seed/register_fields.json). */
    public JsonArray registerFields = new JsonArray();
    /** One-time codes sent, by company and mobile. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /**
     * Per company: its home-screen content (seed/home.json): branding, featured_list, testimonial, usp,
     * homescreen_popup, my_catalogue (each with send_whom, the user ids it is shared with), sort_params,
     * call_us, whatsapp, and sessions (salesperson sessions by user id, added to by Session_Master/addToSession).
     */
    public JsonObject home = new JsonObject();
    /**
     * Per company (seed/people.json): retailers (by distributor_id), distributors, vendors, syod_options,
     * syod_worker_id, syod_enquiries, vc_masters, vc_time_slots (by location_id), vc_languages,
     * vc_price_ranges and vc_schedules (added to by the requests).
     */
    public JsonObject people = new JsonObject();

    /**
     * seed/settings.json: "settings" and "colours" every company starts from, and "companies":
     * each company code with the values where it differs.
     */
    public static Store load(File seedDir) throws IOException {
        Store store = new Store();
        JsonObject seed = read(new File(seedDir, "settings.json")).getAsJsonObject();
        Map<String, String> common = new LinkedHashMap<>();
        putAll(common, seed.getAsJsonObject("settings"));
        putAll(common, seed.getAsJsonObject("colours"));
        for (Map.Entry<String, JsonElement> company : seed.getAsJsonObject("companies").entrySet()) {
            Map<String, String> own = new LinkedHashMap<>(common);
            putAll(own, company.getValue().getAsJsonObject());
            store.settings.put(company.getKey(), own);
        }
        for (Map.Entry<String, JsonElement> e : read(new File(seedDir, "users.json")).getAsJsonObject().entrySet()) {
            store.users.add(e.getKey(), e.getValue());
        }
        store.registerFields = read(new File(seedDir, "register_fields.json")).getAsJsonArray();
        store.home = read(new File(seedDir, "home.json")).getAsJsonObject();
        store.people = read(new File(seedDir, "people.json")).getAsJsonObject();
        return store;
    }

    /** The company's user with that mobile number, or null. */
    public synchronized JsonObject user(String company, String mobile) {
        JsonArray list = users.has(company) ? users.getAsJsonArray(company) : new JsonArray();
        for (JsonElement u : list) {
            if (u.getAsJsonObject().get("mobile").getAsString().equals(mobile)) return u.getAsJsonObject();
        }
        return null;
    }

    /** The company's user with that user_id, or null. */
    public synchronized JsonObject userById(String company, String userId) {
        JsonArray list = users.has(company) ? users.getAsJsonArray(company) : new JsonArray();
        for (JsonElement u : list) {
            if (u.getAsJsonObject().get("user_id").getAsString().equals(userId)) return u.getAsJsonObject();
        }
        return null;
    }

    /** The company's home-screen content (an empty object for a company without any). */
    public synchronized JsonObject home(String company) {
        return home.has(company) ? home.getAsJsonObject(company) : new JsonObject();
    }

    static JsonElement read(File file) throws IOException {
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    private static void putAll(Map<String, String> into, JsonObject values) {
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            into.put(e.getKey(), e.getValue().getAsString());
        }
    }

    /** A copy of the company's settings, or null for a company the store does not know. */
    public synchronized Map<String, String> settings(String company) {
        Map<String, String> s = settings.get(company);
        return s == null ? null : new LinkedHashMap<>(s);
    }
}

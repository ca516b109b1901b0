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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** Per company (its code): its settings, colours included, as text. */
    private final Map<String, Map<String, String>> settings = new LinkedHashMap<>();
    /** Per company: its live metal rates, each a map of the rate's fields, in display order. */
    private final Map<String, List<Map<String, String>>> liveRates = new LinkedHashMap<>();
    /** Files uploaded by the app (its S3 uploads), by key (path + "/" + file name). */
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Per company: its users (seed/users.json), each an object of the fields a login returns, password included. */
    public final JsonObject users = new JsonObject();
    /** The registration form's fields (seed/register_fields.json). */
    public JsonArray registerFields = new JsonArray();
    /** One-time codes sent, by company and mobile. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /**
     * Per company: its home-screen content (seed/home.json): branding, featured_list, testimonial, usp,
     * homescreen_popup, my_catalogue (see CatalogueHandlers), sort_params,
     * call_us, whatsapp, and sessions (salesperson sessions by user id, added to by Session_Master/addToSession).
     */
    public JsonObject home = new JsonObject();
    /** Per company: its products (seed/products.json, see ProductHandlers); catalogue changes are kept in them. */
    public JsonObject products = new JsonObject();
    /**
     * seed/orders.json: "finalize_fields" (the order form of Finalize/finalize_fields) and "orders"
     * (per company, orders already placed).
     * Orders placed through Finalize are added to "orders"; carts holds, per company, user and table
     * (temp_cart, temp_wishlist), the rows the app has put there.
     */
    public JsonObject orders = new JsonObject();
    public final JsonObject carts = new JsonObject();
    /** The cart summaries mailed (Cart/SummaryEmail): to, subject and body each. */
    public final JsonArray mails = new JsonArray();
    /** The cart rate calculator's four rates (gold_rate, diamond_rate, stone_rate, making_rate) by user id. */
    public final JsonObject calculatorRates = new JsonObject();
    /**
     * Per company: the necklace builder's parts (seed/necklace_builder.json: "top" and "bottom", each
     * with code, name, image and weights) and "history", the saved pairs by user id.
     */
    public JsonObject necklaceBuilder = new JsonObject();
    /**
     * Per company (seed/bulk_order.json): "categories" (a tree, each with its available_range),
     * "parties", the users' unconfirmed lines ("temp_items", by user id) and the confirmed "orders".
     */
    public JsonObject bulkOrders = new JsonObject();
    /** Per company: its PDF catalogues (seed/catalogues.json, "pdf_catalogue"). */
    public JsonObject catalogues = new JsonObject();
    /** Per company: the invitations users have sent (seed/invitations.json), each with the sender's user_id. */
    public JsonObject invitations = new JsonObject();
    /**
     * seed/categories.json, per company: "design_master" and "inventory_master", each a tree of
     * categories (the app's category keys, "subcategory" holding the children), and
     * "collections", each naming in "categories" the ids of the categories it holds.
     */
    private JsonObject categories = new JsonObject();
    /**
     * seed/kam.json, per company: the KAM order statuses ("order_status", each with its badge colours
     * and the "action" that sets it: cancel, complete or none), the karigar status names by action
     * ("karigar_status"), the karigars ("karigar_details"), the orders ("orders": status, karigar, form values by
     * short code, "images"), the order form's fixed fields ("order_fields"), "categories", their "category_fields",
     * the "general_fields", the fields' "dropdown_options", the "clients" and their persons ("client_users", with
     * birth and anniversary dates), and the admin forms ("forms", per kind); changed by the Kam requests.
     */
    private JsonObject kam = new JsonObject();
    /**
     * Per company (seed/people.json): retailers (by distributor_id), distributors, vendors, syod_options,
     * syod_worker_id, syod_enquiries, vc_masters, vc_time_slots (by location_id), vc_languages,
     * vc_price_ranges and vc_schedules (added to by the requests).
     */
    public JsonObject people = new JsonObject();
    /** The forms of seed/forms.json, the same for every company: retailer, client, lead (with lead_through) and feedback. */
    public JsonObject forms = new JsonObject();
    /** The news updates of seed/news.json, newest first (their requests name no company). */
    public JsonArray news = new JsonArray();
    /** The seed folder: placeholder files under its uploads/ are served where nothing was uploaded. */
    public File seedDir;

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
        // seed/live_rates.json: per company, its rates as an admin last set them.
        for (Map.Entry<String, JsonElement> company : read(new File(seedDir, "live_rates.json")).getAsJsonObject().entrySet()) {
            List<Map<String, String>> rates = new ArrayList<>();
            for (JsonElement rate : company.getValue().getAsJsonArray()) {
                Map<String, String> fields = new LinkedHashMap<>();
                putAll(fields, rate.getAsJsonObject());
                rates.add(fields);
            }
            store.liveRates.put(company.getKey(), rates);
        }
        for (Map.Entry<String, JsonElement> e : read(new File(seedDir, "users.json")).getAsJsonObject().entrySet()) {
            store.users.add(e.getKey(), e.getValue());
        }
        store.registerFields = read(new File(seedDir, "register_fields.json")).getAsJsonArray();
        store.home = read(new File(seedDir, "home.json")).getAsJsonObject();
        store.products = read(new File(seedDir, "products.json")).getAsJsonObject();
        store.orders = read(new File(seedDir, "orders.json")).getAsJsonObject();
        store.necklaceBuilder = read(new File(seedDir, "necklace_builder.json")).getAsJsonObject();
        store.bulkOrders = read(new File(seedDir, "bulk_order.json")).getAsJsonObject();
        store.catalogues = read(new File(seedDir, "catalogues.json")).getAsJsonObject();
        store.invitations = read(new File(seedDir, "invitations.json")).getAsJsonObject();
        store.categories = read(new File(seedDir, "categories.json")).getAsJsonObject();
        store.kam = read(new File(seedDir, "kam.json")).getAsJsonObject();
        store.people = read(new File(seedDir, "people.json")).getAsJsonObject();
        store.forms = read(new File(seedDir, "forms.json")).getAsJsonObject();
        store.news = read(new File(seedDir, "news.json")).getAsJsonArray();
        store.seedDir = seedDir;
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

    /** The code of the company that has a user with that user_id, or "". */
    public synchronized String companyOfUser(String userId) {
        for (String company : users.keySet()) {
            if (userById(company, userId) != null) return company;
        }
        return "";
    }

    /** The company's home-screen content (an empty object for a company without any). */
    public synchronized JsonObject home(String company) {
        return home.has(company) ? home.getAsJsonObject(company) : new JsonObject();
    }

    /** The rows of a user's cart table (created empty when absent). */
    public synchronized JsonArray cart(String company, String userId, String table) {
        if (!carts.has(company)) carts.add(company, new JsonObject());
        JsonObject companyCarts = carts.getAsJsonObject(company);
        if (!companyCarts.has(userId)) companyCarts.add(userId, new JsonObject());
        JsonObject userCarts = companyCarts.getAsJsonObject(userId);
        if (!userCarts.has(table)) userCarts.add(table, new JsonArray());
        return userCarts.getAsJsonArray(table);
    }

    /** The company's orders (created empty when absent), oldest first. */
    public synchronized JsonArray orders(String company) {
        JsonObject all = orders.getAsJsonObject("orders");
        if (!all.has(company)) all.add(company, new JsonArray());
        return all.getAsJsonArray(company);
    }

    static JsonElement read(File file) throws IOException {
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        }
    }

    private static void putAll(Map<String, String> into, JsonObject values) {
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            // A list (currencies, static pages) is a setting as its JSON text.
            into.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
    }

    /** A copy of the company's settings, or null for a company the store does not know. */
    public synchronized Map<String, String> settings(String company) {
        Map<String, String> s = settings.get(company);
        return s == null ? null : new LinkedHashMap<>(s);
    }

    /** Copies of the company's live rates (none for an unknown company). */
    public synchronized List<Map<String, String>> liveRates(String company) {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> rate : liveRates.getOrDefault(company, new ArrayList<>())) {
            copy.add(new LinkedHashMap<>(rate));
        }
        return copy;
    }

    /** Sets a rate's ask and bid (as an admin does), widening the day's high and low. */
    public synchronized void setLiveRate(String company, String shortCode, String ask, String bid) {
        for (Map<String, String> rate : liveRates.getOrDefault(company, new ArrayList<>())) {
            if (rate.get("short_code").equals(shortCode)) {
                rate.put("ask_rate", ask);
                rate.put("bid_rate", bid);
                if (Double.parseDouble(ask) > Double.parseDouble(rate.get("high_rate"))) rate.put("high_rate", ask);
                if (Double.parseDouble(bid) < Double.parseDouble(rate.get("low_rate"))) rate.put("low_rate", bid);
            }
        }
    }

    public synchronized void putUpload(String key, byte[] content) {
        uploads.put(key, content);
    }

    /** An uploaded file's bytes, or null. */
    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }

    /** The bytes of the uploaded file whose key ends with this path (as "uploads/..." after the bucket and company), or null. */
    public synchronized byte[] uploadAt(String path) {
        for (Map.Entry<String, byte[]> e : uploads.entrySet()) {
            if (e.getKey().equals(path) || e.getKey().endsWith("/" + path)) return e.getValue();
        }
        return null;
    }

    /** The company's categories and collections (see the field), or null for a company with none. */
    public synchronized JsonObject categories(String company) {
        return categories.has(company) ? categories.getAsJsonObject(company).deepCopy() : null;
    }

    /** The company's KAM data (see the field; the live object, to read and change under the store's lock). */
    public synchronized JsonObject kam(String company) {
        if (!kam.has(company)) kam.add(company, new JsonObject());
        return kam.getAsJsonObject(company);
    }
}

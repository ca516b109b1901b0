/*
 * The stand-in server's My Catalogue answers (part of stubs/server): the catalogues shared with a
 * user, a page at a time, copies of them, new and changed ones with their recipients, and the
 * categories of a catalogue's products, kept in the company's home content
 * (stubs/server/seed/home.json, "my_catalogue": each with its maker's user_id, send_whom "3" for
 * users or "4" for clients and the recipients' ids in userlist or clientlist, "12, 15"); a
 * catalogue's products are those whose catalogue_ids name it (products.json); the company's PDF
 * catalogues (stubs/server/seed/catalogues.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class CatalogueHandlers {

    /** Catalogues per page of My_Catalogue/catalogue_list. */
    static final int PAGE_SIZE = 10;

    private CatalogueHandlers() {
    }

    static void register(StandInServer server) {
        server.on("My_Catalogue/catalogue_list", CatalogueHandlers::catalogueList)
                .on("My_Catalogue/copy_catalogue", CatalogueHandlers::copyCatalogue)
                .on("My_Catalogue/pdf_catalogue_list", CatalogueHandlers::pdfCatalogueList)
                .on("My_Catalogue/get_users_clients", CatalogueHandlers::usersClients)
                .on("My_Catalogue/make_catalogue", CatalogueHandlers::makeCatalogue)
                .on("FetchCat/category_for_mycatalogue", CatalogueHandlers::categories);
    }

    private static JsonArray catalogues(Store store, StandInServer.Call call) {
        JsonObject home = store.home(call.company);
        if (!home.has("my_catalogue")) home.add("my_catalogue", new JsonArray());
        return home.getAsJsonArray("my_catalogue");
    }

    private static List<String> ids(JsonObject catalogue, String key) {
        return Arrays.asList(catalogue.has(key) ? catalogue.get(key).getAsString().split("\\s*,\\s*") : new String[0]);
    }

    /** Its maker, and the users it is sent to, by id or by their client company. */
    static boolean sharedWith(Store store, String company, JsonObject catalogue, String userId) {
        JsonObject user = store.userById(company, userId);
        return catalogue.get("user_id").getAsString().equals(userId) || ids(catalogue, "userlist").contains(userId)
                || (user != null && ids(catalogue, "clientlist").contains(user.get("client_id").getAsString()));
    }

    /** The catalogue as the lists show it: product_count is how many products name it. */
    static JsonObject row(Store store, String company, JsonObject catalogue) {
        JsonObject row = catalogue.deepCopy();
        row.addProperty("product_count", String.valueOf(products(store, company, catalogue.get("id").getAsString(), null).size()));
        return row;
    }

    /** The company's products (of the table, when one is given) in the catalogue. */
    private static List<JsonObject> products(Store store, String company, String catalogueId, String table) {
        List<JsonObject> found = new java.util.ArrayList<>();
        JsonArray all = store.products.has(company) ? store.products.getAsJsonObject(company).getAsJsonArray("products") : new JsonArray();
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            if ((table == null || p.get("design_inventory").getAsString().equals(table))
                    && p.getAsJsonArray("catalogue_ids").contains(new com.google.gson.JsonPrimitive(catalogueId))) {
                found.add(p);
            }
        }
        return found;
    }

    /**
     * My_Catalogue/catalogue_list (user_id, company_code, page from 1): {ack, data: the page's
     * catalogues shared with the user, total: how many there are}.
     */
    private static JsonElement catalogueList(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        if (store.userById(call.company, call.param("user_id")) == null) {
            reply.addProperty("ack", "0");
            reply.addProperty("msg", "Unknown user");
            return reply;
        }
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonArray data = new JsonArray();
        int total = 0;
        synchronized (store) {
            for (JsonElement e : catalogues(store, call)) {
                if (sharedWith(store, call.company, e.getAsJsonObject(), call.param("user_id"))) {
                    if (total >= (page - 1) * PAGE_SIZE && total < page * PAGE_SIZE) data.add(row(store, call.company, e.getAsJsonObject()));
                    total++;
                }
            }
        }
        reply.addProperty("ack", "1");
        reply.add("data", data);
        reply.addProperty("total", total);
        return reply;
    }

    /**
     * My_Catalogue/copy_catalogue (user_id, catalogue_id, company_code): a new catalogue with the
     * same products and recipients, named "Copy of ...".
     */
    private static JsonElement copyCatalogue(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonArray list = catalogues(store, call);
            int maxId = 0;
            JsonObject original = null;
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject();
                maxId = Math.max(maxId, c.get("id").getAsInt());
                if (c.get("id").getAsString().equals(call.param("catalogue_id")) && sharedWith(store, call.company, c, call.param("user_id"))) {
                    original = c;
                }
            }
            if (original == null) {
                reply.addProperty("ack", "0");
                reply.addProperty("error", "No such catalogue");
                return reply;
            }
            JsonObject copy = original.deepCopy();
            copy.addProperty("id", String.valueOf(maxId + 1));
            copy.addProperty("catalogue_name", "Copy of " + original.get("catalogue_name").getAsString());
            copy.addProperty("user_id", call.param("user_id"));
            list.add(copy);
            for (JsonObject p : products(store, call.company, original.get("id").getAsString(), null)) {
                p.getAsJsonArray("catalogue_ids").add(copy.get("id").getAsString());
            }
        }
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "Catalogue copied");
        return reply;
    }

    /** My_Catalogue/pdf_catalogue_list (user_id, company_code): {ack, data: the company's PDF catalogues}. */
    private static JsonElement pdfCatalogueList(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonObject company = store.catalogues.has(call.company) ? store.catalogues.getAsJsonObject(call.company) : new JsonObject();
            reply.addProperty("ack", "1");
            reply.add("data", company.has("pdf_catalogue") ? company.getAsJsonArray("pdf_catalogue").deepCopy() : new JsonArray());
        }
        return reply;
    }

    /**
     * My_Catalogue/get_users_clients (send_whom "3": users, "4": clients; company_code,
     * catalogue_id): {ack, data: the company's users (id, full_name, company_name) or its client
     * companies (id, company_name, user_count), selected "1" for the catalogue's recipients}.
     */
    private static JsonElement usersClients(StandInServer.Call call, Store store) {
        boolean users = call.param("send_whom").equals("3");
        JsonObject catalogue = null;
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (JsonElement e : catalogues(store, call)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(call.param("catalogue_id"))) catalogue = e.getAsJsonObject();
            }
            List<String> chosen = catalogue == null ? List.of() : ids(catalogue, users ? "userlist" : "clientlist");
            JsonObject clients = new JsonObject();
            for (JsonElement e : store.users.has(call.company) ? store.users.getAsJsonArray(call.company) : new JsonArray()) {
                JsonObject u = e.getAsJsonObject();
                String id = u.get(users ? "user_id" : "client_id").getAsString();
                if (!users && id.equals("0")) continue;
                if (clients.has(id)) {
                    JsonObject client = clients.getAsJsonObject(id);
                    client.addProperty("user_count", String.valueOf(client.get("user_count").getAsInt() + 1));
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("company_name", u.get("company_name").getAsString());
                if (users) {
                    row.addProperty("full_name", u.get("name").getAsString());
                } else {
                    row.addProperty("user_count", "1");
                    clients.add(id, row);
                }
                row.addProperty("selected", chosen.contains(id) ? "1" : "0");
                data.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.add("data", data);
        return reply;
    }

    /**
     * My_Catalogue/make_catalogue (mode "add" or "update" with catalogue_id; catalogue_name,
     * send_whom, userlist or clientlist, show_catalogue_in_app, show_in_offline, catalogue_type
     * (the master its products come from), expiry_date, mobile_no, mobile_country_code, user_id):
     * keeps the catalogue and its recipients; {ack:"1", msg}, or {ack:"0", error} for a name another
     * catalogue has.
     */
    private static JsonElement makeCatalogue(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        String name = call.param("catalogue_name").trim();
        boolean add = !call.param("mode").equals("update");
        synchronized (store) {
            JsonArray list = catalogues(store, call);
            JsonObject catalogue = null;
            int maxId = 0;
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject();
                maxId = Math.max(maxId, c.get("id").getAsInt());
                boolean same = !add && c.get("id").getAsString().equals(call.param("catalogue_id"));
                if (same) catalogue = c;
                if (!same && c.get("catalogue_name").getAsString().equalsIgnoreCase(name)) {
                    reply.addProperty("ack", "0");
                    reply.addProperty("error", "A catalogue named " + name + " already exists");
                    return reply;
                }
            }
            if (name.isEmpty() || (!add && catalogue == null)) {
                reply.addProperty("ack", "0");
                reply.addProperty("error", name.isEmpty() ? "A catalogue name is required" : "No such catalogue");
                return reply;
            }
            if (add) {
                catalogue = new JsonObject();
                catalogue.addProperty("id", String.valueOf(maxId + 1));
                catalogue.addProperty("user_id", call.param("user_id"));
                list.add(catalogue);
            }
            for (String key : new String[]{"catalogue_name", "send_whom", "show_catalogue_in_app", "show_in_offline",
                    "catalogue_type", "expiry_date", "mobile_no", "mobile_country_code"}) {
                catalogue.addProperty(key, call.param(key).trim());
            }
            catalogue.addProperty("which_master", call.param("catalogue_type").isEmpty() ? "design_master" : call.param("catalogue_type"));
            catalogue.addProperty("userlist", call.param("userlist"));
            catalogue.addProperty("clientlist", call.param("clientlist"));
        }
        reply.addProperty("ack", "1");
        reply.addProperty("msg", add ? "Catalogue created" : "Catalogue updated");
        return reply;
    }

    /**
     * FetchCat/category_for_mycatalogue (my_catalogue_id, which_master, user_id): {ack:"1", data:
     * the categories of the master's tree that hold products of the catalogue, each with how many
     * (product_count) and its such subcategories}; [] when it holds none.
     */
    private static JsonElement categories(StandInServer.Call call, Store store) {
        String table = call.param("which_master").isEmpty() ? "design_master" : call.param("which_master");
        JsonArray data;
        synchronized (store) {
            JsonObject all = store.categories(call.company);
            JsonArray tree = all != null && all.has(table) ? all.getAsJsonArray(table) : new JsonArray();
            data = holding(tree, "0", products(store, call.company, call.param("my_catalogue_id"), table));
        }
        if (data.size() == 0) return new JsonArray();
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.add("data", data);
        return reply;
    }

    private static JsonArray holding(JsonArray nodes, String parentId, List<JsonObject> products) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonObject p : products) {
                if (p.getAsJsonArray("cat_ids").contains(node.get("id"))) count++;
            }
            if (count == 0) continue;
            node.addProperty("product_count", String.valueOf(count));
            node.addProperty("cat_parent_id", parentId);
            node.add("subcategory", holding(node.getAsJsonArray("subcategory"), node.get("id").getAsString(), products));
            kept.add(node);
        }
        return kept;
    }
}

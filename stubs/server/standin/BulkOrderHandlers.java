/*
 * The stand-in server's bulk order answers (part of stubs/server): the category tree with its
 * available weight ranges, a user's unconfirmed lines (added, edited, listed, deleted) and their
 * confirmation into a bulk order for a party, from stubs/server/seed/bulk_order.json.
 * The app sends no company_code on these paths: the company is the one the user_id belongs to.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class BulkOrderHandlers {

    private static final String[] ITEM_KEYS = {"cat_id", "cat_hierarchy", "wt_range_from", "wt_range_to", "pieces", "total_wt", "item_remark"};

    private BulkOrderHandlers() {
    }

    static void register(StandInServer server) {
        server.on("Bulk_order/fetch_categories", BulkOrderHandlers::fetchCategories)
                .on("Bulk_order/save_temp_bulk_item", BulkOrderHandlers::saveTempItem)
                .on("Bulk_order/fetch_temp_bulk_items", BulkOrderHandlers::fetchTempItems)
                .on("Bulk_order/delete_temp_bulk_item", BulkOrderHandlers::deleteTempItem)
                .on("Bulk_order/fetch_clients", BulkOrderHandlers::fetchClients)
                .on("Bulk_order/confirm_bulk_order", BulkOrderHandlers::confirm);
    }

    /** The bulk order data of the company the user belongs to (Store.companyOfUser), or null for an unknown user. */
    private static JsonObject company(Store store, String userId) {
        String code = store.companyOfUser(userId);
        if (code.isEmpty()) return null;
        if (!store.bulkOrders.has(code)) {
            JsonObject empty = new JsonObject();
            empty.add("categories", new JsonArray());
            empty.add("parties", new JsonArray());
            empty.add("temp_items", new JsonObject());
            empty.add("orders", new JsonArray());
            store.bulkOrders.add(code, empty);
        }
        return store.bulkOrders.getAsJsonObject(code);
    }

    private static JsonArray tempItems(JsonObject company, String userId) {
        JsonObject all = company.getAsJsonObject("temp_items");
        if (!all.has(userId)) all.add(userId, new JsonArray());
        return all.getAsJsonArray(userId);
    }

    private static JsonObject reply(String ack, String key, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", ack);
        reply.addProperty(key, text);
        return reply;
    }

    /** The category with that id anywhere in the tree, or null. */
    private static JsonObject findCategory(JsonArray tree, String id) {
        for (JsonElement e : tree) {
            JsonObject cat = e.getAsJsonObject();
            if (cat.get("id").getAsString().equals(id)) return cat;
            JsonObject found = findCategory(cat.getAsJsonArray("subcategory"), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Bulk_order/fetch_categories (user_id): [{id, cat_name, cat_parent_id, available_range, subcategory: [...]}]. */
    private static JsonElement fetchCategories(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject company = company(store, call.param("user_id"));
            return company == null ? new JsonArray() : company.getAsJsonArray("categories").deepCopy();
        }
    }

    /**
     * Bulk_order/save_temp_bulk_item (user_id, cat_id, cat_hierarchy, wt_range_from, wt_range_to,
     * pieces, total_wt, item_remark, mode add|edit, item_id when edit): adds or updates a line.
     */
    private static JsonElement saveTempItem(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject company = company(store, call.param("user_id"));
            if (company == null) return reply("0", "error", "Unknown user");
            JsonObject cat = findCategory(company.getAsJsonArray("categories"), call.param("cat_id"));
            if (cat == null) return reply("0", "error", "Unknown category");
            JsonArray items = tempItems(company, call.param("user_id"));
            JsonObject item = null;
            if (call.param("mode").equals("edit")) {
                for (JsonElement e : items) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(call.param("item_id"))) item = e.getAsJsonObject();
                }
                if (item == null) return reply("0", "error", "No such item");
            } else {
                int next = company.has("next_item_id") ? company.get("next_item_id").getAsInt() : 1;
                company.addProperty("next_item_id", next + 1);
                item = new JsonObject();
                item.addProperty("id", String.valueOf(next));
                items.add(item);
            }
            for (String key : ITEM_KEYS) item.addProperty(key, call.param(key));
            item.addProperty("cat_name", cat.get("cat_name").getAsString());
            return reply("1", "msg", call.param("mode").equals("edit") ? "Item updated" : "Item added");
        }
    }

    /** Bulk_order/fetch_temp_bulk_items (user_id): the user's unconfirmed lines, oldest first. */
    private static JsonElement fetchTempItems(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject company = company(store, call.param("user_id"));
            return company == null ? new JsonArray() : tempItems(company, call.param("user_id")).deepCopy();
        }
    }

    /** Bulk_order/delete_temp_bulk_item (user_id, item_id): removes the line. */
    private static JsonElement deleteTempItem(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject company = company(store, call.param("user_id"));
            if (company == null) return reply("0", "error", "Unknown user");
            JsonArray items = tempItems(company, call.param("user_id"));
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getAsJsonObject().get("id").getAsString().equals(call.param("item_id"))) {
                    items.remove(i);
                    return reply("1", "msg", "Item deleted");
                }
            }
            return reply("0", "error", "No such item");
        }
    }

    /** Bulk_order/fetch_clients (no fields): [{id, name}], the parties of every company (the request names none). */
    private static JsonElement fetchClients(StandInServer.Call call, Store store) {
        JsonArray parties = new JsonArray();
        synchronized (store) {
            for (Map.Entry<String, JsonElement> c : store.bulkOrders.entrySet()) {
                parties.addAll(c.getValue().getAsJsonObject().getAsJsonArray("parties").deepCopy());
            }
        }
        return parties;
    }

    /**
     * Bulk_order/confirm_bulk_order (user_id, party_id, voucher_date, remarks, client_id): the
     * user's lines become a bulk order for the party and the lines are cleared.
     */
    private static JsonElement confirm(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject company = company(store, call.param("user_id"));
            if (company == null) return reply("0", "error", "Unknown user");
            JsonObject party = null;
            for (JsonElement e : company.getAsJsonArray("parties")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(call.param("party_id"))) party = e.getAsJsonObject();
            }
            if (party == null) return reply("0", "error", "Unknown party");
            JsonArray items = tempItems(company, call.param("user_id"));
            if (items.size() == 0) return reply("0", "error", "Add an item first");
            JsonArray orders = company.getAsJsonArray("orders");
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(orders.size() + 1));
            for (String key : new String[]{"user_id", "party_id", "voucher_date", "remarks", "client_id"}) {
                order.addProperty(key, call.param(key));
            }
            order.add("items", items.deepCopy());
            orders.add(order);
            company.getAsJsonObject("temp_items").add(call.param("user_id"), new JsonArray());
            return reply("1", "msg", "Bulk order " + order.get("id").getAsString() + " placed for " + party.get("name").getAsString());
        }
    }
}

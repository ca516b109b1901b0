/*
 * The stand-in server's past-order answers (part of stubs/server): what a user has ordered, from the orders the
 * store keeps (seed/orders.json and those placed through Finalize). The product listing (ProductHandlers) narrows
 * its past-order modes to these designs; FetchCat/category_for_past_order gives the categories that hold them
 * (an All row those its parent holds).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashSet;
import java.util.Set;

final class PastOrderHandlers {

    private PastOrderHandlers() {
    }

    static void register(StandInServer server) {
        server.on("FetchCat/category_for_past_order", PastOrderHandlers::categories);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The ids of the products of table (design_master or inventory_master) in the orders of the asking user_id. */
    static Set<String> ordered(StandInServer.Call call, Store store, String table) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : store.orders(call.company)) {
            JsonObject order = e.getAsJsonObject();
            if (!str(order, "user_id").equals(call.param("user_id"))) continue;
            for (JsonElement r : order.getAsJsonArray("rows")) {
                if (str(r.getAsJsonObject(), "which_master").equals(table)) ids.add(str(r.getAsJsonObject(), "product_id"));
            }
        }
        return ids;
    }

    /**
     * FetchCat/category_for_past_order (user_id): the company's design categories that hold a design the user
     * ordered, each with its subtree narrowed the same way; product_count is the number of those designs.
     */
    private static JsonElement categories(StandInServer.Call call, Store store) {
        JsonArray designs = new JsonArray();
        synchronized (store) {
            Set<String> ids = ordered(call, store, "design_master");
            JsonArray all = store.products.has(call.company) ? store.products.getAsJsonObject(call.company).getAsJsonArray("products") : new JsonArray();
            for (JsonElement e : all) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "design_inventory").equals("design_master") && ids.contains(str(p, "design_master_id"))) designs.add(p);
            }
        }
        JsonObject categories = store.categories(call.company);
        return holding(categories == null || !categories.has("design_master") ? new JsonArray() : categories.getAsJsonArray("design_master"), designs, "0");
    }

    private static JsonArray holding(JsonArray nodes, JsonArray designs, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject().deepCopy();
            // An All row (the first subcategory, named All) holds its parent's designs.
            JsonElement id = e == nodes.get(0) && str(node, "cat_name").equalsIgnoreCase("all") ? new JsonPrimitive(parentId) : node.get("id");
            int count = 0;
            for (JsonElement d : designs) {
                if (d.getAsJsonObject().getAsJsonArray("cat_ids").contains(id)) count++;
            }
            if (count == 0) continue;
            node.addProperty("product_count", String.valueOf(count));
            node.addProperty("cat_parent_id", parentId);
            node.add("subcategory", holding(node.has("subcategory") ? node.getAsJsonArray("subcategory") : new JsonArray(), designs, str(node, "id")));
            out.add(node);
        }
        return out;
    }
}

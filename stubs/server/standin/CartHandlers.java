/*
 * The stand-in server's cart and wishlist answers (part of stubs/server): adding products to the
 * user's temp_cart or temp_wishlist and removing them (Cart/AddToCart, Cart/RemoveFromCart). The
 * rows are kept in the Store's carts, per company, user and table; a row holds id, which_master,
 * product_id, <which_master>_id, search_item_code, product_name, cat_name, gross_wt, net_wt, size,
 * karat, tone, piece, quantity, remarks and ref_no, taken from the product (seed/products.json)
 * and the request.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Map;

final class CartHandlers {

    /** The chosen options of a row; rows of one product with the same options are one row. */
    private static final String[] OPTIONS = {"size", "karat", "tone", "piece"};

    private CartHandlers() {
    }

    static void register(StandInServer server) {
        server.on("Cart/AddToCart", CartHandlers::add)
                .on("Cart/RemoveFromCart", CartHandlers::remove);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A refusal as each caller reads it: the product screens show msg, the cart screens error. */
    static JsonObject fail(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("ack", "0");
        o.addProperty("msg", text);
        o.addProperty("error", text);
        return o;
    }

    private static boolean isTable(String table) {
        return table.equals("temp_cart") || table.equals("temp_wishlist");
    }

    /** One more than the highest row id in the company's carts. */
    static String nextRowId(Store store, String company) {
        int id = 0;
        if (store.carts.has(company)) {
            for (Map.Entry<String, JsonElement> user : store.carts.getAsJsonObject(company).entrySet()) {
                for (Map.Entry<String, JsonElement> t : user.getValue().getAsJsonObject().entrySet()) {
                    for (JsonElement e : t.getValue().getAsJsonArray()) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "id")));
                }
            }
        }
        return String.valueOf(id + 1);
    }

    /** The rows to add: product_data (the product screen's rows) or one row per product_id sent. */
    private static JsonArray lines(StandInServer.Call call) {
        if (!call.param("product_data").isEmpty()) return JsonParser.parseString(call.param("product_data")).getAsJsonArray();
        JsonArray lines = new JsonArray();
        for (String id : call.param("product_id").split(",")) {
            JsonObject line = new JsonObject();
            line.addProperty("product_id", id.trim());
            line.addProperty("quantity", call.param("quantity"));
            lines.add(line);
        }
        return lines;
    }

    /**
     * Cart/AddToCart (user_id, table, which_master, mode, and product_data [{product_id, quantity,
     * size, karat, tone, piece, gross_wt, remarks, ref_no, cart_id?}] or product_id and quantity):
     * adds each row to the table, one more quantity of a row with the same product and options; a
     * row with a cart_id (mode UpdateCart) replaces that row's choices.
     */
    private static JsonElement add(StandInServer.Call call, Store store) {
        String user = call.param("user_id");
        String table = call.param("table");
        if (store.userById(call.company, user) == null) return fail("Please log in to add products");
        if (!isTable(table)) return fail("Unknown list " + table);
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonArray rows = store.cart(call.company, user, table);
            JsonArray lines = lines(call);
            // Every line is checked before any is kept, so a refused request changes nothing.
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                String master = str(line, "which_master").isEmpty() ? call.param("which_master") : str(line, "which_master");
                if (ProductHandlers.find(store, call.company, master.isEmpty() ? "design_master" : master, str(line, "product_id")) == null) {
                    return fail("No product " + str(line, "product_id"));
                }
                if (!str(line, "quantity").matches("[1-9][0-9]*")) return fail("Enter a quantity of at least 1");
                if (!str(line, "cart_id").isEmpty() && row(rows, str(line, "cart_id")) == null) return fail("This item is no longer in the list");
            }
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                String master = str(line, "which_master").isEmpty() ? call.param("which_master") : str(line, "which_master");
                JsonObject p = ProductHandlers.find(store, call.company, master.isEmpty() ? "design_master" : master, str(line, "product_id"));
                JsonObject row = str(line, "cart_id").isEmpty() ? null : row(rows, str(line, "cart_id"));
                if (row == null) row = sameRow(rows, p, line);
                if (row == null) {
                    row = newRow(store, call.company, p);
                    row.addProperty("quantity", str(line, "quantity"));
                    rows.add(row);
                } else if (str(line, "cart_id").isEmpty()) {
                    row.addProperty("quantity", new BigDecimal(str(row, "quantity")).add(new BigDecimal(str(line, "quantity"))).toPlainString());
                } else {
                    row.addProperty("quantity", str(line, "quantity"));
                }
                for (String key : OPTIONS) {
                    if (line.has(key)) row.addProperty(key, str(line, key));
                }
                if (str(line, "gross_wt").matches("[0-9]+(\\.[0-9]+)?")) row.addProperty("gross_wt", str(line, "gross_wt"));
                if (line.has("remarks")) row.addProperty("remarks", str(line, "remarks"));
                if (line.has("ref_no")) row.addProperty("ref_no", str(line, "ref_no"));
            }
            String list = table.equals("temp_cart") ? "cart" : "wishlist";
            reply.addProperty("ack", "1");
            reply.addProperty("msg", call.param("mode").equalsIgnoreCase("UpdateCart") ? "Your " + list + " is updated"
                    : lines.size() + (lines.size() == 1 ? " item" : " items") + " added to your " + list);
            OrderHandlers.addCartState(reply, store, call.company, user);
        }
        return reply;
    }

    /** The row with that id, or null. */
    static JsonObject row(JsonArray rows, String id) {
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The row of product p with the options of line (the product's defaults where the line has none), or null. */
    private static JsonObject sameRow(JsonArray rows, JsonObject p, JsonObject line) {
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "product_id").equals(ProductHandlers.id(p)) || !str(r, "which_master").equals(str(p, "design_inventory"))) continue;
            boolean same = true;
            for (String key : OPTIONS) {
                same &= str(r, key).equals(line.has(key) ? str(line, key) : str(p.getAsJsonObject("defaults"), key));
            }
            if (same) return r;
        }
        return null;
    }

    /** A new row for product p, with the product's codes, weights and default options. */
    static JsonObject newRow(Store store, String company, JsonObject p) {
        JsonObject row = new JsonObject();
        String master = str(p, "design_inventory");
        row.addProperty("id", nextRowId(store, company));
        row.addProperty("which_master", master);
        row.addProperty("product_id", ProductHandlers.id(p));
        row.addProperty(master + "_id", ProductHandlers.id(p));
        row.addProperty("search_item_code", str(p, "search_item_code"));
        row.addProperty("product_name", str(p, "product_name"));
        row.addProperty("cat_name", str(p, "category_name"));
        JsonObject defaults = p.getAsJsonObject("defaults");
        row.addProperty("gross_wt", str(defaults, "gross_wt"));
        row.addProperty("net_wt", str(defaults, "net_wt"));
        for (String key : OPTIONS) row.addProperty(key, str(defaults, key));
        row.addProperty("remarks", "");
        row.addProperty("ref_no", "");
        return row;
    }

    /**
     * Cart/RemoveFromCart (user_id, table, product_id, which_master, cart_id?): removes that row
     * (cart_id) or every row of the product from the table.
     */
    private static JsonElement remove(StandInServer.Call call, Store store) {
        String user = call.param("user_id");
        String table = call.param("table");
        if (store.userById(call.company, user) == null) return fail("Please log in to change your lists");
        if (!isTable(table)) return fail("Unknown list " + table);
        String master = call.param("which_master").isEmpty() ? "design_master" : call.param("which_master");
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonArray rows = store.cart(call.company, user, table);
            int removed = 0;
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject r = rows.get(i).getAsJsonObject();
                boolean match = call.param("cart_id").isEmpty()
                        ? str(r, "product_id").equals(call.param("product_id")) && str(r, "which_master").equals(master)
                        : str(r, "id").equals(call.param("cart_id"));
                if (match) {
                    rows.remove(i);
                    removed++;
                }
            }
            if (removed == 0) return fail("This product is not in the list");
            reply.addProperty("ack", "1");
            reply.addProperty("msg", "Removed from your " + (table.equals("temp_cart") ? "cart" : "wishlist"));
            OrderHandlers.addCartState(reply, store, call.company, user);
        }
        return reply;
    }
}

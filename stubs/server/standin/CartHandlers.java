/*
 * The stand-in server's cart and wishlist answers (part of stubs/server): adding products to the
 * user's temp_cart or temp_wishlist and removing them, editing, moving, copying and clearing rows,
 * the cart's counts, totals and mailed summary, turning inventory rows into design rows, the
 * availability check before an order and the placed order's feedback. The rows are kept in the Store's carts, per company, user and table; a row holds id, which_master,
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
                .on("Cart/RemoveFromCart", CartHandlers::remove)
                .on("Cart/UpdateCartParams", CartHandlers::update)
                .on("Cart/DeleteFromCart", (call, store) -> move(call, store, call.param("table"), null))
                .on("Cart/TransferProduct", (call, store) -> move(call, store, call.param("table_from"), call.param("table_to")))
                .on("Cart/DuplicateProduct", CartHandlers::duplicate)
                .on("Cart/TransferAllProducts", CartHandlers::transferAll)
                .on("Cart/ClearCart", CartHandlers::clear)
                .on("Cart/CartCount", CartHandlers::count)
                .on("Cart/CartTotal", CartHandlers::total)
                .on("Cart/SummaryEmail", CartHandlers::summaryEmail)
                .on("Cart/Convert_inventory_to_design", (call, store) -> toDesign(call, store, false, true))
                .on("Finalize/check_only_availability", CartHandlers::checkAvailability)
                .on("Finalize/update_inventory_cart", (call, store) -> toDesign(call, store, true, call.param("is_replace").equals("1")))
                .on("Finalize/set_order_feedback", CartHandlers::orderFeedback);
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

    /** The rows to add: product_data (the product screen's rows), else the product_id and quantity sent. */
    private static JsonArray lines(StandInServer.Call call) {
        if (!call.param("product_data").isEmpty()) return JsonParser.parseString(call.param("product_data")).getAsJsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("product_id", call.param("product_id"));
        line.addProperty("quantity", call.param("quantity"));
        JsonArray lines = new JsonArray();
        lines.add(line);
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
            return done(call.param("mode").equalsIgnoreCase("UpdateCart") ? "Your " + list + " is updated"
                    : lines.size() + (lines.size() == 1 ? " item" : " items") + " added to your " + list, store, call);
        }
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
            return done("Removed from your " + (table.equals("temp_cart") ? "cart" : "wishlist"), store, call);
        }
    }

    /** The user's rows of the table, or a refusal when the user or table is unknown. */
    private static JsonArray rowsOf(StandInServer.Call call, Store store, String table) {
        if (store.userById(call.company, call.param("user_id")) == null || !isTable(table)) return null;
        return store.cart(call.company, call.param("user_id"), table);
    }

    /** The row's group of the rows (grouped by type): its totals, with the row as product_details when given. */
    private static JsonArray groupOf(JsonArray rows, JsonObject row, String type, JsonObject details) {
        String key = OrderHandlers.groupKey(type);
        JsonObject group = OrderHandlers.groupTotals(rows, key, str(row, key));
        if (details != null) group.add("product_details", details);
        JsonArray data = new JsonArray();
        data.add(group);
        return data;
    }

    private static JsonObject done(String msg, Store store, StandInServer.Call call) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.addProperty("msg", msg);
        OrderHandlers.addCartState(reply, store, call.company, call.param("user_id"));
        return reply;
    }

    /**
     * Cart/UpdateCartParams (table, user_id, row_id, update_param: quantity, remark or an option's
     * short code, update_value, type): changes that field of the row; the reply has the rebuilt row
     * and its group's totals.
     */
    private static JsonElement update(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonArray rows = rowsOf(call, store, call.param("table"));
            JsonObject row = rows == null ? null : row(rows, call.param("row_id"));
            if (row == null) return fail("This item is no longer in the list");
            String field = call.param("update_param");
            String value = call.param("update_value").trim();
            if (field.equals("quantity")) {
                if (!value.matches("[1-9][0-9]*")) return fail("Enter a quantity of at least 1");
                row.addProperty("quantity", value);
            } else if (field.equals("remark")) {
                row.addProperty("remarks", value);
            } else if (java.util.Arrays.asList(OPTIONS).contains(field.replace("_param", "")) && !value.isEmpty()) {
                row.addProperty(field.replace("_param", ""), value);
            } else {
                return fail("This cannot be changed here");
            }
            JsonObject reply = done("Item updated", store, call);
            reply.add("cart_data", groupOf(rows, row, call.param("type"),
                    OrderHandlers.productDetails(row, store.userById(call.company, call.param("user_id")))));
            return reply;
        }
    }

    /**
     * Cart/DeleteFromCart (table, id, user_id, type) and Cart/TransferProduct (id, user_id,
     * table_from, table_to, type): takes the row out of the table, into table_to when moving; the
     * reply carries the totals of the group the row left.
     */
    private static JsonElement move(StandInServer.Call call, Store store, String from, String to) {
        synchronized (store) {
            JsonArray rows = rowsOf(call, store, from);
            JsonObject row = rows == null ? null : row(rows, call.param("id"));
            if (row == null || (to != null && (to.equals(from) || rowsOf(call, store, to) == null))) return fail("This item is no longer in the list");
            rows.remove(row);
            if (to != null) store.cart(call.company, call.param("user_id"), to).add(row);
            String list = to == null ? "" : to.equals("temp_cart") ? "cart" : "wishlist";
            JsonObject reply = done(to == null ? "Item removed" : "Item moved to your " + list, store, call);
            JsonObject group = groupOf(rows, row, call.param("type"), null).get(0).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : group.entrySet()) reply.add(e.getKey(), e.getValue());
            return reply;
        }
    }

    /** Cart/DuplicateProduct (id, user_id, table, type): a copy of the row under a new id, after it. */
    private static JsonElement duplicate(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonArray rows = rowsOf(call, store, call.param("table"));
            JsonObject row = rows == null ? null : row(rows, call.param("id"));
            if (row == null) return fail("This item is no longer in the list");
            JsonObject copy = row.deepCopy();
            copy.addProperty("id", nextRowId(store, call.company));
            JsonArray reordered = new JsonArray();
            for (JsonElement e : rows) {
                reordered.add(e);
                if (e == row) reordered.add(copy);
            }
            while (rows.size() > 0) rows.remove(0);
            rows.addAll(reordered);
            JsonObject reply = done("Item copied", store, call);
            reply.add("cart_data", groupOf(rows, copy, call.param("type"),
                    OrderHandlers.productDetails(copy, store.userById(call.company, call.param("user_id")))));
            return reply;
        }
    }

    /** Cart/TransferAllProducts (table_from, table_to, user_id, type): moves every row. */
    private static JsonElement transferAll(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonArray from = rowsOf(call, store, call.param("table_from"));
            JsonArray to = rowsOf(call, store, call.param("table_to"));
            if (from == null || to == null || from == to) return fail("Unknown list");
            if (from.size() == 0) return fail("There is nothing to move");
            int n = from.size();
            to.addAll(from);
            while (from.size() > 0) from.remove(0);
            return done(n + (n == 1 ? " item" : " items") + " moved to your " + (call.param("table_to").equals("temp_cart") ? "cart" : "wishlist"), store, call);
        }
    }

    /** Cart/ClearCart (table, user_id, session_id): empties the table. */
    private static JsonElement clear(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonArray rows = rowsOf(call, store, call.param("table"));
            if (rows == null) return AccountHandlers.error("Please log in to change your lists");
            while (rows.size() > 0) rows.remove(0);
            return done("Cleared", store, call);
        }
    }

    /** Cart/CartCount (table, user_id): {count, shortlist_count, total_weight} of the user's lists. */
    private static JsonElement count(StandInServer.Call call, Store store) {
        synchronized (store) {
            if (rowsOf(call, store, "temp_cart") == null) return AccountHandlers.error("Please log in");
            JsonObject reply = new JsonObject();
            OrderHandlers.addCartState(reply, store, call.company, call.param("user_id"));
            return reply.getAsJsonObject("cart_total");
        }
    }

    /** A row's quantity as a number. */
    private static BigDecimal qty(JsonObject row) {
        return new BigDecimal(str(row, "quantity").isEmpty() ? "0" : str(row, "quantity"));
    }

    /**
     * Cart/CartTotal (user_id, session_id): the cart's items, pieces and weights (labels, values)
     * and, per material of its products (seed/products.json "material"), pieces, weight, carats,
     * other charges and total, each times the row's quantity.
     */
    private static JsonElement total(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonArray rows = rowsOf(call, store, "temp_cart");
            if (rows == null) return AccountHandlers.error("Please log in");
            BigDecimal pcs = BigDecimal.ZERO, gross = BigDecimal.ZERO, net = BigDecimal.ZERO;
            java.util.LinkedHashMap<String, BigDecimal[]> materials = new java.util.LinkedHashMap<>();
            String[] sums = {"pieces", "weight", "cts", "other_charges", "total"};
            for (JsonElement e : rows) {
                JsonObject r = e.getAsJsonObject();
                BigDecimal q = qty(r);
                pcs = pcs.add(q);
                gross = gross.add(new BigDecimal(str(r, "gross_wt")).multiply(q));
                net = net.add(new BigDecimal(str(r, "net_wt")).multiply(q));
                JsonObject p = ProductHandlers.find(store, call.company, str(r, "which_master"), str(r, "product_id"));
                if (p == null || !p.has("material")) continue;
                for (JsonElement kinds : p.getAsJsonArray("material")) {
                    for (Map.Entry<String, JsonElement> kind : kinds.getAsJsonObject().entrySet()) {
                        for (JsonElement m : kind.getValue().getAsJsonArray()) {
                            BigDecimal[] sum = materials.computeIfAbsent(str(m.getAsJsonObject(), "mat_name"), k -> new BigDecimal[]{
                                    BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                            for (int i = 0; i < sums.length; i++) {
                                String v = str(m.getAsJsonObject(), sums[i]);
                                if (!v.isEmpty()) sum[i] = sum[i].add(new BigDecimal(v).multiply(q));
                            }
                        }
                    }
                }
            }
            JsonObject reply = new JsonObject();
            JsonArray labels = new JsonArray();
            JsonArray values = new JsonArray();
            String[][] lines = {{"Items", String.valueOf(rows.size())}, {"Pieces", pcs.toPlainString()},
                    {"Gross Wt", gross.setScale(3, java.math.RoundingMode.HALF_UP).toPlainString()},
                    {"Net Wt", net.setScale(3, java.math.RoundingMode.HALF_UP).toPlainString()}};
            for (String[] line : lines) {
                labels.add(line[0]);
                values.add(line[1]);
            }
            reply.add("labels", labels);
            reply.add("values", values);
            JsonArray total = new JsonArray();
            for (Map.Entry<String, BigDecimal[]> m : materials.entrySet()) {
                JsonObject t = new JsonObject();
                t.addProperty("material_name", m.getKey());
                for (int i = 0; i < sums.length; i++) t.addProperty(sums[i], m.getValue()[i].stripTrailingZeros().toPlainString());
                total.add(t);
            }
            reply.add("total", total);
            return reply;
        }
    }

    /**
     * Cart/SummaryEmail (user_id, session_id, email_id): mails the cart's lines to the address (kept
     * in the Store's mails). The app shows a sent summary's text from the reply's error key.
     */
    private static JsonElement summaryEmail(StandInServer.Call call, Store store) {
        String to = call.param("email_id").trim();
        if (!to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Enter a valid e-mail address");
        synchronized (store) {
            JsonArray rows = rowsOf(call, store, "temp_cart");
            if (rows == null) return fail("Please log in");
            if (rows.size() == 0) return fail("Your cart is empty");
            StringBuilder body = new StringBuilder();
            for (JsonElement e : rows) {
                JsonObject r = e.getAsJsonObject();
                body.append(str(r, "search_item_code")).append(' ').append(str(r, "product_name"))
                        .append(str(r, "size").isEmpty() ? "" : " size " + str(r, "size"))
                        .append(" x ").append(str(r, "quantity")).append(", ").append(str(r, "gross_wt")).append(" g\n");
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("to", to);
            mail.addProperty("subject", "Your cart summary");
            mail.addProperty("body", body.toString());
            store.mails.add(mail);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.addProperty("error", "Cart summary sent to " + to);
        return reply;
    }

    /** An inventory row's piece is sold once a placed order of the company holds it. */
    private static boolean sold(Store store, String company, JsonObject row) {
        for (JsonElement o : store.orders(company)) {
            for (JsonElement e : o.getAsJsonObject().getAsJsonArray("rows")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "which_master").equals("inventory_master") && str(r, "product_id").equals(str(row, "product_id"))) return true;
            }
        }
        return false;
    }

    /** Finalize/check_only_availability (user_id): ack "1", or "0" with the question about the sold stock pieces. */
    private static JsonElement checkAvailability(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonArray rows = rowsOf(call, store, "temp_cart");
            if (rows == null) return fail("Please log in");
            StringBuilder codes = new StringBuilder();
            for (JsonElement e : rows) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "which_master").equals("inventory_master") && sold(store, call.company, r)) {
                    codes.append(codes.length() == 0 ? "" : ", ").append(str(r, "search_item_code"));
                }
            }
            if (codes.length() > 0) {
                return fail(codes + " is no longer in stock. Order the design instead? (No removes it from your cart)");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("ack", "1");
            return reply;
        }
    }

    /**
     * Cart/Convert_inventory_to_design (user_id, type) turns every inventory row of the cart into a
     * row of its design (the stock product's design_master_id); Finalize/update_inventory_cart
     * (user_id, is_replace) does so for the sold stock pieces only (is_replace "1") or drops them
     * ("0"). A row whose design is unknown stays, or is dropped when sold.
     */
    private static JsonElement toDesign(StandInServer.Call call, Store store, boolean soldOnly, boolean replace) {
        synchronized (store) {
            JsonArray rows = rowsOf(call, store, "temp_cart");
            if (rows == null) return fail("Please log in");
            int changed = 0;
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject r = rows.get(i).getAsJsonObject();
                if (!str(r, "which_master").equals("inventory_master") || (soldOnly && !sold(store, call.company, r))) continue;
                JsonObject stock = ProductHandlers.find(store, call.company, "inventory_master", str(r, "product_id"));
                JsonObject design = stock == null ? null : ProductHandlers.find(store, call.company, "design_master", str(stock, "design_master_id"));
                if (replace && design != null) {
                    JsonObject row = newRow(store, call.company, design);
                    row.addProperty("id", str(r, "id"));
                    row.addProperty("quantity", str(r, "quantity"));
                    row.addProperty("remarks", str(r, "remarks"));
                    rows.set(i, row);
                    changed++;
                } else if (soldOnly) {
                    rows.remove(i);
                    changed++;
                }
            }
            if (changed == 0 && !soldOnly) return fail("No stock items to convert");
            return done(changed + (changed == 1 ? " item" : " items") + (replace ? " changed to order items" : " removed"), store, call);
        }
    }

    /**
     * Finalize/set_order_feedback (user_id, order_id, company_code, the feedback form's values by
     * short code): keeps the feedback on the user's order; every required field must be filled.
     */
    private static JsonElement orderFeedback(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject order = null;
            for (JsonElement e : store.orders(call.company)) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "id").equals(call.param("order_id")) && str(o, "user_id").equals(call.param("user_id"))) order = o;
            }
            if (order == null) return fail("No such order");
            JsonObject feedback = new JsonObject();
            for (JsonElement e : ClientHandlers.form(store, "feedback").getAsJsonObject().getAsJsonArray("order")) {
                JsonObject field = e.getAsJsonObject();
                String value = call.param(str(field, "short_code")).trim();
                if (value.isEmpty() && str(field, "required_field").equals("1")) return fail("Please fill " + str(field, "field_name"));
                feedback.addProperty(str(field, "short_code"), value);
            }
            order.add("feedback", feedback);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "Thank you for your feedback");
        return reply;
    }
}

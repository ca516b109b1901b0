/*
 * The stand-in server's cart and order answers (part of stubs/server): the finalize form, placing an
 * order from the user's temp_cart, the order list and one order, cancelling, the order and cart pages
 * the app opens in a WebView, adding a scanned product to the cart, and the cart's rate calculator.
 * Orders and carts are kept in the Store (seed/orders.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;

final class OrderHandlers {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private OrderHandlers() {
    }

    static void register(StandInServer server) {
        server.on("Orders", OrderHandlers::orderList)
                .on("Orders/order_details", OrderHandlers::orderDetails)
                .on("Orders/cancel_order", OrderHandlers::cancelOrder)
                .on("Finalize/finalize_fields", (call, store) -> {
                    synchronized (store) {
                        return store.orders.getAsJsonArray("finalize_fields").deepCopy();
                    }
                })
                .on("Finalize", OrderHandlers::finalizeOrder)
                .on("Finalize/update_session_user_id", OrderHandlers::finalizeOrder)
                .on("Finalize/review_order", OrderHandlers::reviewOrder)
                .on("Cart/add_to_cart_by_code", OrderHandlers::addByCode)
                .on("Calculator/get_data", OrderHandlers::calculatorRates)
                .on("Calculator/set_data", OrderHandlers::setCalculatorRates)
                .on("Orders/FetchOrderListGroupedData", (call, store) -> groups(call, store, orderRows(call, store)))
                .on("Orders/FetchOrderListGroupedItems", (call, store) -> items(call, store, orderRows(call, store)))
                .on("Cart/FetchCartListGroupedData", (call, store) -> groups(call, store, cartRows(call, store)))
                .on("Cart/FetchCartListGroupedItems", (call, store) -> items(call, store, cartRows(call, store)))
                .page("Orders/order_pdf", OrderHandlers::orderPage)
                .page("Cart/CartSummary", OrderHandlers::cartPage);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static BigDecimal num(JsonObject o, String key) {
        try {
            return new BigDecimal(str(o, key));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String wt(BigDecimal value) {
        return value.setScale(3, RoundingMode.HALF_UP).toPlainString();
    }

    /** The user's order with that id, or null. */
    private static JsonObject order(Store store, StandInServer.Call call, String orderId) {
        for (JsonElement e : store.orders(call.company)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(orderId) && str(o, "user_id").equals(call.param("user_id"))) return o;
        }
        return null;
    }

    /** An order as the order list reads it: its fields, product_count and total {label, values}, without its rows. */
    private static JsonObject listed(JsonObject order) {
        JsonObject o = order.deepCopy();
        JsonArray rows = o.getAsJsonArray("rows");
        o.remove("rows");
        BigDecimal pcs = BigDecimal.ZERO, gross = BigDecimal.ZERO, net = BigDecimal.ZERO;
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            BigDecimal qty = num(r, "quantity");
            pcs = pcs.add(qty);
            gross = gross.add(num(r, "gross_wt").multiply(qty));
            net = net.add(num(r, "net_wt").multiply(qty));
        }
        o.addProperty("product_count", String.valueOf(rows.size()));
        o.addProperty("can_cancel_order", str(order, "status_id").equals("1") ? "yes" : "no");
        JsonObject total = new JsonObject();
        JsonArray label = new JsonArray();
        JsonArray values = new JsonArray();
        label.add("Pcs");
        values.add(pcs.toPlainString());
        label.add("Gross Wt");
        values.add(wt(gross));
        label.add("Net Wt");
        values.add(wt(net));
        total.add("label", label);
        total.add("values", values);
        o.add("total", total);
        return o;
    }

    /**
     * Orders (user_id, date_tab_index, company_code): the user's orders, newest first; tab "0" those
     * of the last 30 days, "1" the older ones.
     */
    private static JsonElement orderList(StandInServer.Call call, Store store) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        long since = System.currentTimeMillis() - 30 * DAY_MS;
        boolean recent = !call.param("date_tab_index").equals("1");
        JsonArray reply = new JsonArray();
        synchronized (store) {
            JsonArray all = store.orders(call.company);
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i).getAsJsonObject();
                if (!str(o, "user_id").equals(call.param("user_id"))) continue;
                boolean isRecent = format.parse(str(o, "order_date")).getTime() >= since;
                if (isRecent == recent) reply.add(listed(o));
            }
        }
        return reply;
    }

    /** Orders/order_details (user_id, order_id, company_code): one of the user's orders as listed, or {error}. */
    private static JsonElement orderDetails(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject o = order(store, call, call.param("order_id"));
            return o == null ? AccountHandlers.error("No such order") : listed(o);
        }
    }

    /** Orders/cancel_order (user_id, order_id, reason, ...): cancels a placed order and keeps the reason. */
    private static JsonElement cancelOrder(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonObject o = order(store, call, call.param("order_id"));
            if (o == null) return AccountHandlers.error("No such order");
            if (!str(o, "status_id").equals("1")) {
                reply.addProperty("ack", "0");
                reply.addProperty("msg", "This order can no longer be cancelled");
                return reply;
            }
            o.addProperty("status_id", "3");
            o.addProperty("status_name", "Cancelled");
            o.addProperty("cancel_reason", call.param("reason"));
        }
        reply.addProperty("ack", "1");
        return reply;
    }

    /**
     * Finalize (user_id, client_type, session_id, device, company_code, the finalize form's values
     * by short code, signature_image_name?): turns the user's temp_cart into an order with those
     * values and empties temp_cart; the reply names the order's number (title, subtitle) and, with
     * show_order_feedback, carries the order feedback form (feedback_data).
     */
    private static JsonElement finalizeOrder(StandInServer.Call call, Store store) {
        JsonObject user = store.userById(call.company, call.param("user_id"));
        if (user == null) return AccountHandlers.error("Unknown user");
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonArray cart = store.cart(call.company, call.param("user_id"), "temp_cart");
            if (cart.size() == 0) return AccountHandlers.error("Your cart is empty");
            JsonArray orders = store.orders(call.company);
            int id = 0;
            for (JsonElement e : orders) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), "id")));
            id++;
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(id));
            order.addProperty("user_id", call.param("user_id"));
            order.addProperty("voucher_no", String.format(Locale.US, "ORD-%04d", id));
            order.addProperty("order_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            order.addProperty("client_id", str(user, "client_id"));
            order.addProperty("client_name", str(user, "company_name"));
            order.addProperty("person_name", str(user, "name"));
            // A salesperson's order is for the client chosen on the finalize screen (client_user_id, of the client master).
            JsonObject client = ClientHandlers.find(ClientHandlers.records(store, call.company, "clients"), "user_id", call.param("client_user_id"));
            if (client != null) {
                order.addProperty("client_id", str(client, "client_master_id"));
                order.addProperty("client_name", str(client, "company_name"));
                order.addProperty("person_name", str(client, "user_name"));
            }
            order.addProperty("order_name", call.param("order_name"));
            order.addProperty("remarks", call.param("remarks"));
            order.addProperty("status_id", "1");
            order.addProperty("status_name", "Placed");
            boolean design = false;
            for (JsonElement e : cart) design |= str(e.getAsJsonObject(), "which_master").equals("design_master");
            order.addProperty("voucher_type", design ? "design_master" : "inventory_master");
            order.addProperty("cancel_reason", "");
            JsonArray data = new JsonArray();
            for (JsonElement e : store.orders.getAsJsonArray("finalize_fields")) {
                JsonObject field = e.getAsJsonObject();
                String value = call.param(str(field, "short_code"));
                if (value.isEmpty()) continue;
                JsonObject fd = new JsonObject();
                fd.addProperty("key", str(field, "field_name"));
                fd.addProperty("value", value);
                fd.addProperty("visible_allorder_list", str(field, "visible_allorder_list"));
                data.add(fd);
            }
            order.add("finalize_fields_data", data);
            order.addProperty("signature_image_name", call.param("signature_image_name"));
            order.add("rows", cart.deepCopy());
            orders.add(order);
            while (cart.size() > 0) cart.remove(0);
            reply.addProperty("ack", "1");
            reply.addProperty("msg", "Your order " + str(order, "voucher_no") + " has been placed");
            reply.addProperty("order_id", str(order, "id"));
            reply.addProperty("voucher_no", str(order, "voucher_no"));
            reply.addProperty("title", "Thank you for your order");
            reply.addProperty("subtitle", "Your order number is " + str(order, "voucher_no"));
            if ("Yes".equalsIgnoreCase(store.settings(call.company).get("show_order_feedback"))) {
                reply.add("feedback_data", ClientHandlers.form(store, "feedback").getAsJsonObject().get("order"));
            }
        }
        return reply;
    }

    /** Finalize/review_order (user_id): temp_cart summed per master type. */
    private static JsonElement reviewOrder(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            for (String master : new String[]{"design_master", "inventory_master"}) {
                BigDecimal pcs = BigDecimal.ZERO, gross = BigDecimal.ZERO, net = BigDecimal.ZERO;
                boolean any = false;
                for (JsonElement e : store.cart(call.company, call.param("user_id"), "temp_cart")) {
                    JsonObject r = e.getAsJsonObject();
                    if (!str(r, "which_master").equals(master)) continue;
                    any = true;
                    BigDecimal qty = num(r, "quantity");
                    pcs = pcs.add(qty);
                    gross = gross.add(num(r, "gross_wt").multiply(qty));
                    net = net.add(num(r, "net_wt").multiply(qty));
                }
                if (!any) continue;
                JsonObject sum = new JsonObject();
                sum.addProperty("title", master.equals("design_master") ? "Design" : "Inventory");
                sum.addProperty("total_pcs", pcs.toPlainString());
                sum.addProperty("total_gross_wt", wt(gross));
                sum.addProperty("total_net_wt", wt(net));
                sum.addProperty("total_stone_wt", wt(gross.subtract(net)));
                JsonArray list = new JsonArray();
                list.add(sum);
                reply.add(master, list);
            }
        }
        return reply;
    }

    /** cart_total, in_cart_id_dm and in_cart_id_im of a user's cart, as the cart replies carry them. */
    static void addCartState(JsonObject reply, Store store, String company, String userId) {
        JsonArray cart = store.cart(company, userId, "temp_cart");
        BigDecimal weight = BigDecimal.ZERO;
        JsonArray dm = new JsonArray();
        JsonArray im = new JsonArray();
        for (JsonElement e : cart) {
            JsonObject r = e.getAsJsonObject();
            weight = weight.add(num(r, "gross_wt").multiply(num(r, "quantity")));
            (str(r, "which_master").equals("design_master") ? dm : im).add(str(r, "product_id"));
        }
        JsonObject total = new JsonObject();
        total.addProperty("count", String.valueOf(cart.size()));
        total.addProperty("shortlist_count", String.valueOf(store.cart(company, userId, "temp_wishlist").size()));
        total.addProperty("total_weight", wt(weight));
        reply.add("cart_total", total);
        reply.add("in_cart_id_dm", dm);
        reply.add("in_cart_id_im", im);
    }

    private static final String[] RATES = {"gold_rate", "diamond_rate", "stone_rate", "making_rate"};

    /** The user's saved rates; each is "" until set_data stores it. */
    private static JsonElement calculatorRates(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonObject saved = store.calculatorRates.getAsJsonObject(call.param("user_id"));
            for (String key : RATES) reply.addProperty(key, saved == null ? "" : str(saved, key));
        }
        return reply;
    }

    private static JsonElement setCalculatorRates(StandInServer.Call call, Store store) {
        JsonObject saved = new JsonObject();
        for (String key : RATES) saved.addProperty(key, call.param(key));
        synchronized (store) {
            store.calculatorRates.add(call.param("user_id"), saved);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "Rates saved");
        return reply;
    }

    /**
     * Cart/add_to_cart_by_code (user_id, table, code, company_code): puts the company's product
     * (seed/products.json) whose item code was scanned in the table, one piece more when it is there already.
     */
    private static JsonElement addByCode(StandInServer.Call call, Store store) {
        if (store.userById(call.company, call.param("user_id")) == null) return AccountHandlers.error("Unknown user");
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonObject product = null;
            for (JsonElement e : ProductHandlers.all(store, call.company)) {
                if (str(e.getAsJsonObject(), "search_item_code").equalsIgnoreCase(call.param("code"))) product = e.getAsJsonObject();
            }
            if (product == null) return AccountHandlers.error("No product with code " + call.param("code"));
            String table = call.param("table").isEmpty() ? "temp_cart" : call.param("table");
            JsonArray cart = store.cart(call.company, call.param("user_id"), table);
            JsonObject row = null;
            for (JsonElement e : cart) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "product_id").equals(ProductHandlers.id(product)) && str(r, "which_master").equals(str(product, "design_inventory"))) row = r;
            }
            if (row != null) {
                row.addProperty("quantity", num(row, "quantity").add(BigDecimal.ONE).toPlainString());
            } else {
                row = CartHandlers.newRow(store, call.company, product);
                row.addProperty("quantity", "1");
                cart.add(row);
            }
            reply.addProperty("ack", "1");
            reply.addProperty("msg", str(product, "product_name") + " added to cart");
            addCartState(reply, store, call.company, call.param("user_id"));
        }
        return reply;
    }

    /** The rows of the order voucher_id (a copy), or none. */
    private static JsonArray orderRows(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject o = order(store, call, call.param("voucher_id"));
            return o == null ? new JsonArray() : o.getAsJsonArray("rows").deepCopy();
        }
    }

    /** The rows of the user's cart table (a copy). */
    private static JsonArray cartRows(StandInServer.Call call, Store store) {
        synchronized (store) {
            return store.cart(call.company, call.param("user_id"), call.param("table")).deepCopy();
        }
    }

    /** The ways rows can be grouped: the short code is the row key that groups them. */
    private static final String[][] GROUP_BY = {{"Category", "category"}, {"Product Type", "which_master"}};

    /** The row key for a group-by type: the product type, else the category. */
    static String groupKey(String type) {
        return type.equals("which_master") ? "which_master" : "cat_name";
    }

    private static String groupName(JsonObject row, String key) {
        String v = str(row, key);
        if (key.equals("which_master")) return v.equals("design_master") ? "Design" : "Inventory";
        return v;
    }

    /** One group's totals, as the group lists and item pages carry them. */
    static JsonObject groupTotals(JsonArray rows, String key, String value) {
        BigDecimal gross = BigDecimal.ZERO, net = BigDecimal.ZERO, qty = BigDecimal.ZERO;
        int count = 0;
        String name = value;
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, key).equals(value)) continue;
            count++;
            name = groupName(r, key);
            BigDecimal q = num(r, "quantity");
            qty = qty.add(q);
            gross = gross.add(num(r, "gross_wt").multiply(q));
            net = net.add(num(r, "net_wt").multiply(q));
        }
        JsonObject g = new JsonObject();
        g.addProperty("labour_type", value);
        g.addProperty("labour_type_name", name);
        g.addProperty("total_gross_wt", wt(gross));
        g.addProperty("total_net_wt", wt(net));
        g.addProperty("total_fine_wt", wt(BigDecimal.ZERO));
        g.addProperty("total_diamond_wt", wt(BigDecimal.ZERO));
        g.addProperty("total_quantity", qty.toBigInteger().toString());
        g.addProperty("cart_count", String.valueOf(count));
        g.addProperty("wastage", "");
        return g;
    }

    /** (type): group_by options and cart_data, the groups of rows with their totals, in first-seen order. */
    private static JsonElement groups(StandInServer.Call call, Store store, JsonArray rows) {
        String key = groupKey(call.param("type"));
        JsonObject reply = new JsonObject();
        JsonArray groupBy = new JsonArray();
        for (String[] g : GROUP_BY) {
            JsonObject o = new JsonObject();
            o.addProperty("caption", g[0]);
            o.addProperty("short_code", g[1]);
            o.addProperty("is_selected", groupKey(g[1]).equals(key) ? "1" : "0");
            groupBy.add(o);
        }
        reply.add("group_by", groupBy);
        LinkedHashSet<String> values = new LinkedHashSet<>();
        for (JsonElement e : rows) values.add(str(e.getAsJsonObject(), key));
        JsonArray data = new JsonArray();
        for (String v : values) data.add(groupTotals(rows, key, v));
        reply.add("cart_data", data);
        return reply;
    }

    /**
     * (group_items_id, type, page from 0, page_size): one page of one group's rows, each in the form the
     * product lists read; an empty array after the last page.
     */
    private static JsonElement items(StandInServer.Call call, Store store, JsonArray rows) {
        String key = groupKey(call.param("type"));
        String value = call.param("group_items_id");
        int size = Math.max(1, Integer.parseInt(call.param("page_size").isEmpty() ? "20" : call.param("page_size")));
        int page = call.param("page").isEmpty() ? 0 : Integer.parseInt(call.param("page"));
        JsonObject user = store.userById(call.company, call.param("user_id"));
        JsonArray details = new JsonArray();
        int index = 0;
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, key).equals(value)) continue;
            if (index++ / size != page) continue;
            details.add(productDetails(r, user));
        }
        if (details.size() == 0) return new JsonArray();
        JsonObject group = groupTotals(rows, key, value);
        group.add("product_details", details);
        JsonArray data = new JsonArray();
        data.add(group);
        JsonObject reply = new JsonObject();
        reply.add("cart_data", data);
        return reply;
    }

    static JsonObject productDetails(JsonObject r, JsonObject user) {
        JsonObject p = new JsonObject();
        String master = str(r, "which_master");
        p.addProperty("id", str(r, "id"));
        p.addProperty("which_master", master);
        p.addProperty(master + "_id", str(r, "product_id"));
        p.addProperty("parent_id", "0");
        for (String k : new String[]{"cat_name", "search_item_code", "product_name", "quantity", "gross_wt", "remarks"}) {
            p.addProperty(k, str(r, k));
        }
        p.addProperty("nwt_wt", str(r, "net_wt"));
        p.addProperty("design_files", "");
        p.addProperty("image_path", "");
        p.addProperty("user_expired", user == null ? "Y" : str(user, "user_expired"));
        p.addProperty("status_popup_text", user == null ? "" : str(user, "status_popup_text"));
        p.addProperty("min_order_quantity", "1");
        JsonObject selection = new JsonObject();
        selection.addProperty("product_id", str(r, "product_id"));
        selection.addProperty("in_cart", "1");
        selection.addProperty("cat_name", str(r, "cat_name"));
        selection.addProperty("search_item_code", str(r, "search_item_code"));
        selection.addProperty("random", str(r, "id"));
        selection.addProperty("id", str(r, "id"));
        selection.addProperty("selected_gross_wt", str(r, "gross_wt"));
        selection.addProperty("net_wt", str(r, "net_wt"));
        for (String k : new String[]{"size", "karat", "piece", "tone", "certification", "hallmarking", "price", "diamond_catalogue_id"}) {
            selection.addProperty(k, str(r, k));
        }
        selection.addProperty("quantity", str(r, "quantity"));
        selection.addProperty("remarks", str(r, "remarks"));
        JsonArray selections = new JsonArray();
        selections.add(selection);
        JsonObject defaults = new JsonObject();
        defaults.add(str(r, "product_id"), selections);
        p.add("default_selection_id", defaults);
        JsonObject params = new JsonObject();
        String[][] shown = {{"Gross Wt", "gross_wt"}, {"Net Wt", "net_wt"}, {"Quantity", "quantity"}, {"Size", "size"}};
        for (String[] s : shown) {
            if (s[1].equals("size") && str(r, "size").isEmpty()) continue;
            JsonObject param = new JsonObject();
            param.addProperty("label", s[0]);
            param.addProperty("selected_value", str(r, s[1]));
            param.addProperty("short_code", s[1]);
            param.addProperty("display_width", "a");
            params.add(String.valueOf(params.size() + 1), param);
        }
        JsonArray paramList = new JsonArray();
        paramList.add(params);
        p.add("params", paramList);
        return p;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String rowsTable(JsonArray rows) {
        StringBuilder html = new StringBuilder("<table border=\"1\" cellpadding=\"4\" style=\"border-collapse:collapse\">"
                + "<tr><th>Code</th><th>Product</th><th>Category</th><th>Qty</th><th>Gross Wt</th><th>Net Wt</th><th>Remarks</th></tr>");
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            html.append("<tr>");
            for (String key : new String[]{"search_item_code", "product_name", "cat_name", "quantity", "gross_wt", "net_wt", "remarks"}) {
                html.append("<td>").append(esc(str(r, key))).append("</td>");
            }
            html.append("</tr>");
        }
        return html.append("</table>").toString();
    }

    /** Orders/order_pdf (GET order_id, company_code): the order as a page. */
    private static String orderPage(StandInServer.Call call, Store store) {
        synchronized (store) {
            for (JsonElement e : store.orders(call.company)) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "id").equals(call.param("order_id"))) continue;
                JsonObject listed = listed(o);
                StringBuilder html = new StringBuilder("<html><body><h2>Order " + esc(str(o, "voucher_no")) + "</h2>");
                html.append("<p>Date: ").append(esc(str(o, "order_date"))).append("<br>Client: ").append(esc(str(o, "client_name")))
                        .append("<br>Status: ").append(esc(str(o, "status_name"))).append("</p><p>");
                for (JsonElement f : o.getAsJsonArray("finalize_fields_data")) {
                    html.append(esc(str(f.getAsJsonObject(), "key"))).append(": ").append(esc(str(f.getAsJsonObject(), "value"))).append("<br>");
                }
                html.append("</p>").append(rowsTable(o.getAsJsonArray("rows"))).append("<p>");
                JsonObject total = listed.getAsJsonObject("total");
                for (int i = 0; i < total.getAsJsonArray("label").size(); i++) {
                    html.append(esc(total.getAsJsonArray("label").get(i).getAsString())).append(": ")
                            .append(esc(total.getAsJsonArray("values").get(i).getAsString())).append("<br>");
                }
                return html.append("</p></body></html>").toString();
            }
        }
        return "<html><body><p>No such order</p></body></html>";
    }

    /** Cart/CartSummary (GET user_id, session_id): the user's cart as a page (the query names no company). */
    private static String cartPage(StandInServer.Call call, Store store) {
        StringBuilder html = new StringBuilder("<html><body><h2>Cart Summary</h2>");
        synchronized (store) {
            for (Map.Entry<String, JsonElement> company : store.carts.entrySet()) {
                JsonObject users = company.getValue().getAsJsonObject();
                if (users.has(call.param("user_id"))) {
                    html.append(rowsTable(store.cart(company.getKey(), call.param("user_id"), "temp_cart")));
                }
            }
        }
        return html.append("</body></html>").toString();
    }
}

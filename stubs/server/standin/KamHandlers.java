/*
 * The stand-in server's KAM answers (part of stubs/server), from stubs/server/seed/kam.json: the dashboard
 * counts (by status and by due date), the order list (of a status or a due group), an order's form and its
 * edits, changes to an order's status and karigar (kept as its status log), the clients, karigars and their
 * deletes, the client persons' birthday / anniversary report, and the admin lists and forms of order
 * categories, their order fields, the general order fields and the dropdown options of either kind of field
 * (each kept in kam.json and changed by the set and delete requests).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class KamHandlers {

    private KamHandlers() {
    }

    static void register(StandInServer server) {
        server.on("Kam/kam_dashboard", KamHandlers::dashboard)
                .on("Kam/kam_order_status_list", KamHandlers::statusList)
                .on("Kam/get_karigar_details", KamHandlers::karigars)
                .on("Kam/update_order_status", KamHandlers::updateOrder)
                .on("Kam/fetch_fields_list", KamHandlers::orderFields)
                .on("Kam/kam_order_list", KamHandlers::orderList)
                .on("Kam/order", KamHandlers::order)
                .on("Kam/get_order_details_by_order_no", KamHandlers::orderByNo)
                .on("Kam/delete_image_from_order", KamHandlers::deleteImage)
                .on("Kam/birthday_anniversary_report", KamHandlers::report)
                .on("Kam/get_behalf_client_details", (call, store) -> records(store, call, "clients", "behalf_client_details"))
                .on("Kam/get_cat_details", (call, store) -> records(store, call, "categories", "category"))
                .on("Kam/fetch_cat_list", (call, store) -> records(store, call, "categories", "x").get("x"))
                .on("Kam/get_behalf_users_details", KamHandlers::clientUsers)
                .on("Kam/delete_client_master_data", delete("clients", "client_master_id"))
                .on("Kam/delete_vendor_data", delete("karigar_details", "vendor_id"))
                .on("Kam/fetch_fields_list_client_master", form("clients", "client_master_id"))
                .on("Kam/set_client_master_data", set("clients", "client_master_id", "mobile_country_code"))
                .on("Kam/fetch_fields_list_vendor", form("karigar_details", "vendor_id"))
                .on("Kam/set_vendor_data", set("karigar_details", "vendor_id", "country_code"))
                .on("Kam/fetch_order_filter_param", form("order_filter", "-"))
                .on("Kam/kam2_category_list", list("categories", "category_data", "name"))
                .on("Kam/delete_kam2_category", delete("categories", "category_id"))
                .on("Kam/fetch_fields_kam2_category", form("categories", "category_id"))
                .on("Kam/set_kam2_category_data", set("categories", "category_id"))
                .on("Kam/kam2_category_order_fields_list", list("category_fields", "category_fields_data", "field_name", "control_type", "category_id"))
                .on("Kam/delete_kam2_category_order_fields", delete("category_fields", "kam_category_fields_id"))
                .on("Kam/fetch_fields_kam2_category_order_fields", form("category_fields", "kam_category_fields_id"))
                .on("Kam/set_kam2_category_order_fields_data", set("category_fields", "kam_category_fields_id", "category_id"))
                .on("Kam/kam2_general_order_fields_list", list("general_fields", "general_fields_data", "field_name", "control_type"))
                .on("Kam/delete_kam2_general_order_fields", delete("general_fields", "kam_general_fields_id"))
                .on("Kam/fetch_fields_kam2_general_order_fields", form("general_fields", "kam_general_fields_id"))
                .on("Kam/set_kam2_general_order_fields_data", set("general_fields", "kam_general_fields_id"))
                .on("Kam/kam2_fields_dropdown_list", list("dropdown_options", "general_fields_data", "option_name", "table", "field_id"))
                .on("Kam/delete_kam2_fields_dropdown", delete("dropdown_options", "option_id"))
                .on("Kam/fetch_fields_kam2_fields_dropdown", form("dropdown_options", "option_id"))
                .on("Kam/set_kam2_fields_dropdown_data", set("dropdown_options", "option_id", "table", "field_id"));
    }

    /** The caller's company's KAM data (StandInServer finds it by user_id for the requests that send no company_code). */
    private static JsonObject kam(StandInServer.Call call, Store store) {
        String company = call.company;
        for (String c : store.users.keySet()) {
            // fetch_cat_list sends neither: the company that keeps KAM categories.
            if (company.isEmpty() && store.kam(c).has("categories")) company = c;
        }
        return store.kam(company);
    }

    private static JsonObject ack(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ack", "1");
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject nack(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ack", "0");
        o.addProperty("msg", msg);
        o.addProperty("error", msg);
        return o;
    }

    /** The due groups (type, name): by its client_due_date (dd-MM-yyyy) an order is overdue, due today or due within a week. */
    private static final String[][] DUE = {{"overdue", "Overdue"}, {"today", "Due today"}, {"week", "Due within a week"}};

    /** The days from today (the day asked) to an order's client_due_date, negative once past, or null without one. */
    private static Long daysLeft(JsonObject order) {
        String date = order.has("client_due_date") ? order.get("client_due_date").getAsString() : "";
        if (date.isEmpty()) return null;
        return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
                java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")));
    }

    /** The due group type an order is in today, or "" (no due date, or due later than a week). */
    private static String due(JsonObject order) {
        Long days = daysLeft(order);
        if (days == null) return "";
        return days < 0 ? "overdue" : days == 0 ? "today" : days <= 7 ? "week" : "";
    }

    /** An order's due day as its detail shows it: "3 days left", "1 day left", "Due today", "2 days overdue", or "". */
    private static String dueDay(JsonObject order) {
        Long days = daysLeft(order);
        if (days == null) return "";
        long n = Math.abs(days);
        return days == 0 ? "Due today" : n + (n == 1 ? " day" : " days") + (days > 0 ? " left" : " overdue");
    }

    /**
     * kam_dashboard (company_code, user_id, session_id, is_karigar, client_master_id): each order
     * status with the count of the company's orders in it, and each due group (due_data) with its count.
     */
    private static JsonElement dashboard(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject kam = kam(call, store);
            JsonArray groups = new JsonArray();
            for (JsonElement e : kam.getAsJsonArray("order_status")) {
                String id = e.getAsJsonObject().get("id").getAsString();
                int count = 0;
                for (JsonElement o : kam.getAsJsonArray("orders")) {
                    if (o.getAsJsonObject().get("order_status_id").getAsString().equals(id)) count++;
                }
                JsonObject group = new JsonObject();
                group.addProperty("id", id);
                group.addProperty("associated_status_id", id);
                group.addProperty("order_status", e.getAsJsonObject().get("order_status").getAsString());
                group.addProperty("count", String.valueOf(count));
                groups.add(group);
            }
            JsonArray dues = new JsonArray();
            for (String[] d : DUE) {
                int count = 0;
                for (JsonElement o : kam.getAsJsonArray("orders")) {
                    if (due(o.getAsJsonObject()).equals(d[0])) count++;
                }
                JsonObject group = new JsonObject();
                group.addProperty("type", d[0]);
                group.addProperty("name", d[1]);
                group.addProperty("count", String.valueOf(count));
                dues.add(group);
            }
            JsonObject reply = ack("");
            reply.add("status_group", groups);
            reply.add("due_data", dues);
            return reply;
        }
    }

    /** kam_order_status_list (company_code, user_id, order_id): the company's order statuses. */
    private static JsonElement statusList(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject reply = ack("");
            reply.add("status_list", kam(call, store).getAsJsonArray("order_status").deepCopy());
            return reply;
        }
    }

    /** get_karigar_details (company_code, user_id): the company's karigars. */
    private static JsonElement karigars(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject reply = ack("");
            reply.add("karigar_details", kam(call, store).getAsJsonArray("karigar_details").deepCopy());
            return reply;
        }
    }

    private static JsonObject find(JsonObject kam, String array, String id) {
        for (JsonElement e : kam.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject statusByAction(JsonObject kam, String action) {
        for (JsonElement e : kam.getAsJsonArray("order_status")) {
            if (e.getAsJsonObject().get("action").getAsString().equals(action)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * update_order_status (company_code, user_id, order_id, action, status_id, vendor_id): action is
     * change_status (to status_id), assign_karigar (vendor_id), accept or decline (by the karigar),
     * complete (karigar done: the order takes the "complete" status) or cancel (the "cancel" status).
     * Answers the whole order as the list shows it (its new status and karigar), and the log line the change adds,
     * which the order keeps (its status_log, oldest first).
     */
    private static JsonElement updateOrder(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject kam = kam(call, store);
            JsonObject order = find(kam, "orders", call.param("order_id"));
            if (order == null) return nack("Order not found");
            String action = call.param("action");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
            JsonObject status = null;
            String logText;
            String logType = "order";
            switch (action) {
                case "change_status":
                    status = find(kam, "order_status", call.param("status_id"));
                    if (status == null) return nack("Unknown status");
                    logText = status.get("order_status").getAsString();
                    break;
                case "cancel":
                    status = statusByAction(kam, "cancel");
                    logText = status.get("order_status").getAsString();
                    break;
                case "assign_karigar":
                    JsonObject karigar = find(kam, "karigar_details", call.param("vendor_id"));
                    if (karigar == null) return nack("Unknown karigar");
                    order.addProperty("vendor_id", karigar.get("id").getAsString());
                    order.addProperty("karigar_name", karigar.get("vendor_name").getAsString());
                    order.addProperty("is_in_karigar_Default_status", "1");
                    order.addProperty("karigar_completion_date", "");
                    logText = "Assigned to " + karigar.get("vendor_name").getAsString();
                    logType = "karigar";
                    break;
                case "accept":
                case "decline":
                case "complete":
                    if (order.get("vendor_id").getAsString().isEmpty()) return nack("No karigar is assigned to this order");
                    order.addProperty("is_in_karigar_Default_status", "0");
                    if (action.equals("complete")) {
                        order.addProperty("karigar_completion_date", now);
                        status = statusByAction(kam, "complete");
                    }
                    logText = kam.getAsJsonObject("karigar_status").get(action).getAsString();
                    logType = "karigar";
                    break;
                default:
                    return nack("Unknown action");
            }
            if (kam.getAsJsonObject("karigar_status").has(action)) {
                order.addProperty("karigar_status_name", kam.getAsJsonObject("karigar_status").get(action).getAsString());
            }
            if (action.equals("decline")) {
                order.addProperty("vendor_id", "");
                order.addProperty("karigar_name", "");
            }
            if (status != null) order.addProperty("order_status_id", status.get("id").getAsString());
            JsonObject current = find(kam, "order_status", order.get("order_status_id").getAsString());

            JsonObject log = new JsonObject();
            log.addProperty("created_date", now);
            log.addProperty("status_id", order.get("order_status_id").getAsString());
            log.addProperty("type", logType);
            log.addProperty("order_status", logText);
            if (!order.has("status_log")) order.add("status_log", new JsonArray());
            order.getAsJsonArray("status_log").add(log.deepCopy());

            JsonObject reply = ack("Order updated");
            JsonObject o = orderJson(kam, order);
            o.addProperty("status_bg_color", current.get("bg_color").getAsString());
            o.addProperty("status_fg_color", current.get("fg_color").getAsString());
            reply.add("order", o);
            reply.add("log", log);
            return reply;
        }
    }

    /**
     * fetch_fields_list (cat_id, is_repeat: an order id, or "-1" for a new order): the order form's fixed fields,
     * the category's fields and the general fields (a Dropdown's options as control_value), each with the
     * order's value when there is one, and the order's stored images.
     */
    private static JsonElement orderFields(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject kam = kam(call, store);
            JsonObject order = call.param("is_repeat").equals("-1") ? null : find(kam, "orders", call.param("is_repeat"));
            JsonObject category = find(kam, "categories", call.param("cat_id"));
            JsonObject reply = new JsonObject();
            String[][] parts = {{"default_fields", "order_fields"}, {"category_fields", "category_fields"}, {"general_fields", "general_fields"}};
            for (String[] part : parts) {
                JsonArray fields = new JsonArray();
                for (JsonObject f : orderFieldList(kam, part[1], call.param("cat_id"))) {
                    String code = f.get("short_code").getAsString();
                    if (order != null && order.has(code)) f.addProperty("value", order.get(code).getAsString());
                    // A range starts on the order's two ends, "from-to" (the form reads default_select).
                    if (order != null && order.has("from_" + code)) f.addProperty("default_select", order.get("from_" + code).getAsString() + "-" + order.get("to_" + code).getAsString());
                    // A quantity comes in the category's units; a date starts on the order's, or the
                    // category's minimum days from today.
                    if (f.get("control_type").getAsString().equals("quantity_with_unit") && category != null) {
                        JsonArray units = new JsonArray();
                        for (String unit : category.get("unit_of_measurement").getAsString().split(",")) units.add(unit.trim());
                        f.add("control_value", units);
                        f.addProperty("default_unit", order != null && order.has("unit_of_measurement") ? order.get("unit_of_measurement").getAsString() : "");
                    } else if (f.get("control_type").getAsString().equals("date_picker")) {
                        JsonArray start = new JsonArray();
                        start.add(f.has("value") ? f.get("value").getAsString() : java.time.LocalDate.now()
                                .plusDays(category == null ? 0 : Long.parseLong(category.get("minimum_days").getAsString()))
                                .format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")));
                        f.add("control_value", start);
                    }
                    fields.add(f);
                }
                reply.add(part[0], fields);
            }
            reply.add("image_fields", order != null && order.has("images") ? order.get("images").deepCopy() : new JsonArray());
            return reply;
        }
    }

    /** The order-form fields of one kind ("order_fields", the cat_id's "category_fields" or "general_fields"). */
    private static List<JsonObject> orderFieldList(JsonObject kam, String kind, String catId) {
        List<JsonObject> fields = new ArrayList<>();
        if (!kam.has(kind)) return fields;
        String table = kind.equals("general_fields") ? "kam_general_fields" : "kam_category_fields";
        for (JsonElement e : kam.getAsJsonArray(kind)) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            if (f.has("category_id") && !f.get("category_id").getAsString().equals(catId)) continue;
            if (!f.has("control_value")) {
                JsonArray options = new JsonArray();
                for (JsonElement o : kam.getAsJsonArray("dropdown_options")) {
                    JsonObject option = o.getAsJsonObject();
                    if (option.get("table").getAsString().equals(table) && option.get("field_id").getAsString().equals(f.get("id").getAsString())) {
                        options.add(option.get("option_name").getAsString());
                    }
                }
                f.add("control_value", options);
            }
            if (!f.has("validation_options")) f.addProperty("validation_options", "");
            fields.add(f);
        }
        return fields;
    }

    /** An order as the order list reads it: stored values, defaults for the rest, its due day, status, karigar, client and field values. */
    private static JsonObject orderJson(JsonObject kam, JsonObject order) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"order_no_prefix", "order_no_suffix", "cat_id", "order_date", "client_due_date", "karigar_due_date",
                "vendor_id", "vendor_company_name", "karigar_name", "karigar_completion_date",
                "client_master_id", "karigar_status_id", "reference_no", "quantity", "unit_of_measurement", "from_wt", "to_wt",
                "is_in_Order_Default_status", "is_in_karigar_Default_status", "karigar_status_name", "show_default_order"}) {
            o.addProperty(key, "");
        }
        o.addProperty("device_type", "android");
        o.addProperty("show_share_button", "1");
        o.add("images", new JsonArray());
        o.add("status_log", new JsonArray());
        for (Map.Entry<String, JsonElement> e : order.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        o.addProperty("client_due_date_days_left", dueDay(order));
        JsonObject status = find(kam, "order_status", order.get("order_status_id").getAsString());
        o.addProperty("order_status_name", status.get("order_status").getAsString());
        o.addProperty("order_status_badge_bg_color", status.get("bg_color").getAsString());
        o.addProperty("order_status_badge_fg_color", status.get("fg_color").getAsString());
        JsonObject karigar = find(kam, "karigar_details", o.has("vendor_id") ? o.get("vendor_id").getAsString() : "");
        if (karigar != null) o.addProperty("vendor_company_name", karigar.get("vendor_company_name").getAsString());
        JsonObject client = find(kam, "clients", o.get("client_master_id").getAsString());
        if (client != null) {
            o.add("client_details", client.deepCopy());
            o.addProperty("company_name", client.get("company_name").getAsString());
        }
        JsonArray values = new JsonArray();
        for (String kind : new String[]{"order_fields", "category_fields", "general_fields"}) {
            for (JsonObject f : orderFieldList(kam, kind, o.get("cat_id").getAsString())) {
                String code = f.get("short_code").getAsString();
                if (!order.has(code) || order.get(code).getAsString().isEmpty()) continue;
                // The client, person and vendor pickers send ids; the order shows those records.
                if (f.get("control_type").getAsString().matches("behalf_client_id|behalf_user_id|vendor_id")) continue;
                JsonObject v = new JsonObject();
                v.addProperty("field_id", f.has("id") ? f.get("id").getAsString() : code);
                v.addProperty("field_name", f.get("field_name").getAsString());
                v.addProperty("field_value", order.get(code).getAsString());
                v.addProperty("short_code", code);
                values.add(v);
            }
        }
        o.add("selected_value", values);
        return o;
    }

    /**
     * kam_order_list (status: a status id, "" for the first; sort; page from 0; page_size; the filter): the status
     * tabs with their filtered counts (the asked one selected), the sort options and one page of that status's orders, newest first
     * (sort "1": oldest first); past the last page no order_list, and with no orders an error. With type=due_date the
     * status is a due group's type, and the tabs are the due groups.
     */
    private static JsonElement orderList(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject kam = kam(call, store);
            boolean byDue = call.param("type").equals("due_date");
            JsonArray statuses = byDue ? new JsonArray() : kam.getAsJsonArray("order_status");
            for (String[] d : byDue ? DUE : new String[0][]) {
                JsonObject group = new JsonObject();
                group.addProperty("id", d[0]);
                group.addProperty("order_status", d[1]);
                group.addProperty("bg_color", "");
                group.addProperty("fg_color", "");
                statuses.add(group);
            }
            String status = call.param("status").isEmpty() ? statuses.get(0).getAsJsonObject().get("id").getAsString() : call.param("status");
            JsonObject reply = new JsonObject();
            JsonArray groups = new JsonArray();
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : statuses) {
                JsonObject st = e.getAsJsonObject();
                int count = 0;
                for (JsonElement o : kam.getAsJsonArray("orders")) {
                    String in = byDue ? due(o.getAsJsonObject()) : o.getAsJsonObject().get("order_status_id").getAsString();
                    if (!in.equals(st.get("id").getAsString())) continue;
                    if (!filtered(call, o.getAsJsonObject())) continue;
                    count++;
                    if (st.get("id").getAsString().equals(status)) orders.add(o.getAsJsonObject());
                }
                JsonObject group = new JsonObject();
                group.addProperty("id", st.get("id").getAsString());
                group.addProperty("order_status", st.get("order_status").getAsString());
                group.addProperty("is_selected", st.get("id").getAsString().equals(status) ? "1" : "0");
                group.addProperty("order_count", String.valueOf(count));
                group.addProperty("order_status_badge_bg_color", st.get("bg_color").getAsString());
                group.addProperty("order_status_badge_fg_color", st.get("fg_color").getAsString());
                groups.add(group);
            }
            reply.add("status_group", groups);
            JsonArray sort = new JsonArray();
            String[][] sorts = {{"0", "Newest first"}, {"1", "Oldest first"}};
            for (String[] so : sorts) {
                JsonObject o = new JsonObject();
                o.addProperty("sort", so[1]);
                o.addProperty("short_code", "order_date");
                o.addProperty("label", so[1]);
                o.addProperty("type", "radio");
                o.addProperty("value", so[0]);
                sort.add(o);
            }
            reply.add("sort", sort);
            orders.sort((a, b) -> Integer.compare(Integer.parseInt(b.get("id").getAsString()), Integer.parseInt(a.get("id").getAsString())));
            if (call.param("sort").equals("1")) java.util.Collections.reverse(orders);
            int size = call.param("page_size").isEmpty() ? 20 : Integer.parseInt(call.param("page_size"));
            int from = Integer.parseInt(call.param("page").isEmpty() ? "0" : call.param("page")) * size;
            if (orders.isEmpty()) reply.addProperty("error", "No orders found");
            if (from < orders.size()) {
                JsonArray page = new JsonArray();
                for (JsonObject o : orders.subList(from, Math.min(orders.size(), from + size))) page.add(orderJson(kam, o));
                reply.add("order_list", page);
            }
            return reply;
        }
    }

    /**
     * Whether an order passes the list's filter (KamFilterActivity): order_no, ref_no, the comma-separated
     * filter_client_master_id, vendor_id and category_id, and the order date from / to (yyyy-M-d).
     */
    private static boolean filtered(StandInServer.Call call, JsonObject o) {
        String[][] fields = {{"order_no", "order_no"}, {"ref_no", "reference_no"}, {"filter_client_master_id", "client_master_id"},
                {"vendor_id", "vendor_id"}, {"category_id", "cat_id"}};
        for (String[] f : fields) {
            String value = o.has(f[1]) ? o.get(f[1]).getAsString() : "";
            if (!call.param(f[0]).trim().isEmpty() && !java.util.Arrays.asList(call.param(f[0]).split(",\\s*")).contains(value)) return false;
        }
        if (!o.has("order_date")) return call.param("filter_order_from_date").isEmpty() && call.param("filter_order_to_date").isEmpty();
        java.time.LocalDate date = java.time.LocalDate.parse(o.get("order_date").getAsString(), java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        java.time.format.DateTimeFormatter asked = java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d");
        return (call.param("filter_order_from_date").isEmpty() || !date.isBefore(java.time.LocalDate.parse(call.param("filter_order_from_date"), asked)))
                && (call.param("filter_order_to_date").isEmpty() || !date.isAfter(java.time.LocalDate.parse(call.param("filter_order_to_date"), asked)));
    }

    /**
     * order (is_repeat: the edited order's id, "-1" for a new order; cat_id, image_name: image names joined by
     * "@@", and each form field by its short code, a RangeTextfield's two ends by from_ and to_ it): a new order (numbered after the highest held, in the first
     * status, dated today) or the edited one takes the values sent and the images. A new order's reply carries
     * the KAM feedback form (feedback_data, forms.json feedback.kam_order), which the app asks when show_kam_feedback is "Yes".
     */
    private static JsonElement order(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject kam = kam(call, store);
            boolean created = call.param("is_repeat").isEmpty() || call.param("is_repeat").equals("-1");
            JsonObject order = created ? null : find(kam, "orders", call.param("is_repeat"));
            if (order == null && !created) return nack("Order not found");
            if (created) {
                int last = 0;
                for (JsonElement e : kam.getAsJsonArray("orders")) last = Math.max(last, e.getAsJsonObject().get("id").getAsInt());
                order = new JsonObject();
                order.addProperty("id", String.valueOf(last + 1));
                order.addProperty("order_no", String.valueOf(last + 1));
                order.addProperty("order_status_id", kam.getAsJsonArray("order_status").get(0).getAsJsonObject().get("id").getAsString());
                order.addProperty("order_date", new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
                order.addProperty("cat_id", call.param("cat_id"));
                order.addProperty("user_id", call.param("user_id"));
                order.addProperty("client_master_id", "");
                order.addProperty("vendor_id", "");
                order.addProperty("karigar_name", "");
                order.addProperty("karigar_status_name", "");
                order.addProperty("is_in_karigar_Default_status", "0");
                order.addProperty("karigar_completion_date", "");
                order.add("images", new JsonArray());
                kam.getAsJsonArray("orders").add(order);
            }
            for (String kind : new String[]{"order_fields", "category_fields", "general_fields"}) {
                for (JsonObject f : orderFieldList(kam, kind, order.get("cat_id").getAsString())) {
                    String code = f.get("short_code").getAsString();
                    if (call.params.containsKey(code) && !code.equals("vendor_id")) order.addProperty(code, call.param(code));
                    // A RangeTextfield comes as its two ends, from_ and to_ its short code (the weight: from_wt, to_wt).
                    for (String end : new String[]{"from_", "to_"}) {
                        if (call.params.containsKey(end + code)) order.addProperty(end + code, call.param(end + code));
                    }
                }
            }
            if (call.params.containsKey("unit_of_measurement")) order.addProperty("unit_of_measurement", call.param("unit_of_measurement"));
            // The client and the vendor chosen on the form (left unchosen, an edit keeps them).
            if (!call.param("behalf_client_id").isEmpty()) order.addProperty("client_master_id", call.param("behalf_client_id"));
            JsonObject person = find(kam, "client_users", call.param("behalf_user_id"));
            if (person != null) order.addProperty("user_name", person.get("full_name").getAsString());
            JsonObject karigar = find(kam, "karigar_details", call.param("vendor_id"));
            if (karigar != null && !karigar.get("id").getAsString().equals(order.get("vendor_id").getAsString())) {
                order.addProperty("vendor_id", karigar.get("id").getAsString());
                order.addProperty("karigar_name", karigar.get("vendor_name").getAsString());
                order.addProperty("karigar_status_name", kam.getAsJsonObject("karigar_status").get("assign_karigar").getAsString());
                order.addProperty("is_in_karigar_Default_status", "1");
                order.addProperty("karigar_completion_date", "");
            }
            if (!order.has("images")) order.add("images", new JsonArray());
            for (String name : call.param("image_name").split("@@")) {
                if (!name.isEmpty()) order.getAsJsonArray("images").add(name);
            }
            String no = order.get("order_no").getAsString();
            JsonObject reply = ack(created ? "Order placed" : "Order updated");
            reply.addProperty("title", "Order " + no + (created ? " has been placed" : " has been updated"));
            if (created) {
                reply.addProperty("subtitle", "We will keep you posted on order " + no + ".");
                reply.addProperty("order_id", order.get("id").getAsString());
                reply.add("feedback_data", ClientHandlers.form(store, "feedback").getAsJsonObject().get("kam_order"));
            }
            return reply;
        }
    }

    /**
     * get_order_details_by_order_no (order_no: as printed, prefix and suffix included): the order as the list
     * shows it, or the error that no order has that number.
     */
    private static JsonElement orderByNo(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject kam = kam(call, store);
            for (JsonElement e : kam.getAsJsonArray("orders")) {
                JsonObject o = orderJson(kam, e.getAsJsonObject());
                if ((o.get("order_no_prefix").getAsString() + o.get("order_no").getAsString() + o.get("order_no_suffix").getAsString()).equals(call.param("order_no").trim())) {
                    JsonObject reply = ack("");
                    reply.add("order_list", o);
                    return reply;
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("error", "No order found with number " + call.param("order_no"));
            return reply;
        }
    }

    /** delete_image_from_order (order_id, file): the file leaves the order's images. */
    private static JsonElement deleteImage(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject order = find(kam(call, store), "orders", call.param("order_id"));
            if (order == null || !order.has("images")) return nack("Order not found");
            JsonArray images = order.getAsJsonArray("images");
            for (int i = images.size() - 1; i >= 0; i--) {
                if (images.get(i).getAsString().equals(call.param("file"))) images.remove(i);
            }
            return ack("Image removed");
        }
    }

    /**
     * birthday_anniversary_report (month: January..December, type: B birthdays, A anniversaries): the client
     * persons whose birth_date / anniversary_date (dd-MM-yyyy) falls in that month, by day.
     */
    private static JsonElement report(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject kam = kam(call, store);
            String month = String.format(Locale.US, "%02d", java.time.Month.valueOf(call.param("month").toUpperCase(Locale.US)).getValue());
            String key = call.param("type").equals("A") ? "anniversary_date" : "birth_date";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : kam.getAsJsonArray("client_users")) {
                JsonObject person = e.getAsJsonObject();
                String date = person.get(key).getAsString();
                if (date.length() < 5 || !date.substring(3, 5).equals(month)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("full_name", person.get("full_name").getAsString());
                JsonObject client = find(kam, "clients", person.get("client_id").getAsString());
                row.addProperty("company_name", client == null ? "" : client.get("company_name").getAsString());
                row.addProperty("date", date);
                rows.add(row);
            }
            if (rows.isEmpty()) return nack("Nothing in " + call.param("month"));
            rows.sort((a, b) -> a.get("date").getAsString().compareTo(b.get("date").getAsString()));
            JsonObject reply = ack("");
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            reply.add("report_data", list);
            return reply;
        }
    }

    /** get_behalf_users_details (behalf_client_id): the client's persons. */
    private static JsonElement clientUsers(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonArray users = new JsonArray();
            for (JsonElement e : kam(call, store).getAsJsonArray("client_users")) {
                if (!e.getAsJsonObject().get("client_id").getAsString().equals(call.param("behalf_client_id"))) continue;
                JsonObject user = new JsonObject();
                user.addProperty("id", e.getAsJsonObject().get("id").getAsString());
                user.addProperty("full_name", e.getAsJsonObject().get("full_name").getAsString());
                users.add(user);
            }
            JsonObject reply = ack("");
            reply.add("behalf_users_details", users);
            return reply;
        }
    }

    /** All records of a kind under key. */
    private static JsonObject records(Store store, StandInServer.Call call, String kind, String key) {
        synchronized (store) {
            JsonObject reply = ack("");
            reply.add(key, kam(call, store).getAsJsonArray(kind).deepCopy());
            return reply;
        }
    }

    /** The records of a kind whose scope fields match the params of the same names, each with id and the shown fields. */
    private static StandInServer.Handler list(String kind, String key, String... shownThenScope) {
        return (call, store) -> {
            synchronized (store) {
                JsonArray items = new JsonArray();
                for (JsonElement e : kam(call, store).getAsJsonArray(kind)) {
                    JsonObject r = e.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("id", r.get("id").getAsString());
                    boolean match = true;
                    for (String f : shownThenScope) {
                        if (call.params.containsKey(f)) match &= r.get(f).getAsString().equals(call.param(f));
                        else item.addProperty(f, r.get(f).getAsString());
                    }
                    if (match) items.add(item);
                }
                if (items.size() == 0) return nack("No records found");
                JsonObject reply = ack("");
                reply.add(key, items);
                return reply;
            }
        };
    }

    /** Deletes the record of a kind whose id is the idParam. */
    private static StandInServer.Handler delete(String kind, String idParam) {
        return (call, store) -> {
            synchronized (store) {
                Iterator<JsonElement> it = kam(call, store).getAsJsonArray(kind).iterator();
                while (it.hasNext()) {
                    if (it.next().getAsJsonObject().get("id").getAsString().equals(call.param(idParam))) {
                        it.remove();
                        return ack("Deleted successfully");
                    }
                }
                return nack("Record not found");
            }
        };
    }

    /** The form of a kind's record (kam.json "forms"); with mode=edit filled from the record whose id is the idParam. */
    private static StandInServer.Handler form(String kind, String idParam) {
        return (call, store) -> {
            synchronized (store) {
                JsonObject kam = kam(call, store);
                JsonArray fields = kam.getAsJsonObject("forms").getAsJsonArray(kind).deepCopy();
                JsonObject record = call.param("mode").equals("edit") ? find(kam, kind, call.param(idParam)) : null;
                if (record == null) return fields;
                for (JsonElement e : fields) {
                    JsonObject f = e.getAsJsonObject();
                    String value = record.has(f.get("short_code").getAsString()) ? record.get(f.get("short_code").getAsString()).getAsString() : "";
                    if (f.get("control_type").getAsString().equals("Dropdown")) {
                        f.addProperty("default_value", value);
                    } else {
                        f.add("control_value", new JsonArray());
                        f.getAsJsonArray("control_value").add(value);
                    }
                }
                return fields;
            }
        };
    }

    /**
     * Adds a record of a kind (or changes the one whose id is the idParam) from its form's fields and the scope params
     * (a field not sent is kept, or "" in a new record).
     */
    private static StandInServer.Handler set(String kind, String idParam, String... scope) {
        return (call, store) -> {
            synchronized (store) {
                JsonObject kam = kam(call, store);
                JsonObject record = call.param(idParam).isEmpty() ? null : find(kam, kind, call.param(idParam));
                if (!call.param(idParam).isEmpty() && record == null) return nack("Record not found");
                for (JsonElement e : kam.getAsJsonObject("forms").getAsJsonArray(kind)) {
                    JsonObject f = e.getAsJsonObject();
                    if (f.get("required_field").getAsString().equals("1") && call.param(f.get("short_code").getAsString()).isEmpty()) {
                        return nack("Please enter " + f.get("field_name").getAsString());
                    }
                }
                boolean added = record == null;
                if (added) {
                    record = new JsonObject();
                    int id = kam.has("next_id") ? kam.get("next_id").getAsInt() : 1001;
                    kam.addProperty("next_id", id + 1);
                    record.addProperty("id", String.valueOf(id));
                    kam.getAsJsonArray(kind).add(record);
                }
                for (String p : scope) {
                    if (call.params.containsKey(p)) record.addProperty(p, call.param(p));
                }
                for (JsonElement e : kam.getAsJsonObject("forms").getAsJsonArray(kind)) {
                    String code = e.getAsJsonObject().get("short_code").getAsString();
                    if (call.params.containsKey(code)) record.addProperty(code, call.param(code));
                    if (!record.has(code)) record.addProperty(code, "");
                }
                for (String p : scope) {
                    if (!record.has(p)) record.addProperty(p, "");
                }
                JsonObject reply = ack(added ? "Added successfully" : "Updated successfully");
                // A client or vendor comes back whole, for the order form that added it to choose it.
                if (kind.equals("clients") || kind.equals("karigar_details")) {
                    reply.add(kind.equals("clients") ? "client_details" : "karigar_details", record.deepCopy());
                }
                return reply;
            }
        };
    }
}

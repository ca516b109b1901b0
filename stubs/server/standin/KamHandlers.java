/*
 * The stand-in server's KAM answers (part of stubs/server) that the order tracking screen uses: the
 * statuses an order can take, the karigars, and changes to an order's status and karigar, from
 * stubs/server/seed/kam.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class KamHandlers {

    private KamHandlers() {
    }

    static void register(StandInServer server) {
        server.on("Kam/kam_dashboard", KamHandlers::dashboard)
                .on("Kam/kam_order_status_list", KamHandlers::statusList)
                .on("Kam/get_karigar_details", KamHandlers::karigars)
                .on("Kam/update_order_status", KamHandlers::updateOrder)
                .on("Kam/fetch_fields_list", KamHandlers::orderFields)
                .on("Kam/create_order", KamHandlers::createOrder);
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
        return o;
    }

    /**
     * kam_dashboard (company_code, user_id, session_id, is_karigar, client_master_id): each order
     * status with the count of the company's orders in it; no due dates are kept, so no due_data.
     */
    private static JsonElement dashboard(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject kam = store.kam(call.company);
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
            JsonObject reply = ack("");
            reply.add("status_group", groups);
            reply.add("due_data", new JsonArray());
            return reply;
        }
    }

    /** kam_order_status_list (company_code, user_id, order_id): the company's order statuses. */
    private static JsonElement statusList(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject reply = ack("");
            reply.add("status_list", store.kam(call.company).getAsJsonArray("order_status").deepCopy());
            return reply;
        }
    }

    /** get_karigar_details (company_code, user_id): the company's karigars. */
    private static JsonElement karigars(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject reply = ack("");
            reply.add("karigar_details", store.kam(call.company).getAsJsonArray("karigar_details").deepCopy());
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
     * Answers the order's new status and karigar, and the log line the change adds.
     */
    private static JsonElement updateOrder(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject kam = store.kam(call.company);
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

            JsonObject reply = ack("Order updated");
            JsonObject o = order.deepCopy();
            o.addProperty("order_status_name", current.get("order_status").getAsString());
            o.addProperty("status_bg_color", current.get("bg_color").getAsString());
            o.addProperty("status_fg_color", current.get("fg_color").getAsString());
            reply.add("order", o);
            JsonObject log = new JsonObject();
            log.addProperty("created_date", now);
            log.addProperty("status_id", order.get("order_status_id").getAsString());
            log.addProperty("type", logType);
            log.addProperty("order_status", logText);
            reply.add("log", log);
            return reply;
        }
    }

    /**
     * fetch_fields_list (cat_id, is_repeat: an order id, or "-1" for a new order): the order form's fields, each
     * with the repeated order's value when there is one.
     */
    private static JsonElement orderFields(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject kam = store.kam(call.company);
            JsonObject repeated = call.param("is_repeat").equals("-1") ? null : find(kam, "orders", call.param("is_repeat"));
            JsonArray fields = new JsonArray();
            for (JsonElement e : kam.getAsJsonArray("order_fields")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                String code = f.get("short_code").getAsString();
                if (repeated != null && repeated.has(code)) f.addProperty("value", repeated.get(code).getAsString());
                fields.add(f);
            }
            JsonObject reply = new JsonObject();
            reply.add("default_fields", fields);
            return reply;
        }
    }

    /** create_order (cat_id, user_id and each form field by its short code): a new order, with the next order id. */
    private static JsonElement createOrder(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonObject kam = store.kam(call.company);
            JsonObject order = new JsonObject();
            for (JsonElement e : kam.getAsJsonArray("order_fields")) {
                JsonObject f = e.getAsJsonObject();
                String code = f.get("short_code").getAsString();
                if (f.get("required_field").getAsString().equals("1") && call.param(code).isEmpty()) {
                    return nack(f.get("field_name").getAsString() + " is required");
                }
                order.addProperty(code, call.param(code));
            }
            String id = String.valueOf(1 + kam.getAsJsonArray("orders").size());
            order.addProperty("id", id);
            order.addProperty("cat_id", call.param("cat_id"));
            order.addProperty("user_id", call.param("user_id"));
            kam.getAsJsonArray("orders").add(order);
            JsonObject reply = ack("Order " + id + " has been created");
            reply.addProperty("order_id", id);
            return reply;
        }
    }
}

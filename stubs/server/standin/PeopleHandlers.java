/*
 * The stand-in server's answers for retailers, distributors, vendors, design enquiries (Submit Your
 * Own Design) and video-call scheduling (part of stubs/server), from stubs/server/seed/people.json and
 * what the app has stored.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class PeopleHandlers {

    private PeopleHandlers() {
    }

    static void register(StandInServer server) {
        server.on("Finalize/get_retailer_list", (call, store) -> where(store, call, "retailers", "distributor_id", call.param("distributor_id")))
                .on("CompanyDetails/get_distributor_list", (call, store) -> list(store, call, "distributors"))
                .on("Vendor/get_vendor_list", (call, store) -> list(store, call, "vendors"))
                .on("SubmitYourOwnDesign/get_options", (call, store) -> company(store, call).has("syod_options") ? company(store, call).get("syod_options").deepCopy() : new JsonObject())
                .on("SubmitYourOwnDesign/add_design", PeopleHandlers::addDesign)
                .on("SubmitYourOwnDesign/get_enquiries", PeopleHandlers::enquiries)
                .on("SubmitYourOwnDesign/change_worker_status", PeopleHandlers::workerStatus)
                .on("VideoCalling/fetch_masters", (call, store) -> company(store, call).has("vc_masters") ? company(store, call).get("vc_masters").deepCopy() : new JsonObject())
                .on("VideoCalling/fetch_time_slots", PeopleHandlers::timeSlots)
                .on("VideoCalling/verifyUser", PeopleHandlers::verifyUser)
                .on("VideoCalling/fetch_price_range", (call, store) -> list(store, call, "vc_price_ranges"))
                .on("VideoCalling/addSchedule", PeopleHandlers::addSchedule);
    }

    private static JsonObject company(Store store, StandInServer.Call call) {
        synchronized (store) {
            if (!store.people.has(call.company)) store.people.add(call.company, new JsonObject());
            return store.people.getAsJsonObject(call.company);
        }
    }

    /** The company's array under key, created empty when it has none (the store's own, not a copy). */
    private static JsonArray array(Store store, StandInServer.Call call, String key) {
        JsonObject c = company(store, call);
        if (!c.has(key)) c.add(key, new JsonArray());
        return c.getAsJsonArray(key);
    }

    private static JsonArray list(Store store, StandInServer.Call call, String key) {
        synchronized (store) {
            return array(store, call, key).deepCopy();
        }
    }

    private static JsonArray where(Store store, StandInServer.Call call, String key, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(store, call, key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) out.add(e);
        }
        return out;
    }

    private static JsonObject ack(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ack", "1");
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        JsonObject o = AccountHandlers.error(msg);
        o.addProperty("ack", "0");
        return o;
    }

    private static int nextId(JsonArray items) {
        int id = 0;
        for (JsonElement e : items) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        return id + 1;
    }

    /**
     * add_design: keeps the enquiry of a known user, with item, quantity, weights, size, length, due
     * date, remarks, the uploaded image names ("@@"-joined) and the variant's options, and gives it to
     * the company's worker (syod_worker_id) to accept or decline.
     */
    private static JsonElement addDesign(StandInServer.Call call, Store store) {
        if (store.userById(call.company, call.param("user_id")) == null) return fail("Unknown user");
        if (call.param("item_name").trim().isEmpty() || call.param("qty").trim().isEmpty()) return fail("Item name and quantity are required");
        synchronized (store) {
            JsonArray enquiries = array(store, call, "syod_enquiries");
            int id = nextId(enquiries);
            JsonObject e = new JsonObject();
            e.addProperty("id", String.valueOf(id));
            e.addProperty("enquiry_name", "SYOD-" + id);
            e.addProperty("item_name", call.param("item_name"));
            e.addProperty("piece", call.param("qty"));
            for (String k : new String[]{"weight", "total_weight", "size", "length", "due_date", "remarks", "distributor_id", "store", "enamel", "rhodium", "screw_type"}) {
                e.addProperty(k, call.param(k));
            }
            e.addProperty("images", call.param("images"));
            e.addProperty("user_id", call.param("user_id"));
            JsonObject c = company(store, call);
            e.addProperty("worker_id", c.has("syod_worker_id") ? c.get("syod_worker_id").getAsString() : "");
            e.addProperty("karigar_approval", "0");
            e.addProperty("reason", "");
            e.addProperty("created_stamp", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
            enquiries.add(e);
        }
        return ack("Your design has been submitted");
    }

    /** get_enquiries: the user's own enquiries and those given to them, newest first, images as URLs. */
    private static JsonElement enquiries(StandInServer.Call call, Store store) {
        JsonArray out = new JsonArray();
        String user = call.param("user_id");
        for (JsonElement el : list(store, call, "syod_enquiries")) {
            JsonObject e = el.getAsJsonObject();
            if (!e.get("user_id").getAsString().equals(user) && !e.get("worker_id").getAsString().equals(user)) continue;
            JsonArray images = new JsonArray();
            for (String name : e.get("images").getAsString().split("@@")) {
                if (!name.isEmpty()) images.add(call.baseUrl + "uploads/syod_images/" + name);
            }
            e.add("images", images);
            out.add(e);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) newestFirst.add(out.get(i));
        return newestFirst;
    }

    /** change_worker_status: the worker an enquiry was given to accepts ("1") or declines ("2", with a reason) it, once. */
    private static JsonElement workerStatus(StandInServer.Call call, Store store) {
        String status = call.param("status");
        if (!status.equals("1") && !status.equals("2")) return fail("Unknown status");
        synchronized (store) {
            for (JsonElement el : array(store, call, "syod_enquiries")) {
                JsonObject e = el.getAsJsonObject();
                if (!e.get("id").getAsString().equals(call.param("enquiry_id"))) continue;
                if (!e.get("worker_id").getAsString().equals(call.param("user_id"))) return fail("This enquiry is not yours to answer");
                if (!e.get("karigar_approval").getAsString().equals("0")) return fail("This enquiry has already been answered");
                e.addProperty("karigar_approval", status);
                e.addProperty("reason", call.param("reason"));
                return ack(status.equals("1") ? "Enquiry accepted" : "Enquiry declined");
            }
        }
        return fail("No such enquiry");
    }

    /** fetch_time_slots: the location's slots not yet booked on that date, and the location's languages. */
    private static JsonElement timeSlots(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        JsonArray free = new JsonArray();
        JsonArray booked = list(store, call, "vc_schedules");
        for (JsonElement el : list(store, call, "vc_time_slots")) {
            JsonObject slot = el.getAsJsonObject();
            if (!slot.get("location_id").getAsString().equals(call.param("location_id"))) continue;
            boolean taken = false;
            for (JsonElement b : booked) {
                JsonObject s = b.getAsJsonObject();
                taken |= s.get("date").getAsString().equals(call.param("date")) && s.get("time_slot_id").getAsString().equals(slot.get("id").getAsString());
            }
            if (!taken) free.add(slot);
        }
        reply.add("time_slot", free);
        reply.add("language", list(store, call, "vc_languages"));
        return reply;
    }

    /** verifyUser: a known customer by mobile (name, email_id, id), else a 6-digit code to confirm the new number with. */
    private static JsonElement verifyUser(StandInServer.Call call, Store store) {
        JsonObject user = store.user(call.company, call.param("mobile_no"));
        JsonObject reply = new JsonObject();
        if (user != null) {
            reply.addProperty("ack", "1");
            reply.addProperty("name", user.get("name").getAsString());
            reply.addProperty("email_id", user.get("email").getAsString());
            reply.addProperty("id", user.get("user_id").getAsString());
        } else {
            reply.addProperty("ack", "0");
            reply.addProperty("otp", AccountHandlers.newCode(store, call.company, call.param("mobile_no"), 6));
            reply.addProperty("error", "No customer has this number yet. Enter the code sent to it.");
        }
        return reply;
    }

    /** addSchedule: books a free slot for the user (field "add", a JSON object) and keeps the schedule. */
    private static JsonElement addSchedule(StandInServer.Call call, Store store) {
        JsonObject add = JsonParser.parseString(call.param("add")).getAsJsonObject();
        String date = add.get("date").getAsString();
        String slot = add.get("time_slot_id").getAsString();
        if (slot.equals("0") || date.equals("0")) return fail("Please choose a date and a time slot");
        synchronized (store) {
            JsonArray schedules = array(store, call, "vc_schedules");
            for (JsonElement b : schedules) {
                JsonObject s = b.getAsJsonObject();
                if (s.get("date").getAsString().equals(date) && s.get("time_slot_id").getAsString().equals(slot)) {
                    return fail("This time slot has just been booked. Please choose another.");
                }
            }
            add.addProperty("id", String.valueOf(schedules.size() + 1));
            schedules.add(add);
        }
        return ack("Your video call is scheduled");
    }
}

/*
 * The stand-in server's answers for locations, retailers and clients (AddClient), the client master
 * (SearchSelectClientActivity) and CRM leads (AddLead) (part of stubs/server): the forms of
 * stubs/server/seed/forms.json, the records of stubs/server/seed/people.json and what the app adds.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class ClientHandlers {

    private ClientHandlers() {
    }

    static void register(StandInServer server) {
        server.on("UserRegistration/get_loc_data", ClientHandlers::locations)
                .on("Finalize/add_retailer_get_parameters", (call, store) -> form(store, "retailer"))
                .on("Finalize/add_retailer_check_sendOTP", ClientHandlers::retailerCode)
                .on("Finalize/add_retailer", ClientHandlers::addRetailer)
                .on("Finalize/add_client_get_parameters", (call, store) -> form(store, "client"))
                .on("Finalize/add_client_save_parameter", ClientHandlers::addClient)
                .on("Finalize/get_client_master", ClientHandlers::clientMaster)
                .on("CRM_lead/get_parameters", (call, store) -> form(store, "lead"))
                .on("CRM_lead/get_area", (call, store) -> where(store, call.company, "areas", "city_id", call.param("city_id")))
                .on("CRM_lead/get_lead_through", ClientHandlers::leadThrough)
                .on("CRM_lead/verify_mobile", ClientHandlers::verifyMobile)
                .on("CRM_lead/verify_users", ClientHandlers::verifyUsers)
                .on("CRM_lead/lead_action", ClientHandlers::addLead);
    }

    /** The company's list under key in people.json, created empty (the store's own: hold the store's lock). */
    static JsonArray records(Store store, String company, String key) {
        if (!store.people.has(company)) store.people.add(company, new JsonObject());
        JsonObject c = store.people.getAsJsonObject(company);
        if (!c.has(key)) c.add(key, new JsonArray());
        return c.getAsJsonArray(key);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The first record whose field is value, or null. */
    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject reply(String ack, String key, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("ack", ack);
        o.addProperty(key, text);
        return o;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    /** A copy of the seed form (forms.json) of that name. */
    static JsonElement form(Store store, String name) {
        synchronized (store) {
            return store.forms.get(name).deepCopy();
        }
    }

    private static JsonArray where(Store store, String company, String key, String field, String value) {
        JsonArray out = new JsonArray();
        synchronized (store) {
            for (JsonElement e : records(store, company, key)) {
                if (str(e.getAsJsonObject(), field).equals(value)) out.add(e.deepCopy());
            }
        }
        return out;
    }

    private static int nextId(JsonArray list, String field, int floor) {
        int id = floor;
        for (JsonElement e : list) {
            try {
                id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject(), field)));
            } catch (NumberFormatException ignored) {
                // not a number: not counted
            }
        }
        return id + 1;
    }

    /** The name of the company's location (countries, states or cities) with that id, or "". */
    private static String placeName(Store store, String company, String table, String id) {
        synchronized (store) {
            JsonObject place = find(records(store, company, table), "id", id);
            return place == null ? "" : str(place, "name");
        }
    }

    /** get_loc_data: table countries (all), states (of country id) or cities (of state id), each {id, name}. */
    private static JsonElement locations(StandInServer.Call call, Store store) {
        switch (call.param("table")) {
            case "countries":
                synchronized (store) {
                    return records(store, call.company, "countries").deepCopy();
                }
            case "states":
                return where(store, call.company, "states", "country_id", call.param("id"));
            case "cities":
                return where(store, call.company, "cities", "state_id", call.param("id"));
            default:
                return new JsonArray();
        }
    }

    /**
     * add_retailer_check_sendOTP (gst_number, mobile_no, country_code; no company): a retailer already known by
     * that GST or mobile number is offered for association (associate_retailer, its id), any other is new
     * (new_retailer). A 6-digit code is "sent" to the number and returned as mobile_key, which the app checks.
     */
    private static JsonElement retailerCode(StandInServer.Call call, Store store) {
        String gst = call.param("gst_number").trim(), mobile = call.param("mobile_no").trim();
        if (gst.isEmpty() || mobile.isEmpty()) return AccountHandlers.error("GST number and mobile number are required");
        String found = "";
        synchronized (store) {
            for (String company : store.people.keySet()) {
                for (JsonElement e : records(store, company, "retailers")) {
                    JsonObject r = e.getAsJsonObject();
                    if (found.isEmpty() && (str(r, "gst_number").equalsIgnoreCase(gst) || str(r, "mobile_no").equals(mobile))) found = str(r, "id");
                }
            }
        }
        JsonObject reply = reply("1", "msg", "A verification code has been sent to " + mobile);
        reply.addProperty("mobile_key", AccountHandlers.newCode(store, "", mobile, 6));
        reply.addProperty("client_id", found);
        reply.addProperty("mode", found.isEmpty() ? "new_retailer" : "associate_retailer");
        return reply;
    }

    /**
     * add_retailer: new_retailer keeps a retailer from the form's fields under the distributor; associate_retailer
     * links the known retailer_id to it as well. The distributor must be one of the company's.
     */
    private static JsonElement addRetailer(StandInServer.Call call, Store store) {
        String distributor = call.param("distributor_id");
        String mode = call.param("mode");
        String city = placeName(store, call.company, "cities", call.param("city_id"));
        synchronized (store) {
            if (find(records(store, call.company, "distributors"), "id", distributor) == null) return reply("0", "msg", "Unknown distributor");
            JsonArray retailers = records(store, call.company, "retailers");
            if (mode.equals("new_retailer")) {
                for (JsonElement e : retailers) {
                    JsonObject r = e.getAsJsonObject();
                    if (str(r, "mobile_no").equals(call.param("mobile_no")) || str(r, "gst_number").equalsIgnoreCase(call.param("gst_number"))) {
                        return reply("0", "msg", "A retailer with this mobile or GST number already exists");
                    }
                }
                JsonObject r = new JsonObject();
                r.addProperty("id", String.valueOf(nextId(retailers, "id", 600)));
                r.addProperty("gst_number", call.param("gst_number").toUpperCase(Locale.ROOT));
                r.addProperty("distributor_id", distributor);
                for (String k : new String[]{"company_name", "contact_person_name", "mobile_no", "official_email_id", "country_id", "state_id", "city_id"}) {
                    r.addProperty(k, call.param(k));
                }
                r.addProperty("address", call.param("address") + (city.isEmpty() ? "" : ", " + city));
                r.addProperty("mobile_country_code", call.param("country_code"));
                retailers.add(r);
                return reply("1", "msg", call.param("company_name") + " has been added to your retailers");
            }
            if (mode.equals("associate_retailer")) {
                JsonObject known = find(retailers, "id", call.param("retailer_id"));
                if (known == null) return reply("0", "msg", "No such retailer");
                for (JsonElement e : retailers) {
                    JsonObject r = e.getAsJsonObject();
                    if (str(r, "id").equals(str(known, "id")) && str(r, "distributor_id").equals(distributor)) {
                        return reply("0", "msg", str(known, "company_name") + " is already one of your retailers");
                    }
                }
                JsonObject link = known.deepCopy();
                link.addProperty("distributor_id", distributor);
                retailers.add(link);
                return reply("1", "msg", str(known, "company_name") + " is now one of your retailers");
            }
        }
        return reply("0", "msg", "Unknown mode");
    }

    /** add_client_save_parameter: a new client in the company's client master, with a new user id; a known mobile is refused. */
    private static JsonElement addClient(StandInServer.Call call, Store store) {
        if (store.userById(call.company, call.param("user_id")) == null) return reply("0", "error", "Unknown user");
        String city = placeName(store, call.company, "cities", call.param("city_id"));
        JsonObject client = new JsonObject();
        synchronized (store) {
            JsonArray clients = records(store, call.company, "clients");
            if (find(clients, "mobile_no", call.param("mobile_no")) != null || store.user(call.company, call.param("mobile_no")) != null) {
                return reply("0", "error", "A client with this mobile number already exists");
            }
            int userId = nextId(clients, "user_id", 0);
            for (JsonElement u : store.users.has(call.company) ? store.users.getAsJsonArray(call.company) : new JsonArray()) {
                userId = Math.max(userId, Integer.parseInt(str(u.getAsJsonObject(), "user_id")) + 1);
            }
            client.addProperty("client_master_id", String.valueOf(nextId(clients, "client_master_id", 700)));
            client.addProperty("user_id", String.valueOf(userId));
            for (String k : new String[]{"company_name", "user_name", "mobile_no", "email_id", "country_code"}) {
                client.addProperty(k, call.param(k));
            }
            client.addProperty("city", city);
            client.addProperty("added_by", call.param("user_id"));
            clients.add(client);
        }
        JsonObject data = new JsonObject();
        for (String k : new String[]{"company_name", "user_name", "user_id"}) data.add(k, client.get(k));
        JsonObject reply = reply("1", "msg", "Client added");
        reply.add("data", data);
        return reply;
    }

    /** get_client_master: the company's clients whose company, name, mobile or email contains search_key (4 characters at least). */
    private static JsonElement clientMaster(StandInServer.Call call, Store store) {
        if (store.userById(call.company, call.param("user_id")) == null) return reply("0", "error", "Unknown user");
        String key = call.param("search_key").trim().toLowerCase(Locale.ROOT);
        if (key.length() < 4) return reply("0", "error", "Type at least 4 characters");
        JsonArray data = new JsonArray();
        synchronized (store) {
            for (JsonElement e : records(store, call.company, "clients")) {
                JsonObject c = e.getAsJsonObject();
                for (String k : new String[]{"company_name", "user_name", "mobile_no", "email_id"}) {
                    if (str(c, k).toLowerCase(Locale.ROOT).contains(key)) {
                        data.add(c.deepCopy());
                        break;
                    }
                }
            }
        }
        JsonObject reply = reply("1", "msg", data.size() + " clients");
        reply.add("data", data);
        return reply;
    }

    /** get_lead_through: the lead-through options of a lead source, each {id, lead_through_name}. */
    private static JsonElement leadThrough(StandInServer.Call call, Store store) {
        JsonArray out = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.forms.getAsJsonArray("lead_through")) {
                if (str(e.getAsJsonObject(), "lead_source_id").equals(call.param("lead_source_id"))) out.add(e.deepCopy());
            }
        }
        return out;
    }

    /** Why a mobile number cannot be a new lead ("" when it can): it is a lead already, or a customer's. */
    private static String takenBy(Store store, String company, String mobile) {
        synchronized (store) {
            if (find(records(store, company, "leads"), "mobile_no", mobile) != null) return "This number is already a lead";
        }
        return store.user(company, mobile) != null ? "This number belongs to a customer" : "";
    }

    /** verify_mobile: ack 1 when the number is neither a lead nor a customer yet, else ack 0 with why. */
    private static JsonElement verifyMobile(StandInServer.Call call, Store store) {
        String mobile = call.param("mobile_no").trim();
        if (mobile.isEmpty()) return reply("0", "msg", "Enter the mobile number");
        String taken = takenBy(store, call.company, mobile);
        return taken.isEmpty() ? reply("1", "msg", "Mobile number verified") : reply("0", "msg", taken);
    }

    /** verify_users: "sends" a 6-digit code to the number and returns it as otp (the app checks it). */
    private static JsonElement verifyUsers(StandInServer.Call call, Store store) {
        String mobile = call.param("mobile_no").trim();
        if (mobile.isEmpty()) return reply("0", "msg", "Enter the mobile number");
        JsonObject reply = reply("1", "msg", "A code has been sent to " + mobile);
        reply.addProperty("otp", AccountHandlers.newCode(store, call.company, mobile, 6));
        return reply;
    }

    /** lead_action: keeps the lead with every field sent, for a number that is not taken; failures carry no ack. */
    private static JsonElement addLead(StandInServer.Call call, Store store) {
        if (store.userById(call.company, call.param("user_id")) == null) return AccountHandlers.error("Unknown user");
        String mobile = call.param("mobile_no").trim();
        if (mobile.isEmpty()) return AccountHandlers.error("Enter the mobile number");
        String taken = takenBy(store, call.company, mobile);
        if (!taken.isEmpty()) return AccountHandlers.error(taken);
        synchronized (store) {
            JsonArray leads = records(store, call.company, "leads");
            JsonObject lead = new JsonObject();
            lead.addProperty("id", String.valueOf(nextId(leads, "id", 0)));
            call.params.forEach((k, v) -> {
                if (!k.equals("company_code")) lead.addProperty(k, v);
            });
            lead.addProperty("created", today());
            leads.add(lead);
        }
        return reply("1", "msg", "Lead added for " + call.param("lead_name"));
    }
}

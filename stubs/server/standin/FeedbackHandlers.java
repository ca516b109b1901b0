/*
 * The stand-in server's feedback answers (part of stubs/server): the general, order and KAM order
 * feedback forms of stubs/server/seed/forms.json, and the general and KAM order answers sent.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FeedbackHandlers {

    private FeedbackHandlers() {
    }

    static void register(StandInServer server) {
        server.on("Finalize/general_feedback_form", (call, store) -> form(call, store, "general"))
                .on("Finalize/force_feedback_form", (call, store) -> form(call, store, "order"))
                .on("Kam/force_feedback_form", (call, store) -> form(call, store, "kam_order"))
                .on("Finalize/set_general_feedback", FeedbackHandlers::general)
                .on("Kam/set_kam_feedback", FeedbackHandlers::kamOrder);
    }

    /** {feedback_data: the form's fields} for a known user. */
    private static JsonElement form(StandInServer.Call call, Store store, String name) {
        if (store.userById(call.company, call.param("user_id")) == null) return AccountHandlers.error("Unknown user");
        JsonObject reply = new JsonObject();
        reply.add("feedback_data", ClientHandlers.form(store, "feedback").getAsJsonObject().get(name));
        return reply;
    }

    /** The answers sent to the named form, by short code, or null when a required one is empty. */
    static JsonObject answers(StandInServer.Call call, Store store, String name) {
        JsonObject answers = new JsonObject();
        for (JsonElement e : ClientHandlers.form(store, "feedback").getAsJsonObject().getAsJsonArray(name)) {
            JsonObject field = e.getAsJsonObject();
            String code = field.get("short_code").getAsString();
            if (call.param(code).trim().isEmpty() && field.get("required_field").getAsString().equals("1")) return null;
            answers.addProperty(code, call.param(code));
        }
        answers.addProperty("user_id", call.param("user_id"));
        answers.addProperty("date", ClientHandlers.today());
        return answers;
    }

    private static JsonObject thanks() {
        return ClientHandlers.reply("1", "msg", "Thank you for your feedback");
    }

    /** set_general_feedback: keeps a known user's answers (failures carry no ack, as the app reads them). */
    private static JsonElement general(StandInServer.Call call, Store store) {
        if (store.userById(call.company, call.param("user_id")) == null) return AccountHandlers.error("Unknown user");
        JsonObject answers = answers(call, store, "general");
        if (answers == null) return AccountHandlers.error("Please answer every required question");
        synchronized (store) {
            ClientHandlers.records(store, call.company, "feedback").add(answers);
        }
        return thanks();
    }

    /** set_kam_feedback: keeps the answers on the company's KAM order order_id, once. */
    private static JsonElement kamOrder(StandInServer.Call call, Store store) {
        if (store.userById(call.company, call.param("user_id")) == null) return AccountHandlers.error("Unknown user");
        JsonObject answers = answers(call, store, "kam_order");
        if (answers == null) return AccountHandlers.error("Please answer every required question");
        synchronized (store) {
            JsonObject kam = store.kam(call.company);
            JsonObject order = kam.has("orders") ? ClientHandlers.find(kam.getAsJsonArray("orders"), "id", call.param("order_id")) : null;
            if (order == null) return AccountHandlers.error("No such order");
            if (order.has("feedback")) return AccountHandlers.error("Feedback on this order has already been given");
            order.add("feedback", answers);
        }
        return thanks();
    }
}

/*
 * The stand-in server's necklace builder answers (part of stubs/server): the parts a necklace is
 * built from and the pairs users save and list, from stubs/server/seed/necklace_builder.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class NecklaceBuilderHandlers {

    private NecklaceBuilderHandlers() {
    }

    static void register(StandInServer server) {
        server.on("NecklaceBuilder/parts", NecklaceBuilderHandlers::parts)
                .on("NecklaceBuilder/save", NecklaceBuilderHandlers::save)
                .on("NecklaceBuilder/history", NecklaceBuilderHandlers::history);
    }

    private static JsonObject company(Store store, StandInServer.Call call) {
        if (!store.necklaceBuilder.has(call.company)) {
            JsonObject empty = new JsonObject();
            empty.add("top", new JsonArray());
            empty.add("bottom", new JsonArray());
            empty.add("history", new JsonObject());
            store.necklaceBuilder.add(call.company, empty);
        }
        return store.necklaceBuilder.getAsJsonObject(call.company);
    }

    /** NecklaceBuilder/parts (user_id, company_code): {top: [...], bottom: [...]}. */
    private static JsonElement parts(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonObject c = company(store, call);
            reply.add("top", c.getAsJsonArray("top").deepCopy());
            reply.add("bottom", c.getAsJsonArray("bottom").deepCopy());
        }
        return reply;
    }

    /**
     * NecklaceBuilder/save (user_id, company_code, code "top+bottom", total_grosswt, total_netwt,
     * total_dia_cts, total_stone_cts): keeps the pair in the user's history. Its picture (filename)
     * is the top part's image: the stand-in composes no picture of the pair.
     */
    private static JsonElement save(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        if (store.userById(call.company, call.param("user_id")) == null || !call.param("code").contains("+")) {
            reply.addProperty("ack", "0");
            reply.addProperty("error", "A known user and a top and bottom part are required");
            return reply;
        }
        JsonObject entry = new JsonObject();
        for (String key : new String[]{"code", "total_grosswt", "total_netwt", "total_dia_cts", "total_stone_cts"}) {
            entry.addProperty(key, call.param(key));
        }
        synchronized (store) {
            String top = call.param("code").substring(0, call.param("code").indexOf('+'));
            entry.addProperty("filename", "");
            for (JsonElement part : company(store, call).getAsJsonArray("top")) {
                if (part.getAsJsonObject().get("code").getAsString().equals(top)) {
                    entry.addProperty("filename", part.getAsJsonObject().get("image").getAsString());
                }
            }
            JsonObject history = company(store, call).getAsJsonObject("history");
            if (!history.has(call.param("user_id"))) history.add(call.param("user_id"), new JsonArray());
            history.getAsJsonArray(call.param("user_id")).add(entry);
        }
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "Necklace saved");
        return reply;
    }

    /** NecklaceBuilder/history (user_id, company_code): {ack, data: the user's saved pairs, newest first}. */
    private static JsonElement history(StandInServer.Call call, Store store) {
        JsonArray data = new JsonArray();
        synchronized (store) {
            JsonObject history = company(store, call).getAsJsonObject("history");
            if (history.has(call.param("user_id"))) {
                for (JsonElement e : history.getAsJsonArray(call.param("user_id"))) data.add(e.deepCopy());
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = data.size() - 1; i >= 0; i--) newestFirst.add(data.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.add("data", newestFirst);
        return reply;
    }
}

/*
 * The stand-in server's answers (part of stubs/server), one Handler per path the app calls.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class Handlers {

    private Handlers() {
    }

    /**
     * Setting (company_code): [ { every setting of the company, as text } ]. cdn is this server's
     * own address, so the images the app loads come from here.
     */
    static final StandInServer.Handler SETTING = (call, store) -> {
        Map<String, String> settings = store.settings(call.company);
        if (settings == null) {
            JsonObject error = new JsonObject();
            error.addProperty("ack", "0");
            error.addProperty("error", "Unknown company");
            return error;
        }
        JsonObject values = new JsonObject();
        settings.forEach(values::addProperty);
        values.addProperty("cdn", call.baseUrl);
        JsonArray reply = new JsonArray();
        reply.add(values);
        return reply;
    };
}

/*
 * The stand-in server's answers (part of stubs/server), one Handler per path the app calls.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

    /**
     * StaticPage (GET company_code, page, device): the content of the page with that pages_id in the
     * company's static_pages setting.
     */
    static final StandInServer.Page STATIC_PAGE = (call, store) -> {
        Map<String, String> settings = store.settings(call.company);
        String content = settings == null ? null : pageContent(JsonParser.parseString(settings.getOrDefault("static_pages", "[]")).getAsJsonArray(), call.param("page"));
        return "<html><body>" + (content == null ? "<p>No such page</p>" : content) + "</body></html>";
    };

    private static String pageContent(JsonArray pages, String pageId) {
        for (JsonElement e : pages) {
            JsonObject page = e.getAsJsonObject();
            if (page.get("pages_id").getAsString().equals(pageId) && page.has("content")) return page.get("content").getAsString();
            String content = page.has("sub_pages") ? pageContent(page.getAsJsonArray("sub_pages"), pageId) : null;
            if (content != null) return content;
        }
        return null;
    }

    /**
     * Live_rates (user_id, company_code): the company's rates with the time of this answer, both
     * as the old rate screen reads them (rate = ask, time) and as JfLiveRates does (ask_rate,
     * bid_rate, high_rate, low_rate, time_stamp).
     */
    static final StandInServer.Handler LIVE_RATES = (call, store) -> {
        String now = new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", java.util.Locale.US).format(new java.util.Date());
        JsonArray reply = new JsonArray();
        for (Map<String, String> rate : store.liveRates(call.company)) {
            JsonObject row = new JsonObject();
            rate.forEach(row::addProperty);
            row.addProperty("rate", rate.get("ask_rate"));
            row.addProperty("time", now);
            row.addProperty("time_stamp", now);
            reply.add(row);
        }
        return reply;
    };

    /**
     * Upload (path, file_name, file: the content Base64-encoded): stands in for the S3 bucket the
     * app's uploaders write to. Keeps the file under path/file_name.
     */
    static final StandInServer.Handler UPLOAD = (call, store) -> {
        JsonObject reply = new JsonObject();
        if (call.param("path").isEmpty() || call.param("file_name").isEmpty() || !call.params.containsKey("file")) {
            reply.addProperty("ack", "0");
            reply.addProperty("error", "path, file_name and file are required");
            return reply;
        }
        String key = call.param("path") + "/" + call.param("file_name");
        store.putUpload(key, java.util.Base64.getMimeDecoder().decode(call.param("file")));
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "Uploaded " + key);
        return reply;
    };
}

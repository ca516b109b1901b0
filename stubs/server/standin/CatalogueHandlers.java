/*
 * The stand-in server's My Catalogue answers (part of stubs/server): the catalogues shared with a
 * user, a page at a time, and copies of them, kept in the company's home content
 * (stubs/server/seed/home.json, "my_catalogue": each with send_whom, the user ids it is shared with);
 * the company's PDF catalogues (stubs/server/seed/catalogues.json).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

final class CatalogueHandlers {

    /** Catalogues per page of My_Catalogue/catalogue_list. */
    static final int PAGE_SIZE = 10;

    private CatalogueHandlers() {
    }

    static void register(StandInServer server) {
        server.on("My_Catalogue/catalogue_list", CatalogueHandlers::catalogueList)
                .on("My_Catalogue/copy_catalogue", CatalogueHandlers::copyCatalogue)
                .on("My_Catalogue/pdf_catalogue_list", CatalogueHandlers::pdfCatalogueList);
    }

    private static JsonArray catalogues(Store store, StandInServer.Call call) {
        JsonObject home = store.home(call.company);
        if (!home.has("my_catalogue")) home.add("my_catalogue", new JsonArray());
        return home.getAsJsonArray("my_catalogue");
    }

    private static boolean sharedWith(JsonObject catalogue, String userId) {
        return Arrays.asList(catalogue.get("send_whom").getAsString().split(",")).contains(userId);
    }

    /**
     * My_Catalogue/catalogue_list (user_id, company_code, page from 1): {ack, data: the page's
     * catalogues shared with the user, total: how many there are}.
     */
    private static JsonElement catalogueList(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        if (store.userById(call.company, call.param("user_id")) == null) {
            reply.addProperty("ack", "0");
            reply.addProperty("msg", "Unknown user");
            return reply;
        }
        int page = call.param("page").isEmpty() ? 1 : Integer.parseInt(call.param("page"));
        JsonArray data = new JsonArray();
        int total = 0;
        synchronized (store) {
            for (JsonElement e : catalogues(store, call)) {
                if (sharedWith(e.getAsJsonObject(), call.param("user_id"))) {
                    if (total >= (page - 1) * PAGE_SIZE && total < page * PAGE_SIZE) data.add(e.deepCopy());
                    total++;
                }
            }
        }
        reply.addProperty("ack", "1");
        reply.add("data", data);
        reply.addProperty("total", total);
        return reply;
    }

    /**
     * My_Catalogue/copy_catalogue (user_id, catalogue_id, company_code): a new catalogue with the
     * same products and recipients, named "Copy of ...".
     */
    private static JsonElement copyCatalogue(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonArray list = catalogues(store, call);
            int maxId = 0;
            JsonObject original = null;
            for (JsonElement e : list) {
                JsonObject c = e.getAsJsonObject();
                maxId = Math.max(maxId, c.get("id").getAsInt());
                if (c.get("id").getAsString().equals(call.param("catalogue_id")) && sharedWith(c, call.param("user_id"))) {
                    original = c;
                }
            }
            if (original == null) {
                reply.addProperty("ack", "0");
                reply.addProperty("error", "No such catalogue");
                return reply;
            }
            JsonObject copy = original.deepCopy();
            copy.addProperty("id", String.valueOf(maxId + 1));
            copy.addProperty("catalogue_name", "Copy of " + original.get("catalogue_name").getAsString());
            list.add(copy);
        }
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "Catalogue copied");
        return reply;
    }

    /** My_Catalogue/pdf_catalogue_list (user_id, company_code): {ack, data: the company's PDF catalogues}. */
    private static JsonElement pdfCatalogueList(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            JsonObject company = store.catalogues.has(call.company) ? store.catalogues.getAsJsonObject(call.company) : new JsonObject();
            reply.addProperty("ack", "1");
            reply.add("data", company.has("pdf_catalogue") ? company.getAsJsonArray("pdf_catalogue").deepCopy() : new JsonArray());
        }
        return reply;
    }
}

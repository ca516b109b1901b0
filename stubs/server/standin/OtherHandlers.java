/*
 * The stand-in server's answers for gift cards, the enquiry form's one-time code, the news updates
 * (part of stubs/server), and the files under uploads/ that the app's cdn addresses name: what the app
 * uploaded, else the placeholder files of stubs/server/seed/uploads (uploads/placeholder.png for any
 * image, a PDF per PDF catalogue, the news video).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Locale;

final class OtherHandlers {

    private OtherHandlers() {
    }

    static void register(StandInServer server) {
        server.on("GiftCards", OtherHandlers::giftCard)
                .on("Thirdparty_otp", OtherHandlers::enquiryCode)
                .on("Thirdparty_otp/check_client_master", OtherHandlers::enquiry)
                .on("News_updates", OtherHandlers::news);
    }

    /** GiftCards: keeps the card (amount in steps of 500); success is a reply with msg, failure one without. */
    private static JsonElement giftCard(StandInServer.Call call, Store store) {
        int amount;
        try {
            amount = Integer.parseInt(call.param("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0 || amount % 500 != 0) return AccountHandlers.error("The amount must be a multiple of 500");
        for (String k : new String[]{"name", "email", "phone", "address"}) {
            if (call.param(k).trim().isEmpty()) return AccountHandlers.error("The recipient's " + k + " is required");
        }
        JsonObject card = new JsonObject();
        for (String k : new String[]{"user_id", "amount", "remarks", "name", "email", "phone", "address"}) card.addProperty(k, call.param(k));
        card.addProperty("date", ClientHandlers.today());
        synchronized (store) {
            ClientHandlers.records(store, call.company, "gift_cards").add(card);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", "A gift card of " + amount + " has been sent to " + call.param("name"));
        return reply;
    }

    /** Thirdparty_otp (dial_code, mobile_no; no company): "sends" a 6-digit code and returns it as otp. */
    private static JsonElement enquiryCode(StandInServer.Call call, Store store) {
        if (call.param("mobile_no").trim().isEmpty()) return ClientHandlers.reply("0", "error", "Enter your mobile number");
        JsonObject reply = ClientHandlers.reply("1", "msg", "A code has been sent");
        reply.addProperty("otp", AccountHandlers.newCode(store, "", call.param("dial_code") + call.param("mobile_no"), 6));
        return reply;
    }

    /**
     * check_client_master (name, email, dial_code, mobile_no, message, type; no company): keeps the enquiry of a
     * number a code was sent to (once per code), under the company and user_id of the user with that mobile, if any.
     */
    private static JsonElement enquiry(StandInServer.Call call, Store store) {
        String mobile = call.param("mobile_no");
        JsonObject enquiry = new JsonObject();
        for (String k : new String[]{"name", "email", "dial_code", "mobile_no", "message", "type"}) enquiry.addProperty(k, call.param(k));
        String company = "";
        synchronized (store) {
            if (store.codes.remove("/" + call.param("dial_code") + mobile) == null) return ClientHandlers.reply("0", "error", "Verify your mobile number first");
            for (String c : store.users.keySet()) {
                JsonObject user = store.user(c, mobile);
                if (user != null && company.isEmpty()) {
                    company = c;
                    enquiry.add("user_id", user.get("user_id"));
                }
            }
            enquiry.addProperty("date", ClientHandlers.today());
            ClientHandlers.records(store, company, "enquiries").add(enquiry);
        }
        return ClientHandlers.reply("1", "msg", "Thank you, we will get back to you");
    }

    /** News_updates (news_id, may be empty): every update, newest first, or only the one with that id. */
    private static JsonElement news(StandInServer.Call call, Store store) {
        JsonArray out = new JsonArray();
        synchronized (store) {
            for (JsonElement e : store.news) {
                if (call.param("news_id").isEmpty() || ClientHandlers.str(e.getAsJsonObject(), "id").equals(call.param("news_id"))) out.add(e.deepCopy());
            }
        }
        return out;
    }

    /** GET /uploads/...: the uploaded file, else the seed file at that path, else for an image the placeholder; else 404. */
    static void serveFile(HttpExchange ex, Store store) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] bytes = path.contains("..") ? null : store.uploadAt(path);
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        File seed = new File(store.seedDir, path);
        if (bytes == null && !path.contains("..") && seed.isFile()) bytes = Files.readAllBytes(seed.toPath());
        if (bytes == null && (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg") || ext.equals("webp"))) {
            bytes = Files.readAllBytes(new File(store.seedDir, "uploads/placeholder.png").toPath());
        }
        ex.getRequestBody().close();
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String type = ext.equals("pdf") ? "application/pdf" : ext.equals("mp4") ? "video/mp4" : ext.equals("png") ? "image/png" : "image/" + ext;
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

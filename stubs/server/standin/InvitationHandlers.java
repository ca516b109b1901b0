/*
 * The stand-in server's invitation answers (part of stubs/server): the invitations a user has sent,
 * from stubs/server/seed/invitations.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class InvitationHandlers {

    private InvitationHandlers() {
    }

    static void register(StandInServer server) {
        server.on("Invitation/invitation_list", InvitationHandlers::invitationList);
    }

    /** Invitation/invitation_list (user_id, company_code): {ack, data: the user's invitations}. */
    private static JsonElement invitationList(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        if (store.userById(call.company, call.param("user_id")) == null) {
            reply.addProperty("ack", "0");
            reply.addProperty("msg", "Unknown user");
            return reply;
        }
        JsonArray data = new JsonArray();
        synchronized (store) {
            JsonArray all = store.invitations.has(call.company) ? store.invitations.getAsJsonArray(call.company) : new JsonArray();
            for (JsonElement e : all) {
                if (e.getAsJsonObject().get("user_id").getAsString().equals(call.param("user_id"))) data.add(e.deepCopy());
            }
        }
        reply.addProperty("ack", "1");
        reply.add("data", data);
        return reply;
    }
}

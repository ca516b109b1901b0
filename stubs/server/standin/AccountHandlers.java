/*
 * The stand-in server's account answers (part of stubs/server): login, one-time codes, forgotten and changed
 * passwords, and registration, against the users of stubs/server/seed/users.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class AccountHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountHandlers() {
    }

    static void register(StandInServer server) {
        server.on("UserRegistration/login", AccountHandlers::login)
                .on("UserRegistration/login_otp", AccountHandlers::loginOtp)
                .on("UserRegistration/forgot_password_code_gen", AccountHandlers::forgotCode)
                .on("UserRegistration/reset_password", AccountHandlers::resetPassword)
                .on("UserRegistration/change_password", AccountHandlers::changePassword)
                .on("UserRegistration/get_register_params", (call, store) -> store.registerFields)
                .on("UserRegistration/register", AccountHandlers::registerUser);
    }

    static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error", msg);
        return o;
    }

    private static String newCode(Store store, String company, String mobile, int digits) {
        String code = String.valueOf((int) Math.pow(10, digits - 1) + RANDOM.nextInt(9 * (int) Math.pow(10, digits - 1)));
        synchronized (store) {
            store.codes.put(company + "/" + mobile, code);
        }
        return code;
    }

    /**
     * mobile_no with password, or with otp (a code from login_otp); user_type must be the user's own when sent.
     * The reply carries the user's fields (not the password) with ack "1"; user_expired tells whether the account
     * is still active ("N").
     */
    private static JsonElement login(StandInServer.Call call, Store store) {
        JsonObject user = store.user(call.company, call.param("mobile_no"));
        String otp = call.param("otp");
        boolean ok;
        synchronized (store) {
            ok = user != null && (otp.isEmpty()
                    ? user.get("password").getAsString().equals(call.param("password"))
                    : otp.equals(store.codes.remove(call.company + "/" + call.param("mobile_no"))));
        }
        if (!ok) {
            JsonObject e = error("Invalid mobile number or password");
            e.addProperty("ack", "0");
            return e;
        }
        if (!call.param("user_type").isEmpty() && !call.param("user_type").equalsIgnoreCase(user.get("user_type").getAsString())) {
            JsonObject e = error("This account is not a " + call.param("user_type") + " account");
            e.addProperty("ack", "0");
            return e;
        }
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "Welcome " + user.get("name").getAsString());
        return reply;
    }

    /** Sends (keeps) a 4-digit login code for a known mobile. */
    private static JsonElement loginOtp(StandInServer.Call call, Store store) {
        if (store.user(call.company, call.param("mobile_no")) == null) {
            JsonObject e = error("This mobile number is not registered");
            e.addProperty("ack", "0");
            return e;
        }
        newCode(store, call.company, call.param("mobile_no"), 4);
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "A code has been sent to " + call.param("country_code") + " " + call.param("mobile_no"));
        return reply;
    }

    /** The app checks the code itself, so it is sent back as mobile_key. */
    private static JsonElement forgotCode(StandInServer.Call call, Store store) {
        if (store.user(call.company, call.param("mobile_no")) == null) return error("This mobile number is not registered");
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "A verification code has been sent");
        reply.addProperty("mobile_key", newCode(store, call.company, call.param("mobile_no"), 4));
        return reply;
    }

    private static JsonElement resetPassword(StandInServer.Call call, Store store) {
        JsonObject user = store.user(call.company, call.param("mobile_no"));
        if (user == null) return error("This mobile number is not registered");
        synchronized (store) {
            user.addProperty("password", call.param("password"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "Your password has been reset");
        return reply;
    }

    private static JsonElement changePassword(StandInServer.Call call, Store store) {
        synchronized (store) {
            JsonArray list = store.users.has(call.company) ? store.users.getAsJsonArray(call.company) : new JsonArray();
            for (JsonElement u : list) {
                JsonObject user = u.getAsJsonObject();
                if (!user.get("user_id").getAsString().equals(call.param("user_id"))) continue;
                if (!user.get("password").getAsString().equals(call.param("old_password"))) return error("The old password is wrong");
                user.addProperty("password", call.param("new_password"));
                JsonObject reply = new JsonObject();
                reply.addProperty("ack", "1");
                reply.addProperty("msg", "Your password has been changed");
                return reply;
            }
        }
        return error("Unknown user");
    }

    /**
     * Adds a user from the form's fields (register_fields.json), a customer unless user_type says salesperson; a
     * known mobile is refused.
     */
    private static JsonElement registerUser(StandInServer.Call call, Store store) {
        if (call.param("mobile").isEmpty() || call.param("password").isEmpty()) return error("Mobile number and password are required");
        if (store.user(call.company, call.param("mobile")) != null) return error("This mobile number is already registered");
        JsonObject user = new JsonObject();
        synchronized (store) {
            if (!store.users.has(call.company)) store.users.add(call.company, new JsonArray());
            JsonArray list = store.users.getAsJsonArray(call.company);
            user.addProperty("user_id", String.valueOf(1000 + list.size()));
            for (JsonElement f : store.registerFields) {
                String name = f.getAsJsonObject().get("short_name").getAsString();
                user.addProperty(name, call.param(name));
            }
            user.addProperty("country_code", call.param("country_code"));
            String type = call.param("user_type").equalsIgnoreCase("salesperson") ? "salesperson" : "customer";
            for (String[] kv : new String[][]{{"user_type", type}, {"usertype", type}, {"client_id", "0"}, {"client_type", "retailer"},
                    {"is_vc_presentor", "0"}, {"app_block", "0"}, {"app_block_title", ""}, {"app_block_subtitle", ""}, {"user_expired", "N"},
                    {"karat_name", "22K"}, {"which_master", "design_master"}, {"status_popup_text", ""}}) {
                user.addProperty(kv[0], kv[1]);
            }
            list.add(user);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "Thank you for registering, " + user.get("name").getAsString());
        return reply;
    }
}

/*
 * The stand-in server's price slip (part of stubs/server): PrintSlip, worked out from a design's stored weights, karat
 * rate, making labour, materials and tax in stubs/server/seed/products.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

final class PrintHandlers {

    private PrintHandlers() {
    }

    static void register(StandInServer server) {
        server.on("PrintSlip", PrintHandlers::printSlip);
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject design(Store store, String company, String id) {
        if (!store.products.has(company)) return null;
        for (JsonElement e : store.products.getAsJsonObject(company).getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "design_inventory").equals("design_master") && str(p, "design_master_id").equals(id)) return p;
        }
        return null;
    }

    /**
     * PrintSlip (design_master_id, company_code): {ack, category, stock_no, desc, gross_wt, net_wt, metals, making?,
     * mats, subtotal, tax_percent, change_tax_percent, tax, grand_total}. Metal = net weight x the karat's rate, making
     * = rate x gross weight, a material = rate x cts; tax is the design's tax % of the subtotal. Every change_* value
     * starts equal to its base value.
     */
    private static JsonElement printSlip(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        JsonObject p;
        synchronized (store) {
            p = design(store, call.company, call.param("design_master_id"));
            p = p == null ? null : p.deepCopy();
        }
        if (p == null) {
            reply.addProperty("ack", "0");
            reply.addProperty("msg", "No such design");
            return reply;
        }
        JsonObject defaults = p.getAsJsonObject("defaults");
        BigDecimal gross = new BigDecimal(str(defaults, "gross_wt"));
        BigDecimal net = new BigDecimal(str(defaults, "net_wt"));
        String karat = str(defaults, "karat");
        BigDecimal subtotal = BigDecimal.ZERO;

        JsonArray metals = new JsonArray();
        if (p.has("karat_rates")) {
            for (JsonElement e : p.getAsJsonArray("karat_rates")) {
                if (!str(e.getAsJsonObject(), "karat_value").equals(karat)) continue;
                String rate = str(e.getAsJsonObject(), "rate");
                BigDecimal amount = net.multiply(new BigDecimal(rate));
                subtotal = subtotal.add(amount);
                JsonObject m = new JsonObject();
                m.addProperty("label", karat + " Gold");
                m.addProperty("value", karat);
                m.addProperty("rate", rate);
                m.addProperty("weight", net.toPlainString());
                m.addProperty("total_amount", money(amount));
                m.addProperty("change_rate", rate);
                m.addProperty("change_amount", money(amount));
                m.addProperty("va_rate", "0");
                m.addProperty("va_amount", "0");
                m.addProperty("change_va_rate", "0");
                m.addProperty("change_va_amount", "0");
                metals.add(m);
            }
        }

        if (p.has("labour_details")) {
            for (JsonElement e : p.getAsJsonArray("labour_details")) {
                if (!str(e.getAsJsonObject(), "labour_name").equalsIgnoreCase("Making")) continue;
                String rate = str(e.getAsJsonObject(), "rate");
                BigDecimal amount = gross.multiply(new BigDecimal(rate));
                subtotal = subtotal.add(amount);
                JsonObject making = new JsonObject();
                making.addProperty("display_string", "Making");
                making.addProperty("rate", rate);
                making.addProperty("weight", gross.toPlainString());
                making.addProperty("amount", money(amount));
                making.addProperty("change_rate", rate);
                making.addProperty("change_amount", money(amount));
                reply.add("making", making);
            }
        }

        JsonObject mats = new JsonObject();
        if (p.has("material")) {
            for (JsonElement group : p.getAsJsonArray("material")) {
                for (Map.Entry<String, JsonElement> g : group.getAsJsonObject().entrySet()) {
                    JsonArray rows = new JsonArray();
                    for (JsonElement e : g.getValue().getAsJsonArray()) {
                        JsonObject m = e.getAsJsonObject();
                        BigDecimal amount = new BigDecimal(str(m, "rate")).multiply(new BigDecimal(str(m, "cts")));
                        subtotal = subtotal.add(amount);
                        JsonObject row = new JsonObject();
                        row.addProperty("display_string", str(m, "mat_name") + " " + str(m, "pieces") + "pcs " + str(m, "cts") + "ct");
                        row.addProperty("material_name", str(m, "mat_name"));
                        row.addProperty("piece", str(m, "pieces"));
                        row.addProperty("cts", str(m, "cts"));
                        row.addProperty("rate", str(m, "rate"));
                        row.addProperty("amount", money(amount));
                        row.addProperty("change_rate", str(m, "rate"));
                        row.addProperty("change_amount", money(amount));
                        rows.add(row);
                    }
                    mats.add(g.getKey(), rows);
                }
            }
        }

        String taxPercent = p.has("taxes") && p.getAsJsonArray("taxes").size() > 0
                ? str(p.getAsJsonArray("taxes").get(0).getAsJsonObject(), "tax_percentage") : "0";
        BigDecimal tax = subtotal.multiply(new BigDecimal(taxPercent)).divide(new BigDecimal(100));

        reply.addProperty("ack", "1");
        reply.addProperty("category", str(p, "category_name"));
        reply.addProperty("stock_no", str(p, "search_item_code"));
        reply.addProperty("desc", str(p, "product_name"));
        reply.addProperty("gross_wt", gross.toPlainString());
        reply.addProperty("net_wt", net.toPlainString());
        reply.add("metals", metals);
        reply.add("mats", mats);
        reply.addProperty("subtotal", money(subtotal));
        reply.addProperty("tax_percent", taxPercent);
        reply.addProperty("change_tax_percent", taxPercent);
        reply.addProperty("tax", money(tax));
        reply.addProperty("grand_total", money(subtotal.add(tax)));
        return reply;
    }
}

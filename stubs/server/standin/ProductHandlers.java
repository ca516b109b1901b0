/*
 * The stand-in server's product answers (part of stubs/server): the product grid (Matrix), its count
 * (MatrixCount), one product in full (Fullscreen) and a catalogue's products (My_Catalogue/add_ and
 * delete_catalogue_product), the grid filter's options (FilterOptions) and new products
 * (ManageProduct/addProduct), from stubs/server/seed/products.json. Each seed product carries, besides
 * the keys the app reads, where it is listed: cat_ids, featured_ids, catalogue_ids, design_status,
 * added (a date, for "newest"), subproduct_ids and recommended_ids; and in its defaults the values
 * the filter offers (karat, piece, width). A collection lists the products of its categories; a
 * category's All row (modes all_filter, all_past_orders) those of the category above it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ProductHandlers {

    /** Keys of a seed product that say where it is listed; they are not part of a reply. */
    private static final List<String> LISTING_KEYS = Arrays.asList("cat_ids", "featured_ids", "catalogue_ids",
            "design_status", "added", "subproduct_ids", "recommended_ids");
    /** The keys of a grid row (Matrix); a full product (Fullscreen) has them all and more. */
    private static final List<String> ROW_KEYS = Arrays.asList("design_inventory", "design_master_id", "inventory_master_id",
            "product_name", "search_item_code", "mfg_code", "min_order_quantity", "max_order_quantity", "default_product_bg_color",
            "image_height_type", "short_code", "label", "values", "default_indexes", "status_details", "labour_details");
    /** The filter's option groups: a product's value is its defaults' value under the key. */
    private static final String[][] FILTERS = {{"karat", "Karat"}, {"piece", "Piece"}, {"width", "Width"}};
    /** The filter's gross weight ranges (grams), offered where products fall in them. */
    private static final int[] WEIGHT_BOUNDS = {0, 5, 10, 20, 50, 100, 1000};

    private ProductHandlers() {
    }

    static void register(StandInServer server) {
        server.on("Matrix", ProductHandlers::matrix)
                .on("MatrixCount", ProductHandlers::count)
                .on("Fullscreen", ProductHandlers::fullscreen)
                .on("My_Catalogue/add_catalogue_product", (call, store) -> catalogue(call, store, true))
                .on("My_Catalogue/delete_catalogue_product", (call, store) -> catalogue(call, store, false))
                .on("FilterOptions", ProductHandlers::filterOptions)
                .on("ManageProduct/addProduct", ProductHandlers::addProduct);
    }

    static JsonArray all(Store store, String company) {
        return store.products.has(company) ? store.products.getAsJsonObject(company).getAsJsonArray("products") : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean listed(JsonObject p, String key, String value) {
        for (JsonElement e : p.getAsJsonArray(key)) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static BigDecimal gross(JsonObject p) {
        return new BigDecimal(str(p.getAsJsonObject("defaults"), "gross_wt"));
    }

    private static BigDecimal net(JsonObject p) {
        return new BigDecimal(str(p.getAsJsonObject("defaults"), "net_wt"));
    }

    /** The product's id in its own table. */
    static String id(JsonObject p) {
        return str(p, p.get("design_inventory").getAsString().equals("inventory_master") ? "inventory_master_id" : "design_master_id");
    }

    /**
     * The products a listing request names, in the order asked for (sort). The table, mode and its id
     * (category, collection, featured list, catalogue, design), the status, a search key and the weight
     * bounds of a filter narrow them; the past-order modes list only what the asking user ordered.
     */
    static List<JsonObject> listing(StandInServer.Call call, Store store) {
        String table = call.param("table").isEmpty() ? "design_master" : call.param("table");
        String mode = call.param("mode");
        String catId = mode.equals("all_filter") || mode.startsWith("all_past_orders") ? parent(store, call.company, table, call.param("cat_id")) : call.param("cat_id");
        java.util.Set<String> collection = CategoryHandlers.ofCollection(call, store, table);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : all(store, call.company)) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("design_inventory").getAsString().equals(table)) continue;
            if (mode.contains("past_order") && !PastOrderHandlers.ordered(call, store, table).contains(id(p))) continue;
            if (!catId.isEmpty() && !catId.equals("0") && !catId.equals("-1") && !listed(p, "cat_ids", catId)) continue;
            if (collection != null && p.getAsJsonArray("cat_ids").asList().stream().noneMatch(id -> collection.contains(id.getAsString()))) continue;
            if (mode.startsWith("featuredBased") && !listed(p, "featured_ids", call.param("featured_id"))) continue;
            if (mode.equals("catalogue_filter") || mode.equals("my_catalogue")) {
                if (!listed(p, "catalogue_ids", call.param("catalogue_id"))) continue;
            }
            if (mode.equals("single_design_inventory") && !str(p, "design_master_id").equals(call.param("design_master_id"))) continue;
            if (!call.param("design_status").isEmpty() && !call.param("design_status").equals(str(p, "design_status"))) continue;
            String key = call.param("search_item_code") + call.param("keyword") + call.param("mfg_code");
            if (mode.equals("product_search_online") && !key.isEmpty()) {
                String text = (str(p, "search_item_code") + " " + str(p, "product_name") + " " + str(p, "mfg_code")).toLowerCase(Locale.ROOT);
                if (!text.contains(key.toLowerCase(Locale.ROOT))) continue;
            }
            if (!within(gross(p), call.param("min_gross_wt"), call.param("max_gross_wt"))) continue;
            if (!within(net(p), call.param("min_net_wt"), call.param("max_net_wt"))) continue;
            if (!chosen(p, call)) continue;
            found.add(p);
        }
        String sort = call.param("sort");
        if (sort.equals("gwt_low")) {
            found.sort(Comparator.comparing(ProductHandlers::gross));
        } else if (sort.equals("gwt_high")) {
            found.sort(Comparator.comparing(ProductHandlers::gross).reversed());
        } else if (sort.equals("newest") || mode.startsWith("newest")) {
            found.sort(Comparator.comparing((JsonObject p) -> str(p, "added")).reversed());
        }
        return found;
    }

    /** Within each filter group that the request names ("18K,22K"), the product has one of the values. */
    private static boolean chosen(JsonObject p, StandInServer.Call call) {
        for (String[] filter : FILTERS) {
            String values = call.param(filter[0]);
            if (!values.isEmpty() && !Arrays.asList(values.split(",")).contains(str(p.getAsJsonObject("defaults"), filter[0]))) return false;
        }
        return true;
    }

    /**
     * FilterOptions (the listing fields of Matrix): [{name, key, options: [{id, value}]}], the values
     * the listing's products have for each filter group, and the gross weight ranges ("min-max",
     * key gross_wt) they fall in; groups without values are left out.
     */
    private static JsonElement filterOptions(StandInServer.Call call, Store store) {
        List<JsonObject> found;
        synchronized (store) {
            found = listing(call, store);
        }
        JsonArray groups = new JsonArray();
        for (String[] filter : FILTERS) {
            java.util.TreeSet<String> values = new java.util.TreeSet<>();
            for (JsonObject p : found) {
                if (!str(p.getAsJsonObject("defaults"), filter[0]).isEmpty()) values.add(str(p.getAsJsonObject("defaults"), filter[0]));
            }
            List<String[]> options = new ArrayList<>();
            for (String v : values) options.add(new String[]{v, v});
            addGroup(groups, filter[1], filter[0], options);
        }
        List<String[]> ranges = new ArrayList<>();
        for (int i = 0; i + 1 < WEIGHT_BOUNDS.length; i++) {
            for (JsonObject p : found) {
                if (within(gross(p), String.valueOf(WEIGHT_BOUNDS[i]), String.valueOf(WEIGHT_BOUNDS[i + 1]))) {
                    ranges.add(new String[]{WEIGHT_BOUNDS[i] + "-" + WEIGHT_BOUNDS[i + 1], WEIGHT_BOUNDS[i] + " - " + WEIGHT_BOUNDS[i + 1] + " gm"});
                    break;
                }
            }
        }
        addGroup(groups, "Gross Wt", "gross_wt", ranges);
        return groups;
    }

    private static void addGroup(JsonArray groups, String name, String key, List<String[]> options) {
        if (options.isEmpty()) return;
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.addProperty("key", key);
        JsonArray list = new JsonArray();
        for (String[] o : options) {
            JsonObject option = new JsonObject();
            option.addProperty("id", o[0]);
            option.addProperty("value", o[1]);
            list.add(option);
        }
        group.add("options", list);
        groups.add(group);
    }

    /** An empty or "0" bound is no bound. */
    private static boolean within(BigDecimal value, String min, String max) {
        if (!min.isEmpty() && new BigDecimal(min).signum() > 0 && value.compareTo(new BigDecimal(min)) < 0) return false;
        return max.isEmpty() || new BigDecimal(max).signum() <= 0 || value.compareTo(new BigDecimal(max)) <= 0;
    }

    /** user_expired and status_popup_text of the asking user (a guest is not expired). */
    private static void addUserState(JsonObject reply, StandInServer.Call call, Store store) {
        JsonObject user = store.userById(call.company, call.param("user_id"));
        reply.addProperty("user_expired", user == null ? "N" : str(user, "user_expired"));
        reply.addProperty("status_popup_text", user == null ? "" : str(user, "status_popup_text"));
        // The user's cart and wishlist state of this product (the reply's own id and table).
        String master = str(reply, "design_inventory");
        String id = str(reply, master.equals("inventory_master") ? "inventory_master_id" : "design_master_id");
        reply.addProperty("in_cart", inList(store, call, "temp_cart", master, id).signum() > 0 ? "1" : "0");
        reply.addProperty("in_wishlist", inList(store, call, "temp_wishlist", master, id).signum() > 0 ? "1" : "0");
        reply.addProperty("in_cart_qty", inList(store, call, "temp_cart", master, id).toPlainString());
    }

    /** The quantity of the product in the user's table (0 when it is not there). */
    private static BigDecimal inList(Store store, StandInServer.Call call, String table, String master, String id) {
        BigDecimal qty = BigDecimal.ZERO;
        if (store.userById(call.company, call.param("user_id")) == null) return qty;
        for (JsonElement e : store.cart(call.company, call.param("user_id"), table)) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "which_master").equals(master) && str(r, "product_id").equals(id)) qty = qty.add(new BigDecimal(str(r, "quantity")));
        }
        return qty;
    }

    /** Matrix (mode, table, cat_id, page, data, sort, ...): one page of grid rows, the card image as text. */
    private static JsonElement matrix(StandInServer.Call call, Store store) {
        List<JsonObject> found;
        synchronized (store) {
            found = listing(call, store);
        }
        if (call.param("select_all").equals("1")) {
            JsonArray ids = new JsonArray();
            for (JsonObject p : found) ids.add(id(p));
            JsonObject reply = new JsonObject();
            reply.addProperty("ack", "1");
            reply.add("all_ids", ids);
            return reply;
        }
        if (found.isEmpty() && (call.param("mode").equals("catalogue_filter") || call.param("mode").equals("my_catalogue"))) {
            return AccountHandlers.error("No products in this catalogue yet");
        }
        int size = Integer.parseInt(call.param("data"));
        int from = Integer.parseInt(call.param("page")) * size;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            JsonObject p = found.get(i);
            JsonObject row = new JsonObject();
            for (String key : ROW_KEYS) {
                if (p.has(key)) row.add(key, p.get(key).deepCopy());
            }
            row.addProperty("design_files", p.getAsJsonArray("design_files").get(0).getAsString());
            addUserState(row, call, store);
            rows.add(row);
        }
        return rows;
    }

    /** MatrixCount (the listing fields of Matrix): {"ack":"1","count":n}. */
    private static JsonElement count(StandInServer.Call call, Store store) {
        JsonObject reply = new JsonObject();
        synchronized (store) {
            reply.addProperty("ack", "1");
            reply.addProperty("count", String.valueOf(listing(call, store).size()));
        }
        return reply;
    }

    /** The product as the app gets it in full: the seed's keys without the listing keys, sub-products and recommendations built. */
    private static JsonObject full(JsonObject p, StandInServer.Call call, Store store, boolean withParts) {
        JsonObject out = new JsonObject();
        for (String key : p.keySet()) {
            if (!LISTING_KEYS.contains(key)) out.add(key, p.get(key).deepCopy());
        }
        addUserState(out, call, store);
        if (!withParts) return out;
        if (p.has("subproduct_ids")) {
            JsonArray subs = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("subproduct_ids")) {
                JsonObject sub = find(store, call.company, "design_master", id.getAsString());
                if (sub != null) subs.add(full(sub, call, store, false));
            }
            out.add("subproducts", subs);
        }
        if (p.has("recommended_ids")) {
            JsonArray data = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("recommended_ids")) {
                JsonObject r = find(store, call.company, "design_master", id.getAsString());
                if (r == null) continue;
                JsonObject row = new JsonObject();
                for (String key : ROW_KEYS) {
                    if (r.has(key)) row.add(key, r.get(key).deepCopy());
                }
                row.addProperty("design_files", r.getAsJsonArray("design_files").get(0).getAsString());
                row.addProperty("in_cart", inList(store, call, "temp_cart", "design_master", id(r)).signum() > 0 ? "1" : "0");
                data.add(row);
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", "recommended_" + id(p));
            group.addProperty("name", "You may also like");
            group.addProperty("featured_display_type", "product_based");
            group.addProperty("align", "1");
            group.addProperty("show_title", "Yes");
            group.addProperty("image_type", "2");
            group.addProperty("branding_img", "");
            group.addProperty("position", "1");
            group.addProperty("show_view_all", "No");
            group.addProperty("view_all_based", "");
            group.addProperty("view_all_cat_id", "");
            group.addProperty("product_count", String.valueOf(data.size()));
            group.add("dataArray", data);
            JsonArray groups = new JsonArray();
            groups.add(group);
            out.add("recommended_products", groups);
        }
        return out;
    }

    static JsonObject find(Store store, String company, String table, String id) {
        for (JsonElement e : all(store, company)) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("design_inventory").getAsString().equals(table) && id(p).equals(id)) return p;
        }
        return null;
    }

    /**
     * Fullscreen (product_id or page of the Matrix listing, table, mode, ...): [the product in full].
     * A product_id names the product; without one, page is its index in the same listing as Matrix.
     */
    private static JsonElement fullscreen(StandInServer.Call call, Store store) {
        JsonArray reply = new JsonArray();
        synchronized (store) {
            JsonObject p = null;
            String table = call.param("table").isEmpty() ? "design_master" : call.param("table");
            if (!call.param("product_id").isEmpty()) {
                p = find(store, call.company, table, call.param("product_id"));
            } else {
                List<JsonObject> found = listing(call, store);
                int page = call.param("page").isEmpty() ? 0 : Integer.parseInt(call.param("page"));
                if (page >= 0 && page < found.size()) p = found.get(page);
            }
            if (p == null) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "Product not found");
                reply.add(error);
            } else {
                reply.add(full(p, call, store, true));
            }
        }
        return reply;
    }

    /** My_Catalogue/add_ and delete_catalogue_product (catalogue_id, product_id "12, 34"): changes the catalogue's products. */
    private static JsonElement catalogue(StandInServer.Call call, Store store, boolean add) {
        String table = call.param("table").isEmpty() ? "design_master" : call.param("table");
        int changed = 0;
        synchronized (store) {
            for (String id : call.param("product_id").split(",")) {
                JsonObject p = find(store, call.company, table, id.trim());
                if (p == null) continue;
                JsonArray ids = p.getAsJsonArray("catalogue_ids");
                JsonPrimitive cat = new JsonPrimitive(call.param("catalogue_id"));
                if (add && !ids.contains(cat)) {
                    ids.add(cat);
                    changed++;
                } else if (!add && ids.remove(cat)) {
                    changed++;
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", changed > 0 ? "1" : "0");
        reply.addProperty("data", changed + (add ? " product(s) added to the catalogue" : " product(s) removed from the catalogue"));
        return reply;
    }

    /**
     * ManageProduct/addProduct (cat_id, mfg_code, karat, gross_wt, less_wt, net_wt, design_file:
     * the uploaded image names joined by "@@"): a new design in that category (and the categories
     * above it), added today, with those images; {ack:"1", msg}, or {error} when a required field
     * is empty or the category is unknown.
     */
    private static JsonElement addProduct(StandInServer.Call call, Store store) {
        for (String key : new String[]{"cat_id", "mfg_code", "gross_wt", "design_file"}) {
            if (call.param(key).trim().isEmpty()) return AccountHandlers.error(key + " is required");
        }
        JsonObject tree = store.categories(call.company);
        List<JsonObject> path = new ArrayList<>();
        if (tree == null || !path(tree.getAsJsonArray("design_master"), call.param("cat_id"), path)) {
            return AccountHandlers.error("Unknown category " + call.param("cat_id"));
        }
        String mfg = call.param("mfg_code").trim();
        String gross = call.param("gross_wt").trim();
        try {
            new BigDecimal(gross);
            if (!call.param("net_wt").trim().isEmpty()) new BigDecimal(call.param("net_wt").trim());
        } catch (NumberFormatException e) {
            return AccountHandlers.error("The weights must be numbers");
        }
        String karat = call.param("karat").trim();
        JsonObject p = new JsonObject();
        JsonArray catIds = new JsonArray();
        for (JsonObject node : path) catIds.add(node.get("id").getAsString());
        p.add("cat_ids", catIds);
        for (String key : new String[]{"featured_ids", "catalogue_ids", "other_label", "other_values",
                "selection_size_catalogue", "selection_tone_catalogue", "material"}) {
            p.add(key, new JsonArray());
        }
        p.addProperty("design_status", "1");
        p.addProperty("added", java.time.LocalDate.now().toString());
        p.addProperty("design_inventory", "design_master");
        p.addProperty("search_item_code", mfg);
        p.addProperty("mfg_code", mfg);
        p.addProperty("product_name", mfg);
        p.addProperty("category_name", str(path.get(path.size() - 1), "cat_name"));
        p.addProperty("cat_alias", str(path.get(path.size() - 1), "short_code"));
        JsonArray files = new JsonArray();
        for (String name : call.param("design_file").split("@@")) files.add(name);
        p.add("design_files", files);
        p.addProperty("video_url", "");
        p.add("label", strings("Design No", "Gross Wt", "Karat"));
        p.add("values", strings(mfg, gross, karat));
        p.add("short_code", strings("search_item_code", "gross_wt", "karat"));
        p.add("selection_multiple_grosswt", strings(gross));
        p.add("selection_karat_catalogue", strings(karat));
        p.add("selection_piece_catalogue", strings("1"));
        JsonObject defaults = new JsonObject();
        defaults.addProperty("gross_wt", gross);
        defaults.addProperty("net_wt", call.param("net_wt").trim().isEmpty() ? gross : call.param("net_wt").trim());
        defaults.addProperty("less_wt", call.param("less_wt").trim());
        defaults.addProperty("karat", karat);
        defaults.addProperty("piece", "1");
        for (String key : new String[]{"size", "tone", "certification", "hallmarking", "diamond_group"}) defaults.addProperty(key, "");
        p.add("defaults", defaults);
        for (String size : new String[]{"zoom", "small", "large"}) {
            p.addProperty(size + "_image_path", "uploads/design_uploads/" + size + "_image/");
        }
        synchronized (store) {
            int max = 0;
            for (JsonElement e : all(store, call.company)) {
                String id = str(e.getAsJsonObject(), "design_master_id");
                if (!id.isEmpty()) max = Math.max(max, Integer.parseInt(id));
            }
            p.addProperty("design_master_id", String.valueOf(max + 1));
            if (!store.products.has(call.company)) {
                JsonObject company = new JsonObject();
                company.add("products", new JsonArray());
                store.products.add(call.company, company);
            }
            all(store, call.company).add(p);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("ack", "1");
        reply.addProperty("msg", "Product " + mfg + " added");
        return reply;
    }

    private static JsonArray strings(String... values) {
        JsonArray list = new JsonArray();
        for (String v : values) list.add(v);
        return list;
    }

    /** The id of the category above this one in the table's tree (itself at the top or where unknown). */
    private static String parent(Store store, String company, String table, String id) {
        JsonObject tree = store.categories(company);
        List<JsonObject> path = new ArrayList<>();
        if (tree == null || !tree.has(table) || !path(tree.getAsJsonArray(table), id, path) || path.size() < 2) return id;
        return path.get(path.size() - 2).get("id").getAsString();
    }

    /** Fills path with the nodes from the top of the tree down to the category with this id; false when there is none. */
    private static boolean path(JsonArray nodes, String id, List<JsonObject> path) {
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            path.add(node);
            if (node.get("id").getAsString().equals(id) || path(node.getAsJsonArray("subcategory"), id, path)) return true;
            path.remove(path.size() - 1);
        }
        return false;
    }
}

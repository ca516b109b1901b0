/*
 * The stand-in server's category answers (part of stubs/server): the category trees and collections of
 * stubs/server/seed/categories.json, each category's product_count counted from the stored products
 * (a category's All row, its first subcategory named All, counts those of the category).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class CategoryHandlers {

    private CategoryHandlers() {
    }

    static void register(StandInServer server) {
        server.on("FetchCat", CategoryHandlers::fetchCat)
                .on("FetchCat/collection_list", CategoryHandlers::collectionList)
                .on("FetchCat/category_for_collection", CategoryHandlers::collectionCategories);
    }

    /**
     * FetchCat (company_code, user_id, which_master, cat_id): the children of category cat_id ("0":
     * the top level) of the company's tree for that master, each with its subtree, as an array of
     * category nodes (none for a company without categories). cat_parent_id is filled in from the tree.
     */
    private static JsonElement fetchCat(StandInServer.Call call, Store store) {
        JsonArray tree = master(store, call);
        String parent = call.param("cat_id").isEmpty() ? "0" : call.param("cat_id");
        JsonArray children = parent.equals("0") ? tree : find(tree, parent).getAsJsonArray("subcategory");
        return withParent(children, parent);
    }

    /**
     * FetchCat/collection_list (company_code, user_id, which_master): the company's collections as
     * category nodes without children; a collection's product_count is the sum of its categories'.
     */
    private static JsonElement collectionList(StandInServer.Call call, Store store) {
        JsonArray tree = master(store, call);
        JsonArray reply = new JsonArray();
        for (JsonElement e : collections(store, call)) {
            JsonObject collection = e.getAsJsonObject();
            int count = 0;
            for (JsonElement id : collection.remove("categories").getAsJsonArray()) {
                count += find(tree, id.getAsString()).get("product_count").getAsInt();
            }
            collection.addProperty("product_count", String.valueOf(count));
            collection.addProperty("cat_parent_id", "0");
            reply.add(collection);
        }
        return reply;
    }

    /**
     * FetchCat/category_for_collection (company_code, user_id, which_master, collection_id): the
     * categories the collection holds, each with its subtree.
     */
    private static JsonElement collectionCategories(StandInServer.Call call, Store store) {
        JsonArray tree = master(store, call);
        for (JsonElement e : collections(store, call)) {
            JsonObject collection = e.getAsJsonObject();
            if (collection.get("id").getAsString().equals(call.param("collection_id"))) {
                JsonArray reply = new JsonArray();
                for (JsonElement id : collection.getAsJsonArray("categories")) {
                    reply.add(find(tree, id.getAsString()));
                }
                return withParent(reply, "0");
            }
        }
        throw new IllegalArgumentException("No collection " + call.param("collection_id"));
    }

    private static JsonObject companyCategories(Store store, StandInServer.Call call) {
        JsonObject categories = store.categories(call.company);
        return categories == null ? new JsonObject() : categories;
    }

    /** The master's tree (a copy), each node's product_count counted from the stored products. */
    private static JsonArray master(Store store, StandInServer.Call call) {
        String master = call.param("which_master").isEmpty() ? "design_master" : call.param("which_master");
        JsonArray tree = companyCategories(store, call).getAsJsonArray(master);
        if (tree == null) return new JsonArray();
        synchronized (store) {
            count(tree, ProductHandlers.all(store, call.company), master);
        }
        return tree;
    }

    /**
     * Sets each node's product_count: the master's products that name it or a category under it in
     * their cat_ids; an All row gets its parent's. Returns the ids of the nodes and of those under them.
     */
    private static Set<String> count(JsonArray nodes, JsonArray products, String master) {
        Set<String> all = new HashSet<>();
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            Set<String> ids = count(node.getAsJsonArray("subcategory"), products, master);
            ids.add(node.get("id").getAsString());
            int n = 0;
            for (JsonElement p : products) {
                JsonObject product = p.getAsJsonObject();
                if (!product.get("design_inventory").getAsString().equals(master)) continue;
                for (JsonElement id : product.getAsJsonArray("cat_ids")) {
                    if (ids.contains(id.getAsString())) {
                        n++;
                        break;
                    }
                }
            }
            node.addProperty("product_count", String.valueOf(n));
            JsonArray children = node.getAsJsonArray("subcategory");
            if (children.size() > 0 && children.get(0).getAsJsonObject().get("cat_name").getAsString().equalsIgnoreCase("all")) {
                children.get(0).getAsJsonObject().addProperty("product_count", String.valueOf(n));
            }
            all.addAll(ids);
        }
        return all;
    }

    /**
     * The ids of the categories of the collection the call names (collection_id) in the master's
     * tree and of those under them, whose products the collection lists; null where it names none.
     */
    static Set<String> ofCollection(StandInServer.Call call, Store store, String master) {
        if (call.param("collection_id").isEmpty()) return null;
        JsonArray tree = companyCategories(store, call).getAsJsonArray(master);
        Set<String> ids = new HashSet<>();
        for (JsonElement e : collections(store, call)) {
            JsonObject collection = e.getAsJsonObject();
            if (!collection.get("id").getAsString().equals(call.param("collection_id"))) continue;
            JsonArray nodes = new JsonArray();
            for (JsonElement id : collection.getAsJsonArray("categories")) nodes.add(find(tree, id.getAsString()));
            ids.addAll(count(nodes, new JsonArray(), master));
        }
        return ids;
    }

    private static JsonArray collections(Store store, StandInServer.Call call) {
        JsonArray collections = companyCategories(store, call).getAsJsonArray("collections");
        return collections == null ? new JsonArray() : collections;
    }

    /** The node with this id anywhere in the tree. */
    private static JsonObject find(JsonArray tree, String id) {
        for (JsonElement e : tree) {
            JsonObject node = e.getAsJsonObject();
            if (node.get("id").getAsString().equals(id)) return node;
            try {
                return find(node.getAsJsonArray("subcategory"), id);
            } catch (IllegalArgumentException notBelow) {
                // look further
            }
        }
        throw new IllegalArgumentException("No category " + id);
    }

    private static JsonArray withParent(JsonArray nodes, String parentId) {
        JsonArray copy = nodes.deepCopy();
        for (JsonElement e : copy) {
            JsonObject node = e.getAsJsonObject();
            node.addProperty("cat_parent_id", parentId);
            node.add("subcategory", withParent(node.getAsJsonArray("subcategory"), node.get("id").getAsString()));
        }
        return copy;
    }
}

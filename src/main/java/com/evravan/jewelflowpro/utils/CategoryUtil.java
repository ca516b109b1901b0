package com.evravan.jewelflowpro.utils;

import com.evravan.jewelflowpro.common.models.Category;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Builds Category trees from the server's category JSON (FetchCat answers).
 */
public class CategoryUtil {

    /**
     * One category with its "subcategory" array turned into subcategories, recursively. The keys
     * are those of the category JSON (see the Gson model Subcategory): product_count is the count,
     * img_type the image type, category_img the image and show_homescreen the home-screen flag. A
     * missing required key throws.
     */
    public static Category generateCatRootNode(JSONObject obj) throws JSONException {
        Category cat = new Category();
        cat.id = obj.getString("id");
        cat.cat_name = obj.getString("cat_name");
        cat.cat_parent_id = obj.getString("cat_parent_id");
        cat.short_code = obj.getString("short_code");
        cat.position = obj.getString("position");
        cat.count = obj.getString("product_count");
        cat.image_type = obj.getString("img_type");
        cat.cat_image = obj.getString("category_img");
        cat.default_sort = obj.getString("default_sort");
        cat.showonHomescreen = obj.getString("show_homescreen");
        cat.cat_story_img = obj.optString("cat_story_img", "");
        cat.show_atc_matrix = obj.optString("show_atc_matrix", "No");
        cat.subcategories = new ArrayList<>();
        JSONArray subcategory = obj.optJSONArray("subcategory");
        if (subcategory != null) {
            for (int i = 0; i < subcategory.length(); i++) {
                cat.subcategories.add(generateCatRootNode(subcategory.getJSONObject(i)));
            }
        }
        return cat;
    }
}

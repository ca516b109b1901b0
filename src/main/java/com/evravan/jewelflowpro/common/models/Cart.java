package com.evravan.jewelflowpro.common.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds the two parts of a cart row. Both are Serializable, because their lists travel as the
 * "product_list" and "checkboxes" extras to the full screen view.
 */
public class Cart {

    /**
     * One selected variant of a cart row.
     */
    public static class Product implements Serializable {
        public String product_id, in_cart, category, cat_alias, search_item_code, product_name, mfg_code;
        public String json, random, id, grossWt, netWt, sizee, karat, piece, tone, certi, hallmark;
        public String price, diamond, quantity, remarks, ccLength, variant;
        public ArrayList<Material> materialList;
    }

    /**
     * One material line of a selected variant.
     */
    public static class Material implements Serializable {
        public String id, cartId, materialTableId, materialId, weight, cts, pieces;
        public String shapeId, cutId, colorId, clarityId, sieveSizeId, material_type, total;
    }
}

/*
 * Carries one product as the app holds it: display and pricing strings, option lists for karat,
 * size, tone, piece, diamond, certification and hallmark, material rows, and many nested value
 * types. Most fields are public and filled directly by other code, and only inCart and inWishList
 * have setters. The class is Parcelable, but writeToParcel and the Parcel constructor move only a
 * fixed subset of fields in one shared order, so a rebuilt copy keeps just those plus field
 * initializer defaults. Labour is the one nested type that is itself Parcelable, which lets
 * multiLabour travel inside the parcel.
 */
package com.evravan.jewelflowpro.common.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

public class Products implements Parcelable {
    public String status;
    public String designType;
    public String in_cart_qty;
    public String foreground_color;
    public String background_color;
    public String design_inventory;
    public String order_status_name;
    public String order_status_fg;
    public String order_status_bg;
    public String default_variant_id;
    public String image_height_type;
    public String category_name;
    public ArrayList<String> labels;
    public ArrayList<String> values;
    public ArrayList<String> otherLabel;
    public ArrayList<String> otherValues;
    /**
     * Every index* string starts empty rather than null and reads that way until something assigns
     * it.
     */
    public String indexGrossWt = "";
    public String indexNetWt = "";
    public String indexSize = "";
    public String indexKarat = "";
    public String indexKaratRate = "";
    public String indexGoldCharges = "";
    public String indexTotalCost = "";
    public String indexMFGCode = "";
    public String indexSearchItemCode = "";
    public String indexCertification = "";
    public String indexHallmarking = "";
    public String indexLabourCharges = "";
    public String indexLengthPreference = "";
    public String indexLength = "";
    public String indexWeightVariant = "";
    public String indexMaterialPercent = "";
    /**
     * Stays null until assigned, while each flag inside a MaterialTotalVisibilitySetting starts as
     * "0".
     */
    public MaterialTotalVisibilitySetting mtvSetting;
    public ArrayList<ProductVariant> multiVariant;
    public ArrayList<String> multiTone;
    /**
     * Sub-products are full Products objects, so the structure can nest. subProductCount is a
     * separate int, and nothing here keeps it in step with this list.
     */
    public ArrayList<Products> subProductList;
    public ArrayList<String> short_code;
    /**
     * Created empty for every instance, including one rebuilt from a Parcel, because field
     * initializers run in both constructors.
     */
    public ArrayList<String> Material_name_List = new ArrayList<>();
    public ArrayList<String> selectionPosiList;
    public int subProductCount;
    public ArrayList<String> selectionPosiLabelList;
    /**
     * A single declaration creates two separate Diamond lists, both null until assigned.
     */
    public ArrayList<Diamond> multiDiamondClarityArr, multiDiamondColorArr;
    public ArrayList<String> multiDiamondClarity;
    public ArrayList<String> multiDiamondColor;
    public ArrayList<Diamond> multiDiamondArr;
    public String default_diamond_clarity;
    public String default_certi_id;
    public String default_hallmark_id;
    public String default_diamond_color;
    public String Product_name;
    public String show_custom_input_for_size;
    public String inventory_master_id;
    public String moq_type = "";
    public String designFiles;
    public String image_path;
    public String design_files;
    public String zoom_image_path;
    public String video_url;
    public ArrayList<Tax> multiTaxes;
    public ArrayList<ImageBasedOnTone> imageToneList;
    public ArrayList<Labour> multiLabour;
    public ArrayList<Total> totalList;
    public String default_product_bg_color;

    /**
     * A Labour row parcels itself as eight strings. The Parcel constructor must read them in
     * exactly the order writeToParcel writes them, or each value lands in the wrong field.
     */
    public static class Labour implements Parcelable{
        public String karat_type_rate;
        public String rate;
        public String type;
        public String labour_name;
        public String amount;
        public String badgeBgColor;
        public String badgeBorderColor;
        public String visible_on_frontend;

        public Labour() {
        }

        protected Labour(Parcel in) {
            karat_type_rate = in.readString();
            rate = in.readString();
            type = in.readString();
            labour_name = in.readString();
            amount = in.readString();
            badgeBgColor = in.readString();
            badgeBorderColor = in.readString();
            visible_on_frontend = in.readString();
        }

        /**
         * Parcel needs this static CREATOR to rebuild Labour objects, and createTypedArrayList in
         * the Products Parcel constructor uses it for multiLabour.
         */
        public static final Creator<Labour> CREATOR = new Creator<Labour>() {
            @Override
            public Labour createFromParcel(Parcel in) {
                return new Labour(in);
            }

            @Override
            public Labour[] newArray(int size) {
                return new Labour[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Adding a field means adding a write here and a read at the same position in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(karat_type_rate);
            parcel.writeString(rate);
            parcel.writeString(type);
            parcel.writeString(labour_name);
            parcel.writeString(amount);
            parcel.writeString(badgeBgColor);
            parcel.writeString(badgeBorderColor);
            parcel.writeString(visible_on_frontend);
        }
    }

    public static class CustomCatalogue {
        public String name;
        public String shortCode;
        /**
         * A single int position that starts at 0, while selectedCustomCatalgueValue starts empty
         * and catalgueList starts null.
         */
        public int catalguePosiList = 0;
        public ArrayList<String> catalgueList;
        public String selectedCustomCatalgueValue = "";
        public String defaultValue;
    }

    /**
     * Each flag is a string starting as "0" rather than a boolean, so it must be compared as text.
     */
    public static class MaterialTotalVisibilitySetting {
        public String material = "0";
        public String shape = "0";
        public String color = "0";
        public String clarity = "0";
        public String cut = "0";
        public String cts = "0";
        public String weight = "0";
        public String pieces = "0";
        public String rate = "0";
        public String subtotal = "0";
        public String other_charges = "0";
        public String total = "0";
        public String sieve_size = "0";
    }

    /**
     * is_selected is a string, not a boolean, so it must be compared as text.
     */
    public static class ImageBasedOnTone {
        public ArrayList<String> design_files;
        public String id;
        public String value;
        public String tone_image;
        public String is_selected;
    }

    /**
     * Starts as "0", while mirrar_type has no default and stays null until set.
     */
    public String mirrar_status = "0";
    /**
     * Starts empty for every instance, including parcel-rebuilt ones, so callers can add to it
     * without a null check.
     */
    public ArrayList<KaratFinePercent> karatFinePercentList = new ArrayList<>();

    public ArrayList<Hallmarking> multiHallmarkingRates;
    public String catStoryPath;
    public String show_labour_details;

    /**
     * These booleans, and show_info_icon_gwt and isBrandingTypeProduct below, start false.
     */
    public boolean isCatStory = false;

    public String user_expired;

    public String product_current_quantity = "";

    public static class KaratFinePercent {
        public String karat;
        public String percent;
    }

    public boolean show_info_icon_gwt = false;
    public boolean isBrandingTypeProduct = false;

    public String designMasterId;

    /**
     * One material row whose values are mostly strings. selectedDiamondColorPosi and
     * selectedDiamondClarityPosi are ints that start at 0.
     */
    public static class Material {
        public String cut_id, cut_name, rate;
        public String shape_name, shape_id, mat_unit;
        public String material_master_id, cts;
        public String setting_name = "";
        /**
         * Only setting_id gets the empty default in this declaration, and type stays null.
         */
        public String type, setting_id = "";

        public String weight;
        public String other_charges, subtotal;
        public String id, mat_name;
        public String amount;
        public String mat_type_id;
        public String total;
        public String slab_id;
        public String mat_calc_type;
        public String mat_affects_wt;
        public String seive_size, seive_size_name;
        public String pieces;
        public String selectedDiamond;
        public String selectedDiamondColor;
        public String selectedDiamondClarity;
        public int selectedDiamondColorPosi;
        public int selectedDiamondClarityPosi;
        public String individual_selected_color;
        public String individual_selected_clarity;
        /**
         * These four strings and setting_name start empty, and the four selection_* lists below
         * start as empty lists. Other reference fields start null.
         */
        public String color_id = "",
                clarity_id = "",
                color_name = "",
                clarity_name = "";
        public String exColor_id;

        public String exClarity_id;
        public ArrayList<String> selection_diamond_color_list = new ArrayList<>();
        public ArrayList<Diamond> selection_diamond_color_catalogue = new ArrayList<>();
        public ArrayList<String> selection_diamond_clarity_list = new ArrayList<>();
        public ArrayList<Diamond> selection_diamond_clarity_catalogue = new ArrayList<>();

        /**
         * Inside Material, the name DiamondRates resolves to Material.DiamondRates, not
         * Products.DiamondRates. The two classes have the same fields but are distinct types that
         * cannot be assigned to each other.
         */
        public ArrayList<DiamondRates> multiDiamondRates;

        public static class DiamondRates {
            public String name;
            public String rate;
        }
    }

    public static class Diamond {
        public String color_id;
        public String clarity_id;
        public String group_name;
        public String color_name;
        public String clarity_name;
    }

    public static class Total {
        public String material_type_id;
        public String material_name;
        public String weight;
        public String pieces;
        public String cts;
        public String other_charges, total;
    }

    public static class Tax {
        public String id;
        public String tax_name;
        public String tax_percentage;
        public String total_cost;
        public String final_cost;
    }

    /**
     * Has the same shape as Material.DiamondRates but is a separate type, and Material's
     * multiDiamondRates does not use it.
     */
    public static class DiamondRates {
        public String name;
        public String rate;
    }

    public String cat_alias;
    public String small_image_path;
    public String large_image_path;
    public String barcode;

    public ArrayList<Material> materialList;
    public ArrayList<FeaturedProducts> recommended_products;
    public String mirrar_type;

    /**
     * A list of its own beside materialList, so changing one leaves the other as it was.
     */
    public ArrayList<Material> changeMaterialList;
    public ArrayList<MaterialPosition> materialPositionArrayList;
    public String cart_quantity;
    /**
     * Not written to a Parcel, so a rebuilt copy has it null.
     */
    public JSONObject JSONData;
    /**
     * Holds material rows as a list of lists, with each inner list a group of Material entries.
     */
    public ArrayList<ArrayList<Material>> groupedMaterialList;
    public ArrayList<WeightKaratVise> karatWeightList;
    public ArrayList<WeightSizeVise> sizeWeightList;
    public ArrayList<LabourSizeVise> sizeLabourList;
    public ArrayList<MoqSizeVise> sizeMoqList;

    public String default_net_wt;

    public String default_gross_wt;

    public String default_karat_id;
    public String default_tone_id;
    public String default_piece_id;
    public String default_diamond_id;
    public String default_size_id;
    public String sizeCalculationType;
    public String default_size_divider;
    public String custom_input_placeholder_for_size;
    public String division_factor;
    public ArrayList<String> multiSizeRates;
    public ArrayList<String> imgArr;
    public ArrayList<String> multiKarat;
    public ArrayList<String> multiPiece;
    public ArrayList<String> multiSize;
    public ArrayList<String> multiGross;
    public ArrayList<String> multiDiamond;
    public ArrayList<String> multiCertifications;
    public ArrayList<Certifcation> multiCertificationRates;
    public ArrayList<String> multiHallmarks;
    public ArrayList<KaratRate> multiKaratRates;
    public ArrayList<KaratRateInfo> multiKaratChangesRates;
    public String no_pcs;
    public ArrayList<DiameterForSize> diameterForSizesList;
    public String user_expired_popup_txt;

    public static class DiameterForSize {
        public String size;
        public String diameter;
    }

    public static class WeightKaratVise {
        public String name, weight;
    }

    public static class WeightSizeVise {
        public String size_name;
        public String weight;
    }

    public static class LabourSizeVise {
        public String labour;
        public String size_name;
    }

    public static class MoqSizeVise {
        public String moq;
        public String size_name;
    }

    public static class MaterialPosition {
        public String visible;
        public String short_code;
        public String custom_label;
    }

    /**
     * Defaults to "1", while max_order_quantity starts null.
     */
    public String min_order_quantity = "1";
    public String max_order_quantity;

    public static class KaratRateInfo {
        public String karat_name;
        public String rate;
        public String karat_from_name;
    }

    public static class KaratRate {
        public String karat_value, rate;
        public String index;
    }

    public static class Hallmarking {
        public String name;
        public String rate;
    }

    public static class Certifcation {
        public String name;
        public String cts;
        public String rate;
        public String certification_calc_type;
    }

    public static class MRPDiscount {
        public String mrp;
        public String discount;
    }

    public ArrayList<MRPDiscount> productMRPDiscount;
    public String vendor_mfg_code;

    /**
     * Defaults to "0", while vendor_mfg_code, mfg_code and search_item_code start null.
     */
    public String show_vendor_mfgcode = "0";
    public String mfg_code;
    public String search_item_code;

    public String inCart;
    public String inWishList;

    /**
     * inCart and inWishList are the only fields with setters. Only inWishList is parceled, so a
     * rebuilt copy has inCart null.
     */
    public void setInCart(String inCart) {
        this.inCart = inCart;
    }

    public void setInWishList(String inWishList) {
        this.inWishList = inWishList;
    }

    /**
     * Reads the same fields writeToParcel writes and in the same order: three string lists, five
     * strings, seven lists, six default_* strings, inWishList, catStoryPath and the Labour list.
     * Any other field stays at its initializer value or null, and a list written as null is read
     * back as null.
     */
    protected Products(Parcel in) {
        short_code = in.createStringArrayList();
        labels = in.createStringArrayList();
        values = in.createStringArrayList();
        designMasterId = in.readString();
        inventory_master_id = in.readString();
        designFiles = in.readString();
        image_path = in.readString();
        design_files = in.readString();
        multiGross = in.createStringArrayList();
        multiKarat = in.createStringArrayList();
        multiDiamond = in.createStringArrayList();
        multiSize = in.createStringArrayList();
        multiTone = in.createStringArrayList();
        multiPiece = in.createStringArrayList();
        imgArr = in.createStringArrayList();
        default_gross_wt = in.readString();
        default_karat_id = in.readString();
        default_piece_id = in.readString();
        default_size_id = in.readString();
        default_tone_id = in.readString();
        default_diamond_id = in.readString();
        inWishList = in.readString();
        catStoryPath = in.readString();
        // Depends on Labour.CREATOR to rebuild each element from the parcel.
        multiLabour = in.createTypedArrayList(Labour.CREATOR);
    }


    /**
     * Parcel needs this static CREATOR to rebuild Products objects, whether singly or as arrays.
     */
    public static final Creator<Products> CREATOR = new Creator<Products>() {
        @Override
        public Products createFromParcel(Parcel in) {
            return new Products(in);
        }

        @Override
        public Products[] newArray(int size) {
            return new Products[size];
        }
    };

    /**
     * Used when building a product field by field, and every field initializer still applies.
     */
    public Products() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the parcel layout, so change it only together with the Parcel
     * constructor. Fields such as materialList, multiTaxes, subProductList, default_net_wt,
     * min_order_quantity and JSONData are not written, so they do not survive a trip through a
     * Parcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(short_code);
        parcel.writeStringList(labels);
        parcel.writeStringList(values);
        parcel.writeString(designMasterId);
        parcel.writeString(inventory_master_id);
        parcel.writeString(designFiles);
        parcel.writeString(image_path);
        parcel.writeString(design_files);
        parcel.writeStringList(multiGross);
        parcel.writeStringList(multiKarat);
        parcel.writeStringList(multiDiamond);
        parcel.writeStringList(multiSize);
        parcel.writeStringList(multiTone);
        parcel.writeStringList(multiPiece);
        parcel.writeStringList(imgArr);
        parcel.writeString(default_gross_wt);
        parcel.writeString(default_karat_id);
        parcel.writeString(default_piece_id);
        parcel.writeString(default_size_id);
        parcel.writeString(default_tone_id);
        parcel.writeString(default_diamond_id);
        parcel.writeString(inWishList);
        parcel.writeString(catStoryPath);
        parcel.writeTypedList(multiLabour);
    }

    /**
     * One entry in multiVariant, holding a variant name and a product id as strings.
     */
    public static class ProductVariant {
        public String variant_name, product_id;
    }
}

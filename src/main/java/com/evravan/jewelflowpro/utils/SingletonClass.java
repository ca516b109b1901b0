/*
 * Holds one lazily created instance whose public fields the screens read and write directly.
 * LoginUtil fills the user fields from the login reply, and PrefManager.logoutUser resets
 * loginFlag, userId, userPassword and the session fields. The int and boolean fields start at
 * Java's defaults of 0 and false, and hspData starts as null. Reload flags and selection lists
 * work only if one screen sets them before the next one reads them.
 */
package com.evravan.jewelflowpro.utils;

import com.evravan.jewelflowpro.common.models.BulkOrderParty;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.common.models.ClientCompanyHelper;
import com.evravan.jewelflowpro.common.models.CompanyPersonHelper;
import com.evravan.jewelflowpro.common.models.Currency;
import com.evravan.jewelflowpro.common.models.HspHelper;
import com.evravan.jewelflowpro.common.models.LocationHelper;
import com.evravan.jewelflowpro.common.models.OptionHelper;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.common.models.SortSettings;
import com.evravan.jewelflowpro.common.models.UspPointsHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process-wide state shared by the screens: the logged-in user, the settings the Setting endpoint
 * returns, image folders built from the cdn setting, cart counts, and the selections and reload
 * flags one screen leaves for the next. Strings start empty and lists start empty, because callers
 * compare and clear them without null checks.
 */
public class SingletonClass {

    private static SingletonClass instance;

    /**
     * The getter is synchronized so only one instance is created; the fields themselves are read
     * and written without locking.
     */
    public static synchronized SingletonClass getinstance() {
        if (instance == null) {
            instance = new SingletonClass();
        }
        return instance;
    }

    /** Every value of the Setting reply, as text; colours for JfColors are among them. */
    public HashMap<String, String> settings = new HashMap<>();

    // Logged-in user
    public String userId = "";
    public String userType = "";
    /**
     * This is "0" when logged out. LoginUtil sets it to "1" only on an active login, and
     * logoutUser sets it back to "0".
     */
    public String loginFlag = "0";
    /**
     * These session values are cleared to "" on logout.
     */
    public String session_id = "";
    public String session_name = "";
    public String userFullName = "";
    public String userMobile = "";
    public String userEmail = "";
    public String userCountryCode = "";
    public String userCity = "";
    public String company_name = "";
    /**
     * LoginUtil copies the password given to login here, and logoutUser empties it.
     */
    public String userPassword = "";
    /**
     * This holds the raw user_expired value; only "N", compared case-insensitively, counts as
     * active in LoginUtil.
     */
    public String userIsExpired = "";
    public String karat_name = "";
    /**
     * This holds which_master from the login reply.
     */
    public String whichMaster = "";
    public String defaultSort = "";
    public String is_cat_allocated = "";
    public String show_watermark = "";
    public String watermark_style = "";

    // Folders and paths derived from the cdn setting
    public String BUCKET_NAME = "";
    public String AMAZON_POOL_ID = "";
    public String IMG_BRANDING_FOLDER = "";
    public String VIDEO_BRANDING_FOLDER = "";
    public String HOME_SCREEN_POPUP_FOLDER = "";
    public String IMG_FEATURED_BRANDING_FOLDER = "";
    public String IMG_SMALL_FOLDER = "";
    public String IMG_THUMB_FOLDER = "";
    public String IMG_LARGE_FOLDER = "";
    public String IMG_ZOOM_FOLDER = "";
    public String category_image_path = "";
    public String collection_image_path = "";
    public String large_image_path = "";
    public String small_image_path = "";
    public String zoom_image_path = "";

    // Cart, catalogue and search state
    public String MY_CATALOGUE_MANAGE_PRODUCT_MODE = "";
    public String multiSelectProductMyCatalogue = "";
    /**
     * The total weight is kept as text with two decimals, so it starts as "0.00" rather than "".
     */
    public String totalWt = "0.00";
    public String catSearchDesigNo = "";
    public String catSearchDesigNoState = "";
    public String catSearchPriceCode = "";
    public String catSearchWeightMin = "";
    public String catSearchWeightMax = "";
    public String catSearchSelectedCategories = "";
    public String quickSearchPriceCode = "";
    public String quickSearchWeightMin = "";
    public String quickSearchWeightMax = "";
    public String kam_filter_from_date = "";
    public String kam_filter_to_date = "";
    public String kam_filter_order_no = "";
    public String kam_filter_ref_no = "";

    /**
     * These counts and indexes start at 0 until a screen sets them.
     */
    public int cartCount;
    public int shortlistCount;
    public int currencyIndexPosition;
    public int indiaIndexInCountryList;
    public int sangam_selected_tab;
    public int backStackCount;

    /**
     * These flags start false; one screen sets a flag so that another screen reloads or reacts,
     * and the reader is expected to reset it.
     */
    public boolean isOrderPlaced;
    public boolean hasOrderFeedback;
    public boolean hasOrderRateApp;
    public boolean reload_kam_order_list;
    public boolean reload_kam_order_list_after_create;
    public boolean reload_matrix_new_product;
    public boolean reload_category_new_product;
    public boolean RELOAD_ALL_ORDER_LIST;
    public boolean RELOAD_MY_CATALOGUE_LISTING;
    public boolean CATALOGUE_UPDATED_MATRIX;
    public boolean MY_CATALOGUE_ALREADY_EXIST;
    public boolean MY_CATALOGUE_MATRIX_EDIT_MODE_ENABLED;
    public boolean retailer_added;
    public boolean reload_bulk_order_item_list;
    public boolean default_pref_updated;
    public boolean cartDev;
    public boolean should_close_subCat_fragment;
    public boolean isAddToCartAction;
    public boolean isAddToShortListAction;
    public boolean hasFilterParams;
    public boolean isKamOrderFilter;
    public boolean kamClientAddedOrUpdated;
    public boolean kamVendorAddedOrUpdated;
    /**
     * LoginUtil sets this to true only when the user type is "salesperson", case-insensitively.
     */
    public boolean isAllowMyCatalogue;
    public boolean has_signature_upload_feature;
    /** A Sunmi POS device: slips go to its built-in printer instead of a Wi-Fi (Epson) one. */
    public boolean is_pos_sunmi = "SUNMI".equalsIgnoreCase(android.os.Build.MANUFACTURER);

    /**
     * These filter maps start empty and are shared across screens, so a filter stays in effect
     * until a caller clears it.
     */
    public HashMap<String, String> filterSendMap = new HashMap<>();
    public HashMap<String, ArrayList<String>> filterHashMap = new HashMap<>();

    public ArrayList<LocationHelper.Country> countries = new ArrayList<>();
    public ArrayList<LocationHelper.State> states = new ArrayList<>();
    public ArrayList<LocationHelper.City> cities = new ArrayList<>();
    public ArrayList<LocationHelper.Area> area = new ArrayList<>();

    /**
     * Cart and wishlist ids are kept apart for design and inventory products.
     */
    public ArrayList<String> in_cart_id_list_design = new ArrayList<>();
    public ArrayList<String> in_cart_id_list_inventory = new ArrayList<>();
    public ArrayList<String> in_wishList_id_list_design = new ArrayList<>();
    public ArrayList<String> in_wishList_id_list_inventory = new ArrayList<>();
    public ArrayList<String> myCatalogueSelectedUserIds = new ArrayList<>();
    public ArrayList<String> myCatalogueSelectedProductIds = new ArrayList<>();
    public ArrayList<String> kamSelectedClientsIds = new ArrayList<>();
    public ArrayList<String> kamSelectedVendorsIds = new ArrayList<>();
    public ArrayList<String> kamSelectedCategoryIds = new ArrayList<>();
    public ArrayList<String> multiSelectedPos = new ArrayList<>();
    public ArrayList<String> multiSelectedIds = new ArrayList<>();
    public ArrayList<String> multiSelectedMinQty = new ArrayList<>();
    public ArrayList<String> catSearchSelectedPieces = new ArrayList<>();
    public ArrayList<String> catSearchSelectedWidth = new ArrayList<>();
    public ArrayList<String> catSearchSelectedPiecesValues = new ArrayList<>();
    public ArrayList<String> catSearchSelectedKeywords = new ArrayList<>();
    public ArrayList<String> quickSearchSelectedPieces = new ArrayList<>();
    public ArrayList<String> quickSearchSelectedWidth = new ArrayList<>();
    public ArrayList<String> quickSearchSelectedPiecesValues = new ArrayList<>();
    public ArrayList<String> pnUuidList = new ArrayList<>();
    public ArrayList<String> urlList = new ArrayList<>();
    public ArrayList<String> selected_vendors_list = new ArrayList<>();

    public ArrayList<OptionHelper> quickSearchPieces = new ArrayList<>();
    public ArrayList<OptionHelper> quickSearchWidth = new ArrayList<>();
    public ArrayList<SortSettings> sortSettingList = new ArrayList<>();
    /**
     * Three category and collection lists are declared in this one statement.
     */
    public ArrayList<Category> designMasterCategoryList = new ArrayList<>(), inventoryMasterCategoryList = new ArrayList<>(), designMasterCollectionList = new ArrayList<>();
    public ArrayList<Currency> currencies = new ArrayList<>();
    public ArrayList<ClientCompanyHelper> ClientCompany = new ArrayList<>();
    public ArrayList<CompanyPersonHelper> CompanyPersonName = new ArrayList<>();
    public ArrayList<BulkOrderParty> Retailer = new ArrayList<>();
    public ArrayList<UspPointsHelper> uspList = new ArrayList<>();
    public ArrayList<Products> multiSelectedProducts = new ArrayList<>();
    /**
     * This is the only object field without an initial value, so it is null until assigned.
     */
    public HspHelper hspData;
}

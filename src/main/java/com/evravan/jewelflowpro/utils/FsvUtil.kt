/*
 * Builds the parameter map for a full-screen product listing, posts it to the server's Fullscreen
 * endpoint and turns each returned JSON object into a Products model. fetchFullScreen normalises
 * the caller's mode, picks the master table, the status filter and the mode-specific keys, merges
 * the caller's filter maps, then hands each non-error array element to addProduct with the final
 * mode. addProduct reads that object field by field and calls itself for subproducts. Both methods
 * read global configuration from SingletonClass settings, and addProduct also writes image paths
 * into SingletonClass before copying them onto the product. Each method catches every exception
 * and returns what it has built so far, so callers get partial results rather than an error.
 */
package com.evravan.jewelflowpro.utils

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.evravan.jewelflowpro.Constants
import com.evravan.jewelflowpro.common.models.FeaturedProducts
import com.evravan.jewelflowpro.common.models.Products
import com.evravan.jewelflowpro.utils.helper_classes.JSONParser
import com.evravan.jewelflowpro.utils.jflib.VRC
import com.evravan.jewelflowpro.utils.net.NetworkCommunication
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields, so the one shared instance serves only as a handle for calling fetchFullScreen.
 */
class FsvUtil {
    companion object {
        /**
         * Created lazily by init and kept afterwards; it stays null until the first init call.
         */
        private var instance: FsvUtil? = null

        /**
         * JvmStatic lets Java callers write FsvUtil.init() without going through Companion.
         */
        @JvmStatic
        fun init(): FsvUtil {
            // The first call constructs the instance and every later call returns that same
            // object.
            if (instance == null) {
                instance = FsvUtil()
            }
            return instance!!
        }
    }

    /**
     * Returns the products parsed from the server reply, or the ones parsed before any exception,
     * which may be none. whichMaster chooses between the design_master and inventory_master
     * tables. The filter maps are merged only for the modes traced below, and the final, possibly
     * renamed, mode also decides which id field addProduct reads.
     */
    fun fetchFullScreen(
        ctx: Context,
        userId: String?,
        prodId: String?,
        modeInput: String,
        catId: String?,
        featured_id: String?,
        sort: String?,
        page: String?,
        catalogueID: String?,
        orderId: String?,
        filterSendMap: HashMap<String, String>?,
        whichMaster: String,
        searchkey: String?,
        collection_id: String?,
        searchDataMap: HashMap<String, String>?,
        advanceFilterSendMap: HashMap<String, String>?
    ): ArrayList<Products> {
        // Keys and values are nullable, so caller arguments such as catId, page or catalogueID go
        // into the map as null-valued entries when absent; how they are then encoded is left to
        // VRC and JSONParser.
        var map: HashMap<String?, String?>? = null
        val parser = JSONParser()
        // Filled one product at a time and returned even when the try block fails partway, so
        // callers can receive a partial list.
        var products = ArrayList<Products>()
        lateinit var ja: JSONArray
        var jo: JSONObject
        try {
            map = HashMap()
            // Search data is copied in first so that each later put with the same key, such as
            // user_id, sort or mode, overrides the caller's value.
            if (modeInput == "product_search_online" && searchDataMap != null) {
                map.putAll(searchDataMap)
            }
            // user_id, sort and company_code are set for every mode; company_code comes from
            // Constants here and is replaced only in the debug branch further down.
            map.apply {
                put("user_id", userId)
                put("sort", sort)
                put("company_code", Constants.getCompanyCode())
                // Build-specific parameter
                if ("com.evravan.jewelflowpro.clientapp".equals(
                        "com.evravan.jewelflowpro.clienttwo",
                        true
                    ) || "com.evravan.jewelflowpro.clientapp".equals(
                        "com.evravan.jewelflowpro.clientthree",
                        true
                    )
                )
                    put(
                        "default_karat_value",
                        SingletonClass.getinstance().karat_name
                    )
            }

            // Working copy of modeInput. The branches below rename it to canonical names, and only
            // its final value is sent and used to decide which extra keys are attached.
            var mode = modeInput
            // UpdateCart is renamed to homescreen before the settings check, so the later chain
            // never sees UpdateCart and the request goes out as homescreen. Example: modeInput
            // "UpdateCart" with whichMaster "inventory_master" gives table inventory_master and
            // mode homescreen.
            if (modeInput == "UpdateCart") {
                if (whichMaster.equals("design_master", true)) {
                    map.put("table", "design_master")

                } else {
                    map.put("table", "inventory_master")
                }
                mode = "homescreen"

            }

            // When the selected design-status setting is "0" (case-insensitive), only the table is
            // chosen and the caller's mode is kept, with no renaming and no mode-specific keys. A
            // missing setting takes the else branch, because Kotlin's nullable String.equals
            // returns false for null.
            if (SingletonClass.getinstance().settings.get("selected_design_status_master")
                    .equals("0", true)
            ) {
                if (whichMaster.equals("design_master", true)) {
                    map.put("table", "design_master")

                } else {
                    map.put("table", "inventory_master")
                }
            } else {
                // Each branch sets the table and folds related modes into one name that the later
                // checks rely on: "my_catalogue" becomes "catalogue_filter", "all" becomes
                // "all_filter" and "order" becomes "order_filter".
                if (mode == "UpdateCart" || mode == "homescreen") {
                    // This comparison is exact and case-sensitive, unlike most of the others, so a
                    // whichMaster of "Design_Master" selects inventory_master in this branch.
                    if (whichMaster == "design_master")
                        map.put("table", "design_master")
                    else
                        map.put("table", "inventory_master")

                    mode = "homescreen"
                } else if (mode.equals("scanMode", true)) {

                    if (whichMaster == "design_master") {
                        map.put("table", "design_master")
                    } else {

                        map.put("table", "inventory_master")
                    }
                    // The match is case-insensitive, but the value is rewritten to the exact
                    // spelling "scanMode", so "SCANMODE" is sent as "scanMode".
                    mode = "scanMode"
                } else if (mode == "filter") {
                    if (whichMaster.equals("design_master", true)) {
                        map.put("table", "design_master")
                    } else {
                        map.put("table", "inventory_master")
                    }
                    mode = "filter"
                } else if (mode == "my_catalogue" || mode == "catalogue_filter") {
                    if (whichMaster.equals("design_master", true)) {
                        map.put("table", "design_master")
                    } else {
                        map.put("table", "inventory_master")
                    }
                    // Both catalogue modes become catalogue_filter. Later this suppresses the
                    // design and inventory status keys and attaches catalogue_id and the caller's
                    // filter map.
                    mode = "catalogue_filter"
                } else if (mode == "order" || mode.equals("order_filter", true)) {
                    // Order modes query design_master whatever whichMaster says, and become
                    // order_filter so that both the caller's filter map and order_id are attached
                    // below.
                    map.put("table", "design_master")
                    mode = "order_filter"
                } else if (mode == "all" || mode == "all_filter") {
                    if (whichMaster.equals("design_master", true)) {
                        map.put("table", "design_master")
                    } else {
                        map.put("table", "inventory_master")
                    }
                    mode = "all_filter"
                } else if (mode == "past_orders" || mode == "all_past_orders" || mode == "all_past_orders_filter") {
                    // Past-order modes keep their own names and query design_master. Of these,
                    // only all_past_orders_filter later receives the caller's filter map.
                    map.put("table", "design_master")

                } else if (mode == "quick_search") {
                    if (whichMaster == "design_master") {
                        map.put("table", "design_master")
                    } else {
                        map.put("table", "inventory_master")
                    }
                    // quick_search keeps its name. This mode entry is written again with the same
                    // value by the put that follows the chain.
                    map.put("mode", mode)
                } else if (mode.equals("featuredBased", true) || mode.equals(
                        "featuredBased_filter",
                        true
                    )
                ) {
                    if (whichMaster.equals("design_master", true)) {
                        map.put("table", "design_master")

                    } else {
                        map.put("table", "inventory_master")
                    }
                    // Featured modes keep the caller's spelling and send featured_id, which is
                    // null when the caller passed none.
                    map.put("featured_id", featured_id)
                } else {
                    if (whichMaster.equals("design_master", true)) {
                        map.put("table", "design_master")
                    } else {
                        map.put("table", "inventory_master")
                    }
                    // Remaining modes: product_search_online, newest, the client past-order modes,
                    // advance_filter and single_design_inventory pass through unchanged, and any
                    // other name is rewritten to filter.
                    if (mode == "product_search_online") {
                        map.put("mode", mode)
                        // The product_search_based_on setting chooses the key for searchkey.
                        // "item_code" or "search_item_code" send it as search_item_code and
                        // "keyword" sends keyword. Any other setting value becomes the key itself,
                        // so a setting of "design_no" would send design_no=searchkey.
                        if (SingletonClass.getinstance().settings.get("product_search_based_on")
                                .equals("item_code", true) ||
                            SingletonClass.getinstance().settings.get("product_search_based_on")
                                .equals("search_item_code", true)
                        ) {
                            map.put("search_item_code", searchkey)
                        } else if (SingletonClass.getinstance().settings.get("product_search_based_on")
                                .equals("keyword", true)
                        ) {
                            map.put("keyword", searchkey)
                        } else {
                            map.put(
                                SingletonClass.getinstance().settings
                                    .get("product_search_based_on")
                                    .toString(), searchkey
                            )
                        }
                    } else if (mode == "newest" || mode == "newest_filter") {
                        map.put("mode", mode)
                    } else if (mode == "client_past_order" || mode.equals(
                            "client_past_order_filter",
                            true
                        )
                    ) {
                        map.put("mode", mode)
                    } else if (mode == "advance_filter") {
                        map.put("mode", mode)
                    } else if (mode == "single_design_inventory") {
                        map.put("mode", mode)
                    } else {
                        // Unknown modes fall back to filter, so they also pick up the caller's
                        // filter map below.
                        mode = "filter"
                    }
                }
            }
            // The final mode is written last. It overrides any mode entry from searchDataMap or
            // from the branches above.
            map.put("mode", mode)
            // design_master requests send design_status, taken from the
            // selected_design_status_master setting. Other requests send inventory_status from
            // selected_inventory_status_master. A catalogue_filter request sends neither.
            if (whichMaster.equals("design_master", true) && mode != "catalogue_filter") {
                if (whichMaster.equals("design_master", true)) {
                    map.put(
                        "design_status",
                        SingletonClass.getinstance().settings["selected_design_status_master"]
                    )
                } else {
                    map.put(
                        "inventory_status",
                        SingletonClass.getinstance().settings["selected_inventory_status_master"]
                    )
                }
            } else if (mode != "catalogue_filter") {
                map.put(
                    "inventory_status",
                    SingletonClass.getinstance().settings["selected_inventory_status_master"]
                )
            }
            // For product search the search key is written again after the table logic, and this
            // is the only place it is added when the design-status setting is "0". Here
            // "item_code" must match exactly and "keyword" matches case-insensitively. Every other
            // setting value, including "search_item_code", sends searchkey as mfg_code. These puts
            // add to what the earlier block wrote and replace it only when the key names match.
            if (mode == "product_search_online") {
                if (SingletonClass.getinstance()
                        .settings["product_search_based_on"] == "item_code"
                ) {
                    map.put("search_item_code", searchkey)
                } else if (SingletonClass.getinstance().settings.get("product_search_based_on")
                        .equals("keyword", true)
                ) {
                    map.put("keyword", searchkey)
                } else {
                    map.put("mfg_code", searchkey)
                }
            }

            if ("com.evravan.jewelflowpro.clientapp".equals(
                    "com.evravan.jewelflowpro.clientfour",
                    true
                ) &&
                SingletonClass.getinstance().selected_vendors_list != null && SingletonClass.getinstance().selected_vendors_list.size > 0
            ) {
                map.put(
                    "vendor",
                    TextUtils.join(",", SingletonClass.getinstance().selected_vendors_list)
                )
            }
            // cat_id is put even when null. collection_id is added only when it is non-null and
            // non-empty.
            map.put("cat_id", catId)


            if (collection_id != null && collection_id.isNotEmpty()) {
                map.put("collection_id", collection_id)
            }

            // page is passed through as given. data is set to "1", and only a filter map that
            // holds a data key can replace it.
            map.put("page", page)
            map.put("data", "1")

            // single_design_inventory sends prodId as design_master_id even when it is null or
            // empty. Every other mode sends product_id, and only for a non-empty prodId.
            if (mode == "single_design_inventory") {
                map.put("design_master_id", prodId)
            } else if (prodId != null && prodId.isNotEmpty()) {
                map.put("product_id", prodId)
            }

            // The caller's filter map is merged only for these final modes and overrides any key
            // already set, table, mode or status included, if the map holds them. Example:
            // modeInput "order" becomes order_filter and gets filtered when the design-status
            // setting is not "0". With the setting "0" it stays "order" and the filter map is
            // ignored.
            if (mode == "filter" || mode == "catalogue_filter" || mode == "all_filter" || mode == "order_filter" ||
                mode == "all_past_orders_filter" || mode.equals(
                    "featuredBased_filter",
                    true
                ) || mode == "product_search_online" || mode.equals(
                    "client_past_order_filter",
                    true
                ) || mode.equals("newest_filter", true)
            ) {
                if (filterSendMap != null) {
                    for (entry in filterSendMap.entries) {
                        map[entry.key] = entry.value
                    }
                }
            }

            // my_catalogue is checked because with the design-status setting "0" the mode is not
            // renamed to catalogue_filter. catalogueID is sent even when null.
            if (mode == "my_catalogue" || mode == "catalogue_filter") {
                map.put("catalogue_id", catalogueID)
            }
            // order is checked for the same reason, so order_id goes out under either setting
            // value, null included.
            if (mode == "order" || mode == "order_filter") {
                map.put("order_id", orderId)
            }
            // The advance-filter values are merged after every other request key, so they override
            // all of them. In debug builds company_code is the exception, because it is replaced
            // afterwards.
            if (mode == "advance_filter") {
                if (advanceFilterSendMap != null) {
                    map.putAll(advanceFilterSendMap)
                }
            }
            // The endpoint is Server plus Folder plus "Fullscreen". The requestedUrl built from it
            // and the map is used only for logging, and the request itself goes through JSONParser
            // below.
            var url = NetworkCommunication(ctx)
            val getURl = VRC(url.Server + url.Folder + "Fullscreen", map).requestedUrl
            JfLogger.logD("FavData", getURl)
            // Debug-only branch. It runs after the log call above, so that log shows the plain
            // company code while the request and the urlList entry carry the encoded one.
            if (Common.init().isJewelflowDebugApp()) {
                // Debug builds send the company code Base64-encoded
                val company_code = PrefManager.getGlobalData(
                    ctx,
                    PrefManager.KEY_COMPANY_CODE
                )
                // The code is read from stored preferences rather than Constants and trimmed
                // before encoding as UTF-8. The result is trimmed again because Base64.DEFAULT
                // ends its output with a line break, which would otherwise be sent inside the
                // parameter.
                val text = company_code.trim()
                val encoded: String =
                    Base64.encodeToString(text.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
                map["company_code"] = encoded.trim()


                // Adds the URL rebuilt from the updated map to the shared urlList, then calls
                // WsLogUtil with ctx to refresh its log view.
                SingletonClass.getinstance().urlList.add(
                    "FullScreenActivity => Fullscreen : " + VRC(
                        url.Server + url.Folder + "Fullscreen", map
                    ).requestedUrl
                )
                WsLogUtil.init().updateWSLogView(ctx)
            }

            // Sends the finished map by POST. If this call or the parsing of its reply throws, the
            // catch below leaves products empty.
            ja = parser.requestJSONArray(url.Server + url.Folder + "Fullscreen", "POST", map)

            JfLogger.logD(this.javaClass.name, map.toString())

            // Elements that carry an error key are skipped without ending the loop, so one error
            // entry does not drop the rest. Each element is parsed with the final mode rather than
            // modeInput, and that mode decides which id field addProduct reads.
            for (i in 0 until ja.length()) {
                jo = ja.getJSONObject(i)
                if (!jo.has("error")) {
                    products.add(addProduct(jo, mode, whichMaster))
                }
            }
        } catch (ex: Exception) {
            // A failure here, such as an array element that is not an object, stops the loop.
            // Products added before it are still returned.
            ex.printStackTrace()
            JfLogger.logD("Exception", "network communication" + ex.message)
        }
        return products
    }

    /**
     * Maps one product object onto a new Products, reading fields in a fixed order. getString,
     * getJSONArray and getJSONObject throw when a key is missing, and the outer catch then returns
     * the product as filled so far, so every later field keeps its Products default. Optional keys
     * are guarded with has or opt calls and fall back to the defaults written beside them.
     */
    private fun addProduct(jsonResponse: JSONObject, mode: String, whichMaster: String): Products {
        val pro = Products()
        var i = 0
        // The raw JSON is attached before any parsing, so it is available even when parsing stops
        // at the first field.
        pro.JSONData = jsonResponse
        try {
            // Only filter mode records whichMaster as designType. Outside the order and past-order
            // modes, the id comes from design_master_id or inventory_master_id according to
            // whichMaster (case-insensitive). Example: whichMaster "inventory_master" in mode
            // all_filter reads inventory_master_id.
            if (mode == "filter") {
                pro.designType = whichMaster
                pro.designMasterId = if (whichMaster.equals("design_master", true))
                    jsonResponse.getString("design_master_id")
                else
                    jsonResponse.getString("inventory_master_id")
            } else if (mode == "my_catalogue" || mode == "catalogue_filter") {
                pro.designMasterId = if (whichMaster.equals("design_master", true))
                    jsonResponse.getString("design_master_id")
                else
                    jsonResponse.getString("inventory_master_id")
            } else if (mode == "all" || mode == "all_filter") {
                pro.designMasterId = if (whichMaster.equals("design_master", true))
                    jsonResponse.getString("design_master_id")
                else
                    jsonResponse.getString("inventory_master_id")
            } else if (mode == "order" || mode == "order_filter" ||
                mode == "past_orders" || mode == "all_past_orders" || mode == "all_past_orders_filter"
            ) {
                // Order and past-order products are keyed by design_master_id whatever whichMaster
                // says, matching the design_master table that fetchFullScreen chose for these
                // modes.
                pro.designMasterId = jsonResponse.getString("design_master_id")
            } else {
                if (mode.equals("featuredBased", true) || mode.equals(
                        "featuredBased_filter",
                        true
                    )
                ) {
                    pro.designMasterId = if (whichMaster.equals("design_master", true))
                        jsonResponse.getString("design_master_id")
                    else
                        jsonResponse.getString("inventory_master_id")
                } else {
                    pro.designMasterId = if (whichMaster.equals("design_master", true))
                        jsonResponse.getString("design_master_id")
                    else
                        jsonResponse.getString("inventory_master_id")
                }
            }
            // search_item_code is required. If it is missing, parsing ends here with only JSONData
            // and the id fields set.
            pro.search_item_code = jsonResponse.getString("search_item_code")
            // Missing flags fall back to "0", and a missing mfg_code or moq_type falls back to "".
            pro.show_labour_details = if (jsonResponse.has("show_labour_details"))
                jsonResponse.getString("show_labour_details")
            else
                "0"

            pro.mfg_code = if (jsonResponse.has("mfg_code"))
                jsonResponse.getString("mfg_code")
            else
                ""
            pro.moq_type = if (jsonResponse.has("moq_type"))
                jsonResponse.getString("moq_type")
            else
                ""

            // A missing or empty min_order_quantity becomes "1". product_current_quantity starts
            // from the same value and may be replaced by the cart quantity further down.
            pro.min_order_quantity = if (jsonResponse.has("min_order_quantity")) {
                if (jsonResponse.getString("min_order_quantity").isNotEmpty()) {
                    jsonResponse.getString("min_order_quantity")
                } else {
                    "1"
                }
            } else {
                "1"
            }
            pro.product_current_quantity = if (jsonResponse.has("min_order_quantity")) {
                if (jsonResponse.getString("min_order_quantity").isNotEmpty()) {
                    jsonResponse.getString("min_order_quantity")
                } else {
                    "1"
                }
            } else {
                "1"
            }
            // category_name and cat_alias are required. product_name is optional and otherwise
            // keeps the Products default.
            pro.category_name = jsonResponse.getString("category_name")
            pro.cat_alias = jsonResponse.getString("cat_alias")
            if (jsonResponse.has("product_name"))
                pro.Product_name = jsonResponse.getString("product_name")

            // Each image path is the trimmed cdn setting followed by the relative path from the
            // response, or "" when the key is absent. A missing cdn setting throws at the !! and
            // ends parsing.
            if (jsonResponse.has("large_image_path"))
                SingletonClass.getinstance().large_image_path =
                    (SingletonClass.getinstance().settings.get("cdn")!!).trim() +
                            jsonResponse.getString("large_image_path")
            else
                SingletonClass.getinstance().large_image_path = ""
            // The path is stored in SingletonClass first and copied from there, so the singleton
            // keeps the paths of the last product parsed, subproducts included.
            pro.large_image_path = SingletonClass.getinstance().large_image_path

            if (jsonResponse.has("small_image_path"))
                SingletonClass.getinstance().small_image_path =
                    (SingletonClass.getinstance().settings.get("cdn")!!).trim() +
                            jsonResponse.getString("small_image_path")
            else
                SingletonClass.getinstance().small_image_path = ""
            pro.small_image_path = SingletonClass.getinstance().small_image_path
            if (jsonResponse.has("zoom_image_path"))
                SingletonClass.getinstance().zoom_image_path =
                    (SingletonClass.getinstance().settings.get("cdn")!!).trim() +
                            jsonResponse.getString("zoom_image_path")
            else
                SingletonClass.getinstance().zoom_image_path = ""
            pro.zoom_image_path = SingletonClass.getinstance().zoom_image_path
            // video_url and user_expired are required. status_popup_text falls back to "".
            pro.video_url = jsonResponse.getString("video_url")
            pro.user_expired = jsonResponse.getString("user_expired")
            pro.user_expired_popup_txt = if (jsonResponse.has("status_popup_text"))
                jsonResponse.getString("status_popup_text")
            else
                ""
            // Cart, wishlist and mirrar status flags default to "0" when absent, mirrar_type
            // defaults to "", and cart_quantity stays null.
            pro.inCart = if (jsonResponse.has("in_cart")) jsonResponse.getString("in_cart") else "0"
            pro.inWishList = if (jsonResponse.has("in_wishlist")) jsonResponse.getString("in_wishlist") else "0"
            pro.mirrar_status =
                if (jsonResponse.has("mirrar_status")) jsonResponse.getString("mirrar_status") else "0"
            pro.mirrar_type =
                if (jsonResponse.has("mirrar_type")) jsonResponse.getString("mirrar_type") else ""
            pro.image_height_type = if (jsonResponse.has("image_height_type")) {
                jsonResponse.getString("image_height_type")
            } else {
                ""
            }
            pro.cart_quantity =
                if (jsonResponse.has("cart_quantity")) jsonResponse.getString("cart_quantity") else null
            // Vendor manufacturing-code display defaults to "0" with an empty code.
            pro.show_vendor_mfgcode =
                if (jsonResponse.has("show_vendor_mfgcode")) jsonResponse.getString("show_vendor_mfgcode") else "0"
            pro.vendor_mfg_code =
                if (jsonResponse.has("vendor_mfg_code")) jsonResponse.getString("vendor_mfg_code") else ""
            // true only for "1" (case-insensitive). When the key is absent the Products default
            // stays.
            if (jsonResponse.has("show_info_icon_gwt")) {
                pro.show_info_icon_gwt =
                    jsonResponse.getString("show_info_icon_gwt").equals("1", true)
            }

            if (jsonResponse.has("in_cart_qty")) {
                pro.in_cart_qty = jsonResponse.getString("in_cart_qty")
                // Example: min_order_quantity "5", in_cart "1" and in_cart_qty "12" give a
                // product_current_quantity of "12". With in_cart_qty "0" or "", or with in_cart
                // "0", it stays "5".
                if (pro.inCart.equals("1", true) && pro.in_cart_qty != null && !pro.in_cart_qty.equals("",true) && !pro.in_cart_qty.equals("0",true)) {
                    pro.product_current_quantity = pro.in_cart_qty
                }
            }
            // design_files is required. Its entries are copied unchanged, without the cdn prefix
            // added to the single image paths above.
            val imgArr = jsonResponse.getJSONArray("design_files")
            pro.imgArr = ArrayList()
            var len = imgArr.length()
            i = 0
            while (i < len) {
                pro.imgArr.add(imgArr.getString(i))
                i++
            }
            // Tone images are optional, but once the key is present every tone needs id, value,
            // tone_image, is_selected and design_files. Only tone_image gets the cdn prefix.
            if (jsonResponse.has("image_based_on_tone")) {
                pro.imageToneList = ArrayList()
                val imgBasedOnToneArr = jsonResponse.getJSONArray("image_based_on_tone")
                len = imgBasedOnToneArr.length()
                i = 0
                while (i < len) {
                    val jsonObject = imgBasedOnToneArr.getJSONObject(i)
                    val obj = Products.ImageBasedOnTone()
                    obj.id = jsonObject.getString("id")
                    obj.value = jsonObject.getString("value")
                    obj.tone_image = (SingletonClass.getinstance().settings.get("cdn")!!).trim() +
                            jsonObject.getString("tone_image")
                    obj.is_selected = jsonObject.getString("is_selected")
                    val design_files = jsonObject.getJSONArray("design_files")
                    obj.design_files = ArrayList()
                    for (j in 0 until design_files.length()) {
                        obj.design_files.add(design_files.getString(j))
                    }
                    pro.imageToneList.add(obj)
                    i++
                }
            }
            // label, values and short_code are required arrays, each copied in server order into
            // its own list.
            val labels = jsonResponse.getJSONArray("label")
            pro.labels = ArrayList()
            len = labels.length()
            i = 0
            while (i < len) {
                pro.labels.add(labels.getString(i))
                i++
            }
            val values = jsonResponse.getJSONArray("values")
            pro.values = ArrayList()
            len = values.length()
            i = 0
            while (i < len) {
                pro.values.add(values.getString(i))
                i++
            }
            val shortcodes = jsonResponse.getJSONArray("short_code")
            pro.short_code = ArrayList()
            len = shortcodes.length()
            i = 0
            while (i < len) {
                pro.short_code.add(shortcodes.getString(i))
                i++
            }
            // selection_multiple_grosswt and selection_karat_catalogue are required arrays, kept
            // as strings.
            val grossWtArr = jsonResponse.getJSONArray("selection_multiple_grosswt")
            pro.multiGross = ArrayList()
            len = grossWtArr.length()
            i = 0
            while (i < len) {
                val latestWt = grossWtArr.getString(i)
                if ("com.evravan.jewelflowpro.clientapp".equals("com.evravan.jewelflowpro.clientfive", true)) {
                    pro.multiGross.add(JfNumberFormatter.decimalFormat(latestWt, SingletonClass.getinstance().settings["gwt_decimal_count"]!!))
                } else {
                    pro.multiGross.add(latestWt)
                }
                i++
            }
            val karatArr = jsonResponse.getJSONArray("selection_karat_catalogue")
            pro.multiKarat = ArrayList()
            len = karatArr.length()
            i = 0
            while (i < len) {
                val karat = karatArr.getString(i)
                pro.multiKarat.add(karat)
                i++
            }
            // optJSONObject returns null when the key is missing or is not an object, so the
            // diamond lists are then left empty and parsing continues. Group names and Diamond
            // objects are appended in the same loop, so multiDiamond[i] names multiDiamondArr[i].
            val diamondMap = jsonResponse.optJSONObject("selection_diamond_catalogue")
            pro.multiDiamond = ArrayList()
            pro.multiDiamondArr = ArrayList()
            if (diamondMap != null) {
                for (diamondGroup in diamondMap.keys()) {
                    pro.multiDiamond.add(diamondGroup)
                    val diamond = Products.Diamond()
                    diamond.group_name = diamondGroup
                    diamond.clarity_id = diamondMap.getJSONObject(diamondGroup).getString("clarity_id")
                    diamond.clarity_name = diamondMap.getJSONObject(diamondGroup).getString("clarity_name")
                    diamond.color_id = diamondMap.getJSONObject(diamondGroup).getString("color_id")
                    diamond.color_name = diamondMap.getJSONObject(diamondGroup).getString("color_name")
                    pro.multiDiamondArr.add(diamond)
                }
            }
            // Color and clarity catalogues use the same pairing: the name list and the Diamond
            // list share indices. Each fills only its own id and name fields.
            val fetch_diamondMap = jsonResponse.optJSONObject("selection_diamond_color_catalogue")
            pro.multiDiamondColor = ArrayList()
            pro.multiDiamondColorArr = ArrayList()
            if (fetch_diamondMap != null) {
                for (diamondGroup in fetch_diamondMap.keys()) {
                    pro.multiDiamondColor.add(diamondGroup)
                    val diamond = Products.Diamond()
                    diamond.color_id = fetch_diamondMap.getJSONObject(diamondGroup).getString("color_id")
                    diamond.color_name = fetch_diamondMap.getJSONObject(diamondGroup).getString("color_name")
                    pro.multiDiamondColorArr.add(diamond)
                }
            }
            val fetch_diamondMap_clarity = jsonResponse.optJSONObject("selection_diamond_clarity_catalogue")
            pro.multiDiamondClarity = ArrayList()
            pro.multiDiamondClarityArr = ArrayList()
            if (fetch_diamondMap_clarity != null) {
                for (diamondGroup in fetch_diamondMap_clarity.keys()) {
                    pro.multiDiamondClarity.add(diamondGroup)
                    val diamond = Products.Diamond()
                    diamond.clarity_id = fetch_diamondMap_clarity.getJSONObject(diamondGroup).getString("clarity_id")
                    diamond.clarity_name = fetch_diamondMap_clarity.getJSONObject(diamondGroup).getString("clarity_name")
                    pro.multiDiamondClarityArr.add(diamond)
                }
            }

            // The certification and hallmark name lists are created only when their keys are
            // present, so otherwise the Products defaults remain.
            if (jsonResponse.has("certification_selection_query")) {
                val certificationArr = jsonResponse.getJSONArray("certification_selection_query")
                pro.multiCertifications = ArrayList()
                len = certificationArr.length()
                i = 0
                while (i < len) {
                    val certificationName = certificationArr.getString(i)
                    pro.multiCertifications.add(certificationName)
                    i++
                }
            }
            if (jsonResponse.has("hallmarking_selection_query")) {
                val hallmarkArr = jsonResponse.getJSONArray("hallmarking_selection_query")
                pro.multiHallmarks = ArrayList()
                len = hallmarkArr.length()
                i = 0
                while (i < len) {
                    val hallmark = hallmarkArr.getString(i)
                    pro.multiHallmarks.add(hallmark)
                    i++
                }
            }


            // Every karat_rates entry needs karat_value and rate. An empty array still replaces
            // multiKaratRates with an empty list.
            if (jsonResponse.has("karat_rates")) {
                val karatRatesArr = jsonResponse.getJSONArray("karat_rates")
                pro.multiKaratRates = ArrayList()
                if (karatRatesArr.length() > 0) {
                    len = karatRatesArr.length()
                    i = 0
                    while (i < len) {
                        val karat_rates_obj = karatRatesArr.getJSONObject(i)
                        val karat_rates = Products.KaratRate()
                        if (karat_rates_obj.getString("karat_value") != null) {
                            karat_rates.karat_value =
                                karat_rates_obj.getString("karat_value")
                        }
                        karat_rates.rate = karat_rates_obj.getString("rate")
                        pro.multiKaratRates.add(karat_rates)
                        i++
                    }
                }
            }
            // The MRP and discount object becomes a one-element list. A missing product_mrp or
            // product_discount keeps the MRPDiscount default for that field.
            if (jsonResponse.has("product_mrp_discount")) {
                val product_mrp_discount_obj =
                    jsonResponse.getJSONObject("product_mrp_discount")
                pro.productMRPDiscount = ArrayList()
                val productMRPDiscount = Products.MRPDiscount()
                if (product_mrp_discount_obj.has("product_mrp")) {
                    productMRPDiscount.mrp =
                        product_mrp_discount_obj.getString("product_mrp")
                }
                if (product_mrp_discount_obj.has("product_discount")) {
                    productMRPDiscount.discount =
                        product_mrp_discount_obj.getString("product_discount")
                }
                pro.productMRPDiscount.add(productMRPDiscount)
            }

            if (jsonResponse.has("size_change_values")) {
                val size_change_values_arr = jsonResponse.getJSONArray("size_change_values")
                var i = 0
                while (i < size_change_values_arr.length()) {
                    val multi_size_change_values_obj =
                        size_change_values_arr.getJSONObject(i)
                    pro.multiSizeRates = ArrayList()
                    val rate_decrease = multi_size_change_values_obj.getString("rate_decrease")
                    val rate_increase = multi_size_change_values_obj.getString("rate_increase")
                    pro.multiSizeRates.add(rate_decrease)
                    pro.multiSizeRates.add(rate_increase)
                    i++
                }
            }

            if (jsonResponse.has("karat_rate_change")) {
                val karat_rate_change = jsonResponse.getJSONArray("karat_rate_change")
                for (i in 0 until karat_rate_change.length()) {
                    val job_karat_rates =
                        karat_rate_change.optJSONObject(i)
                    pro.multiKaratChangesRates = ArrayList()
                    if (job_karat_rates != null) {
                        for (k in pro.multiKarat.indices) {
                            val krt = pro.multiKarat[k]
                            // Each karat name in multiKarat, passed through
                            // TextUtil.getNumericString, is the key looked up in the change
                            // object. Karats held as the string "null", which org.json returns for
                            // JSON null, are skipped. Every entry found becomes a KaratRateInfo
                            // that records the source karat together with the target karat_name
                            // and its rate.
                            if (krt != null && krt != "null" && job_karat_rates.has(
                                    TextUtil.getNumericString(
                                        krt
                                    )
                                )
                            ) {
                                val job_krt_rate_arr = job_karat_rates.getJSONArray(
                                    TextUtil.getNumericString(
                                        krt
                                    )
                                )
                                if (job_krt_rate_arr != null) {
                                    for (m in 0 until job_krt_rate_arr.length()) {
                                        val job_krt_rates = job_krt_rate_arr.getJSONObject(m)
                                        val karat_rate_info = Products.KaratRateInfo()
                                        karat_rate_info.karat_from_name = krt
                                        karat_rate_info.karat_name = job_krt_rates.getString("karat_name")
                                        karat_rate_info.rate = job_krt_rates.getString("rate")
                                        pro.multiKaratChangesRates.add(karat_rate_info)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (jsonResponse.has("karat_fine_perc")) { // For karat rates based on fine percentage
                // This inner catch keeps a malformed karat_fine_perc from ending the whole parse,
                // so only this list is lost. The list is created only for a non-empty object and
                // holds one entry per karat key with its percent string.
                try {
                    val fine_karat_obj_arr = jsonResponse.getJSONObject("karat_fine_perc")
                    if (fine_karat_obj_arr.length() > 0) {
                        pro.karatFinePercentList = ArrayList<Products.KaratFinePercent>()
                        for (karat in fine_karat_obj_arr.keys()) {
                            val karatFinePercent = Products.KaratFinePercent()
                            karatFinePercent.karat = karat
                            val percent = fine_karat_obj_arr.getString(karat)
                            karatFinePercent.percent = percent
                            pro.karatFinePercentList.add(karatFinePercent)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // type, labour_name, rate and amount are required for each labour entry.
            // karat_type_rate, the two badge colors and visible_on_frontend are optional and keep
            // their Labour defaults.
            if (jsonResponse.has("labour_details")) {
                val labourDetailsArr = jsonResponse.getJSONArray("labour_details")
                pro.multiLabour = ArrayList()
                len = labourDetailsArr.length()
                i = 0
                while (i < len) {
                    val labour_details_obj = labourDetailsArr.getJSONObject(i)
                    val labour = Products.Labour()
                    labour.type = labour_details_obj.getString("type")
                    labour.labour_name = labour_details_obj.getString("labour_name")
                    labour.rate = labour_details_obj.getString("rate")
                    labour.amount = labour_details_obj.getString("amount")
                    if (labour_details_obj.has("karat_type_rate")) {
                        labour.karat_type_rate =
                            labour_details_obj.getString("karat_type_rate")
                    }
                    if (labour_details_obj.has("badge_bg_color")) {
                        labour.badgeBgColor =
                            labour_details_obj.getString("badge_bg_color")
                    }
                    if (labour_details_obj.has("badge_border_color")) {
                        labour.badgeBorderColor =
                            labour_details_obj.getString("badge_border_color")
                    }
                    if (labour_details_obj.has("visible_on_frontend")) {
                        labour.visible_on_frontend =
                            labour_details_obj.getString("visible_on_frontend")
                    }
                    pro.multiLabour.add(labour)
                    i++
                }
            }
            if (jsonResponse.has("cert_rates")) {
                val certificateRatesArr = jsonResponse.getJSONArray("cert_rates")
                pro.multiCertificationRates = ArrayList()
                len = certificateRatesArr.length()
                i = 0
                while (i < len) {
                    // optJSONObject skips cert_rates entries that are not objects. The hallmarking
                    // loop below uses getJSONObject, so a non-object entry there ends the parse.
                    val certificationRates = certificateRatesArr.optJSONObject(i)
                    if (certificationRates != null) {
                        val certifcation = Products.Certifcation()
                        certifcation.name = certificationRates.getString("name")
                        certifcation.certification_calc_type =
                            certificationRates.getString("certification_calc_type")
                        certifcation.rate = certificationRates.getString("rate")
                        certifcation.cts = certificationRates.getString("cts")
                        pro.multiCertificationRates.add(certifcation)
                    }
                    i++
                }
            }
            if (jsonResponse.has("hallmarking_rates")) {
                val hallmarkingRatesArr = jsonResponse.getJSONArray("hallmarking_rates")
                pro.multiHallmarkingRates = ArrayList()
                len = hallmarkingRatesArr.length()
                i = 0
                while (i < len) {
                    val hallmarking_details_obj = hallmarkingRatesArr.getJSONObject(i)
                    val hallmarking = Products.Hallmarking()
                    hallmarking.name = hallmarking_details_obj.getString("name")
                    hallmarking.rate = hallmarking_details_obj.getString("rate")
                    pro.multiHallmarkingRates.add(hallmarking)
                    i++
                }
            }
            // other_label and other_values are required arrays, copied in order.
            val other_labels = jsonResponse.getJSONArray("other_label")
            pro.otherLabel = ArrayList()
            len = other_labels.length()
            i = 0
            while (i < len) {
                pro.otherLabel.add(other_labels.getString(i))
                i++
            }

            val other_values = jsonResponse.getJSONArray("other_values")
            pro.otherValues = ArrayList()
            len = other_values.length()
            i = 0
            while (i < len) {
                pro.otherValues.add(other_values.getString(i))
                i++
            }
            // Taxes are optional, but every tax object needs id, tax_name, tax_percentage,
            // total_cost and final_cost.
            if (jsonResponse.has("taxes")) {
                val tax_arrs = jsonResponse.getJSONArray("taxes")
                pro.multiTaxes = java.util.ArrayList<Products.Tax>()
                len = tax_arrs.length()
                i = 0
                while (i < len) {
                    val tax_obj = tax_arrs.getJSONObject(i)
                    val tax_arr = Products.Tax()
                    tax_arr.id = tax_obj.getString("id")
                    tax_arr.tax_name = tax_obj.getString("tax_name")
                    tax_arr.tax_percentage = tax_obj.getString("tax_percentage")
                    tax_arr.total_cost = tax_obj.getString("total_cost")
                    tax_arr.final_cost = tax_obj.getString("final_cost")
                    pro.multiTaxes.add(tax_arr)
                    i++
                }
            }

            // selection_size_catalogue, selection_piece_catalogue and selection_tone_catalogue are
            // required.
            val sizeArr = jsonResponse.getJSONArray("selection_size_catalogue")
            pro.multiSize = ArrayList()
            len = sizeArr.length()
            i = 0
            while (i < len) {
                val size = sizeArr.getString(i)
                pro.multiSize.add(size)
                i++
            }
            // A missing custom-size flag becomes "0" and a missing placeholder becomes "Enter".
            pro.show_custom_input_for_size =
                if (jsonResponse.has("show_custom_input_for_size")) jsonResponse.getString("show_custom_input_for_size") else "0"
            pro.custom_input_placeholder_for_size =
                if (jsonResponse.has("custom_input_placeholder_for_size")) jsonResponse.getString(
                    "custom_input_placeholder_for_size"
                ) else "Enter"
            val pieceArr = jsonResponse.getJSONArray("selection_piece_catalogue")
            pro.multiPiece = ArrayList()
            len = pieceArr.length()
            i = 0
            while (i < len) {
                val piece = pieceArr.getString(i)
                pro.multiPiece.add(piece)
                i++
            }
            val toneArr = jsonResponse.getJSONArray("selection_tone_catalogue")
            pro.multiTone = ArrayList()
            len = toneArr.length()
            i = 0
            while (i < len) {
                val tone = toneArr.getString(i)
                pro.multiTone.add(tone)
                i++
            }

            // Variants are optional, but each one needs product_id and variant_name.
            if (jsonResponse.has("selection_variant_catalogue")) {
                val variantArr = jsonResponse.getJSONArray("selection_variant_catalogue")
                pro.multiVariant = ArrayList()
                len = variantArr.length()
                i = 0
                while (i < len) {
                    val variant_obj = variantArr.getJSONObject(i)
                    val variant_arr = Products.ProductVariant()
                    variant_arr.product_id = variant_obj.getString("product_id")
                    variant_arr.variant_name = variant_obj.getString("variant_name")
                    pro.multiVariant.add(variant_arr)
                    i++
                }
            }

            // An empty calculation_type becomes "custom". When the object is absent, the Products
            // default stays.
            if (jsonResponse.has("size_calculation_type")) {
                val size_calc_obj = jsonResponse.getJSONObject("size_calculation_type")
                pro.sizeCalculationType =
                    if (size_calc_obj.getString("calculation_type").isEmpty()) "custom" else {
                        size_calc_obj.getString("calculation_type")
                    }
            }

            // defaults is required. Gross and net weights are reformatted with the gwt and nwt
            // decimal-count settings, and a missing setting throws at the !! and ends parsing. The
            // id fields are kept as raw strings.
            val default_obj = jsonResponse.getJSONObject("defaults")
            pro.default_gross_wt = JfNumberFormatter.decimalFormat(default_obj.getString("gross_wt"), SingletonClass.getinstance().settings["gwt_decimal_count"]!!)
            pro.default_net_wt = JfNumberFormatter.decimalFormat(default_obj.getString("net_wt"), SingletonClass.getinstance().settings["nwt_decimal_count"]!!)
            pro.default_karat_id = default_obj.getString("karat")
            pro.default_piece_id = default_obj.getString("piece")
            pro.default_size_id = default_obj.getString("size")
            pro.default_tone_id = default_obj.getString("tone")
            pro.default_certi_id = default_obj.getString("certification")
            pro.default_hallmark_id = default_obj.getString("hallmarking")
            pro.default_diamond_id = default_obj.getString("diamond_group")
            // A missing diamond color, diamond clarity or variant becomes "", and a missing
            // size_divider becomes "1".
            pro.default_diamond_color =
                if (default_obj.has("diamond_color")) default_obj.getString("diamond_color") else ""
            pro.default_diamond_clarity =
                if (default_obj.has("diamond_clarity")) default_obj.getString("diamond_clarity") else ""
            pro.default_size_divider =
                if (default_obj.has("size_divider")) default_obj.getString("size_divider") else "1"
            pro.default_variant_id =
                if (default_obj.has("variant")) default_obj.getString("variant") else ""

            // default_indexes is optional, but once it is present gross_wt through
            // hallmarking_charges are required. total_cost, length_preference, length,
            // weight_variant, division_factor and material_percent are optional. indexGoldCharges
            // is read from karat_cost.
            if (jsonResponse.has("default_indexes")) {
                val default_obj_index = jsonResponse.getJSONObject("default_indexes")
                pro.indexGrossWt = default_obj_index.getString("gross_wt")
                pro.indexNetWt = default_obj_index.getString("net_wt")
                pro.indexSize = default_obj_index.getString("size")
                pro.indexKarat = default_obj_index.getString("karat")
                pro.indexKaratRate = default_obj_index.getString("karat_rate")
                pro.indexLabourCharges = default_obj_index.getString("labour_charges")
                pro.indexGoldCharges = default_obj_index.getString("karat_cost")
                if (default_obj_index.has("total_cost")) {
                    pro.indexTotalCost = default_obj_index.getString("total_cost")
                }
                pro.indexCertification = default_obj_index.getString("certification_charges")
                pro.indexHallmarking = default_obj_index.getString("hallmarking_charges")
                if (default_obj_index.has("length_preference")) {
                    pro.indexLengthPreference =
                        default_obj_index.getString("length_preference")
                }
                if (default_obj_index.has("length")) {
                    pro.indexLength = default_obj_index.getString("length")
                }
                if (default_obj_index.has("weight_variant")) {
                    pro.indexWeightVariant = default_obj_index.getString("weight_variant")
                }
                if (default_obj_index.has("division_factor")) {
                    pro.division_factor = default_obj_index.getString("division_factor")
                }
                if (default_obj_index.has("material_percent")) {
                    pro.indexMaterialPercent = default_obj_index.getString("material_percent")
                }
            }

            // The type check lets the server send status_details as something other than an object
            // without ending the parse. When it is an object, status_name and both colors are
            // required.
            if (jsonResponse.has("status_details") && jsonResponse.get("status_details") is JSONObject) {
                val status_details_obj = jsonResponse.getJSONObject("status_details")
                if (status_details_obj != null) {
                    pro.status = status_details_obj.getString("status_name")
                        pro.background_color =
                            status_details_obj.getString("background_color")
                        pro.foreground_color =
                            status_details_obj.getString("foreground_color")
                }
            }
            val totalstr = ArrayList<String>()
            if (jsonResponse.has("total")) {
                val labels_arr = jsonResponse.getJSONArray("total")
                pro.totalList = ArrayList()
                for (k in 0 until labels_arr.length()) {
                    val `object` = labels_arr.getJSONObject(k)
                    totalstr.add(`object`.getString("name"))
                }
            }
            if (jsonResponse.has("material_position")) {
                // Custom header labels of the material table and their visibility
                val labels_arr = jsonResponse.getJSONArray("material_position")
                pro.materialPositionArrayList = ArrayList()
                for (k in 0 until labels_arr.length()) {
                    val json_obj = labels_arr.getJSONObject(k)
                    val shortCode = json_obj.getString("short_code")
                    val customLabel = json_obj.getString("custom_label")
                    // Visibility starts at "0", is replaced by the global setting for a known
                    // short code, and is replaced again by the entry's own visible value. Example:
                    // short_code "cts" with setting cts "1" and visible "0" gives "0". An unknown
                    // code without visible stays "0", and a known code whose setting is missing
                    // gives null.
                    var visible: String? = "0"

                    when (shortCode) {
                        "sieve_size" -> {
                            visible = SingletonClass.getinstance().settings["sieve_size"]
                        }
                        "pieces" -> {
                            visible = SingletonClass.getinstance().settings["pieces"]
                        }
                        "weight" -> {
                            visible = SingletonClass.getinstance().settings["weight"]
                        }
                        "cts" -> {
                            visible = SingletonClass.getinstance().settings["cts"]
                        }
                        "cut" -> {
                            visible = SingletonClass.getinstance().settings["cut"]
                        }
                        "rate" -> {
                            visible = SingletonClass.getinstance().settings["rate"]
                        }
                        "color" -> {
                            visible = SingletonClass.getinstance().settings["color"]
                        }
                        "clarity" -> {
                            visible = SingletonClass.getinstance().settings["clarity"]
                        }
                        "shape" -> {
                            visible = SingletonClass.getinstance().settings["shape"]
                        }
                        "subtotal" -> {
                            visible = SingletonClass.getinstance().settings["subtotal"]
                        }
                        "total" -> {
                            visible = SingletonClass.getinstance().settings["total"]
                        }
                        "material" -> {
                            visible = SingletonClass.getinstance().settings["material"]
                        }
                    }

                    if (json_obj.has("visible")) {
                        visible = json_obj.getString("visible").toString()
                    }

                    val materialPosition = Products.MaterialPosition()
                    materialPosition.short_code = shortCode
                    materialPosition.custom_label = customLabel
                    materialPosition.visible = visible

                    pro.materialPositionArrayList.add(materialPosition)
                }
            }

            // Short codes and custom labels are appended together, so index k of one list matches
            // index k of the other.
            if (jsonResponse.has("selection_position")) {
                val selection_position_arr = jsonResponse.getJSONArray("selection_position")
                pro.selectionPosiList = ArrayList()
                pro.selectionPosiLabelList = ArrayList()
                for (k in 0 until selection_position_arr.length()) {
                    val `object` = selection_position_arr.getJSONObject(k)
                    val shortCode = `object`.getString("short_code")
                    val customLabel = `object`.getString("custom_label")
                    pro.selectionPosiList.add(shortCode)
                    pro.selectionPosiLabelList.add(customLabel)
                }
            }

            // material is required, and only its first element is read. That element maps each
            // group name to an array of material objects. Material_name_List is cleared before it
            // is filled.
            val materialArr = jsonResponse.getJSONArray("material")
            if (materialArr != null && materialArr.length() > 0) {
                pro.Material_name_List.clear()
                val material_obj = materialArr.getJSONObject(0)
                pro.groupedMaterialList =
                    ArrayList<ArrayList<Products.Material>>()
                // Each group's list goes into groupedMaterialList at the same index as its name in
                // Material_name_List. materialList is replaced for every group, so afterwards it
                // refers to the last group's list.
                for (j in 0 until material_obj.length()) {
                    pro.materialList = java.util.ArrayList<Products.Material>()

                    pro.Material_name_List.add(material_obj.names()[j].toString())
                    val materArr = material_obj.getJSONArray(
                        material_obj.names()[j].toString()
                    )
                    for (k in 0 until materArr.length()) {
                        val material_obj = materArr.getJSONObject(k)
                        val material = Products.Material()
                        if (material_obj.has("id")) {
                            material.id =
                                material_obj.getString("id")
                        }
                        // These keys are required for every material, whatever its type.
                        material.material_master_id = material_obj.getString("material_master_id")
                        material.cts = material_obj.getString("cts")
                        material.weight = material_obj.getString("weight")
                        material.pieces = material_obj.getString("pieces")
                        material.other_charges = material_obj.getString("other_charges")
                        material.slab_id = material_obj.getString("slab_id")
                        material.mat_name = material_obj.getString("mat_name")
                        material.mat_affects_wt = material_obj.getString("mat_affects_wt")
                        material.mat_type_id = material_obj.getString("mat_type_id")
                        material.mat_calc_type = material_obj.getString("mat_calc_type")
                        material.mat_unit = material_obj.getString("mat_unit")
                        material.rate = material_obj.getString("rate")
                        material.type = material_obj.getString("type")
                        material.subtotal = material_obj.getString("subtotal")
                        material.total = material_obj.getString("total")
                        material.amount = material_obj.getString("total")
                        material.shape_id = material_obj.getString("shape_id")
                        material.shape_name = material_obj.getString("shape_name")
                        // Diamonds (type compared case-insensitively) and types accepted by
                        // Common.isRmPreciousCzStone carry extra stone fields. cut_id, cut_name
                        // and seive_size_name are required. Color, clarity, setting and the
                        // individual selections fall back to "".
                        if (material.type.equals("Diamond", true) || Common.init()
                                .isRmPreciousCzStone(material.type)
                        ) {
                            material.cut_id = material_obj.getString("cut_id")
                            material.cut_name = material_obj.getString("cut_name")
                            material.color_id = (if (material_obj.has("color_id")) material_obj.getString(
                                "color_id"
                            ) else "")
                            material.clarity_id = (if (material_obj.has("clarity_id")) material_obj.getString(
                                "clarity_id"
                            ) else "")
                            material.setting_id = (if (material_obj.has("setting_id")) material_obj.getString("setting_id") else "")
                            material.color_name = (if (material_obj.has("color_name")) material_obj.getString("color_name") else "")
                            material.clarity_name = (if (material_obj.has("clarity_name")) material_obj.getString("clarity_name") else "")
                            material.setting_name = (if (material_obj.has("setting_name")) material_obj.getString("setting_name") else "")
                            material.individual_selected_color =
                                (if (material_obj.has("individual_selected_color")) material_obj.getString(
                                    "individual_selected_color"
                                ) else "")
                            material.individual_selected_clarity =
                                (if (material_obj.has("individual_selected_clarity")) material_obj.getString(
                                    "individual_selected_clarity"
                                ) else "")
                            material.seive_size = material_obj.getString("seive_size_name")
                            if (material_obj.has("sieve_size_id")) {
                                material.seive_size_name =
                                    material_obj.getString("sieve_size_id")
                            }

                            // diamond_group_rates maps each group name to a rate. An absent,
                            // non-object or empty value leaves multiDiamondRates empty.
                            val fetch_diamondMap =
                                material_obj.optJSONObject("diamond_group_rates")
                            material.multiDiamondRates = ArrayList()
                            if (fetch_diamondMap != null && fetch_diamondMap.length() > 0) {
                                for (diamondGroup in fetch_diamondMap.keys()) {
                                    val diamond_rates = Products.Material.DiamondRates()
                                    diamond_rates.name = diamondGroup
                                    diamond_rates.rate = fetch_diamondMap.getString(diamondGroup)
                                    material.multiDiamondRates.add(diamond_rates)
                                }
                            }
                            // The per-material color and clarity catalogues are cleared before
                            // filling and use the same name-and-Diamond index pairing as the
                            // product-level ones. Unlike those, a non-object value here throws and
                            // ends the parse.
                            if (material_obj.has("selection_diamond_color_catalogue")) {
                                material.selection_diamond_color_catalogue.clear()
                                material.selection_diamond_color_list.clear()
                                val diamondMapColor =
                                    material_obj.getJSONObject("selection_diamond_color_catalogue")
                                if (diamondMapColor != null) {
                                    for (diamondGroup in diamondMapColor.keys()) {
                                        val diamond = Products.Diamond()
                                        material.selection_diamond_color_list.add(diamondGroup)
                                        diamond.color_id =
                                            diamondMapColor.getJSONObject(diamondGroup)
                                                .getString("color_id")
                                        diamond.color_name =
                                            diamondMapColor.getJSONObject(diamondGroup)
                                                .getString("color_name")
                                        material.selection_diamond_color_catalogue.add(diamond)
                                    }
                                }
                            }
                            if (material_obj.has("selection_diamond_clarity_catalogue")) {
                                material.selection_diamond_clarity_catalogue.clear()
                                material.selection_diamond_clarity_list.clear()
                                val diamondMapClarity =
                                    material_obj.getJSONObject("selection_diamond_clarity_catalogue")
                                if (diamondMapClarity != null) {
                                    for (diamondGroup in diamondMapClarity.keys()) {
                                        val diamond = Products.Diamond()
                                        material.selection_diamond_clarity_list.add(diamondGroup)
                                        diamond.clarity_id =
                                            diamondMapClarity.getJSONObject(diamondGroup)
                                                .getString("clarity_id")
                                        diamond.clarity_name =
                                            diamondMapClarity.getJSONObject(diamondGroup)
                                                .getString("clarity_name")
                                        material.selection_diamond_clarity_catalogue.add(diamond)
                                    }
                                }
                            }
                        }
                        pro.materialList.add(material)
                    }
                    pro.groupedMaterialList.add(pro.materialList)
                }
            }
            // The total array becomes a new Total list. mat_type_id, name, cts, weight and pieces
            // are required, and other_charges and total are optional.
            if (jsonResponse.has("total")) {
                val labels_arr = jsonResponse.getJSONArray("total")
                pro.totalList = java.util.ArrayList<Products.Total>()
                for (j in 0 until labels_arr.length()) {
                    val labels_obj = labels_arr.getJSONObject(j)
                    val total = Products.Total()
                    total.material_type_id = labels_obj.getString("mat_type_id")
                    total.material_name = labels_obj.getString("name")
                    total.cts = labels_obj.getString("cts")
                    total.weight = labels_obj.getString("weight")
                    total.pieces = labels_obj.getString("pieces")
                    if (labels_obj.has("other_charges")) {
                        total.other_charges = labels_obj.getString("other_charges")
                    }
                    if (labels_obj.has("total")) {
                        total.total = labels_obj.getString("total")
                    }

                    pro.totalList.add(total)
                }
            }

            // Subproducts are parsed by calling addProduct again with the same mode and
            // whichMaster. Each call catches its own failures and returns a partial product.
            // subProductCount is the array length.
            if (jsonResponse.has("subproducts")) {
                try {
                    val subproducts = jsonResponse.getJSONArray("subproducts")
                        if (subproducts != null && subproducts.length() > 0) {
                            pro.subProductList = java.util.ArrayList<Products>()
                            pro.subProductCount = subproducts.length()
                            for (j in 0 until subproducts.length()) {
                                val jo = subproducts.getJSONObject(j)
                                val products = addProduct(jo, mode, whichMaster)
                                pro.subProductList.add(products)
                            }
                        }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    JfLogger.logD("Exception", "network Communication : " + ex.message)
                    // Returning here skips everything below: no_pcs, the weight and MOQ lists, the
                    // visibility settings and the recommended products.
                    return pro
                }
            }

            if (jsonResponse.has("no_pcs")) {
                pro.no_pcs = jsonResponse.getString("no_pcs")
            }

            // The per-karat weight list and the per-size weight, MOQ and labour lists are created
            // only for non-empty arrays. Every entry needs both of its fields.
            if (jsonResponse.has("wt_value_based_on_karat")) {
                val karat_wt_arrs = jsonResponse.getJSONArray("wt_value_based_on_karat")
                if (karat_wt_arrs != null && karat_wt_arrs.length() > 0) {
                    pro.karatWeightList =
                        java.util.ArrayList<Products.WeightKaratVise>()
                    for (j in 0 until karat_wt_arrs.length()) {
                        val wtkaratvise = Products.WeightKaratVise()
                        val karat_wt_obj = karat_wt_arrs.getJSONObject(j)
                        wtkaratvise.name = karat_wt_obj.getString("karat_name")
                        wtkaratvise.weight = karat_wt_obj.getString("weight")
                        pro.karatWeightList.add(wtkaratvise)
                    }
                }
            }
            if (jsonResponse.has("wt_value_based_on_size")) {
                val size_wt_arrs = jsonResponse.getJSONArray("wt_value_based_on_size")
                if (size_wt_arrs != null && size_wt_arrs.length() > 0) {
                    pro.sizeWeightList = java.util.ArrayList<Products.WeightSizeVise>()
                    for (j in 0 until size_wt_arrs.length()) {
                        val wtsizevise = Products.WeightSizeVise()
                        val size_wt_obj = size_wt_arrs.getJSONObject(j)
                        wtsizevise.size_name = size_wt_obj.getString("size_name")
                        wtsizevise.weight = size_wt_obj.getString("weight")
                        pro.sizeWeightList.add(wtsizevise)
                    }
                }
            }
            if (jsonResponse.has("moq_value_based_on_size")) {
                val size_moq_arrs = jsonResponse.getJSONArray("moq_value_based_on_size")
                if (size_moq_arrs != null && size_moq_arrs.length() > 0) {
                    pro.sizeMoqList = java.util.ArrayList<Products.MoqSizeVise>()
                    for (j in 0 until size_moq_arrs.length()) {
                        val moqsizevise = Products.MoqSizeVise()
                        val size_wt_obj = size_moq_arrs.getJSONObject(j)
                        moqsizevise.size_name = size_wt_obj.getString("size_name")
                        moqsizevise.moq = size_wt_obj.getString("moq")
                        pro.sizeMoqList.add(moqsizevise)
                    }
                }
            }
            if (jsonResponse.has("labour_value_based_on_size")) {
                val size_labour_arrs = jsonResponse.getJSONArray("labour_value_based_on_size")
                if (size_labour_arrs != null && size_labour_arrs.length() > 0) {
                    pro.sizeLabourList = java.util.ArrayList<Products.LabourSizeVise>()
                    for (j in 0 until size_labour_arrs.length()) {
                        val labourSizeVise = Products.LabourSizeVise()
                        val size_wt_obj = size_labour_arrs.getJSONObject(j)
                        labourSizeVise.size_name = size_wt_obj.getString("size_name")
                        labourSizeVise.labour = size_wt_obj.getString("labour")
                        pro.sizeLabourList.add(labourSizeVise)
                    }
                }
            }

            // Unlike the lists above, diameterForSizesList is created even for an empty array.
            // Every entry needs size_value and dia_val_mm.
            if (jsonResponse.has("diameter_for_size")) {
                val dia_size_arrs = jsonResponse.getJSONArray("diameter_for_size")
                pro.diameterForSizesList =
                    java.util.ArrayList<Products.DiameterForSize>()
                if (dia_size_arrs != null && dia_size_arrs.length() > 0) {
                    for (j in 0 until dia_size_arrs.length()) {
                        val diameterForSize = Products.DiameterForSize()
                        val dia_size_obj = dia_size_arrs.getJSONObject(j)
                        diameterForSize.size = dia_size_obj.getString("size_value")
                        diameterForSize.diameter = dia_size_obj.getString("dia_val_mm")
                        pro.diameterForSizesList.add(diameterForSize)
                    }
                }
            }

            // Global settings first; overridden below by the product's own setting when present
            pro.mtvSetting = Products.MaterialTotalVisibilitySetting()
            pro.mtvSetting.material = SingletonClass.getinstance().settings["material"]
            pro.mtvSetting.shape = SingletonClass.getinstance().settings["shape"]
            pro.mtvSetting.color = SingletonClass.getinstance().settings["color"]
            pro.mtvSetting.clarity = SingletonClass.getinstance().settings["clarity"]
            pro.mtvSetting.cut = SingletonClass.getinstance().settings["cut"]
            pro.mtvSetting.cts = SingletonClass.getinstance().settings["cts"]
            pro.mtvSetting.weight = SingletonClass.getinstance().settings["weight"]
            pro.mtvSetting.pieces = SingletonClass.getinstance().settings["pieces"]
            pro.mtvSetting.rate = SingletonClass.getinstance().settings["rate"]
            pro.mtvSetting.subtotal = SingletonClass.getinstance().settings["subtotal"]
            pro.mtvSetting.total = SingletonClass.getinstance().settings["total"]
            pro.mtvSetting.sieve_size =
                SingletonClass.getinstance().settings["sieve_size"]

            // The override applies only when the product's value is a non-empty object, and then
            // every key must exist. A missing key throws after part of mtvSetting has been
            // replaced, which leaves a mix of product and global values and skips the recommended
            // products. other_charges is set only from this object.
            if (jsonResponse.has("total_material_visible_setting") && jsonResponse.get(
                    "total_material_visible_setting"
                ) is JSONObject
            ) {
                val total_material_visible_setting_arr =
                    jsonResponse.getJSONObject("total_material_visible_setting")
                if (total_material_visible_setting_arr.length() > 0) {
                    pro.mtvSetting.material = total_material_visible_setting_arr.getString("material")
                    pro.mtvSetting.shape = total_material_visible_setting_arr.getString("shape")
                    pro.mtvSetting.color = total_material_visible_setting_arr.getString("color")
                    pro.mtvSetting.clarity = total_material_visible_setting_arr.getString("clarity")
                    pro.mtvSetting.cut = total_material_visible_setting_arr.getString("cut")
                    pro.mtvSetting.cts = total_material_visible_setting_arr.getString("cts")
                    pro.mtvSetting.weight = total_material_visible_setting_arr.getString("weight")
                    pro.mtvSetting.pieces = total_material_visible_setting_arr.getString("pieces")
                    pro.mtvSetting.rate = total_material_visible_setting_arr.getString("rate")
                    pro.mtvSetting.subtotal = total_material_visible_setting_arr.getString("subtotal")
                    pro.mtvSetting.other_charges =
                        total_material_visible_setting_arr.getString("other_charges")
                    pro.mtvSetting.total = total_material_visible_setting_arr.getString("total")
                    pro.mtvSetting.sieve_size =
                        total_material_visible_setting_arr.getString("sieve_size")
                }
            }

            // Each recommended block becomes a FeaturedProducts. Its items are built inline rather
            // than through addProduct, so only the fields listed here are filled. id through
            // position and dataArray are required; the view-all fields and product_count are
            // optional.
            if (jsonResponse.has("recommended_products")) {
                val recommended_products_arr = jsonResponse.getJSONArray("recommended_products")
                pro.recommended_products = ArrayList()
                for (j in 0 until recommended_products_arr.length()) {
                    val recommended_products_obj = recommended_products_arr.getJSONObject(j)

                    val items = FeaturedProducts()
                    items.id = recommended_products_obj.getString("id")
                    items.name = recommended_products_obj.getString("name")
                    items.featured_display_type = recommended_products_obj.getString("featured_display_type")
                    items.align = recommended_products_obj.getString("align")
                    items.show_title = recommended_products_obj.getString("show_title")
                    items.imageType = recommended_products_obj.getString("image_type")
                    items.branding_img = recommended_products_obj.getString("branding_img")
                    items.position = recommended_products_obj.getString("position")
                    if (recommended_products_obj.has("show_view_all")) {
                        items.show_view_all =
                            recommended_products_obj.getString("show_view_all")
                    }
                    if (recommended_products_obj.has("view_all_based")) {
                        items.view_all_based = recommended_products_obj.getString("view_all_based")
                    }
                    if (recommended_products_obj.has("view_all_cat_id")) {
                        items.view_all_cat_id = recommended_products_obj.getString("view_all_cat_id")
                    }
                    if (recommended_products_obj.has("product_count")) {
                        items.product_count = recommended_products_obj.getString("product_count")
                    }
                    val data_obj_arr = recommended_products_obj.getJSONArray("dataArray")
                    items.productList = java.util.ArrayList<Products>()
                    for (i in 0 until data_obj_arr.length()) {
                        val data_obj = data_obj_arr.getJSONObject(i)
                        val products = Products()

                        if (data_obj.has("mfg_code")) products.mfg_code =
                            data_obj.getString("mfg_code")
                        if (data_obj.has("product_name")) products.Product_name =
                            data_obj.getString("product_name")
                        // A design_inventory of "inventory_master" reads inventory_master_id. Any
                        // other value is kept as designType and reads design_master_id, and when
                        // the key is absent designType becomes design_master.
                        if (data_obj.has("design_inventory")) {
                            if (data_obj.getString("design_inventory") == "inventory_master") {
                                products.designType =
                                    data_obj.getString("design_inventory")
                                products.designMasterId =
                                    data_obj.getString("inventory_master_id")
                            } else {
                                products.designType = (data_obj.getString("design_inventory"))
                                products.designMasterId = (data_obj.getString("design_master_id"))
                            }
                        } else {
                            products.designType = "design_master"
                            products.designMasterId = (data_obj.getString("design_master_id"))
                        }

                        val design_files = data_obj.getString("design_files")
                        if (design_files != null) {
                            if (data_obj.getString("design_files").isNotEmpty()) {
                                products.design_files = (data_obj.getString("design_files"))
                            } else {
                                products.design_files = ("asd")
                            }
                        } else {
                            products.design_files = ("asd")
                        }

                        // image_path and in_cart are copied only when present, and otherwise keep
                        // the Products defaults.
                        if (data_obj.has("image_path")) {
                            products.image_path = (data_obj.getString("image_path"))
                        }

                        if (data_obj.has("in_cart")) products.inCart = (data_obj.getString("in_cart"))

                        // short_code, label and values are required arrays for each recommended
                        // item.
                        val short_code_arr = data_obj.getJSONArray("short_code")
                        products.short_code = ArrayList()
                        for (k in 0 until short_code_arr.length()) {
                            products.short_code.add(short_code_arr.getString(k))
                        }

                        val label_arr = data_obj.getJSONArray("label")
                        products.labels = ArrayList()
                        for (k in 0 until label_arr.length()) {
                            products.labels.add(label_arr.getString(k))
                        }

                        val value_arr = data_obj.getJSONArray("values")
                        products.values = ArrayList()
                        for (k in 0 until value_arr.length()) {
                            products.values.add(value_arr.getString(k))
                        }

                        // In an item's default_indexes, total_cost is required, unlike in the
                        // product-level block. search_item_code and mfg_code are optional.
                        if (data_obj.has("default_indexes")) {
                            val default_index_obj = data_obj.getJSONObject("default_indexes")
                            products.indexGrossWt = (default_index_obj.getString("gross_wt"))
                            products.indexNetWt = (default_index_obj.getString("net_wt"))
                            products.indexSize = (default_index_obj.getString("size"))
                            products.indexKarat = (default_index_obj.getString("karat"))
                            products.indexKaratRate = (default_index_obj.getString("karat_rate"))
                            products.indexLabourCharges =
                                (default_index_obj.getString("labour_charges"))
                            products.indexGoldCharges = (default_index_obj.getString("karat_cost"))
                            products.indexTotalCost = (default_index_obj.getString("total_cost"))
                            if (default_index_obj.has("search_item_code")) products.indexSearchItemCode =
                                default_index_obj.getString("search_item_code")
                            if (default_index_obj.has("mfg_code")) products.indexMFGCode =
                                default_index_obj.getString("mfg_code")
                        }
                        // The same type check as the product-level status_details. It lets a
                        // non-object value pass without ending the parse.
                        if (data_obj.has("status_details") && data_obj.get("status_details") is JSONObject) {
                            val status_details_obj = data_obj.getJSONObject("status_details")
                            if (status_details_obj != null) {
                                products.status = (status_details_obj.getString("status_name"))
                                products.background_color =
                                    (status_details_obj.getString("background_color"))
                                products.foreground_color =
                                    (status_details_obj.getString("foreground_color"))
                            }
                        }
                        items.productList.add(products)
                    }
                    // Blocks are added in server order, and each one carries its own item list.
                    pro.recommended_products.add(items)
                }
            }
        } catch (ex: Exception) {
            // Any exception from an unguarded read ends parsing. The product is still returned
            // with whatever was filled, and fetchFullScreen adds it to its list.
            ex.printStackTrace()
            JfLogger.logD("Exception", "network Communication : " + ex.message)
        }
        return pro
    }
}

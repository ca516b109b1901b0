/*
 * Holds the app's build-time settings: the server base URL and API folder, branding and layout
 * switches, feature flags, the chat mode and third-party service keys. Most values are final
 * constants, but company_code, status_bar_style, is_unified_project, demoMode and
 * isFireBaseConfigured are plain statics that other code can reassign at runtime. getCompanyCode
 * derives its value from whatever company_code holds at the moment it is called.
 */
package com.evravan.jewelflowpro;

import android.graphics.Color;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Constants {
    public static final String FOLDER = "online_api/v3/";
    public static final boolean has_login_logo = true;
    public static final boolean has_nav_logo = true;
    public static final boolean has_custom_splash_bg = false;
    public static final boolean show_tabbar_badges = false;
    public static final boolean show_empty_state_image = false;
    public static final boolean split_cart_shortlist = false;


    public static final String SERVER = "https://api.shopfront.example/";
    /**
     * Parsed once when the class is initialised; Color.parseColor throws IllegalArgumentException
     * on a malformed colour string, which would fail initialisation of the whole class.
     */
    public static final int SPLASH_BG = Color.parseColor("#000000");
    public static final boolean set_watermark = false;
    public static String company_code = "ACMEGOLD";
    public static final String splash_loader_style = "light";
    public static final String set_watermark_position = "above";
    public static final boolean order_has_light_tabbar = false;
    public static final boolean HAS_SPLASH_VIDEO = false;
    public static final boolean has_vc_nav_logo = false;
    public static final boolean HAS_MIXED_HOMESCREEN_STYLE = true;
    public static final boolean has_progressive_cat = false;
    public static final String home_screen_category_expand = "no_accordion";
    public static final boolean has_home_default = true;
    public static final boolean has_video_calling = false;
    public static final boolean has_video_call_banner = false;
    public static final boolean show_addToCart_bottom = false;

    public static String status_bar_style = "light";
    public static final boolean has_splash_bottom_logo = false;
    public static final boolean SHOW_GUIDE = false;
    public static final boolean HOTLINE_ENABLE = true;

    public static boolean is_unified_project = true;
    public static final String chat_mode = "whatsapp";

    //fake data demo mode
    public static boolean demoMode = false;
    public static boolean  isFireBaseConfigured=true;


    /**
     * Reads company_code on every call rather than caching the result, so a runtime reassignment
     * of company_code is reflected in the next call.
     */
    public static String getCompanyCode(){

        // Base64.DEFAULT ends the encoded text with a line break, and trim removes it so the value
        // can be sent without a trailing newline.
        return Base64.encodeToString(company_code.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).trim();
    }



    public static final String ONE_SIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"; //OneSignal parameters

    //Hotline keys
    public static final String HOTLINE_APP_ID = "";
    public static final String HOTLINE_APP_KEY = "";

}

package com.evravan.jewelflowpro.utils.jflib;

import android.net.Uri;

import java.util.Map;

/**
 * A request written as one URL (url?key=value&...), for the debug log of the calls made.
 */
public class VRC {

    public String requestedUrl;

    public VRC(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        requestedUrl = builder.build().toString();
    }
}

package com.evravan.jewelflowpro.utils.jflib;

import android.app.Activity;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.WsLogUtil;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Every call to the server: a POST of form fields through one Volley queue. The reply body, read
 * as UTF-8, goes to onSuccess whatever it holds (callers read ack/msg/error themselves); a failed
 * call goes to onError with Volley's error. No toast is shown here. onRequestStart runs before the
 * request is queued. Requests are not retried unless the caller gives a retry count, since a
 * repeated POST would place an order or add a client twice.
 */
public class JfServer {

    public interface onJfSResponse {
        void onRequestStart();

        void onSuccess(String response);

        void onError(VolleyError error);
    }

    private static final int DEFAULT_TIMEOUT_MS = 30000;
    private static RequestQueue requestQueue;

    private static synchronized RequestQueue getRequestQueue(Context ctx) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return requestQueue;
    }

    public static void request(Activity ctx, String url, Map<String, String> params, String tag, String apiName, onJfSResponse response) {
        request(ctx, url, params, DEFAULT_TIMEOUT_MS, 0, true, tag, apiName, response);
    }

    public static void request(Activity ctx, String url, Map<String, String> params, boolean showLoader, String tag, String apiName, onJfSResponse response) {
        request(ctx, url, params, DEFAULT_TIMEOUT_MS, 0, showLoader, tag, apiName, response);
    }

    public static void request(Activity ctx, String url, Map<String, String> params, int timeoutMs, int maxRetries, String tag, String apiName, onJfSResponse response) {
        request(ctx, url, params, timeoutMs, maxRetries, true, tag, apiName, response);
    }

    /** The loader, when asked for, is shown before sending and hidden when the reply or error arrives. */
    public static void request(final Activity ctx, String url, Map<String, String> params, int timeoutMs, int maxRetries,
                               final boolean showLoader, String tag, String apiName, final onJfSResponse response) {
        if (showLoader) JfLoader.getInstance().showLoader(ctx);
        send(ctx, url, params, timeoutMs, maxRetries, tag, apiName, new onJfSResponse() {
            @Override
            public void onRequestStart() {
                response.onRequestStart();
            }

            @Override
            public void onSuccess(String body) {
                if (showLoader) JfLoader.getInstance().hideLoader(ctx);
                response.onSuccess(body);
            }

            @Override
            public void onError(VolleyError error) {
                if (showLoader) JfLoader.getInstance().hideLoader(ctx);
                response.onError(error);
            }
        });
    }

    /** For callers without a screen (a service, a background thread): no loader. */
    public static void requestOnCtx(Context ctx, String url, Map<String, String> params, String tag, String apiName, onJfSResponse response) {
        send(ctx, url, params, DEFAULT_TIMEOUT_MS, 0, tag, apiName, response);
    }

    private static void send(Context ctx, String url, final Map<String, String> params, int timeoutMs, int maxRetries,
                             String tag, String apiName, final onJfSResponse response) {
        JfLogger.logD(tag, apiName + " : " + url);
        if (Common.init().isJewelflowDebugApp()) {
            SingletonClass.getinstance().urlList.add(tag + " => " + apiName + " : " + new VRC(url, params).requestedUrl);
            WsLogUtil.init().updateWSLogView(ctx);
        }
        StringRequest request = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        response.onSuccess(body);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        response.onError(error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
                return Response.success(new String(networkResponse.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
        };
        request.setTag(tag);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        response.onRequestStart();
        getRequestQueue(ctx).add(request);
    }
}

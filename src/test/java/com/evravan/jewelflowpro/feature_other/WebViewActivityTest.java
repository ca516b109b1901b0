/*
 * Builds WebViewActivity from an intent carrying a title and a URL, the way an order's PDF is
 * opened. It checks that the toolbar shows the title and that the WebView was asked to load
 * exactly that URL, with company_code passed unchanged.
 */
package com.evravan.jewelflowpro.feature_other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.evravan.jewelflowpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebViewActivityTest {

    @Test
    public void showsThePageItIsGivenUnderItsTitle() {
        // As OrderV3Activity opens an order's PDF.
        String url = "http://127.0.0.1:8080/online_api/v3/Orders/order_pdf?order_id=1&company_code=QUNNRUdPTEQ=";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "Order - #ORD-0001")
                .putExtra("url", url);
        // setup() takes the activity through create, start and resume, so both the title and the
        // load have happened before the asserts run.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("Order - #ORD-0001", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}

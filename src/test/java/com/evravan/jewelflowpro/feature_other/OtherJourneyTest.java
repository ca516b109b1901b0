/*
 * Exercises side features of the app with Robolectric, with each test starting from MainActivity
 * logged in as user 101 of ACMEGOLD. Each test checks the screen and the data the server stores.
 * Gift cards and enquiries are read back from the store's people object through stored. News
 * videos, PDF catalogues and product images are checked by fetching the files the screens point at
 * from the server. Each test gets its own server and login.
 */
package com.evravan.jewelflowpro.feature_other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_catalogue.MyCatalogueActivity;
import com.evravan.jewelflowpro.feature_client.ClientJourneyTest;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.feature_news.NewsUpdatesActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.net.HttpURLConnection;
import java.net.URL;

import standin.StandInServer;

/** A customer's gift card, enquiry, news, PDF catalogues and product pictures, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class OtherJourneyTest {

    /**
     * A new server is started and logged into in start for every test. main is the home screen the
     * login returns.
     */
    private StandInServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
        main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
    }

    @After
    public void stop() {
        server.stop();
        // SingletonClass outlives the activities, so the settings and countries filled during a
        // test are cleared here and the next test does not inherit them.
        SingletonClass.getinstance().settings.clear();
        SingletonClass.getinstance().countries.clear();
    }

    /**
     * Returns the array kept under key for the company in the store's people object, such as
     * gift_cards or enquiries. Callers read element 0, so the array must exist and hold at least
     * one entry.
     */
    private static JsonArray stored(StandInServer server, String company, String key) {
        return server.store.people.getAsJsonObject(company).getAsJsonArray(key);
    }

    @Test
    public void aGiftCardOfTwoStepsIsSent() throws Exception {
        Journey.menu(main, "Gift Card");
        GiftCard card = Journey.next(GiftCard.class);
        // Submitting with the form empty marks the name field and sends nothing.
        card.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter a name", ((EditText) card.findViewById(R.id.etName)).getError().toString());

        // One tap of img_inc must leave the amount at 1000, the value that the toast and the
        // stored card then carry.
        card.findViewById(R.id.img_inc).performClick();
        assertEquals("1000", ((EditText) card.findViewById(R.id.etQuantity)).getText().toString());
        ((EditText) card.findViewById(R.id.etName)).setText("Nisha Mehta");
        ((EditText) card.findViewById(R.id.etEmail)).setText("nisha@example.com");
        ((EditText) card.findViewById(R.id.etPhone)).setText("9833400004");
        ((EditText) card.findViewById(R.id.etAddress)).setText("Juhu, Mumbai");
        ((EditText) card.findViewById(R.id.etremark)).setText("Happy anniversary");
        card.findViewById(R.id.btnSubmit).performClick();
        assertTrue(AppServer.await(() -> "A gift card of 1000 has been sent to Nisha Mehta".equals(ShadowToast.getTextOfLatestToast())));
        // After sending, the amount reads 500 again instead of keeping the last amount sent.
        assertEquals("500", ((EditText) card.findViewById(R.id.etQuantity)).getText().toString());

        // The stored card keeps the amount and the remark, with user_id 101 taken from the login
        // rather than from anything typed.
        JsonObject sent = stored(server, "ACMEGOLD", "gift_cards").get(0).getAsJsonObject();
        assertEquals("1000", sent.get("amount").getAsString());
        assertEquals("101", sent.get("user_id").getAsString());
        assertEquals("Happy anniversary", sent.get("remarks").getAsString());
    }

    @Test
    public void anEnquiryPassesTheCodeSentToTheUsersNumber() throws Exception {
        Journey.menu(main, "Enquire Now");
        EnquireFromActivity enquiry = Journey.next(EnquireFromActivity.class);
        // The form starts with the user's name, email and number.
        assertEquals("9876543210", ((EditText) enquiry.findViewById(R.id.et_mobile_no)).getText().toString());
        // Only the message is left for the user to fill, so submitting without it marks
        // et_message.
        enquiry.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter a message", ((EditText) enquiry.findViewById(R.id.et_message)).getError().toString());

        ((EditText) enquiry.findViewById(R.id.et_message)).setText("Do you make temple necklaces to order?");
        // A filled form first sends a verification code. The store keeps it under the number
        // written as a path with its dial code, and it is checked before the enquiry is saved.
        enquiry.findViewById(R.id.btn_submit).performClick();
        // The user's own dial code (+91), whatever the phone's region.
        assertTrue(AppServer.await(() -> server.store.codes.containsKey("/919876543210")));
        // A wrong code is refused with a toast and the screen stays, so the real code from the
        // store can be entered next. Success finishes the activity.
        ClientJourneyTest.enterCode("000000");
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());
        ClientJourneyTest.enterCode(server.store.codes.get("/919876543210"));
        assertTrue(AppServer.await(enquiry::isFinishing));
        assertEquals("Your enquiry has been submitted", ShadowToast.getTextOfLatestToast());

        // The saved enquiry keeps the message and the logged-in user's id, 101.
        JsonObject sent = stored(server, "ACMEGOLD", "enquiries").get(0).getAsJsonObject();
        assertEquals("Do you make temple necklaces to order?", sent.get("message").getAsString());
        assertEquals("101", sent.get("user_id").getAsString());
    }

    @Test
    public void newsListsTheUpdatesAndItsVideoPlaysFromTheServer() throws Exception {
        Journey.menu(main, "News & Updates");
        NewsUpdatesActivity news = Journey.next(NewsUpdatesActivity.class);
        RecyclerView list = news.findViewById(R.id.rv_updates_list);
        // Three updates come from the server. The list is then measured and laid out at 320 by
        // 4000 so that RecyclerView creates the row views that withText and getChildAt look
        // through.
        assertTrue(AppServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        list.measure(0, 0);
        list.layout(0, 0, 320, 4000);
        assertTrue(Journey.withText(list, "Festive collection launch") != null);
        // The first row's play button opens VideoPlayerActivity.
        list.getChildAt(0).findViewById(R.id.iv_play).performClick();

        VideoPlayerActivity player = Journey.next(VideoPlayerActivity.class);
        VideoView video = player.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        // The video URI is the server's URL plus the upload path, and the player has been started.
        // The file is then fetched: an MP4 begins with a four-byte box size followed by the ftyp
        // box name, so bytes 4 to 8 must read ftyp.
        assertEquals(server.serverUrl() + "uploads/news/festive_launch.mp4", shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        HttpURLConnection file = (HttpURLConnection) new URL(shadow.getVideoURIString()).openConnection();
        assertEquals("video/mp4", file.getContentType());
        assertEquals("ftyp", new String(file.getInputStream().readNBytes(8), "US-ASCII").substring(4));
    }

    @Test
    public void aPdfCatalogueOpensFromMyCatalogues() throws Exception {
        Journey.tap(main.findViewById(R.id.content_frame), "My Catalogues");
        MyCatalogueActivity catalogues = Journey.next(MyCatalogueActivity.class);
        RecyclerView pdfs = catalogues.findViewById(R.id.rv_pdf_catalogue);
        // Two PDF entries are awaited before the list is laid out, so the catalogue row can be
        // tapped by its title.
        assertTrue(AppServer.await(() -> pdfs.getAdapter().getItemCount() == 2));
        pdfs.measure(0, 0);
        pdfs.layout(0, 0, 320, 1000);
        Journey.tap(pdfs, "Festive Collection 2026");
        // PdfViewActivity downloads the file and draws its pages (Android's PdfRenderer, which Robolectric lacks).
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfViewActivity.class.getName(), open.getComponent().getClassName());
        HttpURLConnection file = (HttpURLConnection) new URL(open.getStringExtra("url")).openConnection();
        assertEquals("application/pdf", file.getContentType());
        assertEquals("%PDF-", new String(file.getInputStream().readNBytes(5), "US-ASCII"));
    }

    @Test
    public void productImagesLoadFromTheServer() throws Exception {
        Journey.menu(main, "New Products");
        ProductViewActivity products = Journey.next(ProductViewActivity.class);
        // The grid is the fragment's, which comes with the product count.
        assertTrue(AppServer.await(() -> products.findViewById(R.id.recycle_gridview) != null
                && ((RecyclerView) products.findViewById(R.id.recycle_gridview)).getAdapter() != null
                && ((RecyclerView) products.findViewById(R.id.recycle_gridview)).getAdapter().getItemCount() > 0));
        RecyclerView grid = products.findViewById(R.id.recycle_gridview);
        // Exact measure specs of 320 by 2000 give the grid a real size, so that a first row view
        // exists for getChildAt(0).
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 2000);
        ImageView image = grid.getChildAt(0).findViewById(R.id.product_image);
        // The placeholder (and the error image) is a shape; the picture fetched is a bitmap.
        assertTrue(AppServer.await(() -> image.getDrawable() instanceof BitmapDrawable));
    }
}

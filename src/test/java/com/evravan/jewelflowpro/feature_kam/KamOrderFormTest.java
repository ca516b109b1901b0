/*
 * Robolectric tests of order taking for a company user logged in at setup. Each test drives
 * screens by clicks, waits for server replies through await, and checks both the screens and the
 * orders kept in server.store. The helpers chain together: openForm picks a category and waits for
 * the form's first field; makeOrder fills fields found by tags made of a short code and an index,
 * such as design_name0 or quantity2, then chooses pickers, picks two images and calls submit;
 * submit waits for the sent alert and closes it. Setup turns the feedback setting off. Teardown
 * stops the server and resets the static company code and the singleton's user fields and reload
 * flags, because these outlive each test.
 */
package com.evravan.jewelflowpro.feature_kam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.FormFields;
import com.evravan.jewelflowpro.feature_feedback.FeedbackActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_kam.category.AddCategoryActivity;
import com.evravan.jewelflowpro.feature_kam.category.AddOrderFieldActivity;
import com.evravan.jewelflowpro.feature_kam.category.CategoryActivity;
import com.evravan.jewelflowpro.feature_kam.category.ViewOrderFieldsActivity;
import com.evravan.jewelflowpro.feature_vendor.AddClientVendorActivity;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * A KAM user (JEWELKAM) from the launcher: new orders through the order form, the order list, an order's status and its
 * history, repeat and edit, a scanned order code, the dashboard's due grid, a tab's pages (also after a pull-to-refresh), an
 * order's weight range and due day.
 */
@RunWith(RobolectricTestRunner.class)
public class KamOrderFormTest {

    private StandInServer server;
    /**
     * The main screen the login returns. Tests come back to it with Journey.back before opening
     * the next screen from it.
     */
    private MainActivity home;

    @Before
    public void login() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
        Constants.company_code = "JEWELKAM";
        home = Journey.login(server, "JEWELKAM", "9111111111", "kam123");
        // The seed company asks for feedback after each new order; the order tests but the feedback one go without.
        SingletonClass.getinstance().settings.put("show_kam_feedback", "No");
    }

    @After
    public void reset() {
        server.stop();
        // The static company code is put back to a fixed value, not cleared, because it outlives
        // this class's tests.
        Constants.company_code = "ACMEGOLD";
        MainActivity.catMainList.clear();
        SingletonClass s = SingletonClass.getinstance();
        s.settings.clear();
        // The reload flags are set by order creation (see the feedback test), so they are cleared
        // to keep one test's flags from reaching the next list.
        s.reload_kam_order_list = false;
        s.reload_kam_order_list_after_create = false;
        s.userId = "";
        s.userType = "";
        s.userIsExpired = "";
        s.loginFlag = "0";
    }

    /**
     * Wraps AppServer.await in an assertion, so a condition that never comes true fails the test
     * instead of letting it carry on.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(AppServer.await(done));
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // Exactly 1080 wide and at most 1920 high. Only the rows that fit in that height get view
        // holders, which is why rows and scrolled must cope with missing holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The view of the form field whose tag is its short code and place. */
    private static <T extends View> T field(Activity screen, String tag) throws InterruptedException {
        // Waits for both the holder and the tagged view, because the form's fields are built after
        // the screen opens.
        await(() -> screen.findViewById(R.id.llFormHolder) != null && screen.findViewById(R.id.llFormHolder).findViewWithTag(tag) != null);
        return screen.findViewById(R.id.llFormHolder).findViewWithTag(tag);
    }

    /** Picks a row of a searchable picker (client, person or vendor) from its list. */
    private static void choose(Spinner picker, String row) throws InterruptedException {
        // A count of one is not enough; the wait goes on until at least a second entry has loaded.
        await(() -> picker.getAdapter() != null && picker.getAdapter().getCount() > 1);
        picker.performClick();
        // The picker's click opens a searchable dialog. Its list is laid out so that the row's
        // text can be found and tapped.
        Dialog list = ShadowDialog.getLatestDialog();
        laidOut(list.findViewById(R.id.rvItemList));
        Journey.tap(list.getWindow().getDecorView(), row);
        // Idling runs the selection callbacks posted to the main thread before the caller reads or
        // changes anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Two pictures picked from the gallery through the form's add tile. */
    private static void pickTwoImages(Activity screen) throws Exception {
        RecyclerView images = screen.findViewById(R.id.rvImages);
        // The last tile in the image strip is the add tile, and its image view's click opens the
        // source chooser.
        laidOut(images).findViewHolderForAdapterPosition(images.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.ivImage).performClick();
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the chooser is clicked, and the next line expects an activity started for
        // a result, answered below as a gallery pick.
        source.getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Both pictures go into one ClipData, the shape a multi-picture gallery result takes.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(picture("ring1.jpg")));
        clip.addItem(new ClipData.Item(Uri.fromFile(picture("ring2.jpg"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, picked);
        // Three tiles are expected: the two pictures and the add tile after them.
        await(() -> images.getAdapter().getItemCount() == 3);
    }

    private static File picture(String name) throws Exception {
        // A real 8 by 8 JPEG is written to the app's cache, so the picked URI points to a file
        // that exists and decodes.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The new-order form of a category, from the dashboard's Create box. */
    private kamOrder openForm(String category) throws Exception {
        // The same steps as the static overload, started from the home screen's Create box.
        return openForm(home.findViewById(R.id.layout_crateOrder), category);
    }

    /** The new-order form of a category, from a screen's new-order button. */
    private static kamOrder openForm(View newOrder, String category) throws Exception {
        newOrder.performClick();
        kamOrder screen = Journey.next(kamOrder.class);
        RecyclerView categories = screen.findViewById(R.id.rv_cat_list);
        // Exactly two categories are waited for; the tap below needs the named one among them.
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2);
        Journey.tap(laidOut(categories), category);
        screen.findViewById(R.id.btn_next).performClick();
        // The form counts as ready once design_name0, its first field, exists.
        field(screen, "design_name0");
        return screen;
    }

    /** The form filled in (its category's own field by tag, then value), two images picked, submitted; the form closes. */
    private void makeOrder(String category, String design, String client, String vendor, String... categoryField) throws Exception {
        makeOrder(openForm(category), design, client, vendor, categoryField);
    }

    /**
     * categoryField holds a tag and then a value for the one field the category adds (stone9 for
     * Pendants, size9 for Bangles). Only its first two entries are used.
     */
    private static void makeOrder(kamOrder screen, String design, String client, String vendor, String... categoryField) throws Exception {
        ((EditText) field(screen, "design_name0")).setText(design);
        ((EditText) field(screen, categoryField[0])).setText(categoryField[1]);
        // The weight range 12 to 14 and a quantity of 2 are the same for every order made here.
        weight(screen, "12", "14");
        ((EditText) field(screen, "quantity2")).setText("2");
        choose(field(screen, "behalf_client_id4"), client);
        choose(field(screen, "vendor_id6"), vendor);
        // The metal is picked by tapping the option text Silver in the form; the first test finds
        // it stored as metal.
        Journey.tap(screen.findViewById(R.id.llFormHolder), "Silver");
        pickTwoImages(screen);
        // submit asserts the screen is finishing, so an order the server does not accept stops the
        // test here.
        submit(screen);
    }

    /** The form's weight, a range from and to. */
    private static void weight(Activity screen, String from, String to) throws InterruptedException {
        ((EditText) field(screen, "wt1_from")).setText(from);
        ((EditText) field(screen, "wt1_to")).setText(to);
    }

    /** Submits the form and dismisses the alert that the order was sent, which closes the form's screen. */
    private static void submit(Activity screen) throws InterruptedException {
        // The wait needs a showing dialog that has btn_ok, so a dialog without that button, such
        // as the loader shown while the request runs, does not satisfy it.
        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Finds a stored order by id in the server's data. It returns null when none matches, so a
     * caller reading a field of a missing order fails with a NullPointerException.
     */
    private JsonObject order(String id) {
        for (com.google.gson.JsonElement e : server.store.kam("JEWELKAM").getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The texts of a list's rows (a view of each, by id, "" where it is hidden), in order. */
    private static java.util.List<String> rows(RecyclerView rv, int id) {
        // One text per adapter position, in order. Positions with no view holder after layout are
        // skipped, so the result can be shorter than the item count when rows fall below the 1920
        // height.
        java.util.List<String> texts = new java.util.ArrayList<>();
        laidOut(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(i);
            if (row == null) continue;
            TextView text = row.itemView.findViewById(id);
            texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "");
        }
        return texts;
    }

    /** The dashboard's status tile of this name: its count once the dashboard is in front again. */
    private String dashboardCount(String status) throws InterruptedException {
        // Goes back to home first, because the counts are read from the home dashboard.
        Journey.back(home);
        RecyclerView tiles = home.findViewById(R.id.rv_dashboard_list);
        int at = -1;
        await(() -> tiles.getAdapter() != null && rows(tiles, R.id.tvName).contains(status));
        // Names and counts are read from the same holders in the same order, so the index of the
        // name is also the index of its count.
        at = rows(tiles, R.id.tvName).indexOf(status);
        return rows(tiles, R.id.tvcount).get(at);
    }

    /** The order list of the dashboard's status tile. */
    private KamOrderListing openList(String status) throws Exception {
        // Waits for the named tile, taps it, and returns the listing only after it shows at least
        // one order.
        RecyclerView tiles = home.findViewById(R.id.rv_dashboard_list);
        await(() -> tiles.getAdapter() != null && rows(tiles, R.id.tvName).contains(status));
        Journey.tap(laidOut(tiles), status);
        KamOrderListing listing = Journey.next(KamOrderListing.class);
        RecyclerView orders = listing.findViewById(R.id.rv_past_custom_order);
        await(() -> orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0);
        return listing;
    }

    @Test
    public void twoNewOrdersAreListedOnceAndCounted() throws Exception {
        makeOrder("Pendants", "Leaf ring", "Mehta Jewellers", "Ramesh Soni (Shree Castings)", "stone9", "Ruby");
        makeOrder("Bangles", "Kada", "Kiran Gems", "Mahesh Jain (Navkar Settings)", "size9", "2.6");
        // The two orders made here get ids 503 and 504, after the two stored ones.
        JsonObject pendant = order("503");
        assertEquals("Leaf ring", pendant.get("design_name").getAsString());
        assertEquals("1", pendant.get("cat_id").getAsString());
        assertEquals("41", pendant.get("client_master_id").getAsString());
        assertEquals("31", pendant.get("vendor_id").getAsString());
        assertEquals("Ruby", pendant.get("stone").getAsString());
        assertEquals("Silver", pendant.get("metal").getAsString());
        assertEquals(2, pendant.getAsJsonArray("images").size());
        for (com.google.gson.JsonElement image : pendant.getAsJsonArray("images")) {
            // Each image name stored on the order must exist as an upload under the path Common
            // gives, showing the files reached the server and not just their names.
            assertTrue(server.store.upload(Common.init().getKamImageUploadPath() + "/" + image.getAsString()) != null);
        }
        JsonObject bangle = order("504");
        assertEquals("2", bangle.get("cat_id").getAsString());
        assertEquals("42", bangle.get("client_master_id").getAsString());
        assertEquals("2.6", bangle.get("size").getAsString());
        // The karigar name stored is the person's part of the vendor row, without the company in
        // parentheses.
        assertEquals("Mahesh Jain", bangle.get("karigar_name").getAsString());

        // Three New orders: the two made here and order 501, which is already stored.
        assertEquals("3", dashboardCount("New"));
        KamOrderListing listing = openList("New");
        RecyclerView orders = listing.findViewById(R.id.rv_past_custom_order);
        // Listed newest first: 504, then 503, then 501.
        assertEquals(java.util.Arrays.asList("Order No: 504", "Order No: 503", "Order No: 501"), rows(orders, R.id.order_no));
    }

    @Test
    public void anOrderMadeFromTheListIsChangedRepeatedAndEditedFromItsDetail() throws Exception {
        KamOrderListing listing = openList("New");
        // Made with the listing's own new-order button, so the listing is underneath when the form
        // closes.
        makeOrder(openForm(listing.findViewById(R.id.btn_neworder), "Pendants"), "Leaf ring", "Mehta Jewellers", "Ramesh Soni (Shree Castings)", "stone9", "Ruby");
        Journey.back(listing);
        RecyclerView orders = listing.findViewById(R.id.rv_past_custom_order);
        // The listing must reload to show 503 above 501, each once.
        await(() -> rows(orders, R.id.order_no).equals(java.util.Arrays.asList("Order No: 503", "Order No: 501")));
        laidOut(orders).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llDetails).performClick();
        KamOrderTrackingActivity detail = Journey.next(KamOrderTrackingActivity.class);
        assertEquals("Mehta Jewellers", ((TextView) detail.findViewById(R.id.tvClientNameValue)).getText().toString());
        // The karigar line shows the vendor's company followed by its state in parentheses.
        assertEquals("Shree Castings (Pending)", ((TextView) detail.findViewById(R.id.tvKarigarValue)).getText().toString());

        detail.findViewById(R.id.btn_change_status).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // The status sheet is a BottomSheetDialog. Its list is laid out before the tap so the
        // Ready row exists.
        Journey.tap(laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)), "Ready");
        TextView status = detail.findViewById(R.id.tvStatusTitle);
        await(() -> status.getText().toString().equals("Ready"));
        // Ready is stored on the order as status id 3.
        assertEquals("3", order("503").get("order_status_id").getAsString());

        // A repeat is a new order filled from this one, its photos included.
        detail.findViewById(R.id.btn_repeat_order).performClick();
        kamOrder repeat = Journey.next(kamOrder.class);
        assertEquals("Leaf ring", ((EditText) field(repeat, "design_name0")).getText().toString());
        RecyclerView photos = repeat.findViewById(R.id.rvImages);
        await(() -> photos.getAdapter().getItemCount() == 3);
        choose(field(repeat, "behalf_client_id4"), "Kiran Gems");
        submit(repeat);
        // The repeat takes the next id, 504, and starts at status 1 even though its source is
        // Ready. It keeps the design and the stone, takes the newly chosen client (42), and shares
        // the source's image names.
        JsonObject repeated = order("504");
        assertEquals("Leaf ring", repeated.get("design_name").getAsString());
        assertEquals("Ruby", repeated.get("stone").getAsString());
        assertEquals("42", repeated.get("client_master_id").getAsString());
        assertEquals("1", repeated.get("order_status_id").getAsString());
        assertEquals(order("503").getAsJsonArray("images"), repeated.getAsJsonArray("images"));

        detail.findViewById(R.id.btn_edit_order).performClick();
        // peek leaves the started intent in place for Journey.next. It is kept so the detail can
        // be answered with the edit's result later.
        Intent editing = shadowOf(detail).peekNextStartedActivityForResult().intent;
        KamOrderEditActivity edit = Journey.next(KamOrderEditActivity.class);
        EditText design = field(edit, "design_name0");
        assertEquals("Leaf ring", design.getText().toString());
        design.setText("Leaf ring, small");
        choose(field(edit, "behalf_client_id4"), "Mehta Jewellers");
        submit(edit);
        // The edit screen finishes with result code 3540, the code later handed back to the
        // detail.
        assertEquals(3540, shadowOf(edit).getResultCode());
        assertEquals("Leaf ring, small", order("503").get("design_name").getAsString());
        // The edit changes the design name only; the order still has its two images.
        assertEquals(2, order("503").getAsJsonArray("images").size());

        // The detail closes; the list shown again has the repeat in New, once each, and no longer the changed order.
        shadowOf(detail).receiveResult(editing, 3540, null);
        assertTrue(detail.isFinishing());
        Journey.back(listing);
        await(() -> rows(orders, R.id.order_no).equals(java.util.Arrays.asList("Order No: 504", "Order No: 501")));
    }

    /** The scanner reads a code (its camera's decoded text), and beeps. */
    private static void scan(ScanCodeActivity scanner, String code) throws Exception {
        // The media player is given a 100 ms sound with no delay before it is ready, so the beep
        // can play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The scanner's private callback field is read by reflection and fed a QR result with the
        // given text, since no camera runs in the test.
        java.lang.reflect.Field callback = ScanCodeActivity.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), null));
    }

    @Test
    public void aScannedOrderNumberOpensItsDetailAndAnUnknownOneShowsTheError() throws Exception {
        // The drawer row asks for the camera first, and opens the scanner once it is allowed.
        home.findViewById(R.id.tv_menu_kam_scan).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Under Robolectric the permission request shows as a started activity with the
        // request-permissions action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting alone does not continue the flow. The grant result is handed to home by hand,
        // and home then opens the scanner.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ScanCodeActivity scanner = Journey.next(ScanCodeActivity.class);

        scan(scanner, "502");
        KamOrderTrackingActivity detail = Journey.next(KamOrderTrackingActivity.class);
        // Order 502 is stored as In Process.
        assertEquals("In Process", ((TextView) detail.findViewById(R.id.tvStatusTitle)).getText().toString());
        assertEquals("Kiran Gems", ((TextView) detail.findViewById(R.id.tvClientNameValue)).getText().toString());

        // The same scanner reads again. The number 999 matches no stored order, so an alert with
        // that text must appear.
        scan(scanner, "999");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Journey.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No order found with number 999") != null);
    }

    @Test
    public void anEmptyRequiredFieldGetsTheFormsMessageAndNothingIsSent() throws Exception {
        kamOrder screen = openForm("Pendants");
        EditText design = field(screen, "design_name0");
        screen.findViewById(R.id.btn_submit).performClick();
        // The empty design is reported on the field itself, as its error text.
        assertEquals("Please enter Design name", design.getError().toString());

        design.setText("Leaf ring");
        weight(screen, "12", "14");
        ((EditText) field(screen, "quantity2")).setText("1");
        screen.findViewById(R.id.btn_submit).performClick();
        // With the design, weight and quantity filled, the missing client is reported by a toast.
        // The expected text has two spaces and is matched exactly as shown.
        assertEquals("Please  select Client", ShadowToast.getTextOfLatestToast());
        // A form that is sent keeps its button off until the reply; this one is ready to be corrected.
        assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
        // Still only the two stored orders, so nothing was sent.
        assertEquals(2, server.store.kam("JEWELKAM").getAsJsonArray("orders").size());
    }

    @Test
    public void aCategoryWithNoPhoneNumberYetOpensForEditingAndSavesOne() throws Exception {
        // A Telephone field is added to the category form's definition in the store before the
        // screen loads it, so the form builds a field tagged contact5 for it.
        server.store.kam("JEWELKAM").getAsJsonObject("forms").getAsJsonArray("categories").add(com.google.gson.JsonParser.parseString(
                "{\"field_name\": \"Contact\", \"short_code\": \"contact\", \"visible\": \"1\", \"required_field\": \"0\","
                        + " \"control_type\": \"Telephone\", \"control_value\": [], \"validation_options\": \"\", \"position\": \"6\"}"));
        Journey.menu(home, "Order Categories");
        RecyclerView categories = Journey.next(CategoryActivity.class).findViewById(R.id.recyclerview_category);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2);
        Journey.tap(laidOut(categories), "Bangles");
        // Tapping a category row opens a dialog whose edit row leads to the edit screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_view_edit).performClick();
        AddCategoryActivity edit = Journey.next(AddCategoryActivity.class);
        View form = edit.findViewById(R.id.ll_container);
        await(() -> form.findViewWithTag("contact5") != null);
        // The edit screen opens filled with the category's stored name.
        assertEquals("Bangles", ((EditText) form.findViewWithTag("name0")).getText().toString());

        ((EditText) form.findViewWithTag("contact5")).setText("9820012345");
        edit.findViewById(R.id.btn_submit).performClick();
        await(edit::isFinishing);
        // With the dial code the picker shows, the device's country (+1 here).
        assertEquals("1-9820012345", server.store.kam("JEWELKAM").getAsJsonArray("categories").get(1).getAsJsonObject().get("contact").getAsString());
    }

    @Test
    public void aCategoryGivenItsDaysAsPlainNumbersIsAdded() throws Exception {
        // Every category-form field whose short code ends in _days is switched to number
        // validation in the store before the form loads, so those fields take plain numbers.
        for (com.google.gson.JsonElement f : server.store.kam("JEWELKAM").getAsJsonObject("forms").getAsJsonArray("categories")) {
            if (f.getAsJsonObject().get("short_code").getAsString().endsWith("_days")) f.getAsJsonObject().addProperty("validation_options", "number");
        }
        Journey.menu(home, "Order Categories");
        Journey.next(CategoryActivity.class).findViewById(R.id.btn_addclient).performClick();
        AddCategoryActivity add = Journey.next(AddCategoryActivity.class);
        View form = add.findViewById(R.id.ll_container);
        await(() -> form.findViewWithTag("minimum_days3") != null);
        ((EditText) form.findViewWithTag("name0")).setText("Rings");
        ((EditText) form.findViewWithTag("short_code1")).setText("RNG");
        ((EditText) form.findViewWithTag("additional_days2")).setText("2");
        ((EditText) form.findViewWithTag("minimum_days3")).setText("7");
        add.findViewById(R.id.btn_submit).performClick();
        await(add::isFinishing);
        // The added category is third in the stored list, after the two present from the start.
        JsonObject added = server.store.kam("JEWELKAM").getAsJsonArray("categories").get(2).getAsJsonObject();
        assertEquals("Rings 2 7", added.get("name").getAsString() + " " + added.get("additional_days").getAsString() + " " + added.get("minimum_days").getAsString());
    }

    /** The form that adds an order field to the Bangles category, from its row's Order Fields. */
    private AddOrderFieldActivity openOrderFieldForm() throws Exception {
        Journey.menu(home, "Order Categories");
        RecyclerView categories = Journey.next(CategoryActivity.class).findViewById(R.id.recyclerview_category);
        await(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2);
        Journey.tap(laidOut(categories), "Bangles");
        ShadowDialog.getLatestDialog().findViewById(R.id.text_view_order_fields).performClick();
        Journey.next(ViewOrderFieldsActivity.class).findViewById(R.id.btn_addclient).performClick();
        AddOrderFieldActivity add = Journey.next(AddOrderFieldActivity.class);
        View form = add.findViewById(R.id.ll_container);
        // Waits for the short-code field, then fills the two name fields that every caller needs.
        await(() -> form.findViewWithTag("short_code1") != null);
        ((EditText) form.findViewWithTag("field_name0")).setText("Stone colour");
        ((EditText) form.findViewWithTag("short_code1")).setText("stone_colour");
        return add;
    }

    private void addOrderFieldFormField(String json) {
        // Adds a field definition to the order-field form in the store. Callers add it before
        // openOrderFieldForm so the form is built with the new field.
        server.store.kam("JEWELKAM").getAsJsonObject("forms").getAsJsonArray("category_fields").add(com.google.gson.JsonParser.parseString(json));
    }

    @Test
    public void anOrderFieldsPieceCountAndAPhoneInItsCountryAreSaved() throws Exception {
        addOrderFieldFormField("{\"field_name\": \"Pieces\", \"short_code\": \"pieces\", \"visible\": \"1\", \"required_field\": \"0\","
                + " \"control_type\": \"Textfield\", \"control_value\": [], \"validation_options\": \"number\", \"position\": \"5\"}");
        addOrderFieldFormField("{\"field_name\": \"Supplier phone\", \"short_code\": \"supplier_phone\", \"visible\": \"1\", \"required_field\": \"0\","
                + " \"control_type\": \"Telephone\", \"control_value\": [], \"validation_options\": \"\", \"position\": \"6\"}");
        AddOrderFieldActivity add = openOrderFieldForm();
        View form = add.findViewById(R.id.ll_container);
        ((EditText) form.findViewWithTag("pieces4")).setText("12");
        EditText phone = form.findViewWithTag("supplier_phone5");
        phone.setText("7700900123");
        ((com.hbb20.CountryCodePicker) add.findViewById(R.id.ccp)).setCountryForPhoneCode(44);
        add.findViewById(R.id.btn_submit).performClick();
        await(add::isFinishing);
        com.google.gson.JsonArray fields = server.store.kam("JEWELKAM").getAsJsonArray("category_fields");
        // The new order field is the last one stored.
        JsonObject added = fields.get(fields.size() - 1).getAsJsonObject();
        assertEquals("12", added.get("pieces").getAsString());
        // The piece count is stored as the text 12.
        assertEquals("44-7700900123", added.get("supplier_phone").getAsString());
    }

    @Test
    public void aRequiredFieldTheOrderFieldFormCannotShowIsLeftToTheServer() throws Exception {
        // A required field of type quantity_with_unit, left empty. Submitting must give a toast
        // naming it.
        addOrderFieldFormField("{\"field_name\": \"Gold weight\", \"short_code\": \"gold_wt\", \"visible\": \"1\", \"required_field\": \"1\","
                + " \"control_type\": \"quantity_with_unit\", \"control_value\": [], \"validation_options\": \"\", \"position\": \"5\"}");
        AddOrderFieldActivity add = openOrderFieldForm();
        add.findViewById(R.id.btn_submit).performClick();
        await(() -> "Please enter Gold weight".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewOrderAsksForTheKamFeedbackWhenTheSettingsSaySo() throws Exception {
        // Switches the feedback back on after setup turned it off.
        SingletonClass.getinstance().settings.put("show_kam_feedback", "Yes");
        kamOrder screen = openForm("Bangles");
        ((EditText) field(screen, "design_name0")).setText("Kada");
        weight(screen, "20", "22");
        ((EditText) field(screen, "quantity2")).setText("1");
        choose(field(screen, "behalf_client_id4"), "Kiran Gems");
        screen.findViewById(R.id.btn_submit).performClick();

        FeedbackActivity feedback = Journey.next(FeedbackActivity.class);
        Intent asked = feedback.getIntent();
        assertEquals("KamOrder", asked.getStringExtra("fromcome"));
        assertEquals("Order 503 has been placed", asked.getStringExtra("title"));
        // The feedback form comes through the intent as a serializable list of two fields, the
        // first of them the service question.
        java.util.ArrayList<FormFields> form = (java.util.ArrayList<FormFields>) asked.getSerializableExtra("FeedbackParam");
        assertEquals("How was our service on this order?", form.get(0).fieldName);
        assertEquals(2, form.size());
        // The new order's id, 503, is kept in preferences under kam_feedback_order.
        assertEquals("503", PrefManager.getFeedbackorderId(feedback, "kam_feedback_order"));
        assertTrue(screen.isFinishing());
        // The order form closes and marks the order list for reload after the create.
        assertTrue(SingletonClass.getinstance().reload_kam_order_list_after_create);
        // The answers sent are kept on the new order.
        ((EditText) feedback.findViewById(R.id.llfeedback).findViewWithTag("kam_comments1")).setText("Quick to place");
        feedback.findViewById(R.id.btn_submit).performClick();
        await(() -> order("503").has("feedback"));
        assertEquals("Quick to place", order("503").getAsJsonObject("feedback").get("kam_comments").getAsString());
    }

    @Test
    public void aClientAndAVendorAddedFromTheFormComeBackChosen() throws Exception {
        kamOrder screen = openForm("Bangles");
        ((EditText) field(screen, "design_name0")).setText("Kada");
        weight(screen, "20", "22");
        ((EditText) field(screen, "quantity2")).setText("1");
        // Each row holds the picker's tag, the name field's tag on the add screen, the name to
        // enter, and the mobile field's tag.
        String[][] added = {{"behalf_client_id4", "company_name0", "Ratna Traders", "mobile_no1"},
                {"vendor_id6", "vendor_company_name1", "Om Casting", "vendor_mobile_no3"}};
        for (String[] record : added) {
            Spinner picker = field(screen, record[0]);
            await(() -> picker.getAdapter() != null && picker.getAdapter().getCount() > 1);
            ((android.view.ViewGroup) picker.getParent()).getChildAt(1).performClick();
            // The button beside the picker (the second child of the picker's parent) started the
            // add screen for a result, with sendResultBack set to true.
            Intent adding = shadowOf(screen).peekNextStartedActivityForResult().intent;
            assertTrue(adding.getBooleanExtra("sendResultBack", false));
            AddClientVendorActivity add = Journey.next(AddClientVendorActivity.class);
            await(() -> add.findViewById(R.id.ll_form_holder).findViewWithTag(record[3]) != null);
            // Both the company-name tag and vendor_name2 are tried, and whichever exists on the
            // form gets the name.
            for (String tag : new String[]{record[1], "vendor_name2"}) {
                View name = add.findViewById(R.id.ll_form_holder).findViewWithTag(tag);
                if (name != null) ((EditText) name).setText(record[2]);
            }
            ((EditText) add.findViewById(R.id.ll_form_holder).findViewWithTag(record[3])).setText("9800000099");
            add.findViewById(R.id.btn_submit).performClick();
            await(add::isFinishing);
            // The add screen's result code and intent are handed to the order form by hand, and
            // the picker must then show the new record first in its text.
            shadowOf(screen).receiveResult(adding, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
            assertTrue(picker.getSelectedItem().toString().startsWith(record[2]));
        }
        submit(screen);
        JsonObject order = order("503");
        JsonObject kam = server.store.kam("JEWELKAM");
        // The new client and the new vendor are third in their stored lists, and the order must
        // point to their ids.
        assertEquals(kam.getAsJsonArray("clients").get(2).getAsJsonObject().get("id").getAsString(), order.get("client_master_id").getAsString());
        assertEquals(kam.getAsJsonArray("karigar_details").get(2).getAsJsonObject().get("id").getAsString(), order.get("vendor_id").getAsString());
        // The karigar name is the vendor company entered above.
        assertEquals("Om Casting", order.get("karigar_name").getAsString());
    }

    /** The form's required fields: a design, its weight (20 to 22) and quantity, and the client. */
    private static void fill(kamOrder screen, String client) throws Exception {
        ((EditText) field(screen, "design_name0")).setText("Kada");
        weight(screen, "20", "22");
        ((EditText) field(screen, "quantity2")).setText("1");
        choose(field(screen, "behalf_client_id4"), client);
    }

    /** The order of the list's first row opened in its detail. */
    private static KamOrderTrackingActivity openFirst(KamOrderListing listing) throws Exception {
        laidOut(listing.findViewById(R.id.rv_past_custom_order)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llDetails).performClick();
        return Journey.next(KamOrderTrackingActivity.class);
    }

    /** The statuses of an order's history (its log lines, status then date), in order. */
    private static List<String> history(KamOrderTrackingActivity detail) {
        android.view.ViewGroup logs = detail.findViewById(R.id.ll_order_logs);
        List<String> lines = new java.util.ArrayList<>();
        // Each log line holds the status, three spaces, then the date. Only the part before the
        // first three-space gap is kept.
        for (int i = 0; i < logs.getChildCount(); i++) lines.add(((TextView) logs.getChildAt(i)).getText().toString().split("   ")[0]);
        return lines;
    }

    @Test
    public void anOrdersTwoStatusChangesAreItsHistoryFromTheListAndFromAScannedNumber() throws Exception {
        KamOrderTrackingActivity detail = openFirst(openList("New"));
        // The two changes are made in turn, and each waits until the title shows it, so the second
        // starts only after the first has been saved.
        for (String status : new String[]{"In Process", "Ready"}) {
            detail.findViewById(R.id.btn_change_status).performClick();
            await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
            Journey.tap(laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)), status);
            await(() -> ((TextView) detail.findViewById(R.id.tvStatusTitle)).getText().toString().equals(status));
        }
        List<String> changes = Arrays.asList("In Process", "Ready");
        assertEquals(changes, history(detail));

        Journey.back(home);
        // The same history must appear when the order is reached from the Ready list.
        assertEquals(changes, history(openFirst(openList("Ready"))));

        // The camera is allowed on this device; the drawer's row opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Journey.menu(home, "Scan Order");
        scan(Journey.next(ScanCodeActivity.class), "501");
        // It must also appear when the order is reached by scanning the number 501.
        assertEquals(changes, history(Journey.next(KamOrderTrackingActivity.class)));
    }

    @Test
    public void theDueGridCountsTheOrdersByDueDateAndATapListsOneGroup() throws Exception {
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        // Orders placed earlier, due yesterday (501) and today (502); one due next month is placed now.
        order("501").addProperty("client_due_date", LocalDate.now().minusDays(1).format(day));
        order("502").addProperty("client_due_date", LocalDate.now().format(day));
        kamOrder screen = openForm("Bangles");
        fill(screen, "Kiran Gems");
        // The form shows a due date ten days from today. Tapping that text opens the date picker.
        Journey.tap(screen.findViewById(R.id.llFormHolder), LocalDate.now().plusDays(10).format(day));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate nextMonth = LocalDate.now().plusMonths(1);
        // DatePicker months count from zero, so the month value is lowered by one.
        picker.updateDate(nextMonth.getYear(), nextMonth.getMonthValue() - 1, nextMonth.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the picked date reach the form before it is submitted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        submit(screen);
        assertEquals(nextMonth.format(day), order("503").get("client_due_date").getAsString());

        Journey.back(home);
        RecyclerView due = home.findViewById(R.id.rv_dashboard_Duelist);
        // Counts 1, 1 and 0: 501 is overdue, 502 is due today, and the new order, a month away,
        // falls in no group.
        await(() -> due.getAdapter() != null && rows(due, R.id.tvcount).equals(Arrays.asList("1", "1", "0")));
        // The group names are checked in order on the same rows as the counts.
        assertEquals(Arrays.asList("Overdue", "Due today", "Due within a week"), rows(due, R.id.tvName));
        Journey.tap(laidOut(due), "Due today");
        KamOrderListing listing = Journey.next(KamOrderListing.class);
        RecyclerView orders = listing.findViewById(R.id.rv_past_custom_order);
        // The listing opened from Due today shows only 502.
        await(() -> orders.getAdapter() != null && rows(orders, R.id.order_no).equals(Arrays.asList("Order No: 502")));
        // The list's tabs are the due groups: Overdue lists 501.
        Journey.tap(laidOut(listing.findViewById(R.id.recycler_view_status)), "Overdue");
        await(() -> rows(orders, R.id.order_no).equals(Arrays.asList("Order No: 501")));
    }

    @Test
    public void aListRowShowsAPersonNameOnlyForAnOrderWithOne() throws Exception {
        kamOrder screen = openForm("Bangles");
        fill(screen, "Kiran Gems");
        // Robolectric announces a spinner's pick twice, so the client's persons load twice: the pick waits for the last list.
        Spinner person = field(screen, "behalf_user_id5");
        Object[] list = {null};
        int[] still = {0};
        // The person list counts as settled only when the same adapter, with more than one entry,
        // is seen on ten polls in a row. Any change of adapter resets the counter to zero.
        await(() -> {
            still[0] = person.getAdapter() == list[0] && person.getAdapter().getCount() > 1 ? still[0] + 1 : 0;
            list[0] = person.getAdapter();
            return still[0] == 10;
        });
        choose(person, "Kiran Shah");
        submit(screen);
        KamOrderListing listing = openList("New");
        // An order without a person, made from the list, comes first in the list shown again.
        kamOrder second = openForm(listing.findViewById(R.id.btn_neworder), "Bangles");
        fill(second, "Kiran Gems");
        submit(second);
        Journey.back(listing);
        RecyclerView orders = listing.findViewById(R.id.rv_past_custom_order);
        await(() -> rows(orders, R.id.order_no).equals(Arrays.asList("Order No: 504", "Order No: 503", "Order No: 501")));
        // Only 503, made with a person, shows the person line. In the other rows that view is
        // hidden, and rows reads it as empty.
        assertEquals(Arrays.asList("", "Person Name: Kiran Shah", ""), rows(orders, R.id.tvPersonName));
    }

    @Test
    public void onlyADueGroupsListListsDueGroupsAndANewOrderShowsItsWeightRangeAndDueDay() throws Exception {
        // After a due group's list, the Custom Order Dashboard's New tile lists the New orders.
        RecyclerView due = home.findViewById(R.id.rv_dashboard_Duelist);
        await(() -> due.getAdapter() != null && rows(due, R.id.tvName).contains("Overdue"));
        Journey.tap(laidOut(due), "Overdue");
        // The due-group listing is opened and left, so the New tile below shows what a listing
        // opened afterwards contains.
        Journey.next(KamOrderListing.class);
        Journey.back(home);
        Journey.menu(home, "Custom Order Dashboard");
        RecyclerView tiles = Journey.next(KamDashboardActivity.class).findViewById(R.id.rv_dashboard_list);
        await(() -> tiles.getAdapter() != null && rows(tiles, R.id.tvName).contains("New"));
        Journey.tap(laidOut(tiles), "New");
        RecyclerView news = Journey.next(KamOrderListing.class).findViewById(R.id.rv_past_custom_order);
        // The New tile lists only 501, none of the due groups' orders.
        await(() -> news.getAdapter() != null && rows(news, R.id.order_no).equals(Arrays.asList("Order No: 501")));

        // A new order of 20 to 22 g from the home's Create box ends, after its feedback, on the New list.
        Journey.back(home);
        SingletonClass.getinstance().settings.put("show_kam_feedback", "Yes");
        kamOrder screen = openForm("Bangles");
        fill(screen, "Kiran Gems");
        screen.findViewById(R.id.btn_submit).performClick();
        FeedbackActivity feedback = Journey.next(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.llfeedback).findViewWithTag("kam_comments1")).setText("Quick to place");
        feedback.findViewById(R.id.btn_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        // Once the feedback is sent, closing its alert opens the order listing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        KamOrderListing listing = Journey.next(KamOrderListing.class);
        RecyclerView orders = listing.findViewById(R.id.rv_past_custom_order);
        await(() -> orders.getAdapter() != null && rows(orders, R.id.order_no).equals(Arrays.asList("Order No: 503", "Order No: 501")));
        // The first row, the new order 503, shows the weight range entered, 20 to 22.
        assertTrue(rows(orders, R.id.tv_details).get(0).contains("Weight: 20 to 22 Gms"));
        KamOrderTrackingActivity detail = openFirst(listing);
        // The detail shows the same range as 20 - 22.
        assertEquals("20 - 22", ((TextView) detail.findViewById(R.id.tvWeightValue)).getText().toString());
        // Due the Bangles' minimum of 10 days from today.
        assertEquals("10 days left", ((TextView) detail.findViewById(R.id.tvDueDayValue)).getText().toString());
    }

    @Test
    public void aTabOfMoreOrdersThanAPageListsEachOnceToItsEndAlsoAfterAPullToRefresh() throws Exception {
        // 20 more New orders (copies of 501, put in the store: the form would take 20 rounds), 21 with 501: more than
        // the company's page of 20 (Jewelkam_order_listing_row_size).
        List<String> expected = new java.util.ArrayList<>();
        // Ids 522 down to 503 are added in that order, so the expected list runs from newest to
        // oldest, with 501 last.
        for (int id = 522; id > 502; id--) {
            JsonObject copy = order("501").deepCopy();
            copy.addProperty("id", String.valueOf(id));
            copy.addProperty("order_no", String.valueOf(id));
            server.store.kam("JEWELKAM").getAsJsonArray("orders").add(copy);
            expected.add("Order No: " + id);
        }
        expected.add("Order No: 501");
        // Opened on In Process, then switched to the New tab, so the New tab is reached by a tab
        // change and not from the dashboard.
        KamOrderListing listing = openList("In Process");
        RecyclerView orders = listing.findViewById(R.id.rv_past_custom_order);
        // Its one order shown, the In Process list asks past its end (the loader shows) and is answered before the tap.
        laidOut(orders);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        Journey.tap(laidOut(listing.findViewById(R.id.recycler_view_status)), "New");
        // Scrolling row by row to all 21 rows means the second page must arrive on the way, and
        // each order must appear once, in order.
        assertEquals(expected, scrolled(orders, expected.size()));
        // The adapter holds exactly 21 rows, with no page added twice.
        assertEquals(expected.size(), orders.getAdapter().getItemCount());

        // One more New order in the store; back at the top, a pull on the list loads it from its first page again,
        // and the list scrolls to its end again.
        JsonObject copy = order("501").deepCopy();
        copy.addProperty("id", "523");
        copy.addProperty("order_no", "523");
        server.store.kam("JEWELKAM").getAsJsonArray("orders").add(copy);
        // 523 is expected first, ahead of the 21 already listed.
        expected.add(0, "Order No: 523");
        // The page asked past the end is answered (its loader, which holds the screen, is gone) before the pull.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Back at the top, so the pull starts a refresh rather than scrolling the list.
        orders.scrollToPosition(0);
        pull(listing.findViewById(R.id.sr_reload_list));
        // After the pull, all 22 rows must again be reachable in order, from the first page on.
        assertEquals(expected, scrolled(orders, expected.size()));
        assertEquals(expected.size(), orders.getAdapter().getItemCount());
    }

    @Test
    public void aPullToRefreshReloadsTheTabTheListWasOpenedOn() throws Exception {
        KamOrderListing listing = openList("In Process");
        RecyclerView orders = listing.findViewById(R.id.rv_past_custom_order);
        // The list asks past its end (its loader holds the screen) and is answered before the pull.
        laidOut(orders);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        pull(listing.findViewById(R.id.sr_reload_list));
        await(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) listing.findViewById(R.id.sr_reload_list)).isRefreshing());
        // The pull reloads In Process, the tab opened first, whose only order is 502.
        assertEquals(Arrays.asList("Order No: 502"), rows(orders, R.id.order_no));
    }

    @Test
    public void anEditTheServerRefusesIsToldAndCanBeSentAgain() throws Exception {
        KamOrderTrackingActivity detail = openFirst(openList("New"));
        detail.findViewById(R.id.btn_edit_order).performClick();
        KamOrderEditActivity edit = Journey.next(KamOrderEditActivity.class);
        // A different client is chosen so the edit has a change to send.
        choose(field(edit, "behalf_client_id4"), "Mehta Jewellers");
        // The order is removed elsewhere meanwhile, so the server refuses the edit.
        server.store.kam("JEWELKAM").getAsJsonArray("orders").remove(order("501"));
        edit.findViewById(R.id.btn_submit).performClick();
        await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The submit button is enabled again after the refusal, so the same edit can be sent once
        // more.
        assertTrue(edit.findViewById(R.id.btn_submit).isEnabled());
    }

    /** The order numbers of a list scrolled row by row to its end: the next pages come on the way. */
    private static List<String> scrolled(RecyclerView orders, int count) throws InterruptedException {
        // count bounds the loop. If fewer items than count ever arrive, the await for the missing
        // position fails the test.
        List<String> listed = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            int at = i;
            await(() -> orders.getAdapter().getItemCount() > at);
            // Scrolling before layout puts the row at that position among the views laid out, so
            // its holder exists.
            orders.scrollToPosition(at);
            listed.add(((TextView) laidOut(orders).findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.order_no)).getText().toString());
        }
        return listed;
    }

    /** A finger drawn down from the top of a pull-to-refresh layout, far enough to refresh. */
    private static void pull(View swipe) throws Exception {
        // Measured and laid out at full size, so the touch points fall inside the layout.
        swipe.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        swipe.layout(0, 0, 1080, 1920);
        long t = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 540, 100, 0));
        // Moves down from y 100 to y 1000 in steps of 50, 900 pixels in all. The assertion after
        // the release checks that this was enough to start refreshing.
        for (int y = 150; y <= 1000; y += 50) {
            swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1000, android.view.MotionEvent.ACTION_UP, 540, 1000, 0));
        assertTrue(((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) swipe).isRefreshing());
        // The spinner's move into place ends (the test's views are not drawn, so its end is called here): the refresh.
        java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < ((ViewGroup) swipe).getChildCount(); i++) {
            if (((ViewGroup) swipe).getChildAt(i) instanceof android.widget.ImageView) end.invoke(((ViewGroup) swipe).getChildAt(i));
        }
    }
}

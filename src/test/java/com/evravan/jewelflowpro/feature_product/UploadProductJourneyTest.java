/*
 * Drives the product-upload flow through the app's screens under Robolectric and checks what the
 * flow leaves behind. A salesperson logs in, and form() opens the add-product screen from the home
 * menu. pickLadiesRings() brings a category back from CatSelectionActivity, and upload() fills the
 * fields, attaches two gallery images as a ClipData result, submits and taps OK on the closing
 * dialog. The tests then read the New Products grid, the drawer's category counts and the server's
 * stored product, or they submit an incomplete form to see each validation message in turn. Each
 * test gets its own server, and the static app state is reset after it.
 */
package com.evravan.jewelflowpro.feature_product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_cart_v3.CartJourneyTest;
import com.evravan.jewelflowpro.feature_category.CatSelectionActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jfview.JfEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import standin.StandInServer;

/** A salesperson uploads a product with two images from the drawer and finds it among New Products. */
@RunWith(RobolectricTestRunner.class)
public class UploadProductJourneyTest {

    /**
     * Started before each test and stopped after it. The first test also reads its store to see
     * which product and image files the upload kept.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
        // SingletonClass and MainActivity.catMainList are static and outlive the test. Settings,
        // reload flags, categories and the saved login are cleared here, or the next test would
        // start with this one's state.
        SingletonClass.getinstance().settings.clear();
        SingletonClass.getinstance().reload_matrix_new_product = false;
        SingletonClass.getinstance().reload_category_new_product = false;
        MainActivity.catMainList.clear();
        PrefManager.logoutUser(RuntimeEnvironment.getApplication());
    }

    private AddProductActivity form(MainActivity main) throws Exception {
        // The upload menu is tapped only once the home screen's category list has been filled.
        // assertTrue fails the test if AppServer.await reports that it never was.
        assertTrue(AppServer.await(() -> !MainActivity.catMainList.isEmpty()));
        main.findViewById(R.id.tv_menu_upload_product).performClick();
        return Journey.next(AddProductActivity.class);
    }

    /**
     * Finds a form field by its hint, looking only at the direct children of llFormHolder.
     * String.valueOf turns a missing hint into "null", so a field without one is skipped instead
     * of throwing. When no field matches, the AssertionError names the hint.
     */
    private static EditText field(AddProductActivity form, String hint) {
        ViewGroup holder = form.findViewById(R.id.llFormHolder);
        for (int i = 0; i < holder.getChildCount(); i++) {
            View v = holder.getChildAt(i);
            if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        }
        throw new AssertionError("no field " + hint);
    }

    /** Rings, then Ladies Rings, in the category picker the form opens. */
    private static void pickLadiesRings(AddProductActivity form) throws Exception {
        Journey.tap(form.findViewById(R.id.llFormHolder), "Select Category");
        CatSelectionActivity picker = Journey.next(CatSelectionActivity.class);
        // The two names are clicked in turn, Rings then Ladies Rings. The list is looked up again
        // on each pass, so the second name is searched for in whatever the list shows after the
        // first click.
        for (String name : new String[]{"Rings", "Ladies Rings"}) {
            ListView list = picker.findViewById(R.id.mainListFrame2).findViewById(R.id.left_drawer1);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Rows are built straight from the adapter, and the first one holding the name is
                // clicked with position and id both i. If no row holds the name, nothing is
                // clicked for it.
                View row = list.getAdapter().getView(i, null, list);
                if (Journey.withText(row, name) != null) {
                    list.performItemClick(row, i, i);
                    break;
                }
            }
            // Runs the work the click posted to the main looper before the next name is looked
            // for.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Robolectric passes no result between activities by itself. The picker's result intent is
        // therefore handed to the form as the answer to the request that started the picker.
        shadowOf(form).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The add-product form, filled with a Ladies Rings product UP-777 and two gallery pictures, sent and confirmed. */
    private void upload(MainActivity main) throws Exception {
        AddProductActivity form = form(main);
        pickLadiesRings(form);
        ((JfEditText) form.findViewById(R.id.etMfg)).edittext.setText("UP-777");
        field(form, "Karat").setText("22K");
        field(form, "Gross Wt").setText("3.45");

        // Two pictures from the gallery.
        form.findViewById(R.id.tvimagetitle).performClick();
        // The image-source dialog opens. Its item at position 1 is the one whose started activity
        // is then taken as the gallery request.
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        source.getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        ClipData picked = null;
        // Each seed image is copied into the form's cache directory and given as a file Uri. The
        // first copy builds the ClipData and the second is added to it, so the result carries two
        // items and the image list is expected to show 2.
        for (String name : new String[]{"RG1001.jpg", "NK2002.jpg"}) {
            File copy = new File(form.getCacheDir(), name);
            Files.copy(new File(StandInServer.SEED_DIR, "uploads/design_uploads/large_image/" + name).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (picked == null) picked = ClipData.newRawUri("", Uri.fromFile(copy));
            else picked.addItem(new ClipData.Item(Uri.fromFile(copy)));
        }
        Intent data = new Intent();
        data.setClipData(picked);
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, data);
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.rvImages)).getAdapter().getItemCount());

        form.findViewById(R.id.btn_submit).performClick();
        UploadProductActivity upload = Journey.next(UploadProductActivity.class);
        // Waits for a showing dialog that holds btn_ok, the confirmation after the upload. Its OK
        // tap is expected to finish UploadProductActivity.
        assertTrue(AppServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(AppServer.await(upload::isFinishing));
    }

    @Test
    public void salespersonUploadsAProductWithTwoImagesAndFindsItAmongNewProducts() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876500000", "sales22", "Salesperson");
        upload(main);
        main.findViewById(R.id.tv_menu_new_products).performClick();
        ProductViewActivity grid = Journey.next(ProductViewActivity.class);
        // The grid is read only once its adapter lists seven products, the new one among them.
        assertTrue(AppServer.await(() -> grid.findViewById(R.id.recycle_gridview) != null
                && ((RecyclerView) grid.findViewById(R.id.recycle_gridview)).getAdapter() != null
                && ((RecyclerView) grid.findViewById(R.id.recycle_gridview)).getAdapter().getItemCount() == 7));
        RecyclerView rv = grid.findViewById(R.id.recycle_gridview);
        // RecyclerView binds no view holders until it is measured and laid out. Without these two
        // calls, findViewHolderForAdapterPosition(0) would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // Position 0 holds the newest product, and the first child of its llLabels holds the
        // design number.
        TextView first = (TextView) ((ViewGroup) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llLabels)).getChildAt(0);
        assertEquals("Design No : UP-777", first.getText().toString());
        // Its two images were kept where the grid loads them from.
        com.google.gson.JsonArray stored = server.store.products.getAsJsonObject("ACMEGOLD").getAsJsonArray("products");
        // The last stored product is the one just uploaded. Its design_files array is turned into
        // text, its brackets and quotes are stripped, and the rest is split on commas:
        // ["a.jpg","b.jpg"] becomes a.jpg,b.jpg and then two names.
        String[] files = stored.get(stored.size() - 1).getAsJsonObject()
                .get("design_files").toString().replaceAll("[\\[\\]\"]", "").split(",");
        assertEquals(2, files.length);
        // Each name must be found under thumb_image in the server's upload store, and the file
        // name serves as the failure message.
        for (String file : files) assertTrue(file, server.store.uploadAt("uploads/design_uploads/thumb_image/" + file) != null);
    }

    /** The count the drawer's Rings panel shows beside the row (the panel stays open). */
    private static String ringsInDrawer(MainActivity main, String row) {
        // Opens the Rings panel from the drawer menu and lets the main looper run.
        Journey.menu(main, "Rings");
        shadowOf(Looper.getMainLooper()).idle();
        View panel = main.findViewById(R.id.mainListFrame);
        // The panel is measured and laid out at 1080 by 1920 so its rows exist as views. The count
        // is the tvItemCount beside the row's text view, found through that view's parent.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 1920);
        return ((TextView) ((View) Journey.withText(panel, row).getParent()).findViewById(R.id.tvItemCount)).getText().toString();
    }

    /** Taps the row of the open Rings panel; the grid it opens, once it lists count products. */
    private static RecyclerView grid(MainActivity main, String name, int count) throws Exception {
        ExpandableListView panel = main.findViewById(R.id.mainListFrame).findViewById(R.id.expandableListView);
        int row = panel.getPositionForView(Journey.withText(panel, name));
        // getChildAt counts only the rows on screen, so the child index is the adapter position
        // minus the first visible position.
        panel.performItemClick(panel.getChildAt(row - panel.getFirstVisiblePosition()), row, panel.getItemIdAtPosition(row));
        ProductViewActivity grid = Journey.next(ProductViewActivity.class);
        RecyclerView rv = grid.findViewById(R.id.recycle_gridview);
        // Waits until the grid lists count products. The layout that follows gives the grid its
        // view holders.
        assertTrue(AppServer.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        String counter = ((TextView) grid.findViewById(R.id.tvVisitedProductCount)).getText().toString();
        // For a count of 4, the counter must end with " / 4 Product(s)". The counter text serves
        // as the failure message.
        assertTrue(counter, counter.endsWith(" / " + count + " Product(s)"));
        return rv;
    }

    @Test
    public void anUploadedProductAddsOneToItsCategorysCountInTheDrawerAndTheGrid() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876500000", "sales22", "Salesperson");
        assertTrue(AppServer.await(() -> !MainActivity.catMainList.isEmpty()));
        // Before the upload, Ladies Rings shows 3.
        assertEquals("3", ringsInDrawer(main, "Ladies Rings"));
        // Closes the Rings panel that ringsInDrawer left open, so the upload starts from the home
        // screen.
        main.onBackPressed();
        upload(main);
        // Back on the home screen, the categories are fetched again: Rings counts 5, Ladies Rings 4.
        Journey.back(main);
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_categories);
        // Row 0 of the drawer list is read as Rings. Its count is awaited because the categories
        // come back from the server after the return home.
        assertTrue(AppServer.await(() -> "5".equals(CartJourneyTest.text(CartJourneyTest.row(drawer, 0), R.id.tv_count))));
        assertEquals("4", ringsInDrawer(main, "Ladies Rings"));
        // One more than the 3 seen before the upload.
        grid(main, "Ladies Rings", 4);
        // Rings' All row counts and lists every ring, the new one first (newest).
        Journey.back(main);
        // The All row's count matches the category total of 5 read from the drawer.
        assertEquals("5", ringsInDrawer(main, "All"));
        RecyclerView all = grid(main, "All", 5);
        TextView first = (TextView) ((ViewGroup) all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llLabels)).getChildAt(0);
        assertEquals("Design No : UP-777", first.getText().toString());
    }

    @Test
    public void anEmptyRequiredFieldGetsTheAppsOwnMessage() throws Exception {
        // Each submit stops at the first failing check. A missing category gives a toast, then an
        // empty Mfg and an empty Gross Wt get errors on their fields, and a form with no images
        // gives a toast. Karat is filled before the third submit, so the Gross Wt error is the one
        // reached.
        AddProductActivity form = form(Journey.login(server, "ACMEGOLD", "9876500000", "sales22", "Salesperson"));
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select a category", ShadowToast.getTextOfLatestToast());
        pickLadiesRings(form);
        form.findViewById(R.id.btn_submit).performClick();
        // String.valueOf turns a missing error into "null", so the comparison fails with readable
        // text instead of throwing.
        assertEquals("Please enter Mfg", String.valueOf(((JfEditText) form.findViewById(R.id.etMfg)).edittext.getError()));
        ((JfEditText) form.findViewById(R.id.etMfg)).edittext.setText("UP-778");
        field(form, "Karat").setText("22K");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter Gross Wt", String.valueOf(field(form, "Gross Wt").getError()));
        field(form, "Gross Wt").setText("2");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select Images", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Walks the product grid opened from the home screen's New Products entry. It covers filtering by
 * option and by gross-weight range, clearing the filter, sharing images in page-sized batches,
 * adding selected cards to the cart and wishlist, and the prompt when nothing is selected. Each
 * test logs in against a new AppServer. stop() clears the filter maps, settings and search
 * selections held in SingletonClass and logs out, because those outlive the activities. The
 * helpers lay views out at a fixed size and gather their text, so assertions can read what cards
 * and dialogs show.
 */
package com.evravan.jewelflowpro.feature_matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_other.MultiSelectionOptionList;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.StandInServer;

/** The product grid's own buttons, from the launcher: the filter, and sharing the grid's images in batches. */
@RunWith(RobolectricTestRunner.class)
public class GridJourneyTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
        SingletonClass sc = SingletonClass.getinstance();
        sc.settings.clear();
        sc.hasFilterParams = false;
        sc.filterHashMap.clear();
        sc.filterSendMap.clear();
        sc.catSearchSelectedPieces.clear();
        sc.catSearchSelectedWidth.clear();
        MainActivity.catMainList.clear();
        PrefManager.logoutUser(RuntimeEnvironment.getApplication());
    }

    /** The customer's New Products grid, once its rows are in. */
    private ProductViewActivity newProducts(int rows) throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        main.findViewById(R.id.tv_menu_new_products).performClick();
        ProductViewActivity grid = Journey.next(ProductViewActivity.class);
        assertTrue(AppServer.await(() -> count(grid) == rows));
        return grid;
    }

    private static int count(ProductViewActivity grid) {
        RecyclerView rv = grid.findViewById(R.id.recycle_gridview);
        // -1 means the grid or its adapter is not built yet. Waits that compare against a row
        // count then keep polling instead of throwing.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The design codes the grid's cards show, as laid out. */
    private static String codes(ProductViewActivity grid) {
        RecyclerView rv = grid.findViewById(R.id.recycle_gridview);
        // Exact size 1080 by 6000, so the cards the tests look at are bound as children. Only
        // bound children are counted by getChildCount.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) all.append(texts(rv.getChildAt(i)));
        return all.toString();
    }

    /**
     * Collects the text of every TextView under v, depth first, one per line, so callers can
     * search the result with contains.
     */
    private static String texts(View v) {
        StringBuilder all = new StringBuilder();
        if (v instanceof TextView) all.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * A dialog's content is not laid out until it is measured, so the decor view is laid out
     * before any lookup by text.
     */
    private static View shown(Dialog dialog) {
        return laidOut(dialog.getWindow().getDecorView());
    }

    private static View laidOut(View root) {
        // Width is exactly 1080 and height at most 1920, so the dialog sizes to its content within
        // a phone-sized screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    @Test
    public void filterNarrowsTheGridToTwoChosenOptionsAndClearBringsAllBack() throws Exception {
        ProductViewActivity grid = newProducts(6);
        // filterdot marks an active filter. It starts hidden, turns visible after Apply and hides
        // again after Clear.
        assertEquals(View.GONE, grid.findViewById(R.id.filterdot).getVisibility());
        grid.findViewById(R.id.img_filter).performClick();
        // The dialog fills its groups asynchronously. Waiting for rv_filter_groups avoids tapping
        // inside an empty dialog.
        assertTrue(AppServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_filter_groups) != null));
        Dialog filter = ShadowDialog.getLatestDialog();
        // Every lookup lays the dialog out again through shown(), since a choice can change the
        // rows it shows.
        Journey.withText(shown(filter), "22K").performClick();
        Journey.tap(shown(filter), "Width");
        // Width options open in their own activity. tvDone sends the choice back to the filter
        // dialog.
        MultiSelectionOptionList widths = Journey.next(MultiSelectionOptionList.class);
        Journey.withText(laidOut(widths.getWindow().getDecorView()), "2 mm").performClick();
        widths.findViewById(R.id.tvDone).performClick();
        Journey.tap(shown(filter), "Apply");
        // 22K and 2 mm together leave two of the six products.
        assertTrue(AppServer.await(() -> count(grid) == 2));
        String shown = codes(grid);
        assertTrue(shown, shown.contains("RG1001") && shown.contains("ER1004"));
        assertEquals(View.VISIBLE, grid.findViewById(R.id.filterdot).getVisibility());

        // tv_filter opens the same filter dialog that img_filter opened, now showing Clear.
        grid.findViewById(R.id.tv_filter).performClick();
        Journey.tap(shown(ShadowDialog.getLatestDialog()), "Clear");
        assertTrue(AppServer.await(() -> count(grid) == 6));
        assertEquals(View.GONE, grid.findViewById(R.id.filterdot).getVisibility());
    }

    @Test
    public void gridImagesAreSharedInBatches() throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
        // A company whose grid loads two products a page: the images go two at a time.
        SingletonClass.getinstance().settings.put("default_matrix_page_load", "2");
        main.findViewById(R.id.tv_menu_new_products).performClick();
        ProductViewActivity grid = Journey.next(ProductViewActivity.class);
        // The result is ignored. The assertEquals below reports the actual count if the wait runs
        // out.
        AppServer.await(() -> count(grid) == 4);
        assertEquals(4, count(grid));
        grid.findViewById(R.id.tv_multi).performClick();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.llMultiSelect).getVisibility());
        grid.findViewById(R.id.tv_share_images).performClick();
        View batches = shown(ShadowDialog.getLatestDialog());
        Journey.tap(batches, "Images 1 - 2");
        Intent[] chooser = new Intent[1];
        // The started activity is captured inside the wait, because getNextStartedActivity removes
        // it from Robolectric's queue and a later call would return null.
        assertTrue(AppServer.await(() -> (chooser[0] = shadowOf(grid).getNextStartedActivity()) != null));
        // The started intent is a chooser. The send intent it wraps sits in EXTRA_INTENT.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> images = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
        // Reads the first shared image back through the content resolver. This shows its URI
        // resolves to content of the expected 665 bytes.
        assertEquals(665, RuntimeEnvironment.getApplication().getContentResolver().openInputStream(images.get(0)).readAllBytes().length);
        // iv_check marks the batches already shared. Only the first batch has been shared, so only
        // its row shows the check.
        assertEquals(View.VISIBLE, ((View) Journey.withText(batches, "Images 1 - 2").getParent()).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, ((View) Journey.withText(batches, "Images 3 - 4").getParent()).findViewById(R.id.iv_check).getVisibility());
    }

    /** Whether the card at position shows the mark with this id, as laid out. */
    private static boolean marked(ProductViewActivity grid, int position, int mark) {
        RecyclerView rv = grid.findViewById(R.id.recycle_gridview);
        codes(grid);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(mark).getVisibility() == View.VISIBLE;
    }

    @Test
    public void threeSelectedProductsGoToTheCartAndTwoToTheWishlistMarkedInTheGrid() throws Exception {
        ProductViewActivity grid = newProducts(6);
        grid.findViewById(R.id.tv_multi).performClick();
        RecyclerView rv = grid.findViewById(R.id.recycle_gridview);
        // One layout pass, so holders for positions 0 to 2 exist before they are clicked.
        codes(grid);
        // In multi-select mode a card click toggles its selection rather than opening the product.
        for (int position : new int[]{0, 1, 2}) rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(AppServer.await(() -> marked(grid, 2, R.id.ivSelected)));
        grid.findViewById(R.id.tv_AddToCart).performClick();
        assertTrue(AppServer.await(() -> marked(grid, 0, R.id.ivInCart) && marked(grid, 1, R.id.ivInCart) && marked(grid, 2, R.id.ivInCart)));
        // Adding to the cart clears the selection marks, and a card that was not selected gets no
        // cart mark.
        assertTrue(!marked(grid, 2, R.id.ivSelected) && !marked(grid, 3, R.id.ivInCart));
        for (int position : new int[]{3, 4}) rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        grid.findViewById(R.id.tv_AddToWishList).performClick();
        assertTrue(AppServer.await(() -> marked(grid, 3, R.id.ivInWishList) && marked(grid, 4, R.id.ivInWishList)));
        // Marks are kept per product. Card 0 is only in the cart and card 4 is only in the
        // wishlist.
        assertTrue(!marked(grid, 0, R.id.ivInWishList) && !marked(grid, 4, R.id.ivInCart));
        // The server's lists for user 101 must match the marks: three cart lines and two wishlist
        // lines.
        assertEquals(3, server.store.cart("ACMEGOLD", "101", "temp_cart").size());
        assertEquals(2, server.store.cart("ACMEGOLD", "101", "temp_wishlist").size());
    }

    @Test
    public void grossWeightRangesBoundTheGridFromTheLowestToTheHighestChosen() throws Exception {
        ProductViewActivity grid = newProducts(6);
        grid.findViewById(R.id.tv_filter).performClick();
        assertTrue(AppServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_filter_groups) != null));
        Dialog filter = ShadowDialog.getLatestDialog();
        Journey.tap(shown(filter), "Gross Wt");
        // The chosen ranges are sent as one span, from the lowest minimum to the highest maximum.
        // 5 - 10 gm and 10 - 20 gm give min 5 and max 20.
        Journey.withText(shown(filter), "5 - 10 gm").performClick();
        Journey.withText(shown(filter), "10 - 20 gm").performClick();
        Journey.tap(shown(filter), "Apply");
        assertTrue(AppServer.await(() -> count(grid) == 2));
        String shown = codes(grid);
        assertTrue(shown, shown.contains("RG1003") && shown.contains("ER1004"));
        assertEquals("5", SingletonClass.getinstance().filterSendMap.get("min_gross_wt"));
        assertEquals("20", SingletonClass.getinstance().filterSendMap.get("max_gross_wt"));
    }

    @Test
    public void addingWithNothingSelectedAsksForAProduct() throws Exception {
        ProductViewActivity grid = newProducts(6);
        grid.findViewById(R.id.tv_multi).performClick();
        grid.findViewById(R.id.tv_AddToWishList).performClick();
        // With no card selected, the add is refused with this toast.
        assertEquals("Please select at least one", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // tv_done leaves multi-select, bringing back lay_header and hiding the llMultiSelect bar.
        grid.findViewById(R.id.tv_done).performClick();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.lay_header).getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.llMultiSelect).getVisibility());
    }
}

/*
 * Robolectric tests that log in against a server started for each test, open past-order screens
 * from the main menu, and check that each path ends on a product grid holding exactly one design
 * whose tap starts the product screen for design 1002. Setup sets the static company code before
 * logging in. Teardown stops the server and clears the static category list and the singleton's
 * settings, since both outlive the activity. The helpers onlyDesign and tapRow measure and lay out
 * views by hand so that rows and view holders exist, then click them as a user would.
 */
package com.evravan.jewelflowpro.feature_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Constants;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** What the customer ordered (seed order ORD-0001: the Temple Necklace, design 1002), from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class PastOrdersTest {

    private StandInServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
        // Set before the login. tearDown does not reset it, so each test in this class sets it
        // again here.
        Constants.company_code = "ACMEGOLD";
        main = Journey.login(server, "ACMEGOLD", "9876543210", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
        // Static and singleton state survive the test's activities, so they are emptied here;
        // otherwise the next test would start with this one's categories and settings.
        MainActivity.catMainList.clear();
        SingletonClass.getinstance().settings.clear();
    }

    /** The product grid the app opened: it lists one design, and tapping it opens that design. */
    private static String onlyDesign(ProductViewActivity grid) throws Exception {
        // The grid is made once the count has come.
        RecyclerView[] grids = new RecyclerView[1];
        // The lookup is repeated on every poll because the grid view or its adapter may not exist
        // yet. The one-slot array lets the lambda hand the view it found back out.
        assertTrue(AppServer.await(() -> (grids[0] = grid.findViewById(R.id.recycle_gridview)) != null
                && grids[0].getAdapter() != null && grids[0].getAdapter().getItemCount() > 0));
        RecyclerView rv = grids[0];
        // Exactly one item, so a grid listing any design beyond the ordered one fails here.
        assertEquals(1, rv.getAdapter().getItemCount());
        // Without measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition(0) would return null.
        rv.measure(1000, 2000);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts the product screen, and its product_id extra names the design the grid
        // showed.
        Intent product = shadowOf(grid).getNextStartedActivity();
        return product.getStringExtra("product_id");
    }

    /** Taps the row of the list that shows this text (the list's own item click). */
    private static void tapRow(ListView list, String text) {
        // Measuring and laying out makes the ListView create its row views, so a row's text can be
        // searched for.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        View label = Journey.withText(list, text);
        assertNotNull("no row shows " + text, label);
        // Climbs from the matched label up to the list's direct child, because getPositionForView
        // needs the row itself, not a view nested inside it.
        View row = label;
        while (row.getParent() != list) row = (View) row.getParent();
        int position = list.getPositionForView(row);
        // Goes through the list's OnItemClickListener with the row, its position and its id, as a
        // real tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void pastPurchaseAndRunningStylesListTheDesignTheCustomerOrdered() throws Exception {
        Journey.menu(main, "Past Purchase");
        assertEquals("1002", onlyDesign(Journey.next(ProductViewActivity.class)));
        Journey.menu(main, "Running Styles");
        assertEquals("1002", onlyDesign(Journey.next(ProductViewActivity.class)));
    }

    @Test
    public void runningStyleCategoriesListTheOrderedDesignsCategoriesDownToTheDesign() throws Exception {
        Journey.menu(main, "Running Style Categories");
        RunningStyleCatActivity cats = Journey.next(RunningStyleCatActivity.class);
        ListView list = cats.findViewById(R.id.list_view_inside_nav2);
        assertTrue(AppServer.await(() -> list.getAdapter() != null));
        // Necklaces alone holds it: its subcategories All and Chokers, each with the one design.
        assertEquals(1, list.getAdapter().getCount());
        tapRow(list, "Necklaces (NK)");
        ListView sub = cats.findViewById(R.id.left_drawer1);
        // Two subcategory rows appear in the second list once the category row is tapped.
        assertEquals(2, sub.getAdapter().getCount());
        tapRow(sub, "Chokers (CH)");
        ProductViewActivity grid = Journey.next(ProductViewActivity.class);
        // A subcategory opens the grid in past_orders mode, and All opens it in all_past_orders
        // mode; both grids must still show the same single design.
        assertEquals("past_orders", grid.getIntent().getStringExtra("mode"));
        assertEquals("1002", onlyDesign(grid));
        tapRow(sub, "All (NKA)");
        ProductViewActivity all = Journey.next(ProductViewActivity.class);
        assertEquals("all_past_orders", all.getIntent().getStringExtra("mode"));
        assertEquals("1002", onlyDesign(all));
    }
}

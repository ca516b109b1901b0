/*
 * Drives the bulk-order screens against a StandInServer for the application, with user "101" set
 * in SingletonClass before each test and cleared after. One test adds a line on the item screen,
 * sees it in the list, edits it and deletes it. The other seeds a line straight into the server's
 * store, confirms it, picks a party and date on the finalize screen, and checks the order the
 * server saved. Screens are chained by taking the Intent each one started and building the next
 * activity from it; results are checked both on screen and in the server's bulkOrders store.
 */
package com.evravan.jewelflowpro.feature_bulkorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Every test uses company ACMEGOLD and user 101 in the server store.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkOrderTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
        // The server keys each user's unconfirmed lines by this id, and lines() reads them under
        // "101".
        SingletonClass.getinstance().userId = "101";
    }

    @After
    public void stop() {
        server.stop();
        SingletonClass.getinstance().userId = "";
        // Reset along with the user id so a reload flag raised here does not reach the next test.
        SingletonClass.getinstance().reload_bulk_order_item_list = false;
    }

    /**
     * Wraps AppServer.await so a condition that never holds fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        assertTrue(AppServer.await(done));
    }

    private JsonArray lines() {
        // Reads the user's unconfirmed lines from the store at ACMEGOLD, temp_items, "101".
        return server.store.bulkOrders.getAsJsonObject("ACMEGOLD").getAsJsonObject("temp_items").getAsJsonArray("101");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void aLineAddedOnTheItemScreenIsListedEditedAndDeleted() throws Exception {
        // The controller is kept so the list can later be paused and resumed.
        ActivityController<BulkOrderActivity> controller = Robolectric.buildActivity(BulkOrderActivity.class).setup();
        BulkOrderActivity list = controller.get();
        // An empty list shows tvNoData, which also shows that the first load finished.
        await(() -> list.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.btnAddItem).performClick();
        // The item screen is built from the Intent the Add button started.
        BulkOrderItemActivity item = Robolectric.buildActivity(BulkOrderItemActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The category picker is given the server's tree; the choice shows with its available range.
        Intent[] pick = new Intent[1];
        // The category tree loads asynchronously, so each poll clicks again and reads the newest
        // started Intent. The wait ends once that Intent carries both entries of the tree.
        await(() -> {
            item.findViewById(R.id.tvCategorySelect).performClick();
            pick[0] = shadowOf(item).getNextStartedActivity();
            return pick[0].getExtras().getParcelableArrayList("list").size() == 2;
        });
        // Stands in for the picker's answer: tree ids "1,11" and category 11, named Temple
        // Necklaces.
        shadowOf(item).receiveResult(pick[0], Activity.RESULT_OK, new Intent().putExtra("selectedCatTreeIds", "1,11")
                .putExtra("selectedCatId", "11").putExtra("selectedCatName", "Temple Necklaces"));
        // The range label comes from the chosen category, here 30 to 80 grams.
        assertEquals("Available range: 30 - 80 gms", ((TextView) item.findViewById(R.id.tvAvlLabel)).getText().toString());
        type(item, R.id.et_weight_range_from, "30");
        type(item, R.id.et_weight_range_to, "40");
        type(item, R.id.et_pcs, "5");
        type(item, R.id.et_total_weight, "175");
        item.findViewById(R.id.btn_submit).performClick();
        // The item screen finishing means the line was saved.
        await(item::isFinishing);

        // After the pause and resume, the test waits for the saved line to appear in the list.
        controller.pause().resume();
        RecyclerView rv = list.findViewById(R.id.rvItems);
        await(() -> rv.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 600, 2000);
        View row = rv.getChildAt(0);
        assertEquals("Temple Necklaces", ((TextView) row.findViewById(R.id.tvCatName)).getText().toString());
        // The weight range is shown as "from - to", here "30 - 40".
        assertEquals("30 - 40", ((TextView) row.findViewById(R.id.tvWtRange)).getText().toString());

        // A tap opens the line for editing, filled in; the change is saved to the same line.
        row.performClick();
        // The editor is built from the Intent the row tap started and opens filled with the line's
        // values.
        BulkOrderItemActivity editor = Robolectric.buildActivity(BulkOrderItemActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("175", ((EditText) editor.findViewById(R.id.et_total_weight)).getText().toString());
        type(editor, R.id.et_total_weight, "180");
        editor.findViewById(R.id.btn_submit).performClick();
        await(editor::isFinishing);
        // Still one line after the edit, so saving replaced the line rather than adding another.
        assertEquals(1, lines().size());
        assertEquals("180", lines().get(0).getAsJsonObject().get("total_wt").getAsString());

        // The delete icon removes the line both from the list and from the server store.
        row.findViewById(R.id.ivDelete).performClick();
        await(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(0, lines().size());
    }

    @Test
    public void confirmingTurnsTheLinesIntoAnOrderForTheParty() throws Exception {
        JsonObject line = new JsonObject();
        // Every value is stored as a string: a line with id 7 for category Bangles, 10 to 20
        // grams, 12 pieces, 180 total weight.
        for (String[] kv : new String[][]{{"id", "7"}, {"cat_id", "2"}, {"cat_name", "Bangles"}, {"cat_hierarchy", "2"},
                {"wt_range_from", "10"}, {"wt_range_to", "20"}, {"pieces", "12"}, {"total_wt", "180"}, {"item_remark", ""}}) {
            line.addProperty(kv[0], kv[1]);
        }
        // A fresh array for user 101 is put in place before the activity starts, so the first load
        // finds exactly this one line.
        server.store.bulkOrders.getAsJsonObject("ACMEGOLD").getAsJsonObject("temp_items").add("101", new JsonArray());
        lines().add(line);
        ActivityController<BulkOrderActivity> controller = Robolectric.buildActivity(BulkOrderActivity.class).setup();
        BulkOrderActivity list = controller.get();
        RecyclerView rv = list.findViewById(R.id.rvItems);
        await(() -> rv.getAdapter().getItemCount() == 1);
        list.findViewById(R.id.btnConfirm).performClick();
        BulkOrderFinalize finalize = Robolectric.buildActivity(BulkOrderFinalize.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Spinner parties = finalize.findViewById(R.id.spParty);
        // The party spinner is ready once its adapter holds three entries.
        await(() -> parties.getAdapter() != null && parties.getAdapter().getCount() == 3);
        // Calls the listener directly with position 1, the way a user's choice would; the server
        // then records party 501.
        parties.getOnItemSelectedListener().onItemSelected(parties, null, 1, 1);
        ((TextView) finalize.findViewById(R.id.tvDate)).setText("25-12-2026");
        type(finalize, R.id.et_remark, "Festive stock");
        finalize.findViewById(R.id.btn_submit).performClick();
        await(finalize::isFinishing);

        // The first saved order must carry the chosen party, the date and the seeded Bangles line.
        JsonObject order = server.store.bulkOrders.getAsJsonObject("ACMEGOLD").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("501", order.get("party_id").getAsString());
        assertEquals("25-12-2026", order.get("voucher_date").getAsString());
        assertEquals("Bangles", order.getAsJsonArray("items").get(0).getAsJsonObject().get("cat_name").getAsString());
        controller.pause().resume();
        // After confirming, the reloaded list is empty again.
        await(() -> list.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
    }
}

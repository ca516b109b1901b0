/*
 * Walks the shared catalogue feature under Robolectric, checking screens and the company's stored
 * home data on the local server. A salesperson creates a catalogue for chosen users, adds and
 * removes products through the grid in edit mode, and opens it by category; a customer sees the
 * list without the maker controls. MyCatalogueActivity is kept as an ActivityController so that
 * pausing and resuming it can bring back changes made on other screens. stop clears SingletonClass
 * catalogue flags and MainActivity.catMainList, static state that would otherwise carry into the
 * next test.
 */
package com.evravan.jewelflowpro.feature_catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.Journey;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_client.SelectClientOrUserActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jfview.JfEditText;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** My catalogues from the launcher: a salesperson makes one, fills it from the grid, trims it and opens it. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJourneyTest {

    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Unlike the cart tests, no Picasso singleton is installed here.
        server = AppServer.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        // Each catalogue flag the tests can switch on is reset, together with the static category
        // list and the saved login.
        server.stop();
        SingletonClass sc = SingletonClass.getinstance();
        sc.settings.clear();
        sc.isAllowMyCatalogue = false;
        sc.MY_CATALOGUE_MATRIX_EDIT_MODE_ENABLED = false;
        sc.MY_CATALOGUE_MANAGE_PRODUCT_MODE = "";
        sc.myCatalogueSelectedProductIds.clear();
        sc.RELOAD_MY_CATALOGUE_LISTING = false;
        sc.MY_CATALOGUE_ALREADY_EXIST = false;
        MainActivity.catMainList.clear();
        PrefManager.logoutUser(RuntimeEnvironment.getApplication());
    }

    /** The activity the app starts next, kept with its controller so that it can come back to the front. */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen
        // to be started.
        assertTrue(AppServer.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // setup takes the activity through create, start and resume, and the returned controller
        // lets the test pause and resume it later.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    private static View laidOut(View root) {
        // A 6000-pixel height lets every card bind, where a screen-height layout would leave lower
        // cards unbound.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return root;
    }

    /** My catalogues, from the home screen's shared catalogues. */
    private ActivityController<MyCatalogueActivity> myCatalogues(String mobile, String password, String userType) throws Exception {
        MainActivity main = Journey.login(server, "ACMEGOLD", mobile, password, userType);
        // The click listener is attached only after loading, so clicking earlier would do nothing.
        assertTrue(AppServer.await(() -> main.findViewById(R.id.tv_view_all) != null && main.findViewById(R.id.tv_view_all).hasOnClickListeners()));
        main.findViewById(R.id.tv_view_all).performClick();
        ActivityController<MyCatalogueActivity> list = next(MyCatalogueActivity.class);
        // The catalogue already in the store showing up is the sign that the list has loaded.
        assertTrue(AppServer.await(() -> card(list.get(), "Diwali Picks") != null));
        return list;
    }

    /** The catalogue card that shows this name, or null. */
    private static View card(Activity list, String name) {
        RecyclerView rv = list.findViewById(R.id.rv_my_catalogue);
        laidOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Returns the first card whose views contain the text anywhere, so a product count
            // such as "2 Product(s)" can also find a card.
            if (Journey.withText(rv.getChildAt(i), name) != null) return rv.getChildAt(i);
        }
        return null;
    }

    private static JsonObject catalogue(StandInServer server, String name) {
        // Reads the stored home data directly, so it shows what the server saved, whatever the
        // screen displays; null when no catalogue has that name.
        for (JsonElement e : server.store.home("ACMEGOLD").getAsJsonArray("my_catalogue")) {
            if (e.getAsJsonObject().get("catalogue_name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    private static int count(ProductViewActivity grid) {
        RecyclerView rv = grid.findViewById(R.id.recycle_gridview);
        // -1 while the grid has no list or adapter yet, so the wait cannot mistake it for an empty
        // grid.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The catalogue's grid in edit mode: the rows at these positions ticked, then the action button. */
    private static void tickAndAct(ProductViewActivity grid, int rows, String action, int... positions) throws Exception {
        assertTrue(AppServer.await(() -> count(grid) == rows));
        RecyclerView rv = grid.findViewById(R.id.recycle_gridview);
        laidOut(rv);
        // In edit mode a tap on a row ticks it; the button text then counts the ticked rows.
        for (int position : positions) rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        TextView button = grid.findViewById(R.id.btn_catalogue_action);
        assertEquals(action, button.getText().toString());
        button.performClick();
        assertTrue(AppServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // After the confirmation the grid closes itself, which marks the change as sent.
        assertTrue(AppServer.await(grid::isFinishing));
    }

    private static void manage(ActivityController<MyCatalogueActivity> list, String name, int choice) throws Exception {
        // Pause and resume make the list show changes made on the screen that just closed.
        list.pause().resume();
        assertTrue(AppServer.await(() -> card(list.get(), name) != null));
        card(list.get(), name).findViewById(R.id.btnmanage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list is clicked by index: choice 0 leads to a grid offering "Add", choice 1 to one
        // offering "Remove".
        dialog.getListView().performItemClick(null, choice, choice);
    }

    @Test
    public void catalogueIsMadeForTwoFilledFromTheGridTrimmedAndOpened() throws Exception {
        ActivityController<MyCatalogueActivity> list = myCatalogues("9876500000", "sales22", "Salesperson");
        list.get().findViewById(R.id.btn_create_catalogue).performClick();
        AddCatalogueActivity form = Journey.next(AddCatalogueActivity.class);
        ((JfEditText) form.findViewById(R.id.et_full_name)).edittext.setText("Wedding Edit");
        form.findViewById(R.id.btn_submit).performClick();
        SelectClientOrUserActivity pick = Journey.next(SelectClientOrUserActivity.class);
        RecyclerView users = pick.findViewById(R.id.recycle_list);
        // Five users are offered; two of them are picked below.
        assertTrue(AppServer.await(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 5));
        Journey.tap(laidOut(users), "Asha Mehta");
        Journey.tap(laidOut(users), "Old Account");
        pick.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(AppServer.await(pick::isFinishing));
        JsonObject made = catalogue(server, "Wedding Edit");
        assertNotNull(made);
        // The chosen users are stored as one comma-separated string of their ids.
        assertEquals("101, 103", made.get("userlist").getAsString());

        manage(list, "Wedding Edit", 0);
        // Six products are offered for adding; ticking positions 0, 1 and 2 makes the button read
        // "Add 3 Product(s)".
        tickAndAct(Journey.next(ProductViewActivity.class), 6, "Add 3 Product(s)", 0, 1, 2);
        manage(list, "Wedding Edit", 1);
        // The catalogue now holds 3; removing one leaves 2.
        tickAndAct(Journey.next(ProductViewActivity.class), 3, "Remove 1 Product(s)", 0);

        list.pause().resume();
        assertTrue(AppServer.await(() -> card(list.get(), "2 Product(s)") != null));
        card(list.get(), "Wedding Edit").findViewById(R.id.item_card).performClick();
        CatalogueCategory categories = Journey.next(CatalogueCategory.class);
        RecyclerView rows = categories.findViewById(R.id.rcy_category);
        assertTrue(AppServer.await(() -> rows.getAdapter() != null));
        StringBuilder shown = new StringBuilder();
        laidOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.append(((TextView) rows.getChildAt(i).findViewById(R.id.tvCatName)).getText()).append(';');
        }
        // Only the categories of the two products left are listed.
        assertEquals("Necklaces;Earrings;", shown.toString());
        assertEquals("2", ((TextView) categories.findViewById(R.id.tv_count)).getText().toString());
        categories.findViewById(R.id.tv_all).performClick();
        ProductViewActivity products = Journey.next(ProductViewActivity.class);
        assertTrue(AppServer.await(() -> count(products) == 2));
    }

    @Test
    public void aCustomerGetsTheCataloguesWithoutTheMakersButtons() throws Exception {
        // A null user type logs in as a customer.
        ActivityController<MyCatalogueActivity> list = myCatalogues("9876543210", "secret1", null);
        assertEquals(View.GONE, list.get().findViewById(R.id.btn_create_catalogue).getVisibility());
        assertEquals(View.GONE, card(list.get(), "Diwali Picks").findViewById(R.id.ll_admin_option).getVisibility());
    }

    @Test
    public void aCatalogueNeedsANameOfItsOwn() throws Exception {
        ActivityController<MyCatalogueActivity> list = myCatalogues("9876500000", "sales22", "Salesperson");
        assertEquals(View.VISIBLE, card(list.get(), "Diwali Picks").findViewById(R.id.ll_admin_option).getVisibility());
        list.get().findViewById(R.id.btn_create_catalogue).performClick();
        AddCatalogueActivity form = Journey.next(AddCatalogueActivity.class);
        JfEditText name = form.findViewById(R.id.et_full_name);
        form.findViewById(R.id.btn_submit).performClick();
        // An empty name is refused on the field itself, and the next screen does not open.
        assertEquals("Please enter a name", String.valueOf(name.edittext.getError()));
        // The name differs from the existing one only in case and still passes the form.
        name.edittext.setText("diwali picks");
        form.findViewById(R.id.btn_submit).performClick();
        SelectClientOrUserActivity pick = Journey.next(SelectClientOrUserActivity.class);
        RecyclerView users = pick.findViewById(R.id.recycle_list);
        assertTrue(AppServer.await(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 5));
        pick.findViewById(R.id.btn_submit).performClick();
        // Submitting with no user picked is refused with a toast.
        assertEquals("Please select at least one", ShadowToast.getTextOfLatestToast());
        Journey.tap(laidOut(users), "Asha Mehta");
        pick.findViewById(R.id.btn_submit).performClick();
        // The duplicate is caught only at save, so the name check ignores case.
        assertTrue(AppServer.await(() -> "A catalogue named diwali picks already exists".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(pick.isFinishing());
        // Only the catalogue from the initial data remains; nothing was added.
        assertEquals(1, server.store.home("ACMEGOLD").getAsJsonArray("my_catalogue").size());
    }
}

/*
 * Robolectric tests for the category picker. Each test builds a two-level tree, a parent with two
 * children plus a childless sibling, and opens the picker with an earlier choice path. It then
 * taps rows and reads the result the activity sets. Tapping a parent shows its children in the
 * same list. Tapping a leaf sets RESULT_OK with the comma-joined id path, the leaf's id and its
 * name.
 */
package com.evravan.jewelflowpro.feature_category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.Category;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CatSelectionActivityTest {

    /**
     * Children are added in argument order, so their list positions match the positions tapped
     * below; subcategories is never null, only empty for a leaf.
     */
    private static Category cat(String id, String name, Category... children) {
        Category c = new Category();
        c.id = id;
        c.cat_name = name;
        c.subcategories = new ArrayList<>();
        for (Category child : children) c.subcategories.add(child);
        return c;
    }

    /**
     * The earlier choice is a comma-joined id path such as "1,12", and an empty string starts at
     * the top level; setup() runs create, start and resume, so the list is filled before any tap.
     */
    private static CatSelectionActivity open(String selectedCatTreeIds) {
        ArrayList<Category> tree = new ArrayList<>();
        tree.add(cat("1", "Rings", cat("11", "All"), cat("12", "Ladies Rings")));
        tree.add(cat("2", "Bangles"));
        Intent intent = new Intent().putParcelableArrayListExtra("list", tree).putExtra("selectedCatTreeIds", selectedCatTreeIds);
        return Robolectric.buildActivity(CatSelectionActivity.class, intent).setup().get();
    }

    private static void tap(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.mainListFrame2).findViewById(R.id.left_drawer1);
        // The row view is built fresh so the click has a view to pass to the listener; idling the
        // main looper then runs any work the click posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickingALeafReturnsItsIdPathIdAndName() {
        CatSelectionActivity activity = open("");
        tap(activity, 0);
        // After tapping the parent at position 0, position 1 is its second child, so the path is
        // the parent id followed by 12.
        tap(activity, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("1,12", result.getStringExtra("selectedCatTreeIds"));
        assertEquals("12", result.getStringExtra("selectedCatId"));
        assertEquals("Ladies Rings", result.getStringExtra("selectedCatName"));
    }

    @Test
    public void anEarlierChoiceReopensItsBranch() {
        // With path "1,12" the picker opens on the parent's children, so position 0 is the first
        // child and the path becomes "1,11".
        CatSelectionActivity activity = open("1,12");
        tap(activity, 0);
        assertEquals("1,11", shadowOf(activity).getResultIntent().getStringExtra("selectedCatTreeIds"));
    }

    @Test
    public void backFromAReopenedBranchLeavesItForTheTopLevel() {
        CatSelectionActivity activity = open("1,12");
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back shows the top level again, where position 1 is the childless sibling, giving a
        // one-id path.
        tap(activity, 1);
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("selectedCatTreeIds"));
    }
}

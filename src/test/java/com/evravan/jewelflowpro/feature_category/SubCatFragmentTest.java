/*
 * Hosts the sub-category fragment in a bare activity, for a collection whose tree is one parent
 * with two children. Tapping the parent drills into its children without starting anything.
 * Tapping a leaf starts the product screen with the leaf's id, the collection's id and the leaf's
 * count. Back from the drilled level restores the top list, and drilling again leaves one
 * back-stack entry, so each drill-down goes on the fragment back stack.
 */
package com.evravan.jewelflowpro.feature_category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.feature_category.fragment.SubCatFragment;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SubCatFragmentTest {

    /**
     * Also sets an empty short code and the count the row shows, which the leaf passes on as
     * matrix_count.
     */
    private static Category cat(String id, String name, String count, Category... children) {
        Category c = new Category();
        c.id = id;
        c.cat_name = name;
        c.short_code = "";
        c.count = count;
        c.subcategories = new ArrayList<>();
        for (Category child : children) c.subcategories.add(child);
        return c;
    }

    private static void tap(AppCompatActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.subcatFragmentContiner).findViewById(R.id.rv_cat_list);
        // A RecyclerView binds view holders only once measured and laid out; without these calls
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drillsDownThenOpensTheLeafProductsOfTheCollection() {
        SingletonClass.getinstance().settings.put("show_short_code_in_category", "yes");
        SingletonClass.getinstance().settings.put("show_hide_category_counts", "show");
        SingletonClass.getinstance().settings.put("show_category_count", "yes");
        ArrayList<Category> categories = new ArrayList<>();
        categories.add(cat("1", "Rings", "18", cat("11", "All", "18"), cat("12", "Ladies Rings", "12")));
        Category collection = cat("C7", "Wedding", "18");
        collection.subcategories = categories;
        // The collection is registered in the shared singleton list with the same tree, and the
        // leaf's intent carries its id "C7".
        SingletonClass.getinstance().designMasterCollectionList.add(collection);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container gets the id that both replace() and tap() look up.
        container.setId(R.id.subcatFragmentContiner);
        activity.setContentView(container);
        SubCatFragment fragment = new SubCatFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("subcat", categories);
        args.putString("selectedCatName", "Wedding");
        args.putString("mode", "home_screen");
        args.putString("catMode", "collection");
        fragment.setArguments(args);
        // commitNow applies the transaction at once, so the fragment's list exists before the
        // first tap.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.subcatFragmentContiner, fragment).commitNow();

        tap(activity, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After drilling, position 1 is the second child, so its count of 12 is sent as
        // matrix_count.
        tap(activity, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("12", intent.getStringExtra("cat_id"));
        assertEquals("filter", intent.getStringExtra("mode"));
        assertEquals("C7", intent.getStringExtra("collection_id"));
        assertEquals("12", intent.getStringExtra("matrix_count"));

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, 0);
        // The back press popped the first drill-down, so drilling again leaves one entry rather
        // than two.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}

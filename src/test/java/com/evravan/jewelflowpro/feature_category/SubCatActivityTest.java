/*
 * Opens the sub-category list with two leaf categories and a parent name, then checks that the
 * toolbar shows the name upper-cased. It then taps the second row and checks that the product
 * screen it starts is filtered to that category.
 */
package com.evravan.jewelflowpro.feature_category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.utils.SingletonClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SubCatActivityTest {

    @Test
    public void listsTheSubCategoriesAndOpensALeafsProducts() {
        // Settings live in the shared singleton and must be in place before the activity reads
        // them; here short codes are hidden and counts shown.
        SingletonClass.getinstance().settings.put("show_short_code_in_category", "no");
        SingletonClass.getinstance().settings.put("show_category_count", "yes");
        ArrayList<Category> list = new ArrayList<>();
        for (String[] row : new String[][]{{"21", "All", "9"}, {"22", "Chokers", "4"}}) {
            Category c = new Category();
            c.id = row[0];
            c.cat_name = row[1];
            c.count = row[2];
            c.short_code = "";
            list.add(c);
        }
        Intent intent = new Intent().putParcelableArrayListExtra("list", list).putExtra("selectedCat", "Necklaces");
        SubCatActivity activity = Robolectric.buildActivity(SubCatActivity.class, intent).setup().get();
        assertEquals("NECKLACES", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ListView rows = activity.findViewById(R.id.left_drawer1);
        // Row 1 is the second category built above, so its id and name are the extras expected
        // below.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the intent passed to startActivity by the tap, or null if
        // nothing was started.
        Intent products = shadowOf(activity).getNextStartedActivity();
        assertEquals("22", products.getStringExtra("cat_id"));
        assertEquals("filter", products.getStringExtra("mode"));
        assertEquals("Chokers", products.getStringExtra("cat_name"));
    }
}

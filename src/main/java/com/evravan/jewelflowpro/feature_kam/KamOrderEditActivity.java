/*
 * Reads the order id, category id and order number from the launching Intent, titles the toolbar
 * with the order number and, on first creation only, places the order form in the fragment holder.
 * Activity and permission results are passed on to every attached fragment.
 */
package com.evravan.jewelflowpro.feature_kam;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.kamCategory;
import com.evravan.jewelflowpro.feature_kam.fragment.KamDetailsFragment;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

/**
 * Edits an existing KAM order in the order form (KamDetailsFragment), which pre-fills the stored
 * values and images, posts the edited order and, on success, answers 3540 and closes this screen.
 */
public class KamOrderEditActivity extends AppCompatActivity {

    /**
     * Each is null when its Intent extra is missing, so the title would then read "Update Order
     * No: null".
     */
    private String orderId, catId, orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_order);

        orderId = getIntent().getStringExtra("orderId");
        catId = getIntent().getStringExtra("catId");
        orderNo = getIntent().getStringExtra("orderNo");
        String title = "Update Order No: "+orderNo;
        JfToolbar jfToolbar = new JfToolbar();
        jfToolbar.setUp(this,null, title);

        // After recreation the fragment manager restores the form already added, so adding it
        // again would stack a second form.
        if (savedInstanceState == null) {
            // The category carries only its id.
            kamCategory category = new kamCategory();
            category.setId(catId);
            getSupportFragmentManager().beginTransaction().add(R.id.rl_fragment_holder, KamDetailsFragment.newInstance(category, orderId, true)).commit();
        }
    }

    /** The form's image picker answers here, as in kamOrder. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each attached fragment gets the same result and must check the request code itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers are passed on the same way, so the form can act on a grant it asked
        // for.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

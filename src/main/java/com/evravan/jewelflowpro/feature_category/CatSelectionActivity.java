package com.evravan.jewelflowpro.feature_category;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_category.fragment.CatSelectActSubCatFragment;

/**
 * Picks one leaf category for a bulk-order item. The tree comes in the extra "list", the current
 * choice as "selectedCatTreeIds" (comma-joined ids from the top level down). The levels are
 * CatSelectActSubCatFragment in mainListFrame2; a tapped leaf comes back through submitResult.
 */
public class CatSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_cat);
        if (savedInstanceState == null) {
            CatSelectActSubCatFragment fragment = new CatSelectActSubCatFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("subcat", getIntent().getExtras().getParcelableArrayList("list"));
            // The fragments build the path as catTreeIds + "," + id, so the top level starts empty.
            bundle.putString("catTreeIds", "");
            bundle.putString("catName", getString(R.string.select_category));
            bundle.putString("selectedCatTreeIds", getIntent().getStringExtra("selectedCatTreeIds"));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.mainListFrame2, fragment).commit();
        }
    }

    /**
     * Returns the chosen leaf: its id path (the leading comma of the empty top level dropped), id
     * and name.
     */
    public void submitResult(String catTreeIds, String catId, String catName) {
        Intent data = new Intent();
        data.putExtra("selectedCatTreeIds", catTreeIds.startsWith(",") ? catTreeIds.substring(1) : catTreeIds);
        data.putExtra("selectedCatId", catId);
        data.putExtra("selectedCatName", catName);
        setResult(RESULT_OK, data);
        finish();
    }
}

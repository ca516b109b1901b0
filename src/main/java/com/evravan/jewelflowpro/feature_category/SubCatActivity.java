package com.evravan.jewelflowpro.feature_category;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_category.fragment.SubCatActSubCatFragment;

/**
 * The sub-categories of one home-screen category (extras "list" and "selectedCat") as a drill-down
 * list: SubCatActSubCatFragment in mainListFrame2, each deeper level on the back stack. Back from
 * the first level closes the screen.
 */
public class SubCatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_cat);
        if (savedInstanceState == null) {
            SubCatActSubCatFragment fragment = new SubCatActSubCatFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("subcat", getIntent().getExtras().getParcelableArrayList("list"));
            bundle.putString("selectedCatName", getIntent().getStringExtra("selectedCat"));
            bundle.putString("mode", "cat");
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.mainListFrame2, fragment).commit();
        }
    }
}

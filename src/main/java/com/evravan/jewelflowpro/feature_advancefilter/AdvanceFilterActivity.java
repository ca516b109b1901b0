/*
 * Collects up to four weight bounds and opens the product grid with only those the user filled in.
 * applyFilter gathers the non-empty trimmed entries through put and stops when all four are blank.
 * Otherwise it sets the shared hasFilterParams flag and starts ProductViewActivity with the map
 * and the current sort, image type and master from SingletonClass. Clear only empties the inputs;
 * it neither resets the flag nor touches a grid already open.
 */
package com.evravan.jewelflowpro.feature_advancefilter;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

import java.util.HashMap;

/**
 * The home screen's advance filter: gross and net weight ranges, then the product grid in mode
 * advance_filter with those bounds (advanceFilterSendMap).
 */
public class AdvanceFilterActivity extends AppCompatActivity {

    private EditText et_min_gross_wt, et_max_gross_wt, et_min_net_wt, et_max_net_wt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_filter);
        new JfToolbar().setUp(this, null, getString(R.string.advance_filter));
        findViewById(R.id.main_layout).setBackgroundColor(JfColors.get("body_background"));
        et_min_gross_wt = findViewById(R.id.et_min_gross_wt);
        et_max_gross_wt = findViewById(R.id.et_max_gross_wt);
        et_min_net_wt = findViewById(R.id.et_min_net_wt);
        et_max_net_wt = findViewById(R.id.et_max_net_wt);
        Button btn_apply = findViewById(R.id.btn_apply);
        btn_apply.getBackground().setColorFilter(JfColors.get("btn_primary_color"), PorterDuff.Mode.SRC_IN);
        btn_apply.setTextColor(JfColors.get("btn_primary_foreground_color"));
        btn_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyFilter();
            }
        });
        findViewById(R.id.btn_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_min_gross_wt.setText("");
                et_max_gross_wt.setText("");
                et_min_net_wt.setText("");
                et_max_net_wt.setText("");
            }
        });
    }

    private void applyFilter() {
        HashMap<String, String> advanceFilterSendMap = new HashMap<>();
        put(advanceFilterSendMap, "min_gross_wt", et_min_gross_wt);
        put(advanceFilterSendMap, "max_gross_wt", et_max_gross_wt);
        put(advanceFilterSendMap, "min_net_wt", et_min_net_wt);
        put(advanceFilterSendMap, "max_net_wt", et_max_net_wt);
        // The map is empty only when all four boxes are blank or whitespace. A range may be
        // one-sided: entering only min_net_wt "2.5" sends a map with that single key.
        if (advanceFilterSendMap.isEmpty()) {
            JfToast.makeText(this, getString(R.string.enter_a_weight_range), Toast.LENGTH_SHORT);
            return;
        }
        // The grid merges advanceFilterSendMap only while a filter is marked as set.
        SingletonClass.getinstance().hasFilterParams = true;
        Intent intent = new Intent(this, ProductViewActivity.class);
        // Category id and matrix count are fixed at "0", and the weights travel only in
        // advanceFilterSendMap.
        intent.putExtra("cat_id", "0");
        intent.putExtra("cat_name", getString(R.string.advance_filter));
        intent.putExtra("matrix_count", "0");
        intent.putExtra("mode", "advance_filter");
        intent.putExtra("sort", SingletonClass.getinstance().defaultSort);
        intent.putExtra("image_type", SingletonClass.getinstance().settings.get("default_image_type_matrix"));
        intent.putExtra("which_master", SingletonClass.getinstance().whichMaster);
        // HashMap is Serializable, so the map can travel as an Intent extra.
        intent.putExtra("advanceFilterSendMap", advanceFilterSendMap);
        startActivity(intent);
    }

    /**
     * Values are passed on as trimmed text with no numeric parsing, and blank fields add no key at
     * all.
     */
    private static void put(HashMap<String, String> map, String key, EditText field) {
        String value = field.getText().toString().trim();
        if (!value.isEmpty()) {
            map.put(key, value);
        }
    }
}

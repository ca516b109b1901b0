package com.evravan.jewelflowpro.feature_fsv;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_fsv.fragment.FullScreenFragment;
import com.evravan.jewelflowpro.utils.Common;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

/**
 * The full-screen product view: a toolbar with the grid's title over one FullScreenFragment, which
 * gets every extra of the starting intent. Its previous/next buttons move it along the grid.
 */
public class FullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        if (Common.init().isScreenShortBlocked()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        String title = getIntent().getStringExtra("title_text");
        new JfToolbar().setUp(this, null, title == null ? "" : title);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
            showProductAt(args);
        }
    }

    /** Shows the product the arguments name (product_id, or matrix_position in the grid's listing). */
    public void showProductAt(Bundle args) {
        FullScreenFragment fragment = new FullScreenFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fsv_container, fragment).commitAllowingStateLoss();
    }
}

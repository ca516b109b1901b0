/*
 * Opens ProductViewActivity listing the newest products. The intent carries category id "0",
 * matrix count "0" and mode "newest", plus the sort, matrix image type and whichMaster taken from
 * the shared singleton.
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;

class NewProductsClickListener implements View.OnClickListener {
    final MainActivity activity;

    NewProductsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ProductViewActivity.class);
        intent.putExtra("cat_id", "0");
        intent.putExtra("cat_name", "New Products");
        intent.putExtra("matrix_count", "0");
        intent.putExtra("mode", "newest");
        // These three extras read the singleton at click time, so they follow whatever sort,
        // settings and master are current then.
        intent.putExtra("sort", SingletonClass.getinstance().defaultSort);
        intent.putExtra("image_type", SingletonClass.getinstance().settings.get("default_image_type_matrix"));
        intent.putExtra("which_master", SingletonClass.getinstance().whichMaster);
        this.activity.startActivity(intent);
    }
}

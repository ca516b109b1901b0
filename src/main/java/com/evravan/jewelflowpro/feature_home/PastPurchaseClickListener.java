/*
 * Opens ProductViewActivity showing the client's past purchases, titled "Past Purchase" with mode
 * "client_past_order". Category id and matrix count are both "0", and the sort, matrix image type
 * and whichMaster come from the shared singleton.
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;

class PastPurchaseClickListener implements View.OnClickListener {
    final MainActivity activity;

    PastPurchaseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ProductViewActivity.class);
        intent.putExtra("cat_id", "0");
        intent.putExtra("cat_name", "Past Purchase");
        intent.putExtra("matrix_count", "0");
        // The mode value selects what ProductViewActivity lists; only the mode and title differ
        // from the intent NewProductsClickListener builds.
        intent.putExtra("mode", "client_past_order");
        intent.putExtra("sort", SingletonClass.getinstance().defaultSort);
        intent.putExtra("image_type", SingletonClass.getinstance().settings.get("default_image_type_matrix"));
        intent.putExtra("which_master", SingletonClass.getinstance().whichMaster);
        this.activity.startActivity(intent);
    }
}

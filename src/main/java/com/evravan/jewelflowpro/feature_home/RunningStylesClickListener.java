/*
 * Opens ProductViewActivity listing running styles with mode "all_past_orders", after clearing the
 * catalog search filters held in the shared singleton. It always uses "design_master" rather than
 * the singleton's whichMaster. Nothing happens if getinstance() returns null.
 */
package com.evravan.jewelflowpro.feature_home;

import android.content.Intent;
import android.view.View;

import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;

class RunningStylesClickListener implements View.OnClickListener {
    final MainActivity activity;

    RunningStylesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SingletonClass.getinstance() != null) {
            Intent intent = new Intent(this.activity, ProductViewActivity.class);
            intent.putExtra("cat_id", "0");
            intent.putExtra("cat_name", "Running Styles");
            intent.putExtra("matrix_count", "0");
            intent.putExtra("mode", "all_past_orders");
            intent.putExtra("image_type", SingletonClass.getinstance().settings.get("default_image_type_matrix"));
            // The master is fixed here, unlike the new-products and past-purchase entries, which
            // pass the singleton's current whichMaster.
            intent.putExtra("which_master", "design_master");
            intent.putExtra("sort", SingletonClass.getinstance().defaultSort);
            // Clearing happens before startActivity, so the shared design number, price code,
            // weight range, category, piece, width and keyword filters are empty when the new
            // screen starts.
            if (SingletonClass.getinstance() != null) {
                SingletonClass.getinstance().catSearchDesigNo = "";
                SingletonClass.getinstance().catSearchDesigNoState = "";
                SingletonClass.getinstance().catSearchPriceCode = "";
                SingletonClass.getinstance().catSearchWeightMin = "";
                SingletonClass.getinstance().catSearchWeightMax = "";
                SingletonClass.getinstance().catSearchSelectedCategories = "";
                SingletonClass.getinstance().catSearchSelectedPieces.clear();
                SingletonClass.getinstance().catSearchSelectedWidth.clear();
                SingletonClass.getinstance().catSearchSelectedKeywords.clear();
            }
            this.activity.startActivity(intent);
        }
    }
}

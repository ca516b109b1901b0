/*
 * Handles a tap on a featured product's cart control. Logged-out users are sent to the login
 * screen. Logged-in users get an add or remove request through MainActivity, chosen by whether the
 * product's id is already in the shared in-cart list. A listener for that product is then stored
 * in MainActivity's static callback field, so the request's result can update the product and its
 * row.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.feature_account.LoginActivity;
import com.evravan.jewelflowpro.feature_home.MainActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;

import java.util.ArrayList;

class CartButtonClickListener implements View.OnClickListener {
    final HotProductAdapter.ViewHolder holder;
    final HotProductAdapter adapter;
    final Activity mContext;

    CartButtonClickListener(HotProductAdapter.ViewHolder holder, HotProductAdapter adapter, Activity mContext) {
        this.holder = holder;
        this.adapter = adapter;
        this.mContext = mContext;
    }

    @Override
    public void onClick(View view) {
        // A loginFlag of "0" (compared ignoring case) means not logged in, and no cart request is
        // made.
        if(SingletonClass.getinstance().loginFlag.equalsIgnoreCase("0")) {
            Intent goToLogin = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(goToLogin);
        }else {
            // NO_POSITION means the holder is not bound to a row right now, so there is no product
            // to act on.
            if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Products products = adapter.thmFeaturedProduct.get(holder.getBindingAdapterPosition());
            // The design list is the default; only designType "inventory_master" switches to the
            // inventory list.
            ArrayList<String> theList = SingletonClass.getinstance().in_cart_id_list_design;
            if(products.designType.equalsIgnoreCase("inventory_master")) {
                theList= SingletonClass.getinstance().in_cart_id_list_inventory;
            }
            // mContext must be a MainActivity, or the casts below throw ClassCastException.
            if (theList.contains(products.designMasterId)) {
                ((MainActivity)mContext).removeToCartShortList("temp_cart", SingletonClass.getinstance().userId, adapter.thmFeaturedProduct.get(holder.getBindingAdapterPosition()).designMasterId, SingletonClass.getinstance().whichMaster);
                // The static field holds one listener, so a later tap on any featured card
                // replaces one that is still waiting.
                MainActivity.onProductAddRemoveToCartFromFeatured = new RemoveFromCartListener(CartButtonClickListener.this, products);
            } else {
                ((MainActivity)mContext).addToCartShortlist(SingletonClass.getinstance().userId, "temp_cart", adapter.thmFeaturedProduct.get(holder.getBindingAdapterPosition()).designMasterId, adapter.thmFeaturedProduct.get(holder.getBindingAdapterPosition()).min_order_quantity, "only_main_product");
                MainActivity.onProductAddRemoveToCartFromFeatured = new AddToCartListener(CartButtonClickListener.this,products);
            }
        }
    }
}

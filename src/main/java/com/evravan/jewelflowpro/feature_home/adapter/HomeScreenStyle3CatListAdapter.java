/*
 * Shows categories as cards with the name, product count and an image loaded from the CDN path in
 * the app settings. Tapping a card opens the subcategory screen when the category has
 * subcategories, otherwise the product screen when its count is positive. Settings are read from
 * SingletonClass on each bind and click. The adapter and every holder share the same list
 * reference.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.feature_category.SubCatActivity;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

/**
 * Custom Adapter class which handles the DATA and passed into the RecyclerView Widget for presentation...
 */
public class HomeScreenStyle3CatListAdapter extends RecyclerView.Adapter<HomeScreenStyle3CatListAdapter.ViewHolder> {
    /**
     * Both colors are looked up once, when the adapter is constructed, not on each bind.
     */
    private int  catBlockFg= JfColors.get("cat_block_foreground_color"),countBadgeFbColor=JfColors.get("count_badge_foreground");
    private Context context;
    /**
     * Kept by reference, so changes to the caller's list show up here and in every holder.
     */
    private final ArrayList<Category> CatList;

    public HomeScreenStyle3CatListAdapter(Context context, ArrayList<Category> list ) {
        this.context = context;
        this.CatList = list;
    }

    @Override
    public int getItemCount() {
        return CatList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homescreen_style3_catlist_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, CatList);
        // The holder itself handles taps on the whole row, using the list it was given.
        view.setOnClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Category cat = CatList.get(i);
        // Name and count are joined with no space, e.g. "Rings" and 12 give "Rings(12)".
        viewHolder.title.setText(cat.cat_name+"("+cat.count+")");
        // Custom colors are applied only when the homescreen_style setting is "3"; the card
        // background takes the count badge color.
        if(SingletonClass.getinstance().settings.get("homescreen_style").equalsIgnoreCase("3")) {
            viewHolder.title.setTextColor(catBlockFg);
            viewHolder.card.setBackgroundColor(countBadgeFbColor);
        }

        //Loading the image
        if(cat.cat_image.isEmpty()){
            JfLogger.logD("HomeScreenStyle3Ca","cat.cat_image.isEmpty()");
            Picasso.get()
                    .load(SingletonClass.getinstance().settings.get("cdn").trim()+"uploads/branding_image/category/"+cat.cat_image)
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .into(viewHolder.img);
        }
        else{
            JfLogger.logD("HomeScreenStyle3Ca","cat.cat_image.isEmpty()");
            Picasso.get()
                    .load(SingletonClass.getinstance().settings.get("cdn").trim()+"uploads/branding_image/category/"+cat.cat_image)
                    .placeholder(R.drawable.default_img)
                    .fit()
                    .error(R.drawable.default_img)
                    .into(viewHolder.img);
        }

    }
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ArrayList<Category> CatList;
        protected TextView title;
        protected ImageView img;
        protected CardView card;
        public ViewHolder(View view, ArrayList<Category> CatList) {
            super(view);
            this.CatList = CatList;
            this.title = (TextView) view.findViewById(R.id.title);
            this.img = (ImageView) view.findViewById(R.id.title_img);
            card = (CardView) view.findViewById(R.id.item_card_home);

        }


        @Override
        public void onClick(View view) {
            // NO_POSITION means the item is no longer bound to a valid position, so the tap is
            // ignored.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            String category_name = CatList.get(getBindingAdapterPosition()).cat_name;
            ArrayList<Category> list = CatList.get(getBindingAdapterPosition()).subcategories;
            String matrix_category_id = CatList.get(getBindingAdapterPosition()).id;
            // String concatenation turns a null field into the text "null" rather than throwing.
            String count= ""+CatList.get(getBindingAdapterPosition()).count;
            String image_type= ""+CatList.get(getBindingAdapterPosition()).image_type;
            String default_sort= ""+CatList.get(getBindingAdapterPosition()).default_sort;
            int ct=0;
            if(list!=null){
                ct=list.size();
            }
            // Subcategories take priority: when there are any, the list goes to SubCatActivity and
            // the count is not checked.
            if(ct>0){
                Bundle extras = new Bundle();
                extras.putParcelableArrayList("list", list);
                extras.putString("selectedCat", category_name);
                Intent in = new Intent(context, SubCatActivity.class);
                in.putExtras(extras);
                context.startActivity(in);
            }

            else{
                // The count must be an integer string; a category with zero products opens
                // nothing.
                if (Integer.parseInt(CatList.get(getBindingAdapterPosition()).count) > 0) {
                    String catName = category_name;
                    // This drops the short code and the space before the parenthesis, e.g.
                    // "Rings (RG)" becomes "Rings".
                    if(SingletonClass.getinstance().settings.get("show_short_code_in_category").equalsIgnoreCase("no") && category_name.contains("(")){
                        catName =category_name.substring(0,category_name.indexOf('(')).trim();
                    }
                    // Only the name passed as cat_name has the short code removed; matrix_count
                    // and the other extras come straight from the category.
                    Intent intent = new Intent(context, ProductViewActivity.class);
                    intent.putExtra("cat_id", matrix_category_id);
                    intent.putExtra("cat_name",catName);
                    intent.putExtra("matrix_count", count);
                    intent.putExtra("mode", "simple");
                    intent.putExtra("image_type", image_type);
                    intent.putExtra("cat_branding_image", CatList.get(getBindingAdapterPosition()).cat_story_img);
                    intent.putExtra("sort", default_sort);
                    // The current master selection from the singleton is passed along so the
                    // product screen can use it.
                    intent.putExtra("which_master", SingletonClass.getinstance().whichMaster);
                    context.startActivity(intent);
                }
            }
        }
    }
}

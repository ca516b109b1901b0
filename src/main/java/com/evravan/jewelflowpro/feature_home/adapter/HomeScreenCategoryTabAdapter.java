/*
 * Turns a list of Category objects into cards for a RecyclerView. The display style is read from
 * the shared singleton once, when the adapter is built, while the other display settings are read
 * again on every bind. onCreateViewHolder inflates a card and sets its width, onBindViewHolder
 * fills in the name, count, colours, alignment and image, and the holder's click handler decides
 * where a tap leads. The adapter keeps a reference to the caller's list rather than a copy, so any
 * change to that list shows only after the adapter is notified.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnCategoryClickListener;
import com.evravan.jewelflowpro.common.models.Category;
import com.evravan.jewelflowpro.feature_matrix.ProductViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

/**
 * The category blocks of a home-screen section, drawn as settings homescreen_category_display_style
 * says: a grid with centred ("minibgimg_centertitle_centercount") or left-aligned
 * ("minibgimg_nllefttitle_nlleftcount") name and count, or a horizontal strip
 * ("..._horizontalscroll"). A tap on a category with sub-categories, or on a collection, goes to the
 * listener (a collection is passed alone, with the heading "collection"); a category without
 * sub-categories opens its products.
 */
public class HomeScreenCategoryTabAdapter extends RecyclerView.Adapter<HomeScreenCategoryTabAdapter.ViewHolder> {
    /** A block's video, when one is playing; no category here carries one, so it stays null. */
    public VideoView videoView;
    private final Activity activity;
    private final int span;
    private final ArrayList<Category> categories;
    private final OnCategoryClickListener listener;
    /**
     * Read once in the field initialiser, so a later change to this setting reaches only adapters
     * created after it.
     */
    private final String style = SingletonClass.getinstance().settings.get("homescreen_category_display_style");

    public HomeScreenCategoryTabAdapter(Activity activity, int span, ArrayList<Category> categories, OnCategoryClickListener listener) {
        this.activity = activity;
        this.span = span;
        this.categories = categories;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.homescreen_category_item, parent, false);
        // Only the horizontal-scroll style resizes the card; the grid styles keep the layout's own
        // width. Example: on a screen 1080 px wide, 1080 / 2.5 gives 432 px per card.
        if (style.equalsIgnoreCase("minibgimg_nllefttitle_nlleftcount_horizontalscroll")) {
            // About two and a half blocks across, so the strip shows there is more to scroll.
            view.getLayoutParams().width = (int) (activity.getResources().getDisplayMetrics().widthPixels / 2.5);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = categories.get(position);
        String name = category.cat_name;
        // Cuts the name at the first '(' and trims it. Example: "Rings (RG)" becomes "Rings".
        // Because the test is indexOf > 0, a name with no '(' or one that starts with '(' is left
        // whole.
        if (SingletonClass.getinstance().settings.get("show_short_code_in_category").equalsIgnoreCase("no") && name.indexOf('(') > 0) {
            name = name.substring(0, name.indexOf('(')).trim();
        }
        // Runs after the short code is cut, so only the part that is kept gets upper-cased.
        if (SingletonClass.getinstance().settings.get("category_text_case").equalsIgnoreCase("upper")) {
            name = name.toUpperCase();
        }
        holder.tv_cat_name.setText(name);
        holder.tv_cat_count.setText(category.count);
        // The count text is set before the visibility test, so it is already filled in if the
        // setting later shows it.
        holder.tv_cat_count.setVisibility(SingletonClass.getinstance().settings.get("show_category_count").equalsIgnoreCase("yes") ? View.VISIBLE : View.GONE);
        holder.tv_cat_name.setTextColor(JfColors.get("cat_block_foreground_color"));
        holder.tv_cat_count.setTextColor(JfColors.get("cat_block_foreground_color"));
        // Every style except the centred one, the horizontal strip included, gets start alignment
        // with vertical centring.
        holder.ll_cat_text.setGravity(style.equalsIgnoreCase("minibgimg_centertitle_centercount") ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        // The URL is the cdn setting, then the fixed category path, then the image file name. The
        // default image is shown while loading and again if the load fails.
        Picasso.get().load(SingletonClass.getinstance().settings.get("cdn") + "uploads/branding_image/category/" + category.cat_image)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(holder.iv_cat);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView item_card;
        ImageView iv_cat;
        LinearLayout ll_cat_text;
        TextView tv_cat_name, tv_cat_count;

        ViewHolder(View view) {
            super(view);
            item_card = view.findViewById(R.id.item_card);
            iv_cat = view.findViewById(R.id.iv_cat);
            ll_cat_text = view.findViewById(R.id.ll_cat_text);
            tv_cat_name = view.findViewById(R.id.tv_cat_name);
            tv_cat_count = view.findViewById(R.id.tv_cat_count);
            item_card.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while the item is being removed or an adapter update is
            // pending. In that case the tap is dropped rather than reading the list at -1.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            Category category = categories.get(getBindingAdapterPosition());
            // Sub-categories are tested first, so a collection that has sub-categories goes down
            // this branch and not the "collection" one.
            if (category.subcategories != null && category.subcategories.size() > 0) {
                listener.OnCategoryClick(category, category.subcategories, category.cat_name);
            } else if (SingletonClass.getinstance().designMasterCollectionList.contains(category)) {
                ArrayList<Category> collection = new ArrayList<>();
                collection.add(category);
                listener.OnCategoryClick(category, collection, "collection");
            } else {
                // The values come from the tapped category itself, its own sort and image type
                // included, and only which_master comes from the singleton.
                Intent intent = new Intent(activity, ProductViewActivity.class);
                intent.putExtra("cat_id", category.id);
                intent.putExtra("cat_name", category.cat_name);
                intent.putExtra("matrix_count", category.count);
                intent.putExtra("mode", "simple");
                intent.putExtra("image_type", category.image_type);
                intent.putExtra("cat_branding_image", category.cat_story_img);
                intent.putExtra("sort", category.default_sort);
                intent.putExtra("which_master", SingletonClass.getinstance().whichMaster);
                activity.startActivity(intent);
            }
        }
    }
}

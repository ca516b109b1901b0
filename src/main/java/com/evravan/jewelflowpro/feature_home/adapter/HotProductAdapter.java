/*
 * Feeds a RecyclerView of featured product cards and opens the full-screen product view when a
 * card is released. onCreateViewHolder inflates each card and makes its ViewHolder the card's
 * touch listener. onBindViewHolder then sizes the card, loads the thumbnail, shows an optional
 * status badge, and builds a center label and label/value rows from SingletonClass settings and
 * the product's label lists. It finally switches between the normal layout and a branding image.
 * Settings, image folders, watermark flags and the master type are read from SingletonClass at
 * bind time, so changes there show up on the next bind. The product list is kept by reference, so
 * whoever changes it must notify the adapter.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.feature_fsv.FullScreenActivity;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class HotProductAdapter extends RecyclerView.Adapter<HotProductAdapter.ViewHolder> {
    Activity mContext;
    String imagetype;
    /**
     * This is the same list object the caller passed in; ViewHolder and the cart listeners read
     * rows from it by position and by indexOf.
     */
    final ArrayList<Products> thmFeaturedProduct;
    /**
     * Overwritten on every bind, so it holds the designMasterId of the last product bound, not
     * that of any particular row.
     */
    String catId="";
    /**
     * Static, so one flag is shared by every adapter instance; each constructor and each card
     * release sets it to false.
     */
    public static Boolean isDialogOpen;
    /**
     * Only "fsv" (compared ignoring case) changes behavior, in the touch handler's title and menu
     * extras; the 3-argument constructor leaves "homescreen".
     */
    String mode = "homescreen";
    public HotProductAdapter(Activity mContext, ArrayList<Products> thmFeaturedProduct, String imagetype) {
        this.mContext = mContext;
        this.thmFeaturedProduct = thmFeaturedProduct;
        this.imagetype= imagetype;
        isDialogOpen=false;
    }
    public HotProductAdapter(Activity mContext, ArrayList<Products> thmFeaturedProduct,String imagetype, String mode) {
        this.mContext = mContext;
        this.mode = mode;
        this.thmFeaturedProduct = thmFeaturedProduct;
        this.imagetype= imagetype;
        isDialogOpen=false;
    }

    @Override
    public int getItemCount() {
        return thmFeaturedProduct.size();
    }


    @Override
    public HotProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemcard_homescreen, parent, false);
        HotProductAdapter.ViewHolder viewHolder = new HotProductAdapter.ViewHolder(mContext, view, thmFeaturedProduct);
        // The holder handles raw touches for the whole card, which is how a product is opened.
        view.setOnTouchListener(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Card width is in pixels and depends on orientation and imagetype. Type "2" or "5" gives
        // a full-width card (a 1080 px screen gives 1070). Otherwise landscape fits four per
        // screen (1920 gives 480) and portrait fits two (1080 gives 535).
        int screenWidthInPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        if(ViewUtil.init().isLandScapeMode(mContext))
        {
            FrameLayout.LayoutParams layoutParams;
            if(imagetype.equals("2")||imagetype.equals("5")) {

                layoutParams = new FrameLayout.LayoutParams(screenWidthInPixels - 10, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            else {
                layoutParams = new FrameLayout.LayoutParams(screenWidthInPixels/ 4, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            holder.card.setLayoutParams(layoutParams);
        }
        else {

            FrameLayout.LayoutParams layoutParams;
            if(imagetype.equals("2")||imagetype.equals("5")) {

                layoutParams = new FrameLayout.LayoutParams(screenWidthInPixels - 10, FrameLayout.LayoutParams.MATCH_PARENT);
            }
            else {
                layoutParams = new FrameLayout.LayoutParams(screenWidthInPixels / 2 - 5, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
            holder.card.setLayoutParams(layoutParams);
        }

        Products products = thmFeaturedProduct.get(position);
        // One LayoutParams instance is given to both the product image and the watermark, so both
        // get the same full width and fixed height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ViewUtil.init().getPixelsInDP(mContext, 180));
        holder.prod_img.setLayoutParams(layoutParams);
        holder.iv_watermark.setLayoutParams(layoutParams);
        holder.card.setCardBackgroundColor(JfColors.get("body_background"));
        // Holders are recycled, so the rows added by the previous bind must be cleared first, or
        // they would pile up above the new ones.
        holder.llLabels.removeAllViews();
        catId = products.designMasterId;

        String imageUrl = SingletonClass.getinstance().IMG_THUMB_FOLDER;
        // The thumbnail URL is IMG_THUMB_FOLDER followed by design_files; default_img shows while
        // loading and on failure.
        Picasso.get().load(imageUrl+products.design_files)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(holder.prod_img);
        // The watermark is hidden here and is shown again only in the non-branding branch below,
        // when the watermark settings allow it.
        holder.iv_watermark.setVisibility(View.GONE);

        // Both branches apply the same rule: no badge when status is null or empty, otherwise a
        // badge with the product's own text and colors.
        if(SingletonClass.getinstance().whichMaster.equalsIgnoreCase("inventory_master")) {
            if(products.status!=null) {
                if(products.status.isEmpty()) {
                    holder.tvStatus.setVisibility(View.GONE);
                }
                else {
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvStatus.setText((products.status));
                    int foregroundColor = JfColors.getColorFromRgbStr(products.foreground_color);
                    int backgroundColor = JfColors.getColorFromRgbStr(products.background_color);
                    holder.tvStatus.setTextColor(foregroundColor);
                    holder.tvStatus.setBackgroundResource(R.drawable.button_background);
                    // SRC_IN tints only the drawable's drawn pixels, so the button_background
                    // shape keeps its outline and takes the product's background color.
                    holder.tvStatus.getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
                    int leftPadding = 15; // Adjust padding as needed
                    int topPadding = 10; // Adjust padding as needed
                    int rightPadding = 15; // Adjust padding as needed
                    int bottomPadding = 10; // Adjust padding as needed
                    // setPadding takes raw pixels, so the badge padding does not scale with screen
                    // density.
                    holder.tvStatus.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holder.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            } else {
                holder.tvStatus.setVisibility(View.GONE);
            }
        } else {
            if(products.status!=null) {
                if(products.status.isEmpty()) {
                    holder.tvStatus.setVisibility(View.GONE);
                }
                else {
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvStatus.setText((products.status));
                    int foregroundColor = JfColors.getColorFromRgbStr(products.foreground_color);
                    int backgroundColor = JfColors.getColorFromRgbStr(products.background_color);
                    holder.tvStatus.setTextColor(foregroundColor);
                    holder.tvStatus.setBackgroundResource(R.drawable.button_background);
                    holder.tvStatus.getBackground().setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
                    int leftPadding = 15; // Adjust padding as needed
                    int topPadding = 10; // Adjust padding as needed
                    int rightPadding = 15; // Adjust padding as needed
                    int bottomPadding = 10; // Adjust padding as needed
                    holder.tvStatus.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    holder.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            } else {
                holder.tvStatus.setVisibility(View.GONE);
            }
        }

        // The center label is added before the loop, so it sits above the label rows; any
        // center_label_matrix_value other than the three handled adds nothing.
        if(SingletonClass.getinstance().settings.get("show_center_label_matrix").equalsIgnoreCase("Yes")){
            if (SingletonClass.getinstance().settings.get("center_label_matrix_value").equalsIgnoreCase("product_name")) {
                TextView textView = new TextView(mContext);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                // Upper-casing with Locale.ROOT makes the result independent of the device
                // language, and the minimum of two lines gives every card the same label height
                // even for a short name.
                textView.setText(products.Product_name.toUpperCase(Locale.ROOT));
                textView.setTextColor(JfColors.get("matrix_value_color"));
                textView.setTextAppearance(mContext, R.style.bold_label);
                textView.setMaxLines(2);
                textView.setMinLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Text size follows the screen size bucket: 16 on xlarge, 14 on large and 13
                // elsewhere, in sp since setTextSize(float) uses sp; the same mapping is used for
                // every label in this method.
                if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    // on a large screen device/tablet ...
                    textView.setTextSize(16);
                } else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    textView.setTextSize(14);

                } else {
                    textView.setTextSize(13);
                }
                holder.llLabels.addView(textView);
            }
            else if (SingletonClass.getinstance().settings.get("center_label_matrix_value").equalsIgnoreCase("mfg_code")) {
                TextView textView = new TextView(mContext);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                textView.setText(products.mfg_code);
                textView.setTextColor(JfColors.get("matrix_value_color"));
                TextViewCompat.setTextAppearance(textView,R.style.matrix_label);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // setMaxHeight takes pixels, so the code text gets 80 px on xlarge and large
                // screens and 120 px on smaller ones.
                if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    textView.setTextSize(16);
                    textView.setMaxHeight(80);
                } else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    textView.setTextSize(14);
                    textView.setMaxHeight(80);
                } else {
                    textView.setTextSize(13);
                    textView.setMaxHeight(120);
                }
                holder.llLabels.addView(textView);
            }     else if (SingletonClass.getinstance().settings.get("center_label_matrix_value").equalsIgnoreCase("search_item_code")) {
                TextView textView = new TextView(mContext);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                textView.setText(products.search_item_code);
                textView.setTextColor(JfColors.get("matrix_value_color"));
                TextViewCompat.setTextAppearance(textView,R.style.matrix_label);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    textView.setTextSize(16);
                    textView.setMaxHeight(80);
                } else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    textView.setTextSize(14);
                    textView.setMaxHeight(80);
                } else {
                    textView.setTextSize(13);
                    textView.setMaxHeight(120);
                }
                holder.llLabels.addView(textView);
            }
        }


        // Each label i is paired with values.get(i), so values must have at least as many entries
        // as labels, or get throws IndexOutOfBoundsException.
        for (int i = 0; i < products.labels.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // A weight sum of 4, with weight 2 on the label and weight 2 on the value, splits the
            // row into two equal halves; the label is aligned to its END and the value to its
            // START, so they meet in the middle.
            linearLayout.setWeightSum(4);
            linearLayout.setGravity(Gravity.CENTER);

            TextView textView = new TextView(mContext);
            textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            textView.setGravity(Gravity.END);
            textView.setText(products.labels.get(i) + " : ");
            TextViewCompat.setTextAppearance(textView,R.style.matrix_label);
            // Views in a row get id i for the label and i + 1000 for the value, so row 3 has ids 3
            // and 1003.
            textView.setId(i);
            textView.setTextColor(JfColors.get("matrix_label_color"));



            if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                textView.setTextSize(16);
            } else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                textView.setTextSize(14);
            } else {
                textView.setTextSize(13);
            }
            // The label is hidden on the search item code row unless that row is also the mfg code row
            if (!products.indexSearchItemCode.isEmpty()) {
                if (i != Integer.parseInt(products.indexSearchItemCode)) {
                    linearLayout.addView(textView);
                } else if (!products.indexMFGCode.isEmpty() && i == Integer.parseInt(products.indexMFGCode)) {
                    linearLayout.addView(textView);
                }
            } else {
                linearLayout.addView(textView);
            }


            TextView textView2 = new TextView(mContext);
            textView2.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
            textView2.setGravity(Gravity.START);
            // A null or empty value shows "-" instead of an empty half-row.
            if (products.values.get(i) == null || products.values.get(i).equals("")) {
                textView2.setText("-");

            } else {
                // The first index that matches i decides the formatting. Weights use the decimal
                // count from settings, karat rate, charges and total cost go through money
                // formatting, and other fields show the raw text.
                if (products.indexGrossWt != null && !products.indexGrossWt.isEmpty() && i == Integer.parseInt(products.indexGrossWt)) {
                    textView2.setText(JfNumberFormatter.decimalFormat(products.values.get(i), SingletonClass.getinstance().settings.get("gwt_decimal_count")));
                } else if (products.indexNetWt != null && !products.indexNetWt.isEmpty() && i == Integer.parseInt(products.indexNetWt)) {
                    textView2.setText(JfNumberFormatter.decimalFormat(products.values.get(i), SingletonClass.getinstance().settings.get("nwt_decimal_count")));
                } else if (products.indexKaratRate != null && !products.indexKaratRate.isEmpty() && i == Integer.parseInt(products.indexKaratRate)) {
                    textView2.setText(JfNumberFormatter.convertAndFormatMoney(products.values.get(i)));
                } else if (products.indexKarat != null && !products.indexKarat.isEmpty() && i == Integer.parseInt(products.indexKarat)) {
                    textView2.setText(products.values.get(i));
                } else if (products.indexSize != null && !products.indexSize.isEmpty() && i == Integer.parseInt(products.indexSize)) {
                    textView2.setText(products.values.get(i));
                } else if (products.indexLabourCharges != null && !products.indexLabourCharges.isEmpty() && i == Integer.parseInt(products.indexLabourCharges)) {
                    textView2.setText(JfNumberFormatter.convertAndFormatMoney(products.values.get(i)));
                } else if (products.indexGoldCharges != null && !products.indexGoldCharges.isEmpty() && i == Integer.parseInt(products.indexGoldCharges)) {
                    textView2.setText(JfNumberFormatter.convertAndFormatMoney(products.values.get(i)));
                } else if (products.indexTotalCost != null && !products.indexTotalCost.isEmpty() && i == Integer.parseInt(products.indexTotalCost)) {
                    textView2.setText(JfNumberFormatter.convertAndFormatMoney(products.values.get(i)));
                } else if (products.indexMFGCode != null && !products.indexMFGCode.isEmpty() && i == Integer.parseInt(products.indexMFGCode)) {
                    textView2.setText(products.values.get(i));
                    // The style, center gravity and black color set for the mfg and search item
                    // code rows are followed by the common setters below, so the later color and
                    // text size apply on top; the final text color is matrix_value_color.
                    TextViewCompat.setTextAppearance(textView2,R.style.matrix_label);
                    textView2.setGravity(Gravity.CENTER);
                    textView2.setTextColor(Color.BLACK);
                } else if (products.indexSearchItemCode != null && !products.indexSearchItemCode.isEmpty() && i == Integer.parseInt(products.indexSearchItemCode)) {
                    textView2.setText(products.values.get(i));
                    TextViewCompat.setTextAppearance(textView2,R.style.matrix_label);
                    textView2.setGravity(Gravity.CENTER);
                    textView2.setTextColor(Color.BLACK);
                } else {
                    textView2.setText(products.values.get(i));
                }

            }
            textView2.setId(i + 1000);
            textView2.setTextColor(JfColors.get("matrix_value_color"));
            // One line, at most 10 ems wide and ellipsized at the end, keeps long values from
            // wrapping inside the row.
            textView2.setMaxLines(1);
            textView2.setMaxEms(10);
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)  == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                textView2.setTextSize(16);

            } else if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)  == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                textView2.setTextSize(14);

            } else {
                textView2.setTextSize(13);
            }

            linearLayout.addView(textView2);

                holder.llLabels.addView(linearLayout);

        }

        // This branch runs after the badge and label code, so its visibility changes override what
        // was set above for branding items.
        if (products.isBrandingTypeProduct) {
            // INVISIBLE keeps the product image and label area in the layout, so the card keeps
            // its size, while the cart icon and badge are removed with GONE.
            holder.prod_img.setVisibility(View.INVISIBLE);
            holder.iv_watermark.setVisibility(View.INVISIBLE);
            holder.ivInCart.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.llLabels.setVisibility(View.INVISIBLE);

            // Only a branding item at position 0 is scaled to fit and sized to the card.
            if (thmFeaturedProduct.get(position).isBrandingTypeProduct && position == 0) {
                holder.iv_item_bg.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The card's width and height are 0 until it has been laid out, so sizing waits
                // for the first global layout pass. The image then gets the card width and the
                // card height minus ViewUtil.getPixelsInDP(mContext, 10). A recycled holder keeps
                // this scale type and size when it later binds another branding item.
                holder.card.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int width = holder.card.getWidth();
                        int height = holder.card.getHeight() - ViewUtil.init().getPixelsInDP(mContext, 10);

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                        holder.iv_item_bg.setLayoutParams(layoutParams);

                        // Remove the listener to avoid multiple calls
                        holder.card.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
            // The branding image comes from the cdn setting plus the featured branding folder, not
            // from the thumbnail folder used for products; the same URL is logged under the tag
            // "dsds".
            Log.d("dsds", SingletonClass.getinstance().settings.get("cdn") + "uploads/branding_image/featured/" + products.design_files);
            holder.iv_item_bg.setVisibility(View.VISIBLE);
            Picasso.get().load(SingletonClass.getinstance().settings.get("cdn") + "uploads/branding_image/featured/" + products.design_files)
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img)
                    .into(holder.iv_item_bg);


        } else {

            // These resets undo what a recycled holder may carry over from a branding bind: the
            // image and labels become visible and the branding background is removed.
            holder.prod_img.setVisibility(View.VISIBLE);
            // The watermark is shown only when show_watermark is "1" and watermark_style is
            // "image", both compared ignoring case; otherwise it stays hidden from the earlier
            // reset.
            if(SingletonClass.getinstance().show_watermark.equalsIgnoreCase("1")) {
            if (SingletonClass.getinstance().watermark_style != null && !SingletonClass.getinstance().watermark_style.equalsIgnoreCase("")) {
                if (SingletonClass.getinstance().watermark_style.equalsIgnoreCase("image")) {
                    holder.iv_watermark.setVisibility(View.VISIBLE);
                }
                }
            }
            holder.ivInCart.setVisibility(View.GONE);
            holder.llLabels.setVisibility(View.VISIBLE);
            holder.iv_item_bg.setVisibility(View.GONE);
        }

        // The in-cart icon ends up hidden on every bind, whichever branch ran.
        holder.ivInCart.setVisibility(View.GONE);

    }

    /**
     * Caches the card's views and opens the full-screen view when a touch is released. list is the
     * adapter's thmFeaturedProduct passed in from onCreateViewHolder, so both names read the same
     * rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        CardView card;
        private ImageView prod_img;
        private ImageView iv_item_bg;
        private ImageView iv_watermark;
        private LinearLayout llLabels;
        private TextView tvStatus;
        public long startClickTime;
        private ArrayList<Products> list;
        private String productId;
        private Activity mContext;
        private ImageView ivInCart;
        public ViewHolder(Activity mContext, View view, ArrayList<Products> list) {
            super(view);
            this.mContext = mContext;
            this.list = list;


            iv_item_bg = view.findViewById(R.id.iv_item_bg);
            iv_watermark = view.findViewById(R.id.iv_watermark);
            prod_img = view.findViewById(R.id.product_image);
            llLabels = view.findViewById(R.id.llLabels);
            tvStatus = view.findViewById(R.id.tvStatus);
            card = view.findViewById(R.id.item_card);
            ivInCart = view.findViewById(R.id.ivInCart);
        }


        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_DOWN and ACTION_UP are handled; any other action, ACTION_CANCEL
            // included, does nothing.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startClickTime = Calendar.getInstance().getTimeInMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    isDialogOpen = false;

                    // Nothing opens when the holder is unbound or the row is a branding item.
                    if (getBindingAdapterPosition() != RecyclerView.NO_POSITION && !thmFeaturedProduct.get(getBindingAdapterPosition()).isBrandingTypeProduct) {
                        productId = list.get(getBindingAdapterPosition()).designMasterId;

                        Intent toFullviewIntent = new Intent(mContext, FullScreenActivity.class);
                        // In "fsv" mode the title is the product's mfg_code and the menu is turned
                        // off; in any other mode a fixed title is used.
                        if (mode.equalsIgnoreCase("fsv")) {
                            toFullviewIntent.putExtra("title_text", list.get(getBindingAdapterPosition()).mfg_code);
                            toFullviewIntent.putExtra("showMenu", false);

                        } else {
                            toFullviewIntent.putExtra("title_text", "FEATURED PRODUCT");

                        }
                        // The mode extra is always "homescreen", whatever the adapter's mode, and
                        // the matrix extras describe a single entry at index 0.
                        toFullviewIntent.putExtra("mode", "homescreen");
                        toFullviewIntent.putExtra("cat_id", "");
                        toFullviewIntent.putExtra("product_id", productId);
                        toFullviewIntent.putExtra("matrix_count", 1);
                        toFullviewIntent.putExtra("sort", SingletonClass.getinstance().defaultSort);
                        toFullviewIntent.putExtra("matrix_position", 0);
                        // which_master passes the product's own designType, not
                        // SingletonClass.whichMaster.
                        toFullviewIntent.putExtra("which_master", list.get(getBindingAdapterPosition()).designType);

                        mContext.startActivity(toFullviewIntent);
                    }
                    break;
            }

            // Returning true claims the gesture at ACTION_DOWN, so the later events, ACTION_UP
            // included, keep coming to this listener; returning false there would mean no
            // ACTION_UP and no full-screen view.
            return true;
        }
    }
}

/*
 * Backs a paged list in one of two modes, chosen by the constructor. Saved catalogues (DrawerItem)
 * send open, copy, send and manage actions to a MyCatalogueListItemClickListener, while PDF
 * catalogues (PdfCatalogueItem) open directly in PdfViewActivity. Each constructor sets only the
 * list for its own mode, and every method picks its list by comparing mode with "pdf". Until
 * updateData reports that all pages are loaded, one extra loader row follows the items; view type
 * 15 marks that loader and 20 marks a catalogue card.
 */
package com.evravan.jewelflowpro.feature_catalogue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.MyCatalogueListItemClickListener;
import com.evravan.jewelflowpro.common.models.DrawerItem;
import com.evravan.jewelflowpro.common.models.PdfCatalogueItem;
import com.evravan.jewelflowpro.feature_other.PdfViewActivity;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class MyCatalogueAdapter extends RecyclerView.Adapter {

    private ArrayList<DrawerItem> catList;
    private ArrayList<PdfCatalogueItem> pdfCatalogueList;
    private Activity context;
    private MyCatalogueListItemClickListener listener;
    /**
     * Any value other than "pdf", compared ignoring case, selects catalogue mode.
     */
    private String mode = "normal";

    /**
     * False while more pages may still arrive; it decides whether the trailing loader row is
     * counted.
     */
    private boolean isAllPageLoaded = false;


    /**
     * Catalogue mode: pdfCatalogueList stays unset and mode stays "normal".
     */
    public MyCatalogueAdapter(Activity mContext, ArrayList<DrawerItem> catList, MyCatalogueListItemClickListener listener) {

        this.context = mContext;
        this.catList = catList;
        this.listener = listener;
    }

    /**
     * No click listener is set here; taps on a PDF card are handled inside the holder.
     */
    public MyCatalogueAdapter(Activity mContext, ArrayList<PdfCatalogueItem> pdfCatalogueList, String type) {
        this.context = mContext;
        this.pdfCatalogueList = pdfCatalogueList;
        this.mode = type;
    }

    @Override
    public int getItemCount() {
        // With 5 items and more pages pending, the count is 6 and the sixth row is the loader.
        // Once all pages are loaded the count is 5, and an empty finished list gives 0.
        if (mode.equalsIgnoreCase("pdf")) {
            return isAllPageLoaded
                    ? pdfCatalogueList.size()
                    : pdfCatalogueList.size() + 1;
        } else {
            return isAllPageLoaded
                    ? catList.size()
                    : catList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mode.equalsIgnoreCase("pdf")) {
            // Positions inside the list are cards (20) and the position one past the end is the
            // loader (15). An empty list yields only the loader, as in a count of 1 at position 0.
            if (pdfCatalogueList.size() == 0) return 15;
            return pdfCatalogueList.size() > position ? 20 : 15;
        } else {
            if (catList.size() == 0) return 15;
            return catList.size() > position ? 20 : 15;
        }
    }

    /**
     * Passing true drops the loader row from the count; the full redraw is needed because the item
     * count changes.
     */
    public void updateData(boolean isAllPageLoadedd) {
        this.isAllPageLoaded = isAllPageLoadedd;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than 15 gets a catalogue card.
        if (viewType == 15) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_catalogue_loader_item, parent, false);
            return new LoaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_catalogue_item, parent, false);
            return new ViewMaker(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loader rows only get a background color and carry no data.
        if (holder instanceof ViewMaker) {
            ViewMaker holder1 = (ViewMaker) holder;
            if (mode.equalsIgnoreCase("pdf")) {
                PdfCatalogueItem item = pdfCatalogueList.get(position);
                holder1.catName.setText(item.getFile_display_name());
                // PDF cards use a 22sp title and hide the count line. Because it is INVISIBLE
                // rather than GONE, the line keeps its space.
                holder1.catName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                holder1.catName.setTextColor(JfColors.get("mycatalogue_cell_title_fg_color"));
                holder1.catCount.setVisibility(View.INVISIBLE);
                holder1.catCount.setTextColor(JfColors.get("mycatalogue_cell_subtitle_fg_color"));
                if (item.getPdf_icon() != null &&
                        !item.getPdf_icon().isEmpty())
                {
                    holder1.iv_image.setVisibility(View.VISIBLE);
                    // The item's icon path is appended to the "cdn" setting to form the full image
                    // address. Glide shows home_default while the image loads and when loading
                    // fails.
                    String image_url = SingletonClass.getinstance().settings.get("cdn") + item.getPdf_icon();

                    GlideApp.with(context)
                            .load(image_url)
                            .placeholder(R.drawable.home_default)
                            .error(R.drawable.home_default)
                            .into(holder1.iv_image);
                } else {
                    // Without an icon the default image is set directly, and the view's visibility
                    // is left as it was.
                    holder1.iv_image.setImageResource(R.drawable.home_default);
                }

            } else {
                DrawerItem item = catList.get(position);

                holder1.catName.setText(item.catalogueName);
                holder1.catName.setTextColor(JfColors.get("mycatalogue_cell_title_fg_color"));
                // The count is shown as, for example, "12 Product(s)".
                holder1.catCount.setText(item.catalogueProductCount + " Product(s)");
                holder1.catCount.setTextColor(JfColors.get("mycatalogue_cell_subtitle_fg_color"));
                // Catalogue cards always show the image view.
                holder1.iv_image.setVisibility(View.VISIBLE);
            }
        }else
        if (holder instanceof LoaderViewHolder) {
            LoaderViewHolder loaderViewHolder = (LoaderViewHolder) holder;
            loaderViewHolder.ll_loader.setBackgroundColor(JfColors.get("cart_cell_bg_color"));
        }
    }


    /**
     * Card holder whose look and click handling are fixed at creation from the adapter's mode,
     * listener and settings, so binding only fills in text and images.
     */
    public class ViewMaker extends RecyclerView.ViewHolder {

        private ImageView iv_image,copy_image;
        private TextView catName;
        private TextView catCount;
        private TextView btnduplicate;
        private TextView manage, send;
        private LinearLayout ll_admin_option;
        private View line_one,line_two,horizontalline;
        private CardView card;

        public ViewMaker(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            copy_image=itemView.findViewById(R.id.copy_img);
            catName = itemView.findViewById(R.id.cat_name);
            catCount = itemView.findViewById(R.id.cat_count);
            btnduplicate = itemView.findViewById(R.id.btnduplicate);
            manage = itemView.findViewById(R.id.btnmanage);
            send = itemView.findViewById(R.id.btnsend);
            card = itemView.findViewById(R.id.item_card);
            ll_admin_option = itemView.findViewById(R.id.ll_admin_option);
            horizontalline=itemView.findViewById(R.id.horizontalline);
            line_one=itemView.findViewById(R.id.line_one);
            line_two=itemView.findViewById(R.id.line_two);


            // These colors are applied once per holder; binding does not apply them again.
            card.setBackgroundColor(JfColors.get("mycatalogue_cell_bg_color"));
            btnduplicate.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));
            send.setTextColor(JfColors.get("mycatalogue_cell_button_fg_color"));
            horizontalline.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));

            line_one.setBackgroundColor(JfColors.get("mycatalogue_cell_hairline_color"));
            // mycatalogue_icon_size, when present and non-empty, is parsed as a dp value and
            // applied to the image width. A non-numeric value makes parseInt throw.
            if (SingletonClass.getinstance().settings.get("mycatalogue_icon_size") != null &&
                    !SingletonClass.getinstance().settings.get("mycatalogue_icon_size").isEmpty()) {

                int heightInPixels = Integer.parseInt(SingletonClass.getinstance().settings.get("mycatalogue_icon_size"));
                iv_image.getLayoutParams().width=ViewUtil.init().getPixelsInDP(context,heightInPixels);
            }
            // PDF cards get a fixed 100dp height, 8dp side and 4dp vertical margins, and no admin
            // option row.
            if (mode.equalsIgnoreCase("pdf")) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewUtil.init().getPixelsInDP(context, 100));
                params.setMargins(ViewUtil.init().getPixelsInDP(context, 8), ViewUtil.init().getPixelsInDP(context, 4),
                        ViewUtil.init().getPixelsInDP(context, 8), ViewUtil.init().getPixelsInDP(context, 4));
                card.setLayoutParams(params);
                ll_admin_option.setVisibility(View.GONE);

                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener reads the holder's position at tap time and ignores rows
                        // no longer in the adapter.
                        if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }

                        // Resets every catalogue search filter held in the shared singleton before
                        // the PDF opens.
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

                        PdfCatalogueItem item = pdfCatalogueList.get(getAbsoluteAdapterPosition());
                        Intent intent = new Intent(context, PdfViewActivity.class);
                        intent.putExtra("title", "Pdf catalogue");
                        // The viewer gets the "cdn" setting, then the uploads/pdf_catalogue/
                        // folder, then the item's saved file name.
                        intent.putExtra("url", SingletonClass.getinstance().settings.get("cdn") +
                                "uploads/pdf_catalogue/" + item.getFile_name_saved());
                        context.startActivity(intent);
                    }
                });
            } else {

                // The admin option row shows only if isAllowMyCatalogue is set when this holder is
                // created; later changes to it do not affect existing holders.
                if (SingletonClass.getinstance().isAllowMyCatalogue) {
                    ll_admin_option.setVisibility(View.VISIBLE);
                } else {
                    ll_admin_option.setVisibility(View.GONE);
                }
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Each action hands the tapped DrawerItem to the listener and does nothing
                        // when the listener is null.
                        if (listener != null) {
                            listener.openCatalogue(catList.get(getAbsoluteAdapterPosition()));
                        }
                    }
                });

                btnduplicate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (listener != null) {
                            listener.copyCatalogue(catList.get(getAbsoluteAdapterPosition()));
                        }
                    }
                });

                send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (listener != null) {
                            listener.sendCatalogue(catList.get(getAbsoluteAdapterPosition()));
                        }
                    }
                });

                manage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        if (listener != null) {
                            listener.manageCatalogue(catList.get(getAbsoluteAdapterPosition()));
                        }
                    }
                });
            }
        }
    }

    /**
     * Holder for the trailing loader row.
     */
    static class LoaderViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_loader;

        public LoaderViewHolder(View view) {
            super(view);
            ll_loader = view.findViewById(R.id.ll_loader);
        }
    }
}

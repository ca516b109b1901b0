/*
 * Offers a set of view-layout choices, each a ViewStyleHelper with an image and a comma-separated
 * list of image type codes. It highlights the choice that matches the current image type. A tap
 * stores a type code as currentImageType, rebinds every row and reports the code to
 * OnViewStyleSelectListener. In landscape the tapped item's whole type string is stored; in
 * portrait a fixed mapping reduces it to one code. bind highlights each item whose code list
 * contains currentImageType.
 */
package com.evravan.jewelflowpro.feature_matrix.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnViewStyleSelectListener;
import com.evravan.jewelflowpro.common.models.ViewStyleHelper;
import com.evravan.jewelflowpro.utils.ViewUtil;

import java.util.ArrayList;

public class viewStyleAdapter extends RecyclerView.Adapter<viewStyleAdapter.ViewMaker> {
    private Activity act;

    /**
     * Border colour for the highlighted item; all other items get grey_15.
     */
    private int highLightColor;

    /**
     * Type code of the active layout; it may be one code or a comma list, depending on the
     * orientation at the time of the tap.
     */
    private String currentImageType;

    private ArrayList<ViewStyleHelper> imgList;

    private OnViewStyleSelectListener listener;

    public viewStyleAdapter(Activity act, String currentImageType, int highLightColor, ArrayList<ViewStyleHelper> list, OnViewStyleSelectListener listener) {
        this.act = act;
        this.imgList = list;
        this.highLightColor = highLightColor;
        this.listener = listener;
        this.currentImageType = currentImageType;
    }

    @Override
    public ViewMaker onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewMaker(LayoutInflater.from(parent.getContext()).inflate(R.layout.matrix_view_style_item, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewMaker holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    class ViewMaker extends RecyclerView.ViewHolder {

        ImageView iv_type;
        TextView tv_name;
        LinearLayout ll_holder;

        public ViewMaker(@NonNull View itemView) {
            super(itemView);
            iv_type = itemView.findViewById(R.id.iv_type);
            // The image size is fixed when the holder is created: 150x75 dp in landscape and
            // 100x100 dp otherwise. A holder keeps the size of the orientation it was created in.
            LinearLayout.LayoutParams layoutParams = ViewUtil.init().isLandScapeMode(act) ? new LinearLayout.LayoutParams(ViewUtil.init().getPixelsInDP(act, 150), ViewUtil.init().getPixelsInDP(act, 75)) :
                    new LinearLayout.LayoutParams(ViewUtil.init().getPixelsInDP(act, 100), ViewUtil.init().getPixelsInDP(act, 100));
            iv_type.setLayoutParams(layoutParams);
            ll_holder = itemView.findViewById(R.id.ll_holder);
            ll_holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks that arrive while the holder has no bound position are ignored.
                    if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Landscape keeps the full string, such as "3,4,5". Portrait maps "0,1" to
                    // "0", "2,6" to "2" and "3,4,5" to "3", and keeps "8" and "9". Any other
                    // string leaves currentImageType unchanged.
                    if (ViewUtil.init().isLandScapeMode(act))
                        currentImageType = imgList.get(getBindingAdapterPosition()).getImageType();
                    else {
                        if (imgList.get(getBindingAdapterPosition()).getImageType().equalsIgnoreCase("0,1")) {
                            currentImageType = "0";
                        } else if (imgList.get(getBindingAdapterPosition()).getImageType().equalsIgnoreCase("2,6")) {
                            currentImageType = "2";
                        } else if (imgList.get(getBindingAdapterPosition()).getImageType().equalsIgnoreCase("3,4,5")) {
                            currentImageType = "3";
                        } else if (imgList.get(getBindingAdapterPosition()).getImageType().equalsIgnoreCase("8")) {
                            currentImageType = "8";
                        } else if (imgList.get(getBindingAdapterPosition()).getImageType().equalsIgnoreCase("9")) {
                            currentImageType = "9";
                        }
                    }
                    // Rebinds every row because both the old and the new choice change their
                    // highlight.
                    notifyDataSetChanged();
                    if (listener != null)
                        listener.onViewStyleSelected(currentImageType);
                }
            });
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        void bind() {
            iv_type.setBackgroundResource(imgList.get(getBindingAdapterPosition()).getImage());
            if (hasImageType(imgList.get(getBindingAdapterPosition()), currentImageType)) {
                ll_holder.setBackground(make_full_border(highLightColor));
            } else {
                ll_holder.setBackground(make_full_border(act.getResources().getColor(R.color.grey_15)));
            }
            // tv_name gets a 1-based label but is then set to GONE, so no text is shown.
            tv_name.setText("View Layout " + (getBindingAdapterPosition() + 1));
            tv_name.setVisibility(View.GONE);
        }

        /**
         * Builds a new drawable on each bind: a white fill, a 2 dp stroke in the given colour and
         * a 4 dp corner radius.
         */
        private Drawable make_full_border(int color) {
            //single border color
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.WHITE);
            gd.setStroke(ViewUtil.init().getPixelsInDP(act, 2), color);
            gd.setCornerRadius(ViewUtil.init().getPixelsInDP(act, 4));
            return gd;
        }

        /**
         * Wrapping both strings in commas makes the test match whole codes only. For type "3,4,5",
         * the string ",3,4,5," contains ",4,", but a current type of "45" gives ",45,", which does
         * not match. A multi-code current type such as "0,1" matches only as a run of consecutive
         * codes.
         */
        private boolean hasImageType(ViewStyleHelper viewStyleHelper, String currentImageType) {
            String dummy = "," + viewStyleHelper.getImageType() + ",";
            return dummy.contains("," + currentImageType + ",");
        }
    }
}

/*
 * Displays a row of rate cards, each showing a display name, an icon badge tinted from RGB strings
 * in the rate entry, and the rate formatted as money. When bound, each card compares its new rate
 * with the entry at the same position in the previous list: it turns green if the rate rose and
 * red if it fell, then returns to black after 2 seconds. It then writes the new entry into the
 * previous list. The context captured in onCreateViewHolder is what bind later uses for resources,
 * display metrics and the landscape check.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.GoldRateHelper;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.ViewUtil;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class GoldRateAdapterHomeScreen extends RecyclerView.Adapter<GoldRateAdapterHomeScreen.ViewMaker> {
    /**
     * Set from the parent in onCreateViewHolder and read in bind, so bind works only after at
     * least one holder has been created.
     */
    private Context ctx;
    private int screenWidth;
    private ArrayList<GoldRateHelper> rateList=new ArrayList<>();
    private ArrayList<GoldRateHelper> oldRateList=new ArrayList<>();

    /**
     * Copies the entries into lists the adapter owns, so adding to or removing from the caller's
     * lists later does not change the item count; a null argument leaves that list empty.
     */
    public GoldRateAdapterHomeScreen(ArrayList<GoldRateHelper> oldRateList,ArrayList<GoldRateHelper> rateList) {
        if(oldRateList!=null){
            this.oldRateList.clear();
            this.oldRateList.addAll(oldRateList);
        }
        if(rateList!=null){
            this.rateList.clear();
            this.rateList.addAll(rateList);
        }
    }

    @NonNull
    @Override
    public ViewMaker onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ctx=parent.getContext();
        final View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gold_rate_item2, parent, false);
        ViewMaker viewmaker = new ViewMaker(rowView);
        return viewmaker;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewMaker holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return rateList.size();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it change what
     * the adapter reports and binds.
     */
    public ArrayList<GoldRateHelper> getCurrentRateList(){
        return rateList;
    }

    class ViewMaker extends RecyclerView.ViewHolder {
        private CardView cv_main;
        private TextView tv_amount ;
        private   TextView tv_detail;
        private ImageView iv_img;
        private LinearLayout icon_layout;
        private TextView tv_rate_iocn_text;

        public ViewMaker(View view) {
            super(view);
            cv_main=view.findViewById(R.id.cv_main);
            tv_amount = view.findViewById(R.id.tv_amount);
            tv_detail = view.findViewById(R.id.tv_detail);
            tv_rate_iocn_text = view.findViewById(R.id.tv_rate_iocn_text);
            iv_img = view.findViewById(R.id.iv_img);
        }

        void bind() {
            screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
            int leftpadding=ViewUtil.init().getPixelsInDP(ctx,4);
            // The first card gets a 10dp left margin and the rest 4dp, so the row starts further
            // from the edge than the gaps between cards.
            if(getBindingAdapterPosition()==0){
                leftpadding=ViewUtil.init().getPixelsInDP(ctx,10);
            }
            LinearLayout.LayoutParams params;
            // The cast requires the parent's context to be an Activity; in landscape the card
            // sizes to its content instead of a fraction of the screen.
            if(ViewUtil.init().isLandScapeMode((Activity)ctx)){
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(leftpadding, ViewUtil.init().getPixelsInDP(ctx,8), 0,ViewUtil.init().getPixelsInDP(ctx,8));
            }
            else {
                // In portrait about three cards fit across, e.g. a width of 1080 px gives 1080 /
                // 3.2 = 337.5, truncated to 337 px per card.
                int cvwidth= (int) (screenWidth/3.2);
                params = new LinearLayout.LayoutParams(
                        cvwidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(leftpadding, ViewUtil.init().getPixelsInDP(ctx,8), 0,ViewUtil.init().getPixelsInDP(ctx,8));
            }
            cv_main.setLayoutParams(params);

            tv_detail.setText(rateList.get(getBindingAdapterPosition()).getDisplay_name());

            int fgColor = JfColors.getColorFromRgbStr(rateList.get(getBindingAdapterPosition()).getStatic_rate_icon_fg_color());
            int bgColor = JfColors.getColorFromRgbStr(rateList.get(getBindingAdapterPosition()).getStatic_rate_icon_bg_color());
            tv_rate_iocn_text.setText(rateList.get(getBindingAdapterPosition()).getStatic_rate_icon_text());
            tv_rate_iocn_text.setTextColor(fgColor); // set the foreground color
            // SRC_IN keeps the shape of the existing background drawable and fills it with
            // bgColor, so the layout must give this view a background.
            tv_rate_iocn_text.getBackground().setColorFilter(bgColor, PorterDuff.Mode.SRC_IN); // set the background color
            tv_amount.setText(JfNumberFormatter.convertAndFormatMoney(rateList.get(getBindingAdapterPosition()).getRate()));
            //make the amount text colored , blinks for few seconds only, after that it will be set to black color again
            if(oldRateList==null || oldRateList.size()==0){
                tv_amount.setTextColor(Color.BLACK);
            }
            else {
                try {
                    // Both rates are parsed as doubles, e.g. old "5000" and new "5050" gives
                    // green, and new "4950" gives red.
                    if(Double.parseDouble(oldRateList.get(getBindingAdapterPosition()).getRate())< Double.parseDouble(rateList.get(getBindingAdapterPosition()).getRate())){
                        tv_amount.setTextColor(Color.parseColor("#309E48"));
                        // The reset runs on the main thread 2000 ms later and targets this
                        // holder's TextView, whatever position it is bound to by then.
                        Handler handler=new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_amount.setTextColor(Color.BLACK);
                            }
                        },2000);
                    }
                    else if(Double.parseDouble(oldRateList.get(getBindingAdapterPosition()).getRate())>Double.parseDouble(rateList.get(getBindingAdapterPosition()).getRate())){
                        tv_amount.setTextColor(Color.RED);
                        Handler handler=new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_amount.setTextColor(Color.BLACK);
                            }
                        },2000);
                    }
                    else {
                        tv_amount.setTextColor(Color.BLACK);
                    }
                    // Storing the new entry means a later bind of the same position without a new
                    // rate compares equal values and shows black instead of flashing again.
                    oldRateList.set(getBindingAdapterPosition(),rateList.get(getBindingAdapterPosition()));
                }catch (Exception e){
                    e.printStackTrace();
                    tv_amount.setTextColor(Color.BLACK);
                }
            }
        }
    }
}

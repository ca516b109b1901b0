/*
 * Shows a list of saved necklace-builder records as cards, each with a remote image, a code and
 * four weight or carat totals, and opens ZoomImage for the tapped card. onCreateViewHolder caches
 * the parent's context in ctx. onBindViewHolder then uses ctx both for Glide loading and for
 * starting the zoom screen, so binding depends on a holder having been created first. The list
 * passed to the constructor is kept by reference, so the caller must notify the adapter after
 * changing it.
 */
package com.evravan.jewelflowpro.feature_necklacebuilder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.NbHistoryHelper;
import com.evravan.jewelflowpro.feature_other.ZoomImage;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;

import java.util.ArrayList;

public class NbHistoryAdapter extends RecyclerView.Adapter<NbHistoryAdapter.viewMaker> {

    private Context ctx;
    private ArrayList<NbHistoryHelper> NbHistoryList;

    public NbHistoryAdapter(ArrayList<NbHistoryHelper> NbHistoryList) {
        this.NbHistoryList = NbHistoryList;
    }

    @NonNull
    @Override
    public viewMaker onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ctx = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nb_history_list_item, parent, false);
        return new viewMaker(view);
    }

    @Override
    public void onBindViewHolder(@NonNull viewMaker holder, int position) {

        // The image URL joins a fixed storage host, the bucket name held in SingletonClass, the
        // necklace_builder folder and the record's filename. If loading fails, Glide shows
        // default_img instead.
        String img = "https://s3-ap-southeast-1.amazonaws.com/" + SingletonClass.getinstance().BUCKET_NAME + "/necklace_builder/" + NbHistoryList.get(position).getFilename();
        GlideApp.with(ctx).load(img).apply(new RequestOptions().error(R.drawable.default_img)).into(holder.img);


        // An empty code, or the literal text null+null in any letter case, is shown as a dash.
        if (!NbHistoryList.get(position).getCode().isEmpty() && !NbHistoryList.get(position).getCode().equalsIgnoreCase("null+null"))
            holder.codes.setText(NbHistoryList.get(position).getCode());
        else
            holder.codes.setText("-");

        holder.gwt.setText(NbHistoryList.get(position).getTotal_grosswt());
        holder.nwt.setText(NbHistoryList.get(position).getTotal_netwt());
        holder.dia.setText(NbHistoryList.get(position).getTotal_dia_cts());
        holder.stone.setText(NbHistoryList.get(position).getTotal_stone_cts());

        holder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time rather than captured at bind time,
                // because the row may have moved or been removed since. NO_POSITION means the
                // holder is no longer bound, so the click is ignored.
                if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // ZoomImage receives a one-element list holding only this record's filename,
                // together with mode nb.
                ArrayList<String> img_name = new ArrayList<>();
                img_name.add(NbHistoryList.get(holder.getBindingAdapterPosition()).getFilename());
                Intent zoomIntent = new Intent(ctx, ZoomImage.class);
                zoomIntent.putExtra("img_names", img_name);
                zoomIntent.putExtra("mode", "nb");
                ctx.startActivity(zoomIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return NbHistoryList.size();
    }

    class viewMaker extends RecyclerView.ViewHolder {

        CardView mainView;
        ImageView img;
        TextView codes, gwt, nwt, dia, stone;

        viewMaker(@NonNull View itemView) {
            super(itemView);

            mainView = (CardView) itemView.findViewById(R.id.mainView);
            img = (ImageView) itemView.findViewById(R.id.img);
            codes = (TextView) itemView.findViewById(R.id.codes);
            gwt = (TextView) itemView.findViewById(R.id.gwt);
            nwt = (TextView) itemView.findViewById(R.id.nwt);
            dia = (TextView) itemView.findViewById(R.id.dia);
            stone = (TextView) itemView.findViewById(R.id.stone);
        }
    }
}

/*
 * Shows a list of strings as chips, each with a delete icon. A tap on the icon is reported to the
 * registered ItemDeleteListener with the chip's current adapter position. The adapter never
 * removes entries itself; the listener receives only the position.
 */
package com.evravan.jewelflowpro.feature_kam.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;

import java.util.ArrayList;

public class QuantityAdapter extends RecyclerView.Adapter<QuantityAdapter.MyViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so changes the caller makes show after
     * the adapter is notified.
     */
    ArrayList<String> quantityList = new ArrayList<>();
    /**
     * Null until setDeleteItemListener is called; delete taps before that are ignored.
     */
    ItemDeleteListener listener;

    public QuantityAdapter(ArrayList<String> quantityList) {
        this.quantityList = quantityList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate your layout and pass it to view holder
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        // The layout_chip layout must contain text_view_title and iv_delete, which the holder
        // looks up.
        view = inflater.inflate(R.layout.layout_chip,parent,false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final String title = quantityList.get(position);
        holder.text_view_title.setText(title);
    }

    @Override
    public int getItemCount() {
        return quantityList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView text_view_title;
        ImageView iv_delete;

        public MyViewHolder(View view){
            super(view);

            text_view_title = view.findViewById(R.id.text_view_title);
            iv_delete = view.findViewById(R.id.iv_delete);

            // Set once per holder, so the position is read at tap time rather than at bind time
            // and stays correct after rows shift.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // This can be RecyclerView.NO_POSITION (-1) while the item is being
                        // removed; that tap is ignored.
                        int position = getAbsoluteAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        listener.deleteItem(position);
                    }
                }
            });

        }


    }

    /**
     * Replaces any earlier listener; passing null turns off delete callbacks.
     */
    public void setDeleteItemListener(ItemDeleteListener listener){
        this.listener = listener;
    }
    public interface ItemDeleteListener{
        void deleteItem(int position);
    }
}

/*
 * Shows a list of page labels as RecyclerView rows and reports the tapped row's label back as an
 * int. Each view holder inflates item_page_no and binds the label string at its position. On a
 * click it turns the label into a number through getItemAt and hands it to the registered
 * PageNoClickListener.
 */
package com.evravan.jewelflowpro.feature_matrix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;

import java.util.ArrayList;

public class PageNoAdapter  extends RecyclerView.Adapter<PageNoAdapter.MyViewHolder> {

    /**
     * One label per row position; the constructor assigns the caller's list to this field instead
     * of copying it.
     */
    ArrayList<String> pageList = new ArrayList<>();

    public PageNoAdapter(ArrayList<String> list) {
        this.pageList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_no,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.textViewItem.setText(pageList.get(position));
    }

    @Override
    public int getItemCount() {
        return pageList.size();
    }

    /**
     * Parses the label at pos as a decimal int, so a zero-padded label such as "07" gives 7; a
     * label that is not numeric throws NumberFormatException.
     */
    private int getItemAt(int pos){
        return Integer.parseInt(pageList.get(pos));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textViewItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewItem = itemView.findViewById(R.id.text_view_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition returns NO_POSITION while the item is being removed or
                    // before layout, and the check below drops clicks made then.
                    int pos = getAdapterPosition();

                    if (itemClickListener != null) {
                        if (pos != RecyclerView.NO_POSITION) {
                            itemClickListener.itemClick(getItemAt(pos));
                        }
                    }

                }
            });

        }
    }


    /**
     * Stays null until setOnPageNoItemClickListener is called; clicks before that are ignored.
     */
    PageNoClickListener itemClickListener;


    public void setOnPageNoItemClickListener(PageNoClickListener listener){
        this.itemClickListener = listener;
    }

    interface PageNoClickListener{
        void itemClick(int value);
    }

}

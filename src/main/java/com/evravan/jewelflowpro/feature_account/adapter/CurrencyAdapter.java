/*
 * Lists currencies as upper-case codes and marks one row with a tinted check. The marked row is
 * the index fixed at construction. A row click reports the currency, its current adapter position,
 * rate and locale to the listener. That happens only when a listener is set and the rate is
 * non-empty. The adapter never changes sortPosi itself, so the check moves only when a new adapter
 * is created with another index.
 */
package com.evravan.jewelflowpro.feature_account.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnCurrencyItemClickListener;
import com.evravan.jewelflowpro.common.models.Currency;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.ViewHolder> {
    private Activity mContext;
    private ArrayList<Currency> mItems;
    private OnCurrencyItemClickListener mListener;
    /**
     * Index of the checked row, compared with each bound position. A value outside 0..size-1, such
     * as -1, leaves every row unchecked.
     */
    private int sortPosi;

    /**
     * Holds only the most recently inflated row and is overwritten on every onCreateViewHolder;
     * each holder keeps its own view.
     */
    private View itemView;

    /**
     * <h1>Constructor</h1>
     * For initializing parameters
     *
     * @param context
     * @param models
     */
    public CurrencyAdapter(Activity context, ArrayList<Currency> models, int posi,
                           OnCurrencyItemClickListener listener) {
        mContext = context;
        mItems = models;
        mListener = listener;
        sortPosi = posi;
    }

    /**
     * Takes effect on the next click, because onClick reads mListener at click time.
     */
    public void setListener(OnCurrencyItemClickListener newlistener) {
        mListener = newlistener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Recycled rows must be reset explicitly, or a check mark from an earlier highlighted position
     * would stay visible.
     */
    public void unhighlightCurrentRow(View row) {
        Drawable mDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_checked);
        mDrawable.setColorFilter(JfColors.get("highlight_color"), PorterDuff.Mode.SRC_ATOP);
        ImageView ivCheck = (ImageView) row.findViewById(R.id.ivCheck);
        ivCheck.setImageDrawable(mDrawable);
        ivCheck.setVisibility(View.GONE);
    }

    public void highlightCurrentRow(View row) {
        // A fresh drawable is fetched and tinted with the colour JfColors gives for
        // highlight_color on every bind.
        Drawable mDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_checked);
        mDrawable.setColorFilter(JfColors.get("highlight_color"), PorterDuff.Mode.SRC_ATOP);
        ImageView ivCheck = (ImageView) row.findViewById(R.id.ivCheck);
        ivCheck.setImageDrawable(mDrawable);
        ivCheck.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With sortPosi 2 and five currencies, row 2 shows the check and rows 0, 1, 3 and 4 hide
        // it.
        if (position == sortPosi) {
            highlightCurrentRow(holder.itemView);
        } else {
            unhighlightCurrentRow(holder.itemView);
        }
        holder.setData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Currency item;
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            textView = (TextView) itemView.findViewById(R.id.textView);
        }

        public void setData(Currency item) {
            this.item = item;
            // item.currency must be non-null; a code such as "usd" is shown as "USD".
            textView.setText(item.currency.toUpperCase());
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // A currency with a null or empty rate is never reported; only an error log is
                // written.
                if (item.rate != null && !item.rate.isEmpty()) {
                    String curr = this.item.rate;
                    String localKey = item.locale;
                    // The position is read at click time, so it reflects moves since binding.
                    int sortPosition = getBindingAdapterPosition();
                    // NO_POSITION means the holder has no current data position, for example
                    // during removal, so the click is dropped.
                    if (sortPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    mListener.onCurrencyItemClicked(item, sortPosition, curr, localKey);

                } else {
                    Log.e("ERROR", "Sort Position is Empty");
                }
            }
        }
    }
}

/*
 * Binds a list of StaticPages to rows inflated from a layout the caller chooses. Each row shows
 * the page's getItem() text in the theme's menu text color. Clicks are reported by position only,
 * so the caller resolves the page from its own copy of the list.
 */
package com.evravan.jewelflowpro.feature_home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnStaticPageClickListener;
import com.evravan.jewelflowpro.common.models.StaticPages;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

/**
 * One row per static page (About, Terms, ...) showing its name; a tap hands the row's position to
 * the listener, which opens the page or its sub pages.
 */
public class StaticPagesAdapter extends RecyclerView.Adapter<StaticPagesAdapter.ViewHolder> {
    private final ArrayList<StaticPages> pages;
    /**
     * The layout must contain a TextView with id tv_name, which the ViewHolder looks up once per
     * inflated row.
     */
    private final int layoutRes;
    private final OnStaticPageClickListener listener;

    public StaticPagesAdapter(ArrayList<StaticPages> pages, int layoutRes, OnStaticPageClickListener listener) {
        this.pages = pages;
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_name.setText(pages.get(position).getItem());
        // The color is read from JfColors on every bind, so rows bound later pick up the current
        // menu_text_color.
        holder.tv_name.setTextColor(JfColors.get("menu_text_color"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows.
        return pages == null ? 0 : pages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows later list changes; while
                    // the row has no adapter position it is RecyclerView.NO_POSITION (-1), and the
                    // listener receives that value unchanged.
                    listener.onStaticPageClicked(getBindingAdapterPosition());
                }
            });
        }
    }
}

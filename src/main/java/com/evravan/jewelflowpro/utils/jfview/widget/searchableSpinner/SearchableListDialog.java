/*
 * Builds an AlertDialog holding a title, a search field and a list of names, and reports which
 * name the user taps. shown holds the indices into names of the rows that pass the current filter,
 * and the adapter reads names through it. filter rebuilds shown once at construction and again on
 * every search edit. The dialog appears only when show() is called.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.searchableSpinner;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.databinding.SearchableListDialogCustomBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The list dialog behind SearchableSpinner and CustomSearchableSpinner (layout
 * searchable_list_dialog_custom): a title, a search field that keeps the rows containing the
 * typed text, and the rows. Tapping a row closes the dialog and reports the row's index in the
 * full list.
 */
public class SearchableListDialog {

    public interface OnRowChosenListener {
        void onRowChosen(int position);
    }

    private final AlertDialog dialog;
    private final SearchableListDialogCustomBinding binding;
    private final List<String> names;
    /**
     * Indices into names, in list order, for the rows currently shown.
     */
    private final ArrayList<Integer> shown = new ArrayList<>();

    public SearchableListDialog(Context context, String title, List<String> names, boolean hideSearch, final OnRowChosenListener listener) {
        this.names = names;
        binding = SearchableListDialogCustomBinding.inflate(android.view.LayoutInflater.from(context));
        binding.title.setText(title == null ? "" : title);
        // A null or empty title hides the title view.
        binding.title.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        // hideSearch hides only the search row; the list still starts unfiltered.
        binding.llSearchHolder.setVisibility(hideSearch ? View.GONE : View.VISIBLE);
        binding.tvMsg.setText(R.string.no_match_found);
        dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();

        binding.rvItemList.setLayoutManager(new LinearLayoutManager(context));
        binding.rvItemList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(SearchableListDialog.this.names.get(shown.get(position)));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a row whose position is pending after a data change has no
                        // position and is ignored.
                        if (holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Maps the row back to the full list: names [Gold, Silver, Rose Gold]
                        // filtered by "gold" show indices [0, 2], so tapping the second row
                        // reports 2.
                        int chosen = shown.get(holder.getBindingAdapterPosition());
                        // The dialog closes before the listener runs.
                        dialog.dismiss();
                        listener.onRowChosen(chosen);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        });

        binding.SearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        // Fills shown with every index before the first show. With no names, the no-match message
        // is visible from the start.
        filter("");
    }

    private void filter(String query) {
        // Both sides are trimmed and lowercased with Locale.ROOT, so matching ignores case and
        // surrounding spaces; an empty query matches every name.
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(i);
            }
        }
        // The message shows whenever nothing matches, including when names is empty.
        binding.tvMsg.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        // Uses a full refresh, since the set of shown rows can change at any position.
        binding.rvItemList.getAdapter().notifyDataSetChanged();
    }

    public void show() {
        dialog.show();
    }
}

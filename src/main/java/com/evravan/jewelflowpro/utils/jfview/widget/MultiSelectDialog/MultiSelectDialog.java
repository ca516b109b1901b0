/*
 * Shows a searchable list of checkbox rows and collects which item ids are ticked. The builder
 * calls only store values, and onCreateDialog reads them once to fill the view, so they must be
 * made before the dialog is created. selectedIds is the one record of ticks, shared by the row
 * checkboxes, the select-all box and the done button. shownItems is the filtered view of allItems
 * that both the adapter and select-all work on. Searching, ticking and select-all each re-sync the
 * select-all box through updateSelectAll.
 */
package com.evravan.jewelflowpro.utils.jfview.widget.MultiSelectDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.databinding.CustomMultiSelectBinding;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Searchable multi-choice dialog (layout custom_multi_select). Set up with the builder calls, then
 * shown with show(FragmentManager, tag). The positive button reports the ticked ids, their names
 * and the names joined with ", "; the negative button reports onCancel; the close button onClose.
 */
public class MultiSelectDialog extends AppCompatDialogFragment {

    public interface SubmitCallbackListener {
        void onSelected(ArrayList<Integer> selectedIds, ArrayList<String> selectedNames, String dataString);

        void onCancel();

        void onClose();
    }

    private String title = "";
    private int titleSize = 0;
    private String positiveText = "OK";
    private String negativeText = "Cancel";
    private Integer positiveTextColor, negativeTextColor;
    /**
     * Ids ticked so far. Items hidden by the search stay ticked here.
     */
    private final ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Held by reference, because multiSelectList stores the caller's list itself.
     */
    private ArrayList<MultiSelectModel> allItems = new ArrayList<>();
    private final ArrayList<MultiSelectModel> shownItems = new ArrayList<>();
    private SubmitCallbackListener submitCallbackListener;
    private CustomMultiSelectBinding binding;
    /**
     * Raised while updateSelectAll sets the select-all box, so that change from code is not
     * treated as a user tick on every shown row.
     */
    private boolean updatingSelectAll = false;

    public MultiSelectDialog title(String title) {
        this.title = title;
        return this;
    }

    public MultiSelectDialog titleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public MultiSelectDialog positiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public MultiSelectDialog positiveTextColor(int color) {
        this.positiveTextColor = color;
        return this;
    }

    public MultiSelectDialog negativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public MultiSelectDialog negativeTextColor(int color) {
        this.negativeTextColor = color;
        return this;
    }

    /**
     * Replaces any earlier ticks. Ids that match no item are kept but never reported, since done
     * only walks allItems.
     */
    public MultiSelectDialog preSelectIDsList(ArrayList<Integer> ids) {
        selectedIds.clear();
        selectedIds.addAll(ids);
        return this;
    }

    public MultiSelectDialog multiSelectList(ArrayList<MultiSelectModel> list) {
        allItems = list;
        return this;
    }

    public MultiSelectDialog onSubmit(SubmitCallbackListener listener) {
        this.submitCallbackListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        binding = CustomMultiSelectBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        binding.title.setText(title);
        // A size of 0 or less keeps the layout's own text size.
        if (titleSize > 0) {
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        binding.done.setText(positiveText);
        binding.cancel.setText(negativeText);
        if (positiveTextColor != null) binding.done.setTextColor(positiveTextColor);
        if (negativeTextColor != null) binding.cancel.setTextColor(negativeTextColor);

        // Starts unfiltered, because shownItems is refilled from allItems each time the dialog is
        // created.
        shownItems.clear();
        shownItems.addAll(allItems);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With the empty view registered, setAdapter at once hides the list and shows listEmpty1
        // when allItems has no entries.
        binding.recyclerView.setEmptyView(binding.listEmpty1);
        binding.recyclerView.setAdapter(new ItemAdapter());
        updateSelectAll();

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });

        binding.selectAllCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips changes made by updateSelectAll, which only reflect the rows' state and
                // must not rewrite it.
                if (updatingSelectAll) return;
                // Acts only on the rows the search left visible: if 'ring' shows 2 of 5 items,
                // ticking the box adds just those 2 ids. Removing before adding keeps each id at
                // most once.
                for (MultiSelectModel item : shownItems) {
                    // getId returns Integer, so this calls remove(Object), which removes by value
                    // rather than by index.
                    selectedIds.remove(item.getId());
                    if (isChecked) selectedIds.add(item.getId());
                }
                // Rebinds the rows. onBindViewHolder detaches each row's listener before setting
                // its check, so the rebind does not write back into selectedIds.
                binding.recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        binding.selectAllContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the box runs its change listener, so a tap anywhere on the container
                // acts as a select-all tap.
                binding.selectAllCheckbox.toggle();
            }
        });

        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> ids = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                // Walks allItems rather than selectedIds, so results follow list order, not tick
                // order, and include ticked items the search hides. With A(1), B(2), C(3) ticked 3
                // then 1, the results are ids [1, 3], names [A, C] and the string "A, C".
                for (MultiSelectModel item : allItems) {
                    if (selectedIds.contains(item.getId())) {
                        ids.add(item.getId());
                        names.add(item.getName());
                    }
                }
                if (submitCallbackListener != null) {
                    submitCallbackListener.onSelected(ids, names, android.text.TextUtils.join(", ", names));
                }
                dismiss();
            }
        });
        binding.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitCallbackListener != null) submitCallbackListener.onCancel();
                dismiss();
            }
        });
        binding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitCallbackListener != null) submitCallbackListener.onClose();
                dismiss();
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the dialog window to full width, with the height following the content.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void filter(String query) {
        // A null query becomes an empty string, which matches every name. The query is trimmed and
        // both sides are lowercased with Locale.ROOT, so " GOLD " matches "Rose gold".
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        shownItems.clear();
        for (MultiSelectModel item : allItems) {
            if (item.getName().toLowerCase(Locale.ROOT).contains(q)) {
                shownItems.add(item);
            }
        }
        binding.recyclerView.getAdapter().notifyDataSetChanged();
        updateSelectAll();
    }

    private void updateSelectAll() {
        // An empty filtered list leaves the box unchecked, since there is nothing for 'all' to
        // cover.
        boolean all = !shownItems.isEmpty();
        for (MultiSelectModel item : shownItems) {
            if (!selectedIds.contains(item.getId())) {
                all = false;
                break;
            }
        }
        updatingSelectAll = true;
        binding.selectAllCheckbox.setChecked(all);
        updatingSelectAll = false;
    }

    private class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AppCompatCheckBox row = new AppCompatCheckBox(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final MultiSelectModel item = shownItems.get(position);
            AppCompatCheckBox row = (AppCompatCheckBox) holder.itemView;
            // Clearing the old listener first stops a recycled row's listener, still bound to
            // another item, from firing when setChecked changes the state.
            row.setOnCheckedChangeListener(null);
            row.setText(item.getName());
            row.setChecked(selectedIds.contains(item.getId()));
            row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Uses the same remove-then-add as select-all, so each id appears once; the
                    // Integer is removed as a value.
                    selectedIds.remove(item.getId());
                    if (isChecked) selectedIds.add(item.getId());
                    updateSelectAll();
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownItems.size();
        }
    }
}

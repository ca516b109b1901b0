package com.evravan.jewelflowpro.utils.jfview.widget.searchableSpinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * Shows the chosen item's name; a tap opens a searchable list of the items. Choosing one shows it
 * and reports its name and value to the ItemSelectedListener.
 */
public class SearchableSpinner extends AppCompatTextView {

    private ArrayList<SearchableSpinnerItem> items = new ArrayList<>();
    private String title = "";
    private boolean hideSearch = false;
    private ItemSelectedListener listener;

    public SearchableSpinner(Context context) {
        this(context, null);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openList();
            }
        });
    }

    /**
     * Sets the rows and shows the one whose value is selectedValue. The "default_list" mode (the
     * only one used) lists the item names as plain rows.
     */
    public void InitSpinnerDialog(ArrayList<SearchableSpinnerItem> items, String mode, String selectedValue) {
        this.items = items;
        setText("");
        for (SearchableSpinnerItem item : items) {
            if (item.getValue().equals(selectedValue)) {
                setText(item.getName());
                break;
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void hideSearch(boolean hide) {
        this.hideSearch = hide;
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    private void openList() {
        ArrayList<String> names = new ArrayList<>();
        for (SearchableSpinnerItem item : items) {
            names.add(item.getName());
        }
        new SearchableListDialog(getContext(), title, names, hideSearch, new SearchableListDialog.OnRowChosenListener() {
            @Override
            public void onRowChosen(int position) {
                SearchableSpinnerItem item = items.get(position);
                setText(item.getName());
                if (listener != null) {
                    listener.OnItemSelected(item.getName(), item.getValue());
                }
            }
        }).show();
    }
}

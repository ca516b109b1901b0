package com.evravan.jewelflowpro.utils.jfview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.evravan.jewelflowpro.utils.jfview.widget.searchableSpinner.SearchableListDialog;

import java.util.ArrayList;

/**
 * Spinner whose tap opens a searchable list of its adapter's rows instead of the drop-down.
 * Choosing a row selects it, so the usual OnItemSelectedListener hears it with its position in
 * the adapter.
 */
public class CustomSearchableSpinner extends AppCompatSpinner {

    private String title = "";

    public CustomSearchableSpinner(Context context) {
        super(context);
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return super.performClick();
        }
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(String.valueOf(adapter.getItem(i)));
        }
        new SearchableListDialog(getContext(), title, names, false, new SearchableListDialog.OnRowChosenListener() {
            @Override
            public void onRowChosen(int position) {
                setSelection(position);
            }
        }).show();
        return true;
    }
}

/*
 * Full-screen dialog where the user picks a page from a NumberPicker whose wheel lists pages in
 * descending order. onCreate reads the total and current page from the arguments. onViewCreated
 * builds zero-padded labels from the total down to 1 and maps the current page onto the picker's
 * 1-based value. The done button turns the chosen value back into a page number for
 * PageNoDialogInterface. Arguments must be set before onCreate runs, otherwise both counts stay 0.
 */
package com.evravan.jewelflowpro.feature_matrix;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class PageNoDialog extends DialogFragment {
    public static final String EXTRA_TOTAL_PAGE = "com.evravan.jewelflowpro.feature_matrix.total";
    public static final String EXTRA_CURRENT_PAGE = "com.evravan.jewelflowpro.feature_matrix.current";
    /**
     * totalPages sets the picker range 1..totalPages; currentPage picks the starting entry.
     */
    private int totalPages,currentPage;
    /**
     * Labels in display order, with index 0 holding the highest page; both the picker and the done
     * handler read from this list.
     */
    private ArrayList<String> pageList = new ArrayList<>();

    String[] valueList;

    public PageNoDialog newInstance(){

        return new PageNoDialog();
    }

    public PageNoDialog (){

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            totalPages = getArguments().getInt(EXTRA_TOTAL_PAGE);
            currentPage = getArguments().getInt(EXTRA_CURRENT_PAGE);
        }


    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, so it is done
        // while the view is being created.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View view = inflater.inflate(R.layout.dialog_page_no,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView totalView = view.findViewById(R.id.text_view_total);
        TextView doneView = view.findViewById(R.id.text_view_done);

        NumberPicker numberPicker = view.findViewById(R.id.number_picker);

        numberPicker.setMaxValue(totalPages);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.clearFocus();

        totalView.setText("of " + totalPages);
        // Loops downward and pads pages below 10 with a zero: for 12 pages the list becomes "12",
        // "11", "10", "09" … "01".
        for (int i=totalPages;i>=1;i--){
            if((i)<=9){
                pageList.add("0"+i);
            }else{
                pageList.add(String.valueOf(i));
            }
        }

        valueList = new String[totalPages];
        valueList = pageList.toArray(valueList);
        numberPicker.setDisplayedValues(valueList);
        doneView.setTextColor(JfColors.get("nav_bar_foreground_color"));

        // Picker value v shows pageList[v-1], which is page totalPages - v + 1. With 12 pages and
        // current page 3, num is 9 and the picker starts at value 10, label "03".
        int num = totalPages - currentPage;
        numberPicker.setValue(num+1);
        Log.e("FALALA", totalPages+" ---  "+ num +" --- "+currentPage);

        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Turns the 1-based picker value into a list index and parses that label back. For
                // example, value 10 of 12 reads index 9, "03", and reports page 3.
                int value =numberPicker.getValue() -1;

                Log.e("FALLAAAA", numberPicker.getValue()+"");
                if (listener!=null){
                    listener.clickedPageNo(Integer.parseInt(pageList.get(value)));
                }
            }

        });
    }

    /**
     * Null until setListener is called; until then the done button only reads the picker.
     */
    PageNoDialogInterface listener;

    public void setListener(PageNoDialogInterface listener) {
        this.listener = listener;
    }

    interface PageNoDialogInterface{
        void clickedPageNo(int value);
    }
}

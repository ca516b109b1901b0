/*
 * Checks that clicking CustomSearchableSpinner opens a dialog whose search box filters the rows
 * regardless of case. It also checks that tapping a filtered row closes the dialog and selects
 * that row's position in the full list, notifying the item-selected listener.
 */
package com.evravan.jewelflowpro.utils.jfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CustomSearchableSpinnerTest {

    @Test
    public void typedTextFiltersTheRowsAndTheTappedRowIsSelected() {
        Activity act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomSearchableSpinner spinner = new CustomSearchableSpinner(act);
        spinner.setAdapter(new ArrayAdapter<>(act, android.R.layout.simple_spinner_item, Arrays.asList("India", "Indonesia", "Nepal")));
        act.setContentView(spinner);
        // A one-element array, so the anonymous listener can write the position it receives.
        final int[] chosen = {-1};
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) { chosen[0] = position; }
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        // Runs pending main-looper work before the click.
        shadowOf(Looper.getMainLooper()).idle();

        spinner.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.SearchView)).setText("NEP");
        RecyclerView rows = dialog.findViewById(R.id.rvItemList);
        // Measured and laid out by hand because a RecyclerView creates no child views until a
        // layout pass. The 480 × 800 px size just gives the rows room.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, 800);
        assertEquals(1, rows.getChildCount());
        assertEquals("Nepal", ((TextView) rows.getChildAt(0)).getText().toString());

        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // 2 is Nepal's index in the full adapter, not its index 0 in the filtered list.
        assertEquals(2, spinner.getSelectedItemPosition());
        assertEquals(2, chosen[0]);
    }
}

/*
 * Keeps the total-weight field in step while the per-piece weight field is edited. It reads the
 * quantity from, and writes the total to, fields of the owning SubmitYourOwnDesign screen.
 */
package com.evravan.jewelflowpro.feature_syod;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evravan.jewelflowpro.utils.JfNumberFormatter;

class WeightChangeTotalWatcher implements TextWatcher {
    final SubmitYourOwnDesign owner;
    /**
     * The weight field this watcher serves. Its text is read directly on each change.
     */
    final EditText weightField;

    WeightChangeTotalWatcher(SubmitYourOwnDesign owner, EditText weightField) {
        this.owner = owner;
        this.weightField = weightField;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void afterTextChanged(Editable s) {}

    /**
     * Same as WeightTotalWatcher: on every change the total becomes quantity × weight, formatted
     * with "3". For example, 4 × 0.25 gives 1.0.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!owner.etQuantity.getText().toString().isEmpty()
                && !weightField.getText().toString().isEmpty()) {
            try {
                double total = Double.parseDouble(owner.etQuantity.getText().toString())
                        * Double.parseDouble(weightField.getText().toString());
                owner.etWeightTotal.setText(JfNumberFormatter.decimalFormat(String.valueOf(total), "3"));
            } catch (NumberFormatException e) {
                // If either field holds text that is not a number, parsing throws here and the
                // total falls back to "0.00". For example, a quantity of "2" with a weight of "."
                // gives "0.00".
                owner.etWeightTotal.setText("0.00");
            }
        } else {
            // An empty quantity or weight shows "0.00" instead of the last total.
            owner.etWeightTotal.setText("0.00");
        }
    }
}

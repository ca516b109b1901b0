/*
 * Text watcher that keeps the total-weight field equal to quantity times the weight in the watched
 * field. The product is formatted by JfNumberFormatter.decimalFormat with "3" as its second
 * argument. Empty or unparsable input sets the total to "0.00".
 */
package com.evravan.jewelflowpro.feature_syod;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.evravan.jewelflowpro.utils.JfNumberFormatter;

class WeightTotalWatcher implements TextWatcher {
    final SubmitYourOwnDesign owner;
    final EditText weightField;

    WeightTotalWatcher(SubmitYourOwnDesign owner, EditText weightField) {
        this.owner = owner;
        this.weightField = weightField;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void afterTextChanged(Editable s) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both values are read again from their fields rather than from s, so the result does not
        // depend on which edit fired. For example, quantity 2 and weight 1.5 give 3.0 before
        // formatting.
        if (!owner.etQuantity.getText().toString().isEmpty()
                && !weightField.getText().toString().isEmpty()) {
            try {
                double total = Double.parseDouble(owner.etQuantity.getText().toString())
                        * Double.parseDouble(weightField.getText().toString());
                owner.etWeightTotal.setText(JfNumberFormatter.decimalFormat(String.valueOf(total), "3"));
            } catch (NumberFormatException e) {
                owner.etWeightTotal.setText("0.00");
            }
        } else {
            owner.etWeightTotal.setText("0.00");
        }
    }
}

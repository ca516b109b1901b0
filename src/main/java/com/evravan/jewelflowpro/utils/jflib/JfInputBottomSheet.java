/*
 * Builder for a one-field input sheet: the setters store the starting text, keyboard kind and
 * listener, and openBs builds a fresh dialog from them on each call, so settings changed after
 * openBs apply only to the next sheet.
 */
package com.evravan.jewelflowpro.utils.jflib;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;

import com.evravan.jewelflowpro.databinding.SheetFloatingBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet with one text field (layout sheet_floating), filled with the given input; Submit
 * hands the typed text to the listener and closes the sheet.
 */
public class JfInputBottomSheet {

    public enum KeyboardType {
        TEXT, NUMBER
    }

    public interface OnInputSubmitListener {
        void onInputSubmit(String input);
    }

    private final Activity act;
    private String input = "";
    private KeyboardType keyboardType = KeyboardType.TEXT;
    private OnInputSubmitListener listener;

    private JfInputBottomSheet(Activity act) {
        this.act = act;
    }

    public static JfInputBottomSheet with(Activity act) {
        return new JfInputBottomSheet(act);
    }

    public JfInputBottomSheet setInput(String input) {
        // Null becomes an empty string, since the text is set straight into the field.
        this.input = input == null ? "" : input;
        return this;
    }

    public JfInputBottomSheet setKeyboardType(KeyboardType keyboardType) {
        this.keyboardType = keyboardType;
        return this;
    }

    public JfInputBottomSheet setListener(OnInputSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    public void openBs() {
        final BottomSheetDialog dialog = new BottomSheetDialog(act);
        final SheetFloatingBinding binding = SheetFloatingBinding.inflate(act.getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        // NUMBER uses the number class without the decimal or signed flags, so only digits can be
        // typed.
        binding.etsearch.setInputType(keyboardType == KeyboardType.NUMBER ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        binding.etsearch.setText(input);
        // Puts the cursor after the starting text so typing continues it.
        binding.etsearch.setSelection(binding.etsearch.getText().length());
        // Colours come from the settings keys; a missing or unreadable one shows as gray.
        binding.btnSubmit.setTextColor(JfColors.get("btn_primary_foreground_color"));
        binding.btnSubmit.setBackgroundColor(JfColors.get("btn_primary_color"));

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the listener runs, and the text is read at click time.
                dialog.dismiss();
                if (listener != null) {
                    listener.onInputSubmit(binding.etsearch.getText().toString());
                }
            }
        });
        binding.btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way never calls the listener.
                dialog.dismiss();
            }
        });
        if (dialog.getWindow() != null) {
            // Asking for a visible keyboard and focusing the field opens the keyboard together
            // with the sheet.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        binding.etsearch.requestFocus();
        dialog.show();
    }
}

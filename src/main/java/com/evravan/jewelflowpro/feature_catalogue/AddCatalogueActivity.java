/*
 * Collects the settings of a new catalogue on one form and hands them to the recipient picker
 * instead of calling the server itself. The chosen type, the recipient kind and the expiry date
 * live in three fields; the dialogs set them and showChoices writes them back into the labels.
 * submit checks the name, packs every value into intent extras under the same names
 * MyCatalogueActivity uses for an existing catalogue, and closes the form.
 */
package com.evravan.jewelflowpro.feature_catalogue;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.databinding.ActivityAddCatalogueBinding;
import com.evravan.jewelflowpro.feature_client.SelectClientOrUserActivity;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

import java.util.Calendar;
import java.util.Locale;

/**
 * The form of a new catalogue: its name, a mobile number, the master its products come from, who
 * it goes to (chosen users or client companies), an expiry date, and whether it shows in the app
 * and offline. Submit opens SelectClientOrUserActivity in its add mode, where the recipients are
 * ticked and the catalogue is made.
 */
public class AddCatalogueActivity extends AppCompatActivity {

    /** The masters a catalogue's products come from (catalogue_type). */
    private static final String[] TYPES = {"design_master", "inventory_master"};
    /** SelectClientOrUserActivity's selections, and the send_whom each is made with. */
    private static final String[] SEND_TO = {"Selective Users", "Selective Clients"};
    /**
     * SEND_WHOM[i] pairs with SEND_TO[i]: "Selective Clients" is sent as "4", which
     * MyCatalogueActivity.sendCatalogue maps back to "Selective Clients".
     */
    private static final String[] SEND_WHOM = {"3", "4"};

    private ActivityAddCatalogueBinding binding;
    /**
     * type indexes TYPES and sendTo indexes SEND_TO and SEND_WHOM; both start at 0 (designs,
     * selective users). expiryDate stays "" until a date is picked and is sent that way.
     */
    private int type = 0;
    private int sendTo = 0;
    private String expiryDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddCatalogueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new JfToolbar().setUp(this, null, getString(R.string.create_catalogue));
        binding.mainLayout.setBackgroundColor(JfColors.get("mycatalogue_bg_color"));
        binding.etFullName.setPlainText();
        // The in-app switch starts on; the offline switch keeps its layout default.
        binding.switchCompatinApp.setChecked(true);
        // Filled once here so the labels show the defaults before any choice is made.
        showChoices();
        binding.tvCatalogtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(AddCatalogueActivity.this).setTitle(R.string.catalogue_type)
                        .setSingleChoiceItems(new String[]{getString(R.string.designs), getString(R.string.inventory)}, type, (dialog, which) -> {
                            dialog.dismiss();
                            type = which;
                            showChoices();
                        }).show();
            }
        });
        binding.tvSendto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(AddCatalogueActivity.this).setTitle(R.string.send_to)
                        .setSingleChoiceItems(SEND_TO, sendTo, (dialog, which) -> {
                            dialog.dismiss();
                            sendTo = which;
                            showChoices();
                        }).show();
            }
        });
        binding.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar today = Calendar.getInstance();
                new DatePickerDialog(AddCatalogueActivity.this, (picker, year, month, day) -> {
                    // DatePickerDialog months are zero-based, hence month + 1; month 0 and day 7
                    // end in "-01-07" after the year padded to four digits. Locale.US keeps the
                    // digits ASCII whatever the device locale. The dialog opens on today's date.
                    expiryDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                    showChoices();
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
    }

    private void showChoices() {
        // Re-reads all three fields on every call, so one method refreshes the labels after any
        // choice.
        binding.tvCatalogtype.setText(getString(R.string.catalogue_type) + ": " + getString(type == 0 ? R.string.designs : R.string.inventory));
        binding.tvSendto.setText(getString(R.string.send_to) + ": " + SEND_TO[sendTo]);
        binding.tvDate.setText(getString(R.string.expiry_date) + ": " + expiryDate);
    }

    /** The name is required; the recipients are picked next. */
    private void submit() {
        String name = binding.etFullName.edittext.getText().toString().trim();
        // A blank name stops here with an error on the field; nothing else is checked, so the date
        // and the mobile number may go out empty.
        if (name.isEmpty()) {
            binding.etFullName.edittext.setError(getString(R.string.please_enter_name));
            return;
        }
        Intent intent = new Intent(this, SelectClientOrUserActivity.class);
        intent.putExtra("selection", SEND_TO[sendTo]);
        intent.putExtra("mode", "add");
        // An empty catalogue_id with mode "add" marks a new catalogue; MyCatalogueActivity's
        // update_catalogue call passes the real id.
        intent.putExtra("catalogue_id", "");
        intent.putExtra("send_whom", SEND_WHOM[sendTo]);
        intent.putExtra("catalogue_name", name);
        // The switches go out as the strings "1" and "0", the same form in which
        // MyCatalogueActivity forwards a stored catalogue's values.
        intent.putExtra("show_catalogue_in_app", binding.switchCompatinApp.isChecked() ? "1" : "0");
        intent.putExtra("show_in_offline", binding.switchCompatoffline.isChecked() ? "1" : "0");
        intent.putExtra("catalogue_type", TYPES[type]);
        intent.putExtra("expiry_date", expiryDate);
        intent.putExtra("mobile_no", binding.etMobile.edittext.getText().toString().trim());
        intent.putExtra("mobile_country_code", binding.etMobile.getSelectedCountryCode());
        startActivity(intent);
        // The form is finished so that going back from the picker does not return to it.
        finish();
    }
}

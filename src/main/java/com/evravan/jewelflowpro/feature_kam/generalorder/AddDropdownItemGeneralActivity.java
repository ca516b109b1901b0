package com.evravan.jewelflowpro.feature_kam.generalorder;

import android.content.Intent;
import android.os.Bundle;

import com.evravan.jewelflowpro.feature_kam.category.AddDropdownItemActivity;

/**
 * Adds or edits one dropdown option of a general-order field. It is the option form of
 * AddDropdownItemActivity on the kam_general_fields table, which has no category.
 */
public class AddDropdownItemGeneralActivity extends AddDropdownItemActivity {
    public static final String EXTRA_MODE = "com.evravan.jewelflowpro.feature_kam.generalorder.mode";
    public static final String EXTRA_FIELD_ID = "com.evravan.jewelflowpro.feature_kam.generalorder.field.id";
    public static final String EXTRA_OPTION_ID = "com.evravan.jewelflowpro.feature_kam.generalorder.option.id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        table = "kam_general_fields";
        Intent intent = getIntent();
        intent.putExtra(AddDropdownItemActivity.EXTRA_MODE, intent.getStringExtra(EXTRA_MODE));
        intent.putExtra(AddDropdownItemActivity.EXTRA_FIELD_ID, intent.getStringExtra(EXTRA_FIELD_ID));
        intent.putExtra(AddDropdownItemActivity.EXTRA_OPTION_ID, intent.getStringExtra(EXTRA_OPTION_ID));
        intent.putExtra(AddDropdownItemActivity.EXTRA_CATEGORY_ID, "0");
        super.onCreate(savedInstanceState);
    }
}

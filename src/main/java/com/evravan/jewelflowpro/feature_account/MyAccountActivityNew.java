package com.evravan.jewelflowpro.feature_account;

import com.evravan.jewelflowpro.R;

/**
 * The account screen in its newer look (setting is_new_account "Yes"): the same details and rows
 * as MyAccountActivity, laid out as cards.
 */
public class MyAccountActivityNew extends MyAccountActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account_new;
    }
}

/*
 * Runs the order flow in one fragment container. It reads mode, order id and category id from the
 * launching intent, titles the toolbar from the settings, and on first creation opens either the
 * details fragment for "REPEAT_ORDER" or the category selection fragment for any other mode.
 * Details fragments are added over what is shown and pushed on the back stack. A back press while
 * details are on top asks for confirmation before leaving. Activity results and permission results
 * reaching the activity are passed on to each fragment held by its fragment manager.
 */
package com.evravan.jewelflowpro.feature_kam;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.models.kamCategory;
import com.evravan.jewelflowpro.feature_kam.fragment.KamCatSelectFragment;
import com.evravan.jewelflowpro.feature_kam.fragment.KamDetailsFragment;
import com.evravan.jewelflowpro.utils.JfLogger;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

public class kamOrder extends AppCompatActivity {

    private String mode = "NEW_ORDER";
    private String order_id = "-1";
    private String kam_cat_id;
    private String title = "";
    private JfToolbar jfToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_order);

        // Without a "mode" extra, the defaults "NEW_ORDER" and "-1" stay in place and kam_cat_id
        // stays null. With it, the other two extras are read too, and any that are missing come
        // back as null.
        if (getIntent() != null){
            if (getIntent().hasExtra("mode")){
                mode = getIntent().getStringExtra("mode");
                order_id = getIntent().getStringExtra("kam_order_id");
                kam_cat_id = getIntent().getStringExtra("kam_cat_id");
            }
        }

        // The title is "New " followed by the settings value. For example, a kam_module_title of
        // "Order" gives "New Order".
        title = "New "+(String) SingletonClass.getinstance().settings.get("kam_module_title");
        jfToolbar = new JfToolbar();
        jfToolbar.setUp(this, null, title);
        // When the activity is recreated, the fragment manager restores the fragments itself, so
        // adding them again here would stack duplicates. The toolbar is still set up on each
        // creation because it is not restored.
        if (savedInstanceState != null) return;


        // For a repeat order the category object carries only its id, and the order id is passed
        // along so the details fragment can start from that order.
        if (mode.equalsIgnoreCase("REPEAT_ORDER")){
            kamCategory kamCategory = new kamCategory();
            kamCategory.setId(kam_cat_id);
            openCustomOrderDetailFragment(kamCategory, order_id);
        }else {
            getSupportFragmentManager().beginTransaction().add(R.id.rl_fragment_holder, KamCatSelectFragment.newInstance()).commit();
        }
    }

    /**
     * The fragment is added rather than replaced, so the selection fragment stays underneath. The
     * back stack entry lets popBackStack return to it.
     */
    public void openCustomOrderDetailFragment(kamCategory kamCategory, String order_id){
        getSupportFragmentManager().beginTransaction().add(R.id.rl_fragment_holder, KamDetailsFragment.newInstance(kamCategory, order_id)).addToBackStack("detailsFrag").commit();
    }

    public void openCustomOrderDetailFragment(kamCategory kamCategory){
        getSupportFragmentManager().beginTransaction().add(R.id.rl_fragment_holder, KamDetailsFragment.newInstance(kamCategory)).addToBackStack("detailsFrag").commit();
    }

    @Override
    public void onBackPressed() {
        // findFragmentById returns the fragment added most recently to this container, which is
        // the one the user currently sees.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.rl_fragment_holder);

        if (current instanceof KamDetailsFragment){
            JfAlerts.with(this)
                    .setTitle(true, getString(R.string.are_you_sure))
                    .setMessage(true, getString(R.string.alldatewilllost))
                    .setPrimaryButton(true, getString(R.string.yes))
                    .setSecondaryButton(true, getString(R.string.no))
                    .setCancelable(false)
                    .setAlertType(JfAlerts.NOTICE)
                    .setTheme(JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"), JfColors.get("btn_primary_color"), JfColors.get("btn_primary_foreground_color"))
                    .setOnButtonClickListener(new JfAlerts.OnButtonClickListener() {
                        @Override
                        public void onPrimaryButtonClick() {
                            // In repeat mode no selection fragment sits underneath the details, so
                            // popping would leave an empty container. The whole activity is closed
                            // instead.
                            if (mode.equalsIgnoreCase("REPEAT_ORDER")){
                                //destroy the activity
                                finish();
                            }else {
                                getSupportFragmentManager().popBackStack();
                            }
                        }

                        // Choosing no keeps the user on the details screen. Because the dialog is
                        // not cancelable, one of the two buttons must be pressed.
                        @Override
                        public void onSecondaryButtonClick() {

                        }
                    })
                    .show();
        }else{
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JfLogger.logD("CUSTOM_ORDER", "Activity result in act");
        // Results are forwarded to every fragment the manager holds, not only the visible one.
        // Each fragment must therefore ignore request codes it did not start.
        for (Fragment fragment: getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
           fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

/*
 * Shows a full-screen, undimmed dialog fragment that plays a Lottie animation with a title and
 * description. The toolbar and text colours come from JfColors keys.
 */
package com.evravan.jewelflowpro.feature_account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

public class FullscreenRegister extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the full-screen
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.Theme_JewelFlow_FullScreenDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_register_load, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dim of 0 leaves the content behind undarkened. The window is then sized to the
        // display's pixel width and height and centred, so it covers the screen whatever size the
        // theme defaults to.
        getDialog().getWindow().setDimAmount(0);
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = this.getActivity().getResources().getDisplayMetrics().widthPixels;
        windowParams.height = this.getActivity().getResources().getDisplayMetrics().heightPixels;
        getDialog().getWindow().setAttributes(windowParams);

        RelativeLayout appBar = view.findViewById(R.id.rvToolbarBg);
        appBar.setBackgroundColor(JfColors.get("nav_bar_bg_color"));

        LottieAnimationView animationView = view.findViewById(R.id.animationView);
        // The animation is loaded from the register_load raw resource and starts playing as soon
        // as the view exists.
        animationView.setAnimation(R.raw.register_load);
        animationView.playAnimation();

        TextView title = view.findViewById(R.id.text_view_title);
        TextView desc = view.findViewById(R.id.text_view_desc);

        // The title and description take the colour keys named for the order-placed screen.
        title.setTextColor(JfColors.get("order_placed_title_fg_color"));
        desc.setTextColor(JfColors.get("order_placed_subtitle_fg_color"));
    }
}

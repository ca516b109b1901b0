/*
 * Callers build one of these per popup, call showDialog to display it and forward their resume and
 * pause through getEvents so a video popup stops and restarts with the screen. The videoView field
 * is the state these parts share: showDialog sets it for a video popup, the lifecycle callbacks
 * act on it only while it is set, and dismissing the dialog stops playback and clears it. The
 * "don't show again" choice is kept in the app's shared preferences, one boolean per popup_code,
 * and showDialog checks it before building anything.
 */
package com.evravan.jewelflowpro.utils.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.HspLifeCycleEvent;
import com.evravan.jewelflowpro.common.models.HspHelper;
import com.evravan.jewelflowpro.feature_catalogue.CatalogueCategory;
import com.evravan.jewelflowpro.utils.PrefManager;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.helper_classes.GlideApp;
import com.evravan.jewelflowpro.utils.jfview.JfVideoView;

/**
 * The home screen's promotional popup. popup_type "image" shows HOME_SCREEN_POPUP_FOLDER +
 * popup_image (sized by image_ratio, "w:h"), "video" plays HOME_SCREEN_POPUP_FOLDER + popup_video,
 * anything else shows popup_text. When show_again_checkbox is "1" the user can tick "don't show
 * again": the popup_code is then remembered and that popup is not shown again. With
 * link_my_catalogue "1" a tap on the popup opens that My Catalogue.
 */
public class JfHomeScreenPopups {

    /**
     * The full preference key is this prefix plus popup_code, so each code is hidden on its own
     * and a popup sent with a new code shows again.
     */
    private static final String PREF_HIDDEN_POPUP = "hsp_hidden_";

    private final Activity act;
    private final HspHelper hsp;
    /**
     * Set only while a video popup is open; null for image or text popups and after dismissal,
     * which makes the lifecycle callbacks do nothing.
     */
    private JfVideoView videoView;

    public JfHomeScreenPopups(Activity act, HspHelper hsp) {
        this.act = act;
        this.hsp = hsp;
    }

    /**
     * The returned listener reads videoView when each callback runs, so it works whether it is
     * fetched before or after showDialog.
     */
    public HspLifeCycleEvent getEvents() {
        return new HspLifeCycleEvent() {
            @Override
            public void onResume() {
                // Restarts only a video that is set and on screen; once the dialog is dismissed
                // the field is null and nothing restarts.
                if (videoView != null && videoView.isShown()) {
                    videoView.start();
                }
            }

            @Override
            public void onPause() {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                }
            }
        };
    }

    public void showDialog() {
        // Showing a dialog on a finishing activity can fail, so the popup is dropped then; an
        // unset hidden flag reads as false, so a new popup is shown.
        if (act.isFinishing() || PrefManager.getSp(act).getBoolean(PREF_HIDDEN_POPUP + hsp.getPopup_code(), false)) {
            return;
        }
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_home_screen_popup, null);
        final AlertDialog dialog = new AlertDialog.Builder(act).setView(view).create();
        String folder = SingletonClass.getinstance().HOME_SCREEN_POPUP_FOLDER;
        View content;

        if ("image".equalsIgnoreCase(hsp.getPopup_type())) {
            final ImageView image = view.findViewById(R.id.iv_popup);
            image.setVisibility(View.VISIBLE);
            // A ratio of 0 means none or unreadable, and the image keeps the layout's own height.
            final float ratio = parseRatio(hsp.getImage_ratio());
            if (ratio > 0) {
                image.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                        // Example: "16:9" gives a ratio of about 1.778; a width of 720 px gives a
                        // height of round(720 / 1.778) = 405. The width check skips layouts before
                        // the view is measured, and the height comparison stops the requestLayout
                        // from triggering this listener again without end.
                        int height = Math.round((r - l) / ratio);
                        if (r > l && image.getLayoutParams().height != height) {
                            image.getLayoutParams().height = height;
                            image.requestLayout();
                        }
                    }
                });
            }
            GlideApp.with(act).load(folder + hsp.getPopup_image()).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(image);
            content = image;
        } else if ("video".equalsIgnoreCase(hsp.getPopup_type())) {
            videoView = view.findViewById(R.id.vv_popup);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(folder + hsp.getPopup_video()));
            // Restarting on completion makes the video loop for as long as the dialog is open.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.start();
                }
            });
            videoView.start();
            content = videoView;
        } else {
            TextView text = view.findViewById(R.id.tv_popup_text);
            text.setVisibility(View.VISIBLE);
            text.setText(hsp.getPopup_text());
            content = text;
        }

        // Only the shown media or text view opens the catalogue; the close button and the checkbox
        // are not linked.
        if ("1".equals(hsp.getLink_my_catalogue())) {
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(act, CatalogueCategory.class);
                    intent.putExtra("catalogueId", hsp.getMy_catalogue_id());
                    intent.putExtra("catalogue_name", hsp.getCatalogue_name());
                    intent.putExtra("which_master", hsp.getWhich_master());
                    intent.putExtra("product_count", hsp.getProduct_count());
                    act.startActivity(intent);
                    dialog.dismiss();
                }
            });
        }

        final CheckBox dontShow = view.findViewById(R.id.cb_dont_show);
        // When the checkbox is hidden it cannot be ticked, so the dismiss listener never saves the
        // hidden flag for that popup.
        dontShow.setVisibility("1".equals(hsp.getShow_again_checkbox()) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Runs on every dismissal: close, a catalogue tap, back or an outside tap. Because of
        // this, a ticked box is saved however the popup is closed.
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                if (dontShow.isChecked()) {
                    PrefManager.getSp(act).edit().putBoolean(PREF_HIDDEN_POPUP + hsp.getPopup_code(), true).apply();
                }
                if (videoView != null) {
                    videoView.stopPlayback();
                    videoView = null;
                }
            }
        });
        dialog.show();
    }

    /**
     * Examples: "4:3" gives 1.333, "1.5" gives 1.5 and "a:b" gives 0; "1:2:3" is not two parts, so
     * the whole string is parsed, throws and gives 0. Null also gives 0.
     */
    private static float parseRatio(String ratio) {
        try {
            if (ratio == null) return 0;
            String[] parts = ratio.split(":");
            return parts.length == 2 ? Float.parseFloat(parts[0]) / Float.parseFloat(parts[1]) : Float.parseFloat(ratio);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

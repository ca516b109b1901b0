/*
 * Builds and shows a one-off styled alert dialog from settings collected through chained setters.
 * Each chain starts with with(), which gives a fresh instance on defaults, and ends with show(),
 * which inflates the layout and applies every stored flag, text and color. Button clicks report to
 * the plain listener, the value listener or both, then dismiss the dialog. Every dismissal then
 * reaches the optional dismiss listener.
 */
package com.evravan.jewelflowpro.utils.jflib;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.DrawableUtil;

public class JfAlerts {

    /**
     * Type codes are read only by show() to pick the header icon. Any other value falls back to
     * the same check icon as SUCCESS.
     */
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;
    public static final int WARNING = 3;
    public static final int NOTICE = 4;
    public static final int INPUT = 5;

    /**
     * Reassigned on each show(). The click handlers read this field when clicked rather than
     * capturing a local.
     */
    private AlertDialog alertDialog;
    private Context ctx;
    /**
     * Boxed Booleans are unboxed in show(). The constructor gives each one a value, so they stay
     * non-null unless setCancelable is passed null.
     */
    private Boolean showTitle, showMsg, showBtn, showBtnSecondary, showEditText, cancelable, showCancelBtn;
    private String txtTitle, txtMsg, txtBtn, txtBtnSecondary, edittextHint, edittextValue, etValueInputType;
    private OnButtonClickListener primaryButtonClickListener;
    private OnButtonClickForValueListener onButtonClickForValueListener;
    private OnDismissListener dismissListener;
    /**
     * bg tints the primary button and draws the input field's border. fg is its text color. sbg
     * and sfg tint and color the secondary button.
     */
    private int alertType, bg, fg, sbg, sfg;

    /**
     * Defaults: title, message and primary button are shown, everything else is hidden, the dialog
     * is not cancelable, the type is SUCCESS (1) and the colors come from JfColors under the four
     * button keys.
     */
    private JfAlerts(Context ctx) {
        this.showEditText = false;
        this.showTitle = true;
        this.showMsg = true;
        this.showBtn = true;
        this.showBtnSecondary = false;
        this.cancelable = false;
        this.showCancelBtn = false;
        this.txtTitle = "";
        this.txtMsg = "";
        this.txtBtn = "";
        this.txtBtnSecondary = "";
        this.edittextHint = "";
        this.edittextValue = "";
        this.alertType = 1;
        this.ctx = ctx;
        this.bg = JfColors.get("btn_primary_color");
        this.fg = JfColors.get("btn_primary_foreground_color");
        this.sbg = JfColors.get("btn_secondary_color");
        this.sfg = JfColors.get("btn_secondary_foreground_color");
    }

    /**
     * This is the only way to get an instance, so each alert starts from fresh defaults and
     * settings never carry over between alerts.
     */
    public static JfAlerts with(Context context) {
        return new JfAlerts(context);
    }

    /**
     * Replaces the JfColors defaults. The values go straight to setTextColor and setColorFilter,
     * so they must be color ints, not resource ids.
     */
    public JfAlerts setTheme(int backgroundColor, int foregroundColor, int bg2, int fg2) {
        this.bg = backgroundColor;
        this.fg = foregroundColor;
        this.sbg = bg2;
        this.sfg = fg2;
        return this;
    }

    public JfAlerts setTitle(boolean show, String txtTitle) {
        this.showTitle = show;
        this.txtTitle = txtTitle;
        return this;
    }

    public JfAlerts setAlertType(int type) {
        this.alertType = type;
        return this;
    }

    public JfAlerts setMessage(boolean show, String txtMsg) {
        this.showMsg = show;
        this.txtMsg = txtMsg;
        return this;
    }

    public JfAlerts setPrimaryButton(boolean show, String btnText) {
        this.showBtn = show;
        this.txtBtn = btnText;
        return this;
    }

    public JfAlerts setSecondaryButton(boolean show, String btnText) {
        this.showBtnSecondary = show;
        this.txtBtnSecondary = btnText;
        return this;
    }

    /**
     * editText must not be null, because equalsIgnoreCase is called on it. "0.0" becomes blank so
     * the hint shows; "0", "0.00" and anything else is kept as given.
     */
    public JfAlerts setEdittext(boolean show, String hint, String editText) {
        this.showEditText = show;
        this.edittextHint = hint;
        if (editText.equalsIgnoreCase("0.0")) {
            this.edittextValue = "";
        } else {
            this.edittextValue = editText;
        }
        return this;
    }

    /**
     * Only "password", in any case, has an effect in show(). Other values and null leave the
     * layout's own input type.
     */
    public JfAlerts setInputType(String type) {
        this.etValueInputType = type;
        return this;
    }

    public JfAlerts setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
        return this;
    }

    /**
     * Must not be null, since show() unboxes it for the builder.
     */
    public JfAlerts setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Called on every dismissal: after either button's callbacks, after the cancel text and, when
     * cancelable, on back or an outside touch.
     */
    public JfAlerts setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * Receives both the primary and secondary callbacks. It can be set alongside the value
     * listener; then both are called, this one first.
     */
    public JfAlerts setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        primaryButtonClickListener = buttonClickListener;
        return this;
    }

    public JfAlerts setOnButtonClickForValueListener(OnButtonClickForValueListener buttonClickForValueListener) {
        onButtonClickForValueListener = buttonClickForValueListener;
        return this;
    }

    /**
     * Creates a new dialog on each call. Listeners are read from the fields at click time, so
     * setters called after show() still take effect.
     */
    public AlertDialog show() {

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        View v = LayoutInflater.from(ctx).inflate(R.layout.jfalert_basic_dialog, null);
        builder.setView(v);
        builder.setCancelable(cancelable);
        alertDialog = builder.create();
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView ivIcon = v.findViewById(R.id.iv_icon);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvMsg = v.findViewById(R.id.tv_msg);
        EditText etValue = v.findViewById(R.id.etValue);
        Button btnOk = v.findViewById(R.id.btn_ok);
        Button btn_secondary = v.findViewById(R.id.btn_secondary);
        TextView tvCancel = v.findViewById(R.id.tvCancel);


        if (alertType == SUCCESS) {
            // This is success popup
            ivIcon.setImageResource(R.drawable.alert_check_icon);
        } else if (alertType == FAILED) {

            // This is failed popup
            ivIcon.setImageResource(R.drawable.alert_close_icon);
        } else if (alertType == WARNING) {

            // This is warning popup
            ivIcon.setImageResource(R.drawable.alert_warning_icon);
        } else if (alertType == NOTICE) {

            // This is notice popup
            ivIcon.setImageResource(R.drawable.alert_notice_icon);
        } else if (alertType == INPUT) {
            // This is input popup

            ivIcon.setImageResource(R.drawable.alert_edit_icon);
        } else {
            // Unknown types land here. For example, setAlertType(7) shows the success check icon.
            ivIcon.setImageResource(R.drawable.alert_check_icon);
        }


        if (showTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(txtTitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (showMsg) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(txtMsg);
        } else {
            tvMsg.setVisibility(View.GONE);
        }

        if (showEditText) {
            etValue.setVisibility(View.VISIBLE);
            // The border is drawn in the primary button color bg over a white fill.
            etValue.setBackground(DrawableUtil.init().makeFullBorder(ctx, bg, Color.WHITE, 4, 2));
            etValue.setTextColor(Color.BLACK);
            etValue.setHintTextColor(ContextCompat.getColor(ctx, R.color.grey_80));
            etValue.setHint(edittextHint);
            etValue.setText(edittextValue);
        } else {
            etValue.setVisibility(View.GONE);
        }

        // Checked whether or not the field is shown.
        if (etValueInputType != null && etValueInputType.equalsIgnoreCase("password")) {
            etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }


        if (showBtn) {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(txtBtn);
            btnOk.setTextColor(fg);
            // SRC_IN recolors the button background drawable with bg while keeping its shape and
            // alpha.
            btnOk.getBackground().setColorFilter(bg, PorterDuff.Mode.SRC_IN);

            // Order on click: plain listener, then value listener with the field text, then
            // dismiss, which fires dismissListener last.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (primaryButtonClickListener != null) {
                        primaryButtonClickListener.onPrimaryButtonClick();
                    }
                    if (onButtonClickForValueListener != null) {
                        // The text is read at click time, so it includes the user's edits. It is
                        // passed even when the field is hidden.
                        onButtonClickForValueListener.onPrimaryButtonClick(etValue.getText().toString());
                    }
                    alertDialog.dismiss();
                }
            });
        } else {
            btnOk.setVisibility(View.GONE);
        }

        if (showBtnSecondary) {
            btn_secondary.setVisibility(View.VISIBLE);
            btn_secondary.setText(txtBtnSecondary);
            btn_secondary.setTextColor(sfg);
            btn_secondary.getBackground().setColorFilter(sbg, PorterDuff.Mode.SRC_IN);

            btn_secondary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (primaryButtonClickListener != null) {
                        primaryButtonClickListener.onSecondaryButtonClick();
                    }
                    if (onButtonClickForValueListener != null) {
                        onButtonClickForValueListener.onSecondaryButtonClick(etValue.getText().toString());
                    }
                    alertDialog.dismiss();
                }
            });
        } else {
            btn_secondary.setVisibility(View.GONE);
        }

        // Cancel button just dismisses the dialog
        if (showCancelBtn) {
            tvCancel.setVisibility(View.VISIBLE);
            // Cancel only dismisses. Neither button callback runs, but the dismiss listener still
            // fires.
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        } else {
            tvCancel.setVisibility(View.GONE);
        }


        // Hooked to the dialog itself, so every path that dismisses it notifies dismissListener.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });

        alertDialog.show();

        // Returned so callers can dismiss it directly; that also fires dismissListener.
        return alertDialog;
    }

    /**
     * Implementors must provide both methods even when only one button is shown.
     */
    public interface OnButtonClickListener {
        void onPrimaryButtonClick();

        void onSecondaryButtonClick();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * val is the input field's text at the moment of the click.
     */
    public interface OnButtonClickForValueListener {
        void onPrimaryButtonClick(String val);

        void onSecondaryButtonClick(String val);
    }
}

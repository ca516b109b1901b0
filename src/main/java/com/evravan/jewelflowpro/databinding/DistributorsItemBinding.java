/*
 * Binds the views of a distributor list item layout, whose root is a CardView, to typed final
 * fields. Either inflate overload inflates the layout and passes the root to bind. Callers can
 * also call bind on an existing view, for example one that is being recycled. bind looks up the
 * required children in a fixed order and throws an exception naming the first ID it cannot find.
 * Otherwise it passes them, together with the root, to the private constructor, which only stores
 * them. The itemCard field and getRoot return the same object.
 */
package com.evravan.jewelflowpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravan.jewelflowpro.R;

public final class DistributorsItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btncall;

    @NonNull
    public final TextView btnemail;

    @NonNull
    public final TextView btwhatsapp;

    @NonNull
    public final TextView companyName;

    /**
     * horizontalline, lineOne and lineTwo are typed as plain View, so any view class under those
     * IDs satisfies bind.
     */
    @NonNull
    public final View horizontalline;

    @NonNull
    public final CardView itemCard;

    @NonNull
    public final View lineOne;

    @NonNull
    public final View lineTwo;

    @NonNull
    public final LinearLayout llAdminOption;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvMobile;

    /**
     * Private, so instances come only from bind after every required child has been found.
     */
    private DistributorsItemBinding(@NonNull CardView rootView, @NonNull TextView btncall, @NonNull TextView btnemail,
            @NonNull TextView btwhatsapp, @NonNull TextView companyName, @NonNull View horizontalline,
            @NonNull CardView itemCard, @NonNull View lineOne, @NonNull View lineTwo,
            @NonNull LinearLayout llAdminOption, @NonNull LinearLayout llContent, @NonNull TextView tvAddress,
            @NonNull TextView tvEmail, @NonNull TextView tvMobile) {
        this.rootView = rootView;
        this.btncall = btncall;
        this.btnemail = btnemail;
        this.btwhatsapp = btwhatsapp;
        this.companyName = companyName;
        this.horizontalline = horizontalline;
        this.itemCard = itemCard;
        this.lineOne = lineOne;
        this.lineTwo = lineTwo;
        this.llAdminOption = llAdminOption;
        this.llContent = llContent;
        this.tvAddress = tvAddress;
        this.tvEmail = tvEmail;
        this.tvMobile = tvMobile;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributorsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is not attached to anything and its layout parameters are
        // not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistributorsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached, then adds the view to parent if requested. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.distributors_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributorsItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block, leaving id set to the view that was
        // missing. Only complete success returns from inside the block.
        missingId: {
            id = R.id.btncall;
            TextView btncall = ViewBindings.findChildViewById(rootView, id);
            if (btncall == null) {
                break missingId;
            }

            id = R.id.btnemail;
            TextView btnemail = ViewBindings.findChildViewById(rootView, id);
            if (btnemail == null) {
                break missingId;
            }

            id = R.id.btwhatsapp;
            TextView btwhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (btwhatsapp == null) {
                break missingId;
            }

            // The XML IDs use underscores, such as company_name and tv_mobile, while the fields
            // use camel case.
            id = R.id.company_name;
            TextView companyName = ViewBindings.findChildViewById(rootView, id);
            if (companyName == null) {
                break missingId;
            }

            id = R.id.horizontalline;
            View horizontalline = ViewBindings.findChildViewById(rootView, id);
            if (horizontalline == null) {
                break missingId;
            }

            // itemCard is the root itself, so it is never searched for or null-checked. The cast
            // runs before the remaining lookups, so a root that is not a CardView fails with
            // ClassCastException even if later children are missing.
            CardView itemCard = (CardView) rootView;

            id = R.id.line_one;
            View lineOne = ViewBindings.findChildViewById(rootView, id);
            if (lineOne == null) {
                break missingId;
            }

            id = R.id.line_two;
            View lineTwo = ViewBindings.findChildViewById(rootView, id);
            if (lineTwo == null) {
                break missingId;
            }

            id = R.id.ll_admin_option;
            LinearLayout llAdminOption = ViewBindings.findChildViewById(rootView, id);
            if (llAdminOption == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_mobile;
            TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            // The root is cast to CardView a second time here. The object is the same one stored
            // as itemCard.
            return new DistributorsItemBinding((CardView) rootView, btncall, btnemail, btwhatsapp, companyName,
                    horizontalline, itemCard, lineOne, lineTwo, llAdminOption, llContent, tvAddress, tvEmail,
                    tvMobile);
        }
        // getResourceName converts the numeric ID to package:type/name. For example, a missing
        // tv_email produces "Missing required view with ID: com.evravan.jewelflowpro:id/tv_email".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

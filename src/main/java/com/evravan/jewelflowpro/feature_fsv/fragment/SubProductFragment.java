/*
 * Pages are built entirely from fields that newInstance sets directly, with no arguments bundle.
 * onCreateView turns the shared Products object into rows of text and then wires one dropdown per
 * selection list. A pick writes back into that same Products object's default fields, so any other
 * holder of the object sees the new choice. Gross weight, karat and size picks also pass a weight,
 * or for size an MOQ, to listeners on the parent FullScreenFragment. A variant pick goes through
 * the callback instead.
 */
package com.evravan.jewelflowpro.feature_fsv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.common.interfaces.OnProductVariantChanged;
import com.evravan.jewelflowpro.common.models.Cart;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.databinding.FragmentProductDetailsBinding;
import com.evravan.jewelflowpro.utils.jflib.JfColors;

import java.util.ArrayList;

/**
 * One page of the full-screen view's selection pager: the product (page 0) or one of its
 * sub-products, with its details, materials, labour and taxes, and a dropdown per selection list
 * (variant, gross weight, karat, size, tone, piece, certification, hallmarking). A karat or size
 * with its own weight or MOQ tells the full-screen view; a variant asks it to show that product.
 */
public class SubProductFragment extends Fragment {

    private String mode, from_where, which_master, product_id;
    private int matrix_position, position, page_count;
    /**
     * The caller's Products reference is held as is; onSelected changes its default_* fields in
     * place.
     */
    private Products product;
    /** The cart row's values in UpdateCart mode (null otherwise): they replace the defaults. */
    private String gwt, nwt, karat, diamond, sizee, piece, quantity, remarks, tone, certi, hallmark;
    /**
     * Only whether it is null is read here: null hides the page's checkbox.
     */
    private ArrayList<Boolean> checkedList;
    private ArrayList<Cart.Product> cartList;
    private ArrayList<String> catalogue_keys;
    /**
     * May be null, so each use checks it first.
     */
    private OnProductVariantChanged callback;
    private FragmentProductDetailsBinding binding;

    /**
     * Fields are set on the instance rather than passed through setArguments. A fragment the
     * system recreates therefore comes back with all of them null, which the product check in
     * onCreateView handles.
     */
    public static SubProductFragment newInstance(String mode, String from_where, String which_master, int matrix_position,
                                                 Products product, int position, int page_count, String product_id,
                                                 String gwt, String nwt, String karat, String diamond, String sizee,
                                                 String piece, String quantity, String remarks, String tone, String certi,
                                                 String hallmark, ArrayList<Boolean> checkedList, ArrayList<Cart.Product> cartList,
                                                 ArrayList<String> catalogue_keys, OnProductVariantChanged callback) {
        SubProductFragment f = new SubProductFragment();
        f.mode = mode;
        f.from_where = from_where;
        f.which_master = which_master;
        f.matrix_position = matrix_position;
        f.product = product;
        f.position = position;
        f.page_count = page_count;
        f.product_id = product_id;
        f.gwt = gwt;
        f.nwt = nwt;
        f.karat = karat;
        f.diamond = diamond;
        f.sizee = sizee;
        f.piece = piece;
        f.quantity = quantity;
        f.remarks = remarks;
        f.tone = tone;
        f.certi = certi;
        f.hallmark = hallmark;
        f.checkedList = checkedList;
        f.cartList = cartList;
        f.catalogue_keys = catalogue_keys;
        f.callback = callback;
        return f;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the returned root is what the pager adds.
        binding = FragmentProductDetailsBinding.inflate(inflater, container, false);
        // Restored by the pager without its product (after the process was recreated): the
        // full-screen view builds its pages again.
        if (product == null) {
            return binding.getRoot();
        }
        binding.bottomSheet.getRoot().setVisibility(View.GONE);
        // Quantity, remark and the cart buttons are the full-screen view's own, below the pager.
        binding.subProductBtns.setVisibility(View.GONE);
        binding.subProductQuantity.setVisibility(View.GONE);
        binding.subProductRemark.setVisibility(View.GONE);
        // The checkbox appears only when a checked list was given and this is not page 0, the
        // product itself.
        binding.subproductCheckbox.setVisibility(checkedList == null || position == 0 ? View.GONE : View.VISIBLE);
        int fg = JfColors.get("matrix_fsv_textfield_fg_color");

        // Labels and values are paired by index; a longer list's extra entries are dropped.
        addRows(binding.prodetails, product.labels, product.values, fg);
        addRows(binding.prodetails, product.otherLabel, product.otherValues, fg);
        ArrayList<String> names = new ArrayList<>(), amounts = new ArrayList<>();
        if (product.materialList != null) {
            for (Products.Material m : product.materialList) {
                // With mat_name "Ruby", pieces 3 and cts 0.5 the row reads "Ruby (3 pcs, 0.5
                // cts)".
                names.add(m.mat_name + " (" + m.pieces + " pcs, " + m.cts + " cts)");
                amounts.add(m.total);
            }
        }
        binding.llMaterial.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        addRows(binding.matdetails, names, amounts, fg);
        names = new ArrayList<>();
        amounts = new ArrayList<>();
        // Labour is listed only when show_labour_details is exactly "1"; otherwise the section
        // stays hidden even when labour data exists.
        if (product.multiLabour != null && "1".equals(product.show_labour_details)) {
            for (Products.Labour l : product.multiLabour) {
                names.add(l.labour_name);
                amounts.add(l.amount);
            }
        }
        binding.llLabour.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        addRows(binding.labourdetails, names, amounts, fg);
        names = new ArrayList<>();
        amounts = new ArrayList<>();
        if (product.multiTaxes != null) {
            for (Products.Tax t : product.multiTaxes) {
                // With tax_name "VAT" and tax_percentage "5" the label reads "VAT 5%".
                names.add(t.tax_name + " " + t.tax_percentage + "%");
                amounts.add(t.final_cost);
            }
        }
        binding.llTax.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        addRows(binding.taxdetails, names, amounts, fg);
        showTotal();

        ArrayList<String> variantNames = new ArrayList<>();
        String variantDefault = null;
        // The default variant is the one whose product_id equals designMasterId. If none matches,
        // variantDefault stays null and the dropdown shows the first name. A variant with a null
        // product_id throws here.
        if (product.multiVariant != null) {
            for (Products.ProductVariant v : product.multiVariant) {
                variantNames.add(v.variant_name);
                if (v.product_id.equals(product.designMasterId)) variantDefault = v.variant_name;
            }
        }
        selection(binding.llVariant, binding.rlVariantDropDown, binding.selectedVariant, binding.tvVariantLabel, "variant", variantNames, variantDefault);
        // A preset is shown even when it is not among the choices; opening the dropdown then
        // pre-checks nothing.
        selection(binding.llGrossWt, binding.rlGrossWtDropdown, binding.selectedGrossWt, binding.tvGrossLabel, "gross_wt", product.multiGross, gwt != null ? gwt : product.default_gross_wt);
        selection(binding.llKarat, binding.rlKaratDropDown, binding.selectedKarat, binding.tvKaratLabel, "karat", product.multiKarat, karat != null ? karat : product.default_karat_id);
        selection(binding.llSize, binding.rlSizeDropDown, binding.selectedSize, binding.tvSizeLabel, "size", product.multiSize, sizee != null ? sizee : product.default_size_id);
        selection(binding.llTone, binding.rlToneDropDown, binding.selectedTone, binding.tvToneLabel, "tone", product.multiTone, tone != null ? tone : product.default_tone_id);
        selection(binding.llPiece, binding.rlPieceDropDown, binding.selectedPiece, binding.tvPieceLabel, "piece", product.multiPiece, piece != null ? piece : product.default_piece_id);
        selection(binding.llCerti, binding.rlCertiDropDown, binding.selectedCerti, binding.tvCretiLabel, "certification", product.multiCertifications, certi != null ? certi : product.default_certi_id);
        selection(binding.llHallmark, binding.rlHallmarkDropDown, binding.selectedHallmark, binding.tvHallmarkLabel, "hallmarking", product.multiHallmarks, hallmark != null ? hallmark : product.default_hallmark_id);
        selection(binding.llDiamond, binding.rlDiamondDropDown, binding.selectedDiamond, binding.tvDiamondLabel, "diamond", product.multiDiamond, diamond != null ? diamond : product.default_diamond_id);
        // Diamond colour and clarity take no cart-row value; they always start from the product's
        // defaults.
        selection(binding.llDiamondColor, binding.rlDiamondColorDropDown, binding.selectedDiamondColor, binding.tvDiamondColorLabel, "diamond_color", product.multiDiamondColor, product.default_diamond_color);
        selection(binding.llDiamondClarity, binding.rvDiamondClarityDropDown, binding.selectedDiamondClarity, binding.tvDiamondClarityLabel, "diamond_clarity", product.multiDiamondClarity, product.default_diamond_clarity);
        return binding.getRoot();
    }

    private void addRows(LinearLayout into, ArrayList<String> labels, ArrayList<String> values, int color) {
        // Clearing first means a rebuild replaces the rows instead of appending to them.
        into.removeAllViews();
        if (labels == null || values == null) return;
        for (int i = 0; i < labels.size() && i < values.size(); i++) {
            // getActivity supplies the context, so this must run while the fragment is attached.
            TextView row = new TextView(getActivity());
            row.setTextColor(color);
            row.setText(labels.get(i) + " : " + values.get(i));
            into.addView(row);
        }
    }

    /** The total cost is the value at the total_cost index of the label/value rows, when sent. */
    private void showTotal() {
        String total = "";
        try {
            // With indexTotalCost "4" and six values, the total is values.get(4). A null or
            // non-numeric index, or null values, throws and is caught, leaving the total empty.
            int index = Integer.parseInt(product.indexTotalCost);
            if (index >= 0 && index < product.values.size()) total = product.values.get(index);
        } catch (Exception e) {
            total = "";
        }
        // An empty total hides the total section entirely.
        binding.llTotal.setVisibility(total.isEmpty() ? View.GONE : View.VISIBLE);
        binding.totalAmount.setText(total);
        // Only page 0 reports its total to the callback; sub-product pages show theirs without
        // reporting it.
        if (!total.isEmpty() && position == 0 && callback != null) {
            callback.productTotalChanged(total);
        }
    }

    /** A dropdown row: hidden without choices, else the chosen value and a list to pick another. */
    private void selection(LinearLayout row, RelativeLayout dropDown, final TextView selected, final TextView label, final String type,
                           final ArrayList<String> choices, String current) {
        if (choices == null || choices.isEmpty()) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);
        // A fallback to the first choice only changes the text; the product's default field is
        // updated only when the user picks.
        selected.setText(current == null || current.isEmpty() ? choices.get(0) : current);
        dropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked index is looked up from the shown text on every open, so it follows
                // the latest pick. It is -1 when the text is not among the choices.
                int checked = choices.indexOf(selected.getText().toString());
                new AlertDialog.Builder(getActivity())
                        .setTitle(label.getText())
                        .setSingleChoiceItems(choices.toArray(new String[0]), checked, (dialog, which) -> {
                            dialog.dismiss();
                            // The text is updated before onSelected runs, so the row already shows
                            // the pick when listeners fire.
                            selected.setText(choices.get(which));
                            onSelected(type, which, choices.get(which));
                        })
                        .show();
            }
        });
    }

    private void onSelected(String type, int which, String value) {
        // Null when this page is not hosted by a FullScreenFragment; weight and MOQ are then not
        // forwarded, but defaults still change.
        FullScreenFragment fsv = getParentFragment() instanceof FullScreenFragment ? (FullScreenFragment) getParentFragment() : null;
        switch (type) {
            case "variant":
                // which indexes multiVariant directly because variantNames was built from it in
                // the same order.
                if (callback != null) callback.productVariantChanged("variant", product.multiVariant.get(which).product_id);
                break;
            case "gross_wt":
                product.default_gross_wt = value;
                // Only this branch checks that the weight listener is set before calling it.
                if (fsv != null && fsv.grossNetWtChangeListener != null) fsv.grossNetWtChangeListener.onProductGrossNetWtChangeL("gross", value);
                break;
            case "karat":
                product.default_karat_id = value;
                if (fsv != null && product.karatWeightList != null) {
                    // Each entry whose name matches sends its weight, so duplicate names call the
                    // listener once per match.
                    for (Products.WeightKaratVise w : product.karatWeightList) {
                        if (w.name.equals(value)) fsv.grossNetWtChangeListener.onProductGrossNetWtChangeL("gross", w.weight);
                    }
                }
                break;
            case "size":
                product.default_size_id = value;
                if (fsv != null && product.sizeWeightList != null) {
                    for (Products.WeightSizeVise w : product.sizeWeightList) {
                        if (w.size_name.equals(value)) fsv.grossNetWtChangeListener.onProductGrossNetWtChangeL("gross", w.weight);
                    }
                }
                // A size can change both the weight and the MOQ, each from its own list.
                if (fsv != null && product.sizeMoqList != null) {
                    for (Products.MoqSizeVise m : product.sizeMoqList) {
                        if (m.size_name.equals(value)) fsv.moqChangeListener.onProductMoqChangeL(m.moq);
                    }
                }
                break;
            case "tone":
                product.default_tone_id = value;
                break;
            case "piece":
                product.default_piece_id = value;
                break;
            case "certification":
                product.default_certi_id = value;
                break;
            case "hallmarking":
                product.default_hallmark_id = value;
                break;
            case "diamond":
                product.default_diamond_id = value;
                break;
            case "diamond_color":
                product.default_diamond_color = value;
                break;
            // Reached by "diamond_clarity" and by any type string not matched above.
            default:
                product.default_diamond_clarity = value;
                break;
        }
    }
}

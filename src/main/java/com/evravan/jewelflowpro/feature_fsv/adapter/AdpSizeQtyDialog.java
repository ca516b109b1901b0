/*
 * Lists size-to-quantity pairs in a dialog and lets the user change each quantity with increment
 * and decrement buttons or by typing a number in a bottom sheet. The HashMap passed in is edited
 * in place: every change writes the new quantity back as a string under its size key. getItem
 * hands that same map back so the caller can read the result. Row order follows the map's key
 * iteration order.
 */
package com.evravan.jewelflowpro.feature_fsv.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.databinding.ItemSizeQtyDialogBinding;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jflib.JfColors;
import com.evravan.jewelflowpro.utils.jflib.JfInputBottomSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AdpSizeQtyDialog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps a size label to its quantity, stored as a decimal string; each value must parse as an
     * int, or binding that row throws.
     */
    private HashMap<String, String> arrMyPayment;
    /**
     * Lowest quantity the decrement button can reach when quantities below the minimum order
     * quantity are not allowed.
     */
    int default_min_quantity = 0;
    private Context mContext;
    private String[] mKeys;

    public AdpSizeQtyDialog(Context mContext, HashMap<String, String> arrMyPayment, int default_min_quantity) {
        this.mContext = mContext;
        this.arrMyPayment = arrMyPayment;
        this.mKeys = arrMyPayment.keySet().toArray(new String[arrMyPayment.size()]);
        this.default_min_quantity = default_min_quantity;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(ItemSizeQtyDialogBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The row's key is found by position in the key set's iteration order, recomputed on every
        // bind; updating the values of existing keys does not change that order.
        final String key = new ArrayList<>(this.arrMyPayment.keySet()).get(i);
        Objects.requireNonNull(this.arrMyPayment.get(key));
        // A one-element array, so the three listeners below can share and change the row's current
        // quantity; each bind creates a fresh one and replaces the listeners of any previous
        // binding.
        final int[] qty = {Integer.parseInt(String.valueOf(this.arrMyPayment.get(key)))};
        viewHolder.binding.etQuantity.setTextColor(JfColors.get("matrix_fsv_textfield_fg_color"));
        viewHolder.binding.tvSize.setText("Size : " + key);
        viewHolder.binding.etQuantity.setText(String.valueOf(this.arrMyPayment.get(key)));
        viewHolder.binding.ivInc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int current = qty[0];
                qty[0] = current + 1;
                AdpSizeQtyDialog.this.arrMyPayment.put(key, String.valueOf(qty[0]));
                viewHolder.binding.etQuantity.setText(String.valueOf(qty[0]));
            }
        });
        viewHolder.binding.ivDec.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When allow_lessthan_moq is Yes, the quantity can drop to 1 but no lower.
                // Otherwise it stops at default_min_quantity: with a minimum of 5, a quantity of 6
                // becomes 5 and a quantity of 5 stays 5. The map and the field are rewritten even
                // when the value did not change.
                if (SingletonClass.getinstance().settings.get("allow_lessthan_moq").equalsIgnoreCase("Yes")) {
                    int[] counts = qty;
                    if (counts[0] >= 2) {
                        counts[0] = counts[0] - 1;
                    }
                } else if (qty[0] >= AdpSizeQtyDialog.this.default_min_quantity + 1) {
                    qty[0] = qty[0] - 1;
                }
                AdpSizeQtyDialog.this.arrMyPayment.put(key, String.valueOf(qty[0]));
                viewHolder.binding.etQuantity.setText(String.valueOf(qty[0]));
            }
        });
        viewHolder.binding.etQuantity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                JfInputBottomSheet.with((Activity) AdpSizeQtyDialog.this.mContext).setInput(viewHolder.binding.etQuantity.getText().toString())
                    .setKeyboardType(JfInputBottomSheet.KeyboardType.NUMBER)
                    .setListener(new JfInputBottomSheet.OnInputSubmitListener() {
                        public void onInputSubmit(String s) {
                            // An empty or null submission is treated as a quantity of 1.
                            if (s == null || s.length() == 0) {
                                viewHolder.binding.etQuantity.setText("1");
                            } else {
                                viewHolder.binding.etQuantity.setText("" + s);
                            }
                            // If the text is not a valid int (letters or overflow), qty and the
                            // map keep their previous value and the field shows it again.
                            try {
                                qty[0] = Integer.parseInt(viewHolder.binding.etQuantity.getText().toString());
                                AdpSizeQtyDialog.this.arrMyPayment.put(key, String.valueOf(qty[0]));
                            } catch (Exception e) {
                                e.printStackTrace();
                                viewHolder.binding.etQuantity.setText(String.valueOf(qty[0]));
                            }
                        }
                    }).openBs();
            }
        });
    }

    public int getItemCount() {
        return this.arrMyPayment.size();
    }

    public HashMap<String, String> getItem() {
        return this.arrMyPayment;
    }

    /**
     * Swaps in a new map and redraws every row, so later edits go to the new map.
     */
    public void refreshList(HashMap<String, String> arrMyPayment) {
        this.arrMyPayment = arrMyPayment;
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSizeQtyDialogBinding binding;

        ViewHolder(ItemSizeQtyDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

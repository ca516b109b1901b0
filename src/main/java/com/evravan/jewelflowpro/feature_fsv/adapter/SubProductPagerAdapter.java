/*
 * Supplies a ViewPager with one SubProductFragment per page: page 0 shows the main Products object
 * and page n shows subProductList entry n-1, with page titles taken either from a shared settings
 * value or from each item's cat_alias. In "UpdateCart" mode each page is given the cartProductList
 * entry at the same index and the shared checked list; otherwise every page gets the caller's
 * product_id with null cart fields. Every fragment the pager requests is appended to the
 * caller-supplied fragList, which the constructor empties first, so the caller and the adapter
 * share that collection. getItemPosition returns POSITION_NONE and notifyDataSetChanged resets the
 * measured position, so a data change rebuilds the pages and the front one is measured again in
 * JfViewPager.
 */
package com.evravan.jewelflowpro.feature_fsv.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evravan.jewelflowpro.common.interfaces.OnProductVariantChanged;
import com.evravan.jewelflowpro.common.models.Cart;
import com.evravan.jewelflowpro.common.models.Products;
import com.evravan.jewelflowpro.feature_fsv.fragment.SubProductFragment;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.evravan.jewelflowpro.utils.jfview.JfViewPager;

import java.util.ArrayList;

public class SubProductPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Main product shown on page 0; its subProductList feeds the later pages. When null the
     * adapter has no pages and getItem returns null.
     */
    private Products product;

    private ArrayList<String> catalogue_keys;
    private OnProductVariantChanged callback;
    /**
     * The caller's own list, not a copy; after the constructor clears it, getItem appends each
     * fragment it creates.
     */
    public ArrayList<Fragment> fragList;
    private String from_where;
    private String which_master;
    private int matrix_position;
    private String mode;
    private String product_id;
    /**
     * Last position whose view was measured; -1 forces the next setPrimaryItem to measure whatever
     * page is in front.
     */
    private int mCurrentPosition = -1;

    /**
     * Indexed by page number in UpdateCart mode, so it needs at least subProductCount + 1 entries,
     * with entry 0 for the main product.
     */
    private ArrayList<Cart.Product> cartProductList;
    private ArrayList<Boolean> subProductCheckedList;

    public SubProductPagerAdapter(
            FragmentManager fm,
            Products product,
            String mode,
            String from_where,
            String which_master,
            int matrix_position,
            String product_id,
            ArrayList<Cart.Product> cartProductList,
            ArrayList<Boolean> subProductCheckedList,
            ArrayList<Fragment> fragments,
            ArrayList<String> catalogue_keys,
            OnProductVariantChanged callback) {
        // With this behavior only the front page's fragment is resumed; pages kept beside it stay
        // started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.product = product;
        this.product_id = product_id;
        this.mode = mode;
        this.from_where = from_where;
        this.which_master = which_master;
        this.matrix_position = matrix_position;
        this.cartProductList = cartProductList;
        this.subProductCheckedList = subProductCheckedList;
        this.catalogue_keys = catalogue_keys;
        this.callback = callback;
        this.fragList = fragments;
        // Any existing entries are removed, so afterward the list holds only fragments returned by
        // this adapter's getItem.
        if (fragList != null) {
            fragList.clear();
        }
    }

    /**
     * One page for the main product plus one per sub-product, e.g. subProductCount 3 gives 4
     * pages. Without a product there are no pages.
     */
    @Override
    public int getCount() {
        if (product != null) {
            return product.subProductCount + 1;
        } else
            return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        // Pages are rebuilt, so the new primary page must be measured again.
        mCurrentPosition = -1;
        super.notifyDataSetChanged();
    }

    /**
     * Measures the front page only when the front position changes, so repeated calls for the same
     * page skip the work. Example: moving from page 0 to 1 measures page 1 once; if its fragment
     * has no view yet, mCurrentPosition stays 0 and the next call tries again.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != mCurrentPosition) {
            Fragment fragment = (Fragment) object;
            // The cast requires the hosting container to be a JfViewPager.
            JfViewPager pager = (JfViewPager) container;
            if (fragment != null && fragment.getView() != null) {
                mCurrentPosition = position;
                pager.measureCurrentView(fragment.getView());
            }
        }
    }

    // Always recreate pages when the data set changes
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every existing page on notifyDataSetChanged and call
        // getItem again for those it shows.
        return POSITION_NONE;
    }

    /**
     * Maps a page to its product: with subProductCount 2 there are 3 pages, page 0 gets the main
     * product and pages 1 and 2 get subProductList entries 0 and 1, each told page_count 3.
     * Returns null when product is null.
     */
    @Override
    public Fragment getItem(int position) {


        SubProductFragment subProductFragment = null;
        if (product != null) {
            if (position == 0) {


                // mode is read without a null check, so it must be set whenever a product is
                // present; the match ignores case.
                if (mode.equalsIgnoreCase("UpdateCart")) {
                    // The cart entry uses the page index directly, so the main product reads
                    // cartProductList.get(0) and passes every cart field from it.
                    subProductFragment =
                            SubProductFragment.newInstance(
                                    mode,//mode
                                    from_where,//from_where
                                    which_master,//which_master
                                    matrix_position,
                                    product,//products
                                    position,
                                    product.subProductCount + 1,//page_count
                                    cartProductList.get(position).product_id,//product_id
                                    cartProductList.get(position).grossWt,//gwt
                                    cartProductList.get(position).netWt,//nwt
                                    cartProductList.get(position).karat,//karat
                                    cartProductList.get(position).diamond,//diamond
                                    cartProductList.get(position).sizee,//sizee
                                    cartProductList.get(position).piece,//piece
                                    cartProductList.get(position).quantity,//quantity
                                    cartProductList.get(position).remarks,//remarks
                                    cartProductList.get(position).tone,//tone
                                    cartProductList.get(position).certi,//certi
                                    cartProductList.get(position).hallmark,//hallmark
                                    subProductCheckedList,//checkedlist
                                    cartProductList,//cartlist
                                    catalogue_keys,
                                    callback
                            );
                } else {
                    // Outside UpdateCart mode every page gets the adapter's product_id, null for
                    // each cart field and for the checked list, and still the full cart list.
                    subProductFragment =
                            SubProductFragment.newInstance(
                                    mode,//mode
                                    from_where,//from_where
                                    which_master,//which_master
                                    matrix_position,
                                    product,//products
                                    position,
                                    product.subProductCount + 1,//page_count
                                    product_id,//product_id
                                    null,//gwt
                                    null,//nwt
                                    null,//karat
                                    null,//diamond
                                    null,//sizee
                                    null,//piece
                                    null,//quantity
                                    null,//remarks
                                    null,//tone
                                    null,//certi
                                    null,//hallmark
                                    null,//checkedlist
                                    cartProductList,//cartlist
                                    catalogue_keys,
                                    callback
                            );
                }

            } else {
                if (mode.equalsIgnoreCase("UpdateCart")) {
                    // Product and cart index differ by one here: page 2 shows
                    // subProductList.get(1) but reads cartProductList.get(2).
                    subProductFragment =
                            SubProductFragment.newInstance(
                                    mode,//mode
                                    from_where,//from_where
                                    which_master,//which_master
                                    matrix_position,
                                    product.subProductList.get(position - 1),//products
                                    position,
                                    product.subProductCount + 1,//page_count
                                    cartProductList.get(position).product_id,//product_id
                                    cartProductList.get(position).grossWt,//gwt
                                    cartProductList.get(position).netWt,//nwt
                                    cartProductList.get(position).karat,//karat
                                    cartProductList.get(position).diamond,//diamond
                                    cartProductList.get(position).sizee,//sizee
                                    cartProductList.get(position).piece,//piece
                                    cartProductList.get(position).quantity,//quantity
                                    cartProductList.get(position).remarks,//remarks
                                    cartProductList.get(position).tone,//tone
                                    cartProductList.get(position).certi,//certi
                                    cartProductList.get(position).hallmark,//hallmark
                                    subProductCheckedList,//checkedlist
                                    cartProductList,//cartlist
                                    catalogue_keys,
                                    callback
                            );
                } else {
                    // Same null-field call as page 0, differing only in which product is passed.
                    subProductFragment =
                            SubProductFragment.newInstance(
                                    mode,//mode
                                    from_where,//from_where
                                    which_master,//which_master
                                    matrix_position,
                                    product.subProductList.get(position - 1),//products
                                    position,
                                    product.subProductCount + 1,//page_count
                                    product_id,//product_id
                                    null,//gwt
                                    null,//nwt
                                    null,//karat
                                    null,//diamond
                                    null,//sizee
                                    null,//piece
                                    null,//quantity
                                    null,//remarks
                                    null,//tone
                                    null,//certi
                                    null,//hallmark
                                    null,//checkedlist
                                    cartProductList,//cartlist
                                    catalogue_keys,
                                    callback
                            );
                }

            }
        }


        // Fragment equality is identity, so the check only skips the same instance; since each
        // call builds a new fragment, recreated pages add new entries.
        if (fragList != null) {

            if (!fragList.contains(subProductFragment))
                fragList.add(subProductFragment);

        }
        return subProductFragment;
    }

    /**
     * Under the static title setting, compared ignoring case, every page shares the
     * subproduct_title_type_static text; otherwise page 0 shows the product's cat_alias and page n
     * shows that of subProductList entry n-1. Without a product the title is empty.
     */
    @Override
    public CharSequence getPageTitle(int position) {

        if (product != null) {
            if (SingletonClass.getinstance().settings.get("subproduct_title_type").equalsIgnoreCase("static")) {
                if (position == 0) {
                    return SingletonClass.getinstance().settings.get("subproduct_title_type_static");
                } else
                    return SingletonClass.getinstance().settings.get("subproduct_title_type_static");
            } else {

                if (position == 0) {
                    return product.cat_alias;
                } else
                    return product.subProductList.get(position - 1).cat_alias;
            }
        } else
            return "";

    }

}

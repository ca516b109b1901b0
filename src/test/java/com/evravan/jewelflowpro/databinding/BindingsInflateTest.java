/*
 * Runs one Robolectric case per name in a fixed list of generated view binding classes, each under
 * SDK 35. The runner calls bindings() to turn the list into one parameter row per name and builds
 * a fresh test instance with that name. inflatesItsLayout then loads the class by reflection and
 * calls its static inflate(LayoutInflater) with an inflater themed by the app theme. Whatever
 * inflation or binding throws is rethrown as the original exception, so each failing case is
 * reported under the binding's own name with its real cause.
 */
package com.evravan.jewelflowpro.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.evravan.jewelflowpro.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each view binding inflates its own layout through inflate(LayoutInflater): bind throws
 * "Missing required view with ID" when the layout lacks a bound id, ClassCastException when a view
 * has another type. A binding that is still on the pom's exclusion list is not in the build and is
 * skipped.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(sdk = 35)
public class BindingsInflateTest {
    /**
     * Simple class names only; each one is prefixed with the databinding package before loading,
     * so a name that matches no class fails its case with ClassNotFoundException.
     */
    private static final String[] BINDINGS = {
        "ActivityAddCatalogueBinding",
        "ActivityAddCategoryBinding",
        "ActivityAddClientVendorBinding",
        "ActivityAddDropdownItemBinding",
        "ActivityAddDropdownItemGeneralBinding",
        "ActivityAddGeneralOrderFieldsBinding",
        "ActivityAddInvitationBinding",
        "ActivityAddLeadBinding",
        "ActivityAddOrderFieldBinding",
        "ActivityAddProductBinding",
        "ActivityAppLockScreenBinding",
        "ActivityBulkOrderFinalizeBinding",
        "ActivityCatalogueCategoryBinding",
        "ActivityCustomOrderTrackingBinding",
        "ActivityGeneralOrderFieldsBinding",
        "ActivityGoldRateNewBinding",
        "ActivityInviteBinding",
        "ActivityKamBirthdayAnniversaryReportBinding",
        "ActivityKamClientBinding",
        "ActivityKamCompleteOrderBinding",
        "ActivityKamFilterBinding",
        "ActivityKamOrderEditBinding",
        "ActivityKamVendorBinding",
        "ActivityLoginBinding",
        "ActivityNecklaceBuilderBinding",
        "ActivityOrderV3Binding",
        "ActivityPrintEstimateBinding",
        "ActivityPrintSlipBinding",
        "ActivityProductCartShortlistV3Binding",
        "ActivityProductViewBinding",
        "ActivityRegistrationBinding",
        "ActivityScanCodeBinding",
        "ActivityViewOrderFieldsBinding",
        "AdvanceCartProductItem2Binding",
        "AlertForgotPasswordBinding",
        "AlertSelectLanguageBinding",
        "AlertVerifyMobileEmailBinding",
        "ChooseFromBottomsheetCategoryBinding",
        "CouponCodeDialogBinding",
        "CustomMultiSelectBinding",
        "CustomOrderListItemBinding",
        "DialogPageNoBinding",
        "DialogSizeQtyAddToCartBinding",
        "DistributorsItemBinding",
        "FragemntCartV3Binding",
        "FragmentCartShortlistV3ProductBinding",
        "FragmentDamaraHomeBinding",
        "FragmentDamaraHomeTabFragmaentBinding",
        "FragmentDashboardBinding",
        "FragmentFullscreenBinding",
        "FragmentHomeBinding",
        "FragmentOrderV3ProductBinding",
        "FragmentProductDetailsBinding",
        "HsctMinibgimgNllefttitleNlleftcountHorizontalscrollBinding",
        "ItemBinding",
        "ItemCatalogCategoryBinding",
        "ItemMonthDiaogBinding",
        "ItemMyCatalogBinding",
        "ItemOrderStatusBinding",
        "ItemPageNoBinding",
        "ItemSizeQtyDialogBinding",
        "ItemStatusBinding",
        "JoinVideoCallDialogBinding",
        "KamClientItemBinding",
        "LayoutCategoryItemBinding",
        "LayoutChipBinding",
        "LayoutRegisterLoadBinding",
        "MonthPickerDialogBinding",
        "MyCatalogueLoaderItemBinding",
        "SearchableListDialogCustomBinding",
        "ServerChangeDialogBinding",
        "ShareAppCodeBinding",
        "SheetFloatingBinding",
        "SubcatFrag2Binding",
        "SubcatFragBinding",
        "SubcatFragHomeBinding",
        "VaItemBinding",
        "VideoCallTrayItemBinding",
        "ViewLineBinding"
    };

    /**
     * The name pattern "{0}" labels each case with its binding name, for example
     * inflatesItsLayout[ViewLineBinding].
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> bindings() {
        // One single-element Object[] per name, matching the one-argument constructor below; the
        // list order fixes the case order.
        List<Object[]> list = new ArrayList<>();
        for (String name : BINDINGS) {
            list.add(new Object[]{name});
        }
        return list;
    }

    /**
     * Set once per instance by the runner, so each instance checks exactly one binding.
     */
    private final String name;

    public BindingsInflateTest(String name) {
        this.name = name;
    }

    @Test
    public void inflatesItsLayout() throws Throwable {
        // Class.forName also runs the class's static initialisers, so a failure there shows up
        // here rather than in inflate.
        Class<?> binding = Class.forName("com.evravan.jewelflowpro.databinding." + name);
        // Wrapping the application in the app theme lets theme attributes referenced by the
        // layouts resolve; a bare application context may lack them.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        try {
            // The static inflate(LayoutInflater) overload takes no parent, so the layout is
            // inflated on its own. Its result is cast to ViewBinding, so a class that is not a
            // binding fails with ClassCastException.
            ViewBinding b = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // getRoot() is checked because a binding that returned no root view would otherwise
            // pass unnoticed.
            assertNotNull(b.getRoot());
        } catch (InvocationTargetException e) {
            // Method.invoke wraps anything inflate throws in InvocationTargetException; rethrowing
            // the cause makes the report show the real message, for example the missing-view-id
            // text, instead of the reflection wrapper.
            throw e.getCause();
        }
    }
}

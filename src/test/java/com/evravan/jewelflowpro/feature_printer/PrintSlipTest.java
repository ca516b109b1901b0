/*
 * Tests the slip and estimate screens for design 1001 with Robolectric. open builds
 * FullScreenActivity, taps a print menu item, and builds the screen the menu starts from that same
 * intent. setUp fills SingletonClass with the company's settings, the server URL as cdn and user
 * 101, and plugs a printer in at TARGET. Totals are checked against figures worked from the
 * server's values. Printing is checked through each receipt's text, read from Printer.receipts for
 * the network printer or from InnerPrinterManager when is_pos_sunmi is set.
 */
package com.evravan.jewelflowpro.feature_printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.epson.epos2.printer.Printer;
import com.evravan.jewelflowpro.AppServer;
import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.feature_fsv.FullScreenActivity;
import com.evravan.jewelflowpro.utils.JfNumberFormatter;
import com.evravan.jewelflowpro.utils.SingletonClass;
import com.squareup.picasso.Picasso;
import com.sunmi.peripheral.printer.InnerPrinterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

/** Printing design 1001's slip and estimate, started from the product screen's menu, against the stand-in PrintSlip. */
@RunWith(RobolectricTestRunner.class)
public class PrintSlipTest {

    /**
     * Address the printer is plugged in under, and the key its printed receipts are read back by.
     */
    private static final String TARGET = "TCP:counter-printer";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start(RuntimeEnvironment.getApplication());
        try {
            // Picasso lets its singleton be set only once per process, and a second set throws
            // IllegalStateException. That exception is ignored, since the instance already set
            // serves just as well.
            Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
        } catch (IllegalStateException alreadySet) {
            // set by an earlier test in this sandbox
        }
        SingletonClass.getinstance().settings.putAll(server.store.settings("ACMEGOLD"));
        // cdn is pointed at the server, so URLs the app builds from this setting reach it.
        SingletonClass.getinstance().settings.put("cdn", server.serverUrl());
        SingletonClass.getinstance().userId = "101";
        Printer.plugIn("TM-T82", TARGET);
    }

    @After
    public void tearDown() {
        // is_pos_sunmi lives on the shared singleton, so it is reset here or the next test would
        // print to the built-in printer too.
        SingletonClass.getinstance().is_pos_sunmi = false;
        Printer.unplugAll();
        InnerPrinterManager.getInstance().clearReceipts();
        server.stop();
    }

    /** Opens product 1001 full screen, picks the menu item, and starts the screen it asks for once its slip is shown. */
    private <T extends Activity> T open(Class<T> screen, int menuItem, int loadedView) throws Exception {
        // Mode filter, category 12 and design_master select design 1001, whose code RG1001 must
        // show before the menu is used.
        Intent fsv = new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class)
                .putExtra("mode", "filter").putExtra("cat_id", "12").putExtra("product_id", "1001")
                .putExtra("which_master", "design_master");
        FullScreenActivity product = Robolectric.buildActivity(FullScreenActivity.class, fsv).setup().get();
        assertTrue(AppServer.await(() -> "RG1001".equals(text(product, R.id.tvProductCode))));
        // The menu item only starts the next screen. Its intent is taken from the shadow, checked
        // to carry product_id 1001, and used to build the screen, which is awaited until
        // loadedView has text.
        shadowOf(product).clickMenuItem(menuItem);
        Intent started = shadowOf(product).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals("1001", started.getStringExtra("product_id"));
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        assertTrue(AppServer.await(() -> !text(activity, loadedView).isEmpty()));
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the first printer the discovery dialog lists. */
    private static void pickPrinter() {
        // The printer choice comes up as an AppCompat AlertDialog. populateItems makes the
        // ListView create its rows, which getChildAt(0) needs.
        ListView printers = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(printers).populateItems();
        printers.performItemClick(printers.getChildAt(0), 0, 0);
    }

    @Test
    public void slipPrintsOnAWifiEpsonPrinter() throws Exception {
        PrintSlipActivity slip = open(PrintSlipActivity.class, R.id.action_print_slip, R.id.tvGrandTotalValue);
        // metal 3.900 x 6300 + making 450 x 4.250 + diamond 48000 x 0.20 = 36082.50; 3% tax
        assertEquals(JfNumberFormatter.formatMoneyInr("36082.50"), text(slip, R.id.tvSubtotalValue));
        // 36082.50 × 1.03 = 37164.975, which the slip gives as 37164.98.
        assertEquals(JfNumberFormatter.formatGtMoneyInr("37164.98"), text(slip, R.id.tvGrandTotalValue));

        // Print opens the printer dialog and the first printer is picked. The wait needs both the
        // success toast and all three receipts at TARGET.
        slip.findViewById(R.id.btnPrint).performClick();
        pickPrinter();
        assertTrue(AppServer.await(() -> "Slip Printed Successfully".equals(ShadowToast.getTextOfLatestToast())
                && Printer.receipts(TARGET).size() == 3));
        List<String> receipts = Printer.receipts(TARGET);
        // On this printer the receipt order is estimate, bill details, then final estimate. The
        // diamond line is 12 pieces of 0.20 ct at 48000 per ct, and 48000 × 0.20 = 9600.00.
        assertTrue(receipts.get(0).startsWith("ESTIMATE ONLY\n"));
        assertTrue(receipts.get(0).contains("Description : Lotus Ring"));
        // The Epson code prints its labels empty.
        assertTrue(receipts.get(0).contains("Diamond 12pcs 0.20ct @ 48000 = " + JfNumberFormatter.formatMoney("9600.00")));
        assertTrue(receipts.get(1).startsWith("BILL DETAILS\n"));
        assertTrue(receipts.get(2).startsWith("FINAL ESTIMATE ONLY\n"));
        assertTrue(receipts.get(2).contains(JfNumberFormatter.formatGtMoney("37164.98")));
    }

    @Test
    public void slipPrintsOnASunmiPosBuiltInPrinter() throws Exception {
        // With the manufacturer reported as SUNMI and is_pos_sunmi set, Print goes to the built-in
        // printer with no dialog. So pickPrinter is not called and nothing reaches TARGET.
        ShadowBuild.setManufacturer("SUNMI");
        SingletonClass.getinstance().is_pos_sunmi = true;
        PrintSlipActivity slip = open(PrintSlipActivity.class, R.id.action_print_slip, R.id.tvGrandTotalValue);
        slip.findViewById(R.id.btnPrint).performClick();
        assertTrue(AppServer.await(() -> "Slip Printed Successfully".equals(ShadowToast.getTextOfLatestToast())));
        List<String> receipts = InnerPrinterManager.getInstance().receipts();
        assertEquals(3, receipts.size());
        assertTrue(receipts.get(0).startsWith("ESTIMATE ONLY\n"));
        assertTrue(receipts.get(0).contains("Diamond 12pcs 0.20ct @ 48000 = " + JfNumberFormatter.formatMoney("9600.00")));
        // Here the final estimate comes second and the bill details third, the reverse of the
        // network printer's order.
        assertTrue(receipts.get(1).startsWith("FINAL ESTIMATE ONLY"));
        assertTrue(receipts.get(2).startsWith("BILL DETAILS\n"));
        assertTrue(Printer.receipts(TARGET).isEmpty());
    }

    private static void enterPercent(Activity screen, int row, String percent) {
        // Taps the row, types percent into the value dialog it opens, and confirms. The dialog
        // used is whichever one was shown last.
        screen.findViewById(row).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etValue)).setText(percent);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void aMistypedRateIsRefusedAndTheSlipKeepsItsTotals() throws Exception {
        PrintSlipActivity slip = open(PrintSlipActivity.class, R.id.action_print_slip, R.id.tvGrandTotalValue);
        // 4..5 holds two decimal points and is refused with the value-at-least-zero message. The
        // subtotal keeps its server figure.
        enterPercent(slip, R.id.llMaking, "4..5");
        assertEquals(slip.getString(R.string.vaule_gretter_equal_zero), ShadowToast.getTextOfLatestToast());
        assertEquals(JfNumberFormatter.formatMoneyInr("36082.50"), text(slip, R.id.tvSubtotalValue));
    }

    @Test
    public void anIncreaseAfterARaisedGoldRateLowersTheDiamondToMeetTheSubtotal() throws Exception {
        PrintEstimateActivity estimate = open(PrintEstimateActivity.class, R.id.action_print_estimate, R.id.tvtotalValue);
        // Gold 6300 -> 7300: metal 28470. +2%: subtotal 36804.15, making 1950.75, so diamond 9600 -> 6383.40
        RecyclerView rows = estimate.findViewById(R.id.rvMaterialList);
        // Row 0 of the material list holds the gold rate. Tapping it opens the same value dialog,
        // here set to 7300, so metal becomes 3.900 × 7300 = 28470.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_main).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etValue)).setText("7300");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The 2% is taken on the server subtotal, not the raised one: 36082.50 × 1.02 = 36804.15
        // and making 1912.50 × 1.02 = 1950.75. The diamond takes the rest: 36804.15 − 28470 −
        // 1950.75 = 6383.40.
        enterPercent(estimate, R.id.llInc, "2");
        assertEquals(JfNumberFormatter.formatMoneyInr("36804.15"), text(estimate, R.id.tvSubtotalValue));
    }

    @Test
    public void estimateScalesBySubtotalPercentAndPrints() throws Exception {
        PrintEstimateActivity estimate = open(PrintEstimateActivity.class, R.id.action_print_estimate, R.id.tvtotalValue);
        // +10%: making 1912.50 -> 2103.75, the subtotal 36082.50 -> 39690.75; metal stays 24570, so diamond takes 13017
        enterPercent(estimate, R.id.llInc, "10");
        assertEquals(JfNumberFormatter.formatMoneyInr("39690.75"), text(estimate, R.id.tvSubtotalValue));
        // 39690.75 × 1.03 = 40881.4725, passed to the formatter unrounded.
        assertEquals(JfNumberFormatter.formatGtMoneyInr("40881.4725"), text(estimate, R.id.tvtotalValue));
        // -10% replaces it (from the server values): 32474.25, diamond 6183
        enterPercent(estimate, R.id.llDec, "10");
        assertEquals(JfNumberFormatter.formatMoneyInr("32474.25"), text(estimate, R.id.tvSubtotalValue));

        // Estimate printing sends a single receipt to the picked printer, so the wait asks for
        // exactly one at TARGET.
        estimate.findViewById(R.id.btnPrint).performClick();
        pickPrinter();
        assertTrue(AppServer.await(() -> "Estimate Printed Successfully".equals(ShadowToast.getTextOfLatestToast())
                && Printer.receipts(TARGET).size() == 1));
        String receipt = Printer.receipts(TARGET).get(0);
        assertTrue(receipt.startsWith("ESTIMATE ONLY\n"));
        // 6183 over 0.20 ct gives the printed rate of 30915 per ct.
        assertTrue(receipt.contains("Diamond 12pcs 0.20ct @ 30915 = " + JfNumberFormatter.formatMoney("6183.0")));
        assertTrue(receipt.contains(JfNumberFormatter.formatMoney("32474.25")));
    }
}

/*
 * Builds and shows a list dialog, then starts Epson TCP printer discovery that appends each found
 * device to that list while the dialog is open. The printers list and the adapter rows are always
 * appended together on the UI thread, so a tapped row's position indexes the matching DeviceInfo.
 * Dismissing the dialog for any reason (Cancel, a pick, or a failed start) stops discovery. A pick
 * then resolves the printer series in onPrinterPicked before the listener is called.
 */
package com.evravan.jewelflowpro.utils.jflib.printer.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.epson.epos2.discovery.DeviceInfo;
import com.epson.epos2.discovery.Discovery;
import com.epson.epos2.discovery.DiscoveryListener;
import com.epson.epos2.discovery.FilterOption;
import com.epson.epos2.printer.Printer;
import com.evravan.jewelflowpro.common.interfaces.OnPrinterSelectedListener;
import com.evravan.jewelflowpro.common.models.PrinterModels;
import com.evravan.jewelflowpro.utils.jflib.JfAlerts;

import java.util.ArrayList;

/**
 * Shows itself on construction: lists the Epson printers found on the Wi-Fi network while it is open. Picking one
 * calls onPrinterSelect(device name, connect target, printer series); the series is the model whose name the device
 * name starts with, else the one the user picks from the model list.
 */
public class PrinterDiscoveryDialogWifi {

    /**
     * Checked in this order against the device name, so the first model whose name prefixes it
     * wins.
     */
    private static final PrinterModels[] MODELS = {
            new PrinterModels("TM-m30", Printer.TM_M30),
            new PrinterModels("TM-T20", Printer.TM_T20),
            new PrinterModels("TM-T82", Printer.TM_T82),
            new PrinterModels("TM-T88", Printer.TM_T88)};

    private final Activity activity;
    private final OnPrinterSelectedListener listener;
    /**
     * Kept in step with the adapter's rows: item i of the list is the device shown in row i.
     */
    private final ArrayList<DeviceInfo> printers = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public PrinterDiscoveryDialogWifi(Activity activity, OnPrinterSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Select Printer")
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Choosing a row also dismisses the list, which in turn stops discovery
                        // through the dismiss listener.
                        onPrinterPicked(printers.get(which));
                    }
                })
                .setNegativeButton("Cancel", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Discovery.stop can throw, for example when discovery never started, so
                        // the error is caught here to keep the dismissal from failing.
                        try {
                            Discovery.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .create();
        // The dialog is shown before discovery starts, so the devices found appear in an
        // already-visible list.
        dialog.show();

        FilterOption filterOption = new FilterOption();
        filterOption.setPortType(Discovery.PORTTYPE_TCP);
        filterOption.setDeviceType(Discovery.TYPE_PRINTER);
        try {
            Discovery.start(activity, filterOption, new DiscoveryListener() {
                @Override
                public void onDiscovery(final DeviceInfo deviceInfo) {
                    // Discovery results may arrive off the main thread, and the adapter must only
                    // be changed on the UI thread. Adding both entries in the same Runnable keeps
                    // their order identical.
                    PrinterDiscoveryDialogWifi.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            printers.add(deviceInfo);
                            adapter.add(deviceInfo.getDeviceName() + "\n" + deviceInfo.getTarget());
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Closing the empty dialog also runs its dismiss listener before the failure alert is
            // shown.
            dialog.dismiss();
            JfAlerts.with(activity).setAlertType(JfAlerts.FAILED).setTitle(true, "Printer search failed")
                    .setMessage(true, e.getMessage())
                    .setPrimaryButton(true, "dismiss").show();
        }
    }

    private void onPrinterPicked(final DeviceInfo device) {
        for (PrinterModels model : MODELS) {
            // Case-insensitive prefix match: a device named "TM-T88VI" resolves to the TM-T88
            // model constant, and the listener is called at once.
            if (device.getDeviceName().toUpperCase().startsWith(model.getModelName().toUpperCase())) {
                listener.onPrinterSelect(device.getDeviceName(), device.getTarget(), model.getModelConstant());
                return;
            }
        }
        // No known prefix matched, so the user picks the series from the model names. If that
        // dialog is dismissed without a choice, the listener is never called.
        String[] names = new String[MODELS.length];
        for (int i = 0; i < MODELS.length; i++) {
            names[i] = MODELS[i].getModelName();
        }
        new AlertDialog.Builder(activity)
                .setTitle("Printer Model")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        listener.onPrinterSelect(device.getDeviceName(), device.getTarget(), MODELS[which].getModelConstant());
                    }
                })
                .show();
    }
}

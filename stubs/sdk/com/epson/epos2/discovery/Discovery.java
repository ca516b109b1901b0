// Stand-in for the Epson ePOS2 SDK (not served by any registry): looks for printers on the network. The stand-in's
// network is the printers put there with Printer.plugIn; all of them are network (TCP) printers.
package com.epson.epos2.discovery;

import android.content.Context;

import com.epson.epos2.Epos2Exception;
import com.epson.epos2.printer.Printer;

import java.util.Map;

public class Discovery {

    public static final int PORTTYPE_ALL = 0;
    public static final int PORTTYPE_TCP = 1;
    public static final int PORTTYPE_BLUETOOTH = 2;
    public static final int PORTTYPE_USB = 3;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_PRINTER = 1;

    private static boolean running;

    /** Starts looking; listener hears of each printer found. Throws when a search is already running. */
    public static synchronized void start(Context context, FilterOption filter, DiscoveryListener listener) throws Epos2Exception {
        if (running) throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        running = true;
        if (filter.portType != PORTTYPE_ALL && filter.portType != PORTTYPE_TCP) return;
        for (Map.Entry<String, String> device : Printer.devices().entrySet()) {
            listener.onDiscovery(new DeviceInfo(device.getValue(), device.getKey()));
        }
    }

    public static synchronized void stop() throws Epos2Exception {
        if (!running) throw new Epos2Exception(Epos2Exception.ERR_ILLEGAL);
        running = false;
    }
}

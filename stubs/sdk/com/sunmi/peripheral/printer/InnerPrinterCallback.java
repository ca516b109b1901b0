// Stand-in for the Sunmi printer library (not served by any registry): hears when the built-in printer's service is
// bound or unbound.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {

    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}

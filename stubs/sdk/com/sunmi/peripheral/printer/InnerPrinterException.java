// Stand-in for the Sunmi printer library (not served by any registry): thrown when binding the printer service fails.
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {

    public InnerPrinterException(String message) {
        super(message);
    }
}

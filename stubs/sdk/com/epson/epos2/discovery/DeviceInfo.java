// Stand-in for the Epson ePOS2 SDK (not served by any registry): one device that Discovery found.
package com.epson.epos2.discovery;

public class DeviceInfo {

    private final String deviceName;
    private final String target;

    DeviceInfo(String deviceName, String target) {
        this.deviceName = deviceName;
        this.target = target;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** What Printer.connect takes, e.g. "TCP:<address>". */
    public String getTarget() {
        return target;
    }
}

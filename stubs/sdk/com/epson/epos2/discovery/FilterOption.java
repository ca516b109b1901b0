// Stand-in for the Epson ePOS2 SDK (not served by any registry): which devices Discovery looks for.
package com.epson.epos2.discovery;

public class FilterOption {

    int portType = Discovery.PORTTYPE_ALL;
    int deviceType = Discovery.TYPE_ALL;

    public void setPortType(int portType) {
        this.portType = portType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}

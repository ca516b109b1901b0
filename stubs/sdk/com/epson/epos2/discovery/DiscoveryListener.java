// Stand-in for the Epson ePOS2 SDK (not served by any registry): told of each device Discovery finds.
package com.epson.epos2.discovery;

public interface DiscoveryListener {
    void onDiscovery(DeviceInfo deviceInfo);
}

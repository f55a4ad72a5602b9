package com.selsalio.wifi;

/**
 * A Wi-Fi module found by the UDP scan: its MAC and IP address.
 */
public class WiFiModuleItem {
    public String mac;
    public String ip;

    public WiFiModuleItem(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }
}

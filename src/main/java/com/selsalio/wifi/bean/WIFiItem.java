package com.selsalio.wifi.bean;

/** A Wi-Fi network the module found, by its SSID. */
public class WIFiItem {
    private String SSID;

    public WIFiItem(String SSID) {
        this.SSID = SSID;
    }

    public String getSSID() {
        return SSID;
    }
}

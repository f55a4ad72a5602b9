package com.selsalio.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.selsalio.utils.MyApplication;

/**
 * The phone's Wi-Fi state for the module setup, read from Android's WifiManager: whether Wi-Fi is
 * on, the BSSID of the connected access point and the DHCP data (gateway, netmask) of its network.
 */
public class WLANAPI {
    private static final WLANAPI instance = new WLANAPI();

    public static WLANAPI getInstance() {
        return instance;
    }

    /** The current application's WifiManager (looked up on each call). */
    public WifiManager getWifiManager() {
        return (WifiManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean Wifi_Is_Open() {
        return getWifiManager().isWifiEnabled();
    }

    /** BSSID of the connected access point, null when none. */
    public String getBSSID() {
        WifiInfo info = getWifiManager().getConnectionInfo();
        return info == null ? null : info.getBSSID();
    }

    /** Gateway of the connected network as DhcpInfo gives it (an int for Formatter.formatIpAddress). */
    public int getGateway() {
        return getmDhcpInfo().gateway;
    }

    public DhcpInfo getmDhcpInfo() {
        return getWifiManager().getDhcpInfo();
    }
}

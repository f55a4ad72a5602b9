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
    private static WLANAPI instance;
    private final WifiManager mWifiManager;

    private WLANAPI(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WLANAPI getInstance() {
        if (instance == null) {
            instance = new WLANAPI(MyApplication.getContext());
        }
        return instance;
    }

    public WifiManager getWifiManager() {
        return mWifiManager;
    }

    public boolean Wifi_Is_Open() {
        return mWifiManager.isWifiEnabled();
    }

    /** BSSID of the connected access point, null when none. */
    public String getBSSID() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info == null ? null : info.getBSSID();
    }

    /** Gateway of the connected network as DhcpInfo gives it (an int for Formatter.formatIpAddress). */
    public int getGateway() {
        return getmDhcpInfo().gateway;
    }

    public DhcpInfo getmDhcpInfo() {
        return mWifiManager.getDhcpInfo();
    }
}

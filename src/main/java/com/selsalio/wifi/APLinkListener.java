/*
 * Callbacks through which APLinkManager reports configuration, reset, network-scan and device-scan
 * progress and results; it calls most of them from its background worker threads.
 */
package com.selsalio.wifi;

import java.util.ArrayList;
import java.util.List;

public interface APLinkListener {

    public void onStart();

    public void onStartForReset();

    public void onStop();

    public void onScanDevice(List<WiFiModuleItem> deviceList);

    public void onNetworkList(ArrayList<String> netWorkList);

    public void onSuccess();

    public void onSuccessForReset();

    public void onError(String msg);

    public void onErrorForReset(String msg);
}

/*
 * Sets a Wi-Fi module's station settings from a phone that has joined the module's access point.
 * getAPstatus must run first: it picks the module type from the connected BSSID prefix, derives
 * the module's web address from the gateway, and creates the multicast lock. Each start method
 * stores credentials and request flags in fields, then launches a new thread running Config_device
 * or Reset_device. Those workers read the fields, talk to the module's web pages through GetHttps
 * or scan by UDP through RAK415_Scan_Config, and report through the listener. GetHttps also saves
 * each HTTP status in SPUtils under WiFiResponseCode, and the workers read that value after each
 * request.
 */
package com.selsalio.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;

import com.selsalio.cloudview.R;
import com.selsalio.utils.MyApplication;
import com.selsalio.utils.SPUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class APLinkManager {

    private static final String TAG = "APLinkManager";
    private Context mContext;
    private APLinkListener mListener;

    /**
     * Wi-Fi helper singleton, set only by getAPstatus; isWiFiOpen and the device scan dereference
     * it, so getAPstatus must be called before them.
     */
    private WLANAPI mWifiAdmin;
    /**
     * True only while getAPstatus has matched the connected BSSID to a known module; without it
     * Config_device refuses network scans and configuration.
     */
    private boolean Is_connect_rak = false;

    String dest_ip = "";
    public static int dest_port = 80; // the module's web port (a setting may point it elsewhere)
    String mac = "";

    /**
     * Request flags set by the start methods and read by Config_device on its thread; the worker
     * clears each one after handling it, and one run can handle a network scan and then a
     * configuration if both are set.
     */
    boolean Is_scan_network = false;
    boolean Is_scan_device = false;
    boolean Is_config = false;

    /**
     * Raw scan replies, one row per responding module; replaced by the array
     * RAK415_Scan_Config.Scan returns and read row by row in showScanDevices.
     */
    byte[][] RAK415Info = new byte[100][100];

    RAKInfo node = null;
    /**
     * Markers for pulling SSIDs out of the module's survey page: text after keyString up to the
     * next quote is skipped, and the SSID is the text between that quote and the following one.
     */
    String keyString = "selectedSSIDChange(";
    String keyFlag = "'";
    ArrayList<String> ssids = new ArrayList<String>();
    /**
     * Devices found by the last device scan; cleared by startScanDevice and passed whole to
     * onScanDevice.
     */
    private List<WiFiModuleItem> listItem;
    private String userName = "";
    private String userPassword = "";
    private String SSID = "";
    private String wifiPassword = "";
    /**
     * Stays zero until getAPstatus matches a BSSID; with zero, both workers take their default
     * branch.
     */
    private int iModuleType = 0; //1. RAK  2. AEC
    /**
     * Chooses the success callback on the type 2 paths: onSuccess when true, onSuccessForReset
     * when false; type 1 paths ignore it.
     */
    private boolean isReSet = true;
    private String wifiSetlanguage = "";


    /**
     * Scratch list for showScanDevices; it is emptied after each pass so that get(nodeid) returns
     * the node just added.
     */
    ArrayList<RAKInfo> RAKNodes = new ArrayList<RAKInfo>();
    /**
     * Created in getAPstatus and held only while the UDP scan runs, because Android may otherwise
     * filter out incoming multicast packets.
     */
    private WifiManager.MulticastLock lock;

    /**
     * Worker that tells the module to finish or restart, using the login stored by startForReset;
     * it reports through the ForReset callbacks, except that a type 2 success with isReSet true
     * calls onSuccess.
     */
    Runnable Reset_device = new Runnable()    //重启设备的子线程
    {
        public void run() {//重启设备
            String httpResponse = "";
            // HTTP Basic credentials: 'user:pass' is Base64-encoded without line breaks and placed
            // after ' Basic ' in the Authorization header.
            String loginInfo = userName + ":" + userPassword;
            String authorization = " Basic " + Base64.encodeToString(loginInfo.getBytes(), Base64.NO_WRAP);
            switch (iModuleType) {
                case 1://RAK
                    String httpUrl = "http://" + dest_ip + "/finish_success_en.html";
                    String params = "module_cmd=" + "finish";
                    String referer = "";
                    // Type 1 sends the finish command with the short header set; any non-empty
                    // reply that does not start with 'ERROR:' counts as success, and an empty
                    // reply is reported as an error with an empty message.
                    httpResponse = GetHttps(httpUrl, params, authorization, referer, "POST", "0");
                    if (!httpResponse.equals("")) {
                        if (!httpResponse.startsWith("ERROR:")) {
                            mListener.onSuccessForReset();
                        } else {
                            mListener.onErrorForReset(httpResponse);
                        }
                    } else {
                        mListener.onErrorForReset(httpResponse);
                    }
                    break;
                case 2://AEC
                    //先进入扫描页
                    httpUrl = "http://" + dest_ip + "/site_survey.html";
                    params = "";
                    referer = "";
                    // Type 2 first loads the survey page. Only if that answers does the restart
                    // POST follow with the browser-style header set '2'. If the survey fails, its
                    // error text falls through to the checks below.
                    httpResponse = GetHttps(httpUrl, params, authorization, referer, "GET", "0");
                    if (!httpResponse.equals("") && !httpResponse.startsWith("ERROR:")) {
                        //进入信息保存页
                        httpUrl = "http://" + dest_ip + "/finish_success_cn.html";
                        params = "HF_PROCESS_CMD=RESTART";
                        referer = "http://10.10.100.253/update_fw_cn.html";
                        httpResponse = GetHttps(httpUrl, params, authorization, referer, "POST", "2");
                    }

                    if (!httpResponse.equals("")) {
                        if (!httpResponse.startsWith("ERROR:")) {

                            if (isReSet) {
                                mListener.onSuccess();
                            } else {
                                mListener.onSuccessForReset();
                            }
                        } else {
                            // The two error paths carry different fixed prefixes, so an 'ERROR:'
                            // reply can be told apart from an empty body in the message.
                            mListener.onErrorForReset("111111" + httpResponse);
                        }
                    } else {
                        mListener.onErrorForReset("222222" + httpResponse);
                    }
                    break;
                default:
                    // Reached when getAPstatus has not matched a module type.
                    mListener.onErrorForReset("Error");
                    break;
            }
        }
    };
    /**
     * Shared worker for device scans, network scans and configuration. The flags set by the
     * calling start method decide which branch runs; the device scan takes priority and needs no
     * module connection.
     */
    Runnable Config_device = new Runnable()    //配置wi模块的子线程
    {
        public void run() {
            if (Is_scan_device == true) {
                //查找设备
                String localIp = Formatter.formatIpAddress(~mWifiAdmin.getmDhcpInfo().netmask | mWifiAdmin.getmDhcpInfo().gateway);
                // lock exists only if getAPstatus has run; it is held just for the duration of
                // Scan.
                lock.acquire();
                if (localIp != null)
                    RAK415Info = RAK415_Scan_Config.Scan(localIp);
                lock.release();

                // Cleared before reporting so the next start of this runnable is not taken for
                // another device scan.
                Is_scan_device = false;
                showScanDevices();
            } else if (Is_connect_rak) {
                String httpResponse = "";
                String loginInfo = userName + ":" + userPassword;
                String authorization = " Basic " + Base64.encodeToString(loginInfo.getBytes(), Base64.NO_WRAP);
                if (Is_scan_network == true) {//搜索网络

                    switch (iModuleType) {
                        case 1://RAK
                            String httpUrl = "http://" + dest_ip + "/sta_search_en.html";
                            String params = "";
                            String referer = "";
                            httpResponse = GetHttps(httpUrl, params, authorization, referer, "GET", "0");
                            Log.d(TAG, "run: " + httpResponse);
                            // An empty body produces no callback, so the listener hears nothing
                            // from this scan.
                            if (!httpResponse.equals("")) {
                                if (!httpResponse.startsWith("ERROR:")) {
                                    ssids.clear();
                                    Is_scan_network = false;
                                    int searchFrom = 0;
                                    // At most 20 SSIDs are taken, and the loop stops early when
                                    // any marker is missing. Example: "selectedSSIDChange('Home')"
                                    // yields Home, and the search resumes after its closing quote.
                                    for (int i = 0; i < 20; i++) {
                                        //查找SSID
                                        int index_prev = httpResponse.indexOf(keyString, searchFrom);
                                        if (index_prev == -1) {
                                            break;
                                        }
                                        int index_next = httpResponse.indexOf(keyFlag, index_prev + keyString.length());
                                        if (index_next == -1) {
                                            break;
                                        }

                                        int index_start = index_next + keyFlag.length();
                                        int index_tail = httpResponse.indexOf(keyFlag, index_start);
                                        if (index_tail == -1) {
                                            break;
                                        } else {
                                            ssids.add(httpResponse.substring(index_start, index_tail));
                                            searchFrom = index_tail + keyFlag.length();
                                        }
                                    }
                                    // Called even with an empty list when the page holds no
                                    // markers.
                                    mListener.onNetworkList(ssids);
                                    Log.d(TAG, "ssids:" + ssids.size() + "--" + ssids.toString());
                                } else {
                                    mListener.onError(httpResponse);
                                }
                            }
                            break;
                        case 2://AEC
                            httpUrl = "http://" + dest_ip + "/site_survey.html";
                            params = "";
                            referer = "";
                            httpResponse = GetHttps(httpUrl, params, authorization, referer, "GET", "0");
                            if (!httpResponse.equals("")) {
                                if (!httpResponse.startsWith("ERROR:")) {
                                    ssids.clear();
                                    Is_scan_network = false;
                                    int searchFrom = 0;
                                    for (int i = 0; i < 20; i++) {
                                        //查找SSID
                                        int index_prev = httpResponse.indexOf(keyString, searchFrom);
                                        if (index_prev == -1) {
                                            break;
                                        }
                                        int index_next = httpResponse.indexOf(keyFlag, index_prev + keyString.length());
                                        if (index_next == -1) {
                                            break;
                                        }

                                        int index_start = index_next + keyFlag.length();
                                        int index_tail = httpResponse.indexOf(keyFlag, index_start);
                                        if (index_tail == -1) {
                                            break;
                                        } else {
                                            ssids.add(httpResponse.substring(index_start, index_tail));
                                            searchFrom = index_tail + keyFlag.length();
                                        }
                                    }
                                    mListener.onNetworkList(ssids);

                                } else {
                                    mListener.onError(httpResponse);
                                }

                            }
                            break;
                        default:
                            break;
                    }
                    // Cleared on every outcome, including failures and an unknown type, so a later
                    // start of this runnable does not rescan.
                    Is_scan_network = false;
                }
                if (Is_config == true) {//开始配置
                    switch (iModuleType) {
                        case 1://RAK
                            String httpUrl = "";
                            String params = "";
                            String referer = "";
                            // An empty Wi-Fi password selects an open network, otherwise WPA2-PSK
                            // with the key. SSID and key are form-encoded, so 'My Net' is sent as
                            // 'My+Net'.
                            if (wifiPassword.equals("")) {
                                params = "sta_ssid=" + formEncode(SSID) + "&sta_sec_mode=" + "OPEN&module_cmd=" + "finish";
                            } else {
                                params = "sta_ssid=" + formEncode(SSID) + "&sta_sec_mode=" + "WPA2-PSK&sta_psk=" + formEncode(wifiPassword) + "&module_cmd=" + "finish";
                            }
                            httpUrl = "http://" + dest_ip + "/finish_success_en.html";
                            httpResponse = GetHttps(httpUrl, params, authorization, referer, "POST", "0");
                            // 旧固件没有 finish_success_en.html 时改用 finish_success.html
                            if ((int) SPUtils.get(mContext, "WiFiResponseCode", 0) == 404) {
                                httpUrl = "http://" + dest_ip + "/finish_success.html";
                                httpResponse = GetHttps(httpUrl, params, authorization, referer, "POST", "0");
                            }
                            // Any final status other than 200, including 0 after a connection
                            // failure, is also posted on the default EventBus under the tag
                            // WiFiConfigError, alongside the listener callbacks below.
                            if ((int) SPUtils.get(mContext, "WiFiResponseCode", 0) != 200) {
                                EventBus.getDefault().post("1", "WiFiConfigError");
                            }
                            // As with scanning, an empty body produces no listener callback.
                            if (!httpResponse.equals("")) {
                                if (!httpResponse.startsWith("ERROR:")) {
                                    mListener.onSuccess();
                                } else {
                                    mListener.onError(httpResponse);
                                }
                            }
                            Is_config = false;
                            break;
                        case 2://AEC
                            params = "";
                            referer = "";
                            if (wifiPassword.equals("")) {
                                // Open network: encryption NONE and auth OPEN with an empty key;
                                // otherwise WPA2PSK with AES and the form-encoded key.
                                params = "sta_setting_encry=" + "NONE&sta_setting_auth=" + "OPEN&sta_setting_ssid=" + formEncode(SSID) + "&sta_setting_auth_sel=" + "OPEN&sta_setting_encry_sel=" + "AES&sta_setting_wpakey=";
                            } else {
                                params = "sta_setting_encry=" + "AES&sta_setting_auth=" + "WPA2PSK&sta_setting_ssid=" + formEncode(SSID) + "&sta_setting_auth_sel=" + "WPA2PSK&sta_setting_encry_sel=" + "AES&sta_setting_wpakey=" + formEncode(wifiPassword);
                            }
                            httpUrl = "http://" + dest_ip + "/auto_success_cn.html";
                            referer = "http://10.10.100.253/status_cn.html";
                            // Type 2 saves the settings with header set '1', which adds a
                            // browser-style User-Agent, a Referer and the form content type.
                            httpResponse = GetHttps(httpUrl, params, authorization, referer, "POST", "1");
                            if ((int) SPUtils.get(mContext, "WiFiResponseCode", 0) != 200) {
                                EventBus.getDefault().post("1", "WiFiConfigError");
                            }

                            if (!httpResponse.equals("")) {
                                if (!httpResponse.startsWith("ERROR:")) {
                                    //进入信息保存页
                                    httpUrl = "http://" + dest_ip + "/finish_success_cn.html";
                                    params = "HF_PROCESS_CMD=RESTART";
                                    referer = "http://10.10.100.253/update_fw_cn.html";
                                    // A restart follows the save. Errors from this step go to
                                    // onErrorForReset, and success goes to onSuccess or
                                    // onSuccessForReset according to isReSet.
                                    httpResponse = GetHttps(httpUrl, params, authorization, referer, "POST", "2");
                                    if (!httpResponse.equals("")) {
                                        if (!httpResponse.startsWith("ERROR:")) {
                                            if (isReSet) {
                                                mListener.onSuccess();
                                            } else {
                                                mListener.onSuccessForReset();
                                            }
                                        } else
                                            mListener.onErrorForReset(httpResponse);
                                    } else {
                                        mListener.onErrorForReset(httpResponse);
                                    }
                                    // Leaves the switch; Is_config is still cleared below.
                                    break;
                                } else {
                                    mListener.onError(httpResponse);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    Is_config = false;
                }
            } else {
                // A network scan or configuration without a matched module ends here with the
                // connect_wifi message.
                mListener.onError(MyApplication.getContext().getString(R.string.connect_wifi));
            }
        }
    };

    public APLinkManager(Context mContext) {
        this.mContext = mContext;
        listItem = new ArrayList<>();
        // Registers the given context as a subscriber on the default EventBus.
        EventBus.getDefault().register(mContext);
    }

    /**
     * Must be set before any start method, since they and the workers call the listener directly.
     */
    public void setListener(APLinkListener listener) {
        this.mListener = listener;
    }

    /**
     * Identifies the connected access point and returns a status line for display. It first
     * fetches the WLANAPI instance and creates the multicast lock that later calls need. It then
     * matches the uppercased BSSID: one prefix gives type 1 and language 'en', three others give
     * type 2 and 'cn'. On a match it records the MAC and sets dest_ip to the gateway, ':' and
     * dest_port. The getStationWiFi preference mirrors the result.
     */
    public String getAPstatus() {
        mWifiAdmin = WLANAPI.getInstance();

        lock = mWifiAdmin.getWifiManager().createMulticastLock("UDPwifi");
        // With Wi-Fi off, the type and address from an earlier call stay as they were, but
        // Is_connect_rak drops to false, so the workers refuse to configure.
        if (!isWiFiOpen()) {
            Is_connect_rak = false;
            SPUtils.put(mContext, "getStationWiFi", false);
            return mContext.getString(R.string.toast_apconfig_wifi_is_off);
        } else {
            try {
                String bssid = mWifiAdmin.getBSSID().toUpperCase();

                Log.d(TAG, "getAPstatus: " + bssid);
                if (bssid.startsWith("60:C5:A8:")) {
                    iModuleType = 1;
                    SPUtils.put(mContext, "wifiSetlanguage", "en"); // the RAK pages are the _en ones
                    mac = bssid;
                    dest_ip = Formatter.formatIpAddress(mWifiAdmin.getGateway()) + ":" + dest_port;
                    Is_connect_rak = true;
                    SPUtils.put(mContext, "getStationWiFi", true);
                    return "" + mContext.getString(R.string.label_apconfig_has_connect) + "  " + mac;
                } else if (bssid.startsWith("AC:CF") || bssid.startsWith("F0:FE") || bssid.startsWith("98:D8:63")) {
                    iModuleType = 2;
                    SPUtils.put(mContext, "wifiSetlanguage", "cn");
                    mac = bssid;
                    dest_ip = Formatter.formatIpAddress(mWifiAdmin.getGateway()) + ":" + dest_port;
                    Is_connect_rak = true;
                    SPUtils.put(mContext, "getStationWiFi", true);
                    return "" + mContext.getString(R.string.label_apconfig_has_connect) + "  " + mac;
                } else {
                    Is_connect_rak = false;
                    SPUtils.put(mContext, "getStationWiFi", false);
                    return mContext.getString(R.string.toast_apconfig_no_wifi);
                }

            } catch (Exception e) {
                // Any failure while reading the BSSID returns an empty string and clears the
                // preference, while Is_connect_rak keeps its earlier value.
                e.printStackTrace();
                Log.d(TAG, "getAPstatus: " + "Exception:" + e.toString());
                SPUtils.put(mContext, "getStationWiFi", false);
            }
        }
        return "";
    }

    public boolean isAPconnected() {
        return Is_connect_rak;
    }

    public boolean isWiFiOpen() {
        // Relies on mWifiAdmin, so it works only after getAPstatus.
        return mWifiAdmin.Wifi_Is_Open();
    }

    /**
     * Stores the module login and the target network, then configures on a new thread. onStart
     * runs on the caller's thread after that thread is launched, while the later callbacks come
     * from the worker.
     */
    public void start(String userName, String password, String ssid, String wifiPassword, boolean isReSet) {
        this.userName = userName;
        this.userPassword = password;
        this.SSID = ssid;
        this.wifiPassword = wifiPassword;
        this.Is_config = true;
        this.isReSet = isReSet;
        new Thread(Config_device).start();
        mListener.onStart();
    }

    /**
     * Needs only the module login, since the reset path sends no network settings.
     */
    public void startForReset(String userName, String password, boolean isReSet) {
        this.userName = userName;
        this.userPassword = password;
        this.isReSet = isReSet;
        new Thread(Reset_device).start();
        mListener.onStartForReset();
    }

    /**
     * Needs only the module login; the SSID list arrives through onNetworkList on the worker
     * thread.
     */
    public void startScanNetwork(String userName, String password) {
        this.userName = userName;
        this.userPassword = password;
        ssids.clear();
        this.Is_scan_network = true;
        new Thread(Config_device).start();
    }

    /**
     * Needs getAPstatus to have run, because the worker uses its WLANAPI and lock.
     */
    public void startScanDevice() {
        listItem.clear();
        Is_scan_device = true;
        new Thread(Config_device).start();
    }

    //显示扫描到的设备
    private void showScanDevices() {
        // Walks the 100 scan rows in order and stops at the first row that RAKInfo cannot split
        // into three fields, which leaves Mac null. Rows are filled from index 0 upward, so that
        // row marks the end of the results.
        for (int nodeid = 0; nodeid < 100; nodeid++) {//把扫描到的设备加入列表
            RAKNodes.add(new RAKInfo(RAK415Info[nodeid]));
            node = RAKNodes.get(nodeid);

            if (node.Mac == null)
                break;
            listItem.add(new WiFiModuleItem(node.Mac, node.Ip));
            Log.d(TAG, "showScanDevices: " + node.Ip);
        }
        // Emptied so that on the next call the get(nodeid) indexes line up again.
        RAKNodes.clear();
        mListener.onScanDevice(listItem);
    }


    /**
     * URL-encodes a form value as UTF-8, so 'a&b c' becomes 'a%26b+c' and separators in an SSID or
     * key cannot split the form; if encoding fails, the raw value is returned.
     */
    private static String formEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Sends one request and returns the whole body with line breaks removed, or 'ERROR:' plus the
     * exception text on any failure. Types '1' and '2' send browser-style headers with a Referer,
     * and '2' adds Accept-Encoding and Accept-Language. Any other type sends a short header set
     * with connection close. A POST sends params as the body with a matching Content-Length.
     */
    private String GetHttps(String httpUrl, String params, String authorization, String referer, String method, String type) {
        Log.i("http=>", httpUrl);
        String result = "";

        InputStream in = null;
        BufferedReader br = null;
        HttpURLConnection conn = null;
        String s, strResult;
        strResult = "";
        // Uses the platform default charset; every caller passes ASCII form text, so the byte
        // count equals the character count.
        byte[] data = params.getBytes();
        int responseCode = 0;
        try {
            URL url = new URL(httpUrl);
            conn = (HttpURLConnection) url.openConnection();
            if (type.equals("1")) {
                conn.setDoInput(true);

                conn.setRequestProperty("Accept", "*/*");
                conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.5; Windows 98)");
                conn.setRequestProperty("Referer", referer);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Pragma", "no-cache");
                conn.setRequestProperty("Authorization", authorization);

                if (method.equals("POST")) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Length", String.valueOf(data.length));
                } else
                    conn.setDoOutput(false);
            } else if (type.equals("2")) {

                conn.setDoInput(true);
                conn.setRequestProperty("Accept", "*/*");
                conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.5; Windows 98)");
                conn.setRequestProperty("Referer", referer);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Pragma", "no-cache");
                conn.setRequestProperty("Authorization", authorization);
                conn.setRequestProperty("Accept-Encoding", "gzip,deflate");
                conn.setRequestProperty("Accept-Language", "zh-cn");
                if (method.equals("POST")) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Length", String.valueOf(data.length));
                } else
                    conn.setDoOutput(false);
            } else {
                conn.setDoInput(true);

                conn.setRequestProperty("Accept", "*/*");
                conn.setRequestProperty("connection", "close");
                conn.setRequestProperty("Authorization", authorization);
                if (method.equals("POST")) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Length", String.valueOf(data.length));
                } else
                    conn.setDoOutput(false);
            }

            conn.setRequestMethod(method);

            // Connecting may take up to 10 s and each read up to 15 s; past either limit an
            // exception turns into an 'ERROR:' result.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.connect();

            // The body is written after connect(), when the headers are already fixed, so
            // Content-Length must be set above.
            if (method.equals("POST")) {
                OutputStream out = conn.getOutputStream();
                out.write(data);
                out.flush();
                out.close();
            }
            Log.d(TAG, "GetHttps: " +
                    "conn.getResponseCode()：" + conn.getResponseCode());
            // Saved before the body is read, because getInputStream throws for error statuses such
            // as 404. The catch below keeps this non-zero code, and the configuration worker reads
            // it.
            responseCode = conn.getResponseCode();
            SPUtils.put(mContext, "WiFiResponseCode", responseCode);
            in = conn.getInputStream();
            br = new BufferedReader(new InputStreamReader(in));
            while ((s = br.readLine()) != null) {
                // Lines are joined with no separator, so the marker search sees one continuous
                // string.
                strResult += s;
            }

            result = strResult;
            Log.i("Response=>", result);
        } catch (Exception e) {
            result = "ERROR:" + e.toString();
            Log.e("", e.toString());
            // No status came back (connection error or timeout), so an older one must not stay.
            if (responseCode == 0) {
                SPUtils.put(mContext, "WiFiResponseCode", 0);
            }
        } finally {
            try {
                // Closing the reader also closes the stream it wraps; the stream is closed
                // directly only when no reader was made.
                if (br != null) {
                    br.close();
                } else if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return result;
    }
}

/*
 * Holds app-wide values as static fields that any screen can read and overwrite: server base
 * addresses, login and user details, the selected station and its region filters, invoice and
 * billing form values, registration and scan flags, and screen-refresh markers. This class neither
 * synchronizes nor saves them, so they last only for the life of the process unless other code
 * stores them. A field read on one screen shows whatever another screen last wrote. Only the
 * registration mode codes, the request code and the three regional server addresses are final.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import android.Manifest;
import android.graphics.Rect;

import com.selsalio.cloudview.singlestationmonitor.storagebean.GetInternationalInterfaceBean;
import com.selsalio.cloudview.singlestationmonitor.storagebean.InverterBean;
import com.selsalio.cloudview.singlestationmonitor.storagebean.ManageAddressItem;
import com.selsalio.cloudview.singlestationmonitor.storagebean.StationItem;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    /**
     * A mutable base address that can be reassigned at runtime, unlike the three final regional
     * addresses further down.
     */
    public static String IP_MARK = "https://www.solar-portal.example";
    public static String APK_URL = "https://downloads.solar-portal.example/android_app/app.apk";
    public static String SERVER_ID = "1";
    public static boolean KeepLoginStatus = true;
    /**
     * Both shared lists start empty and are replaced or filled by other code. They are plain
     * ArrayLists with no guard against use from several threads at once.
     */
    public static List<ManageAddressItem> manageAddressItemList = new ArrayList<>();
    public static List<StationItem> stationItemList = new ArrayList<>();
    public static boolean isStationSearch = false;
    public static String stationId = "";
    public static String stationName = "";
    public static String stationName_enter = "";
    public static String countryName = "";
    public static String countryID = "";
    public static String countryNameBefore = "";
    public static String countryIDBefore = "";
    public static String provinceName = "";
    public static String provinceID = "";
    public static String provinceNameBefore = "";
    public static String provinceIDBefore = "";
    public static String cityName = "";
    public static String mailName = "";
    public static String cityID = "";
    public static String mailTelephone = "";
    public static String mailAdderss = "";
    public static String statusNmae = "";
    public static String statusId = "";
    public static String searchStationName = "";
    public static String searchStationName_Shuru = "";
    public static String searchSN = "";
    public static String capacityFrom = "";
    public static String capacityTo = "";
    public static boolean manageAddressIsclick = false;
    public static String invoiceType = "";
    public static String invoiceHeader = "";
    public static String invoiceContent = "";
    public static String defaultAddressID = "";
    public static boolean openInvoiceIsfirst = true;//开票信息界面第一次进入标记
    /**
     * Kept as strings "0" rather than booleans, so readers compare text.
     */
    public static String isBill = "0";
    public static String isBillShow = "0";
    public static String personName = "";
    public static String companyName = "";
    public static String taxNum = "";
    public static String companyAddress = "";
    public static String companyTelephone = "";
    public static String bankOfDepositName = "";
    public static String bankOfDeposit = "";
    public static double totalPrice = 0;
    public static String userId = "";
    public static String roleType = "";
    /**
     * Default values of the two paixuParam fields, the second being "asc".
     */
    public static String paixuParam1 = "pac";
    public static String paixuParam2 = "asc";
    public static String NewRegisterType = "";
    public static String SelectCountryInfo = "";
    /**
     * Starts at -1, outside the non-negative MODE_ codes declared below.
     */
    public static int MODE_ADD_DEVICE1 = -1;
    public static int IntAppPos = -1;
    public static int intPosition;
    public static double currentLongitude = 0.0;
    public static double currentLatitude = 0.0;
    public static String curLanguage = "";
    public static int scanType = 0;
    public static int registerByHand = 0;
    public static int preMode = -1;
    public static String deviceStatus = "2";
    public static String inventerSnTitle = "";
    public static String imageUrl = "Content/images/pic.JPG";
    public static String pictureAddress = "";
    public static String ReminderMark = "";
    /**
     * Null until assigned, unlike the empty-string fields around it.
     */
    public static String[] CountryInfo;
    /**
     * The two storage permissions as one array, the form that Android's runtime permission request
     * takes.
     */
    public static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static boolean chooseHomeFragmentmark = false;
    public static boolean isFirstComeinHomeFragmentmark = true;
    public static boolean refreshHomeFragmentmark = false;
    public static boolean fromStationSearchActivity = false;
    public static boolean refreshStationActivitymark = true;
    /**
     * 60 * 60 * 1000 = 3,600,000 milliseconds, one hour. It is computed as an int, which fits,
     * then widened to long.
     */
    public static Long refreshView_Interval = (long) (60 * 60 * 1000);
    public static int homeFragment_na_dialog = 0;
    public static String user_price = "";
    public static String user_currencyID = "";
    public static boolean visitor = false;//是否为游客模式
    public static String barCode_add_visitor = "";
    public static String refresh_char_StationActivity = "1";
    /**
     * Fixed int constant, unlike the mutable fields around it.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static String StationHomeFragmentData = "";
    public static String loginName = "";
    public static String loginPassword = "";
    public static String comeFrom = "";
    public static String FaultListActivity_comeFrom = "";//用于故障栏标记StationActivity 还是MainActivity
    public static String wifiConfigViewMark = "";
    public static String barCode = "";
    public static String moveFlg = "";
    public static String closeFlag = "";
    public static boolean ezViewIsfirstlogin = true;
    public static boolean isfirstStart = true;
    public static boolean isfirstlogin = true;

    public static float pieData;// 饼图的数据，当前时间的功率
    /**
     * Registration modes numbered 0 to 3; the last is private, so code outside this class cannot
     * reach it.
     */
    public static final int MODE_QUICK_REGISTER = 0;
    public static final int MODE_CREATE_STATION = 1;
    public static final int MODE_ADD_DEVICE = 2;
    private static final int MODE_REGISTER_BY_HAND = 3;
    public static String GetCurrencyList_result = "";
    public static String nickName = "";

    /**
     * The three regional base addresses are final and cannot be reassigned.
     */
    public static final String PRIMARY_SERVER = "https://hk.solar-portal.example";
    public static final String EUROPE_SERVER = "https://eu.solar-portal.example";
    public static final String AUSTRALIA_SERVER = "https://au.solar-portal.example";
    public static String userContinent = "";
    public static boolean registerAutoFlag = false;
    public static String registerAutoCode = "";
    public static boolean registerByHandFlag = false;
    public static String registerByHandCode = "";
    /**
     * Null until assigned.
     */
    public static InverterBean Select_InverterBean = null;

    public static String ChannelId = "";

    public static float energy_storage_machine = 0.0f;

    public static boolean isReSet = true;//解绑定时ezview标记

    public static boolean isScan = true;//orcode标记

    public static boolean isConfig = true;//是否从wifiList跳转到wifi配置页面

    public static String loginpwd = "";

    /**
     * Null until assigned; readers must handle the unset case.
     */
    public static Rect mFramingRect; // 扫描框的矩形

    /**
     * Null until assigned, typically after a response has been parsed.
     */
    public static GetInternationalInterfaceBean getInternationalInterfaceBean = null;//接口返回连接服务器信息
}

/*
 * Collects, as static members of one final class, the two-byte command codes and int package ids
 * of an inverter request/response protocol. It also holds the AT command and reply texts for a
 * Wi-Fi module, preference keys, and many mutable fields for settings, last-read readings,
 * check-box flags and login state. No method is declared here, so other code reads and assigns
 * these fields directly, and the class acts as process-wide shared state. Most byte codes come in
 * request/response pairs whose second byte differs by 0x80, and each response package id is its
 * request id plus one. Static initializers run top to bottom, so fields derived from others, such
 * as a list size, a file path or a percentage string, take the values present at that moment and
 * never update afterwards.
 */
package com.selsalio.cloudview.singlestationmonitor.storeageutils;

import android.view.View;

import com.selsalio.cloudview.singlestationmonitor.storagebean.BatteryModel;
import com.selsalio.cloudview.singlestationmonitor.storagebean.InverterItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Declared final so it cannot be subclassed; with no explicit constructor the compiler supplies a
 * public one, yet every member is static and reached through the class name.
 */
public final class Constant {
	/**
	 * Parsed from hex at class load: 0xC0 gives 192, autoboxed to an Integer. Since 192 lies
	 * outside the -128 to 127 range that Integer.valueOf caches, compare it by value (equals or
	 * unboxing) rather than by reference with ==.
	 */
	public static final Integer MONITOR_ADDRESS = Integer.parseInt("C0", 16);
	/**
	 * Sixteen raw byte values kept exactly as written; final fixes only the array reference, so
	 * any code can still overwrite individual elements.
	 */
	public static final byte[] MONITOR_SN = { 50, 49, 48, 48, 48, 82, 69, 78, 49, 53, 51, 48, 48, 48, 48, 49 };
	/**
	 * 0x7F parses to 127, which fits a signed byte unchanged, unlike the 0xAA and 0x80-and-above
	 * values used in the arrays below.
	 */
	public static final Integer INVENTER_DEFAULTSN = Integer.parseInt("7F", 16);
	public static final String picUrl = "http://www.vendor.example";
	public static final String webUrl = "http://www.vendor.example/Mobile";
	/**
	 * These three start as empty strings rather than null, so equals or isEmpty work on them
	 * without a null check until some code assigns null.
	 */
	public static String username = "";
	public static String queryUsername = "";
	public static String queryPassword = "";
	/**
	 * No initializer, so it starts false.
	 */
	public static boolean bRemberLogin;
	/**
	 * Built from hex text: 0xAA is 170, which byteValue narrows to -86, while 0x55 stays 85. Code
	 * checking received bytes against this header must compare bytes, not the ints 170 and 85.
	 */
	public static final byte[] INVENTERPACKAGE_HEAD = { Integer.valueOf("AA",
			16).byteValue(), Integer.valueOf("55", 16).byteValue() };

	/**
	 * These strings have no initializer and are null until assigned; concatenating one before then
	 * yields the text "null", and calling a method on it throws NullPointerException.
	 */
	public static String Inverter_software_version;
	public static String LastModifyDate;
	/**
	 * The ETU_ int and boolean fields start at zero or false, and the ETU_ doubles below have no
	 * initializer, so they start at 0.0 as well.
	 */
	public static int ETU_battery_index = 0;
	public static int ETU_firmware_version_dsp1 = 0;
	public static int ETU_firmware_version_dsp2 = 0;
	public static int ETU_firmware_version_arm = 0;
	public static int ETU_safety_country_index = 0;
	public static boolean ETU_READ_DATA_SUCCESS = false;
	public static double ETU_active_power;
	public static double ETU_total_active_power;
	public static double ETU_backup_p1;
	public static double ETU_backup_p2;
	public static double ETU_backup_p3;
	public static double ETU_backup_ptotal;
	public static double ETU_backup_v1;
	public static double ETU_backup_v2;
	public static double ETU_backup_v3;
	public static double ETU_backup_f1;
	public static double ETU_backup_f2;
	public static double ETU_backup_f3;
	public static double ETU_load_p1;
	public static double ETU_load_p2;
	public static double ETU_load_p3;
	public static double ETU_load_ptotal;
	public static double ETU_BATTERY_BMS;
	public static int diagStatusCode;
	public static int Inverter_FirmwareVersion_cloud;

	/**
	 * Null until some code stores an array here; reading its length or elements before that throws
	 * NullPointerException.
	 */
	public static byte[] ETU_diagnose_result;
	public static String Inverter_model_name;
	/**
	 * Every two-byte code in this class is built with Integer.valueOf(hex, 16).byteValue(). Values
	 * from 0x80 upward wrap to negative bytes, for example 0x80 (128) becomes -128 and 0x81 (129)
	 * becomes -127.
	 */
	public static final byte[] REGISTER_QUERY_CODE = {
			Integer.valueOf("00", 16).byteValue(),
			Integer.valueOf("00", 16).byteValue() };

	/**
	 * Same first byte as REGISTER_QUERY_CODE; only the second byte differs, 0x80 here against 0x00
	 * there.
	 */
	public static final byte[] REGISTER_REQUEST_CODE = {
			Integer.valueOf("00", 16).byteValue(),
			Integer.valueOf("80", 16).byteValue() };

	public static final byte[] REGISTER_ADDRESS_CODE = {
			Integer.valueOf("00", 16).byteValue(),
			Integer.valueOf("01", 16).byteValue() };

	/**
	 * 0x01 and 0x81 differ only in the top bit, which is the pattern the later request/response
	 * pairs follow, e.g. 0x02 and 0x82 for the cancel pair.
	 */
	public static final byte[] REGISTER_CONFIRM_ADDRESS_CODE = {
			Integer.valueOf("00", 16).byteValue(),
			Integer.valueOf("81", 16).byteValue() };

	public static final byte[] CANCEL_REQUEST_CODE = {
			Integer.valueOf("00", 16).byteValue(),
			Integer.valueOf("02", 16).byteValue() };

	public static final byte[] CANCEL_CONFIRM_REQUEST_CODE = {
			Integer.valueOf("00", 16).byteValue(),
			Integer.valueOf("82", 16).byteValue() };
	/**
	 * Starts at 500, whereas WorkMode, WorkModeSet and REL_workMode start at 1, 0 and 0.
	 */
	public static int InverterWorkMode = 500;

	// ES
	public static byte[] REQUEST_INDEX_CODE = {
			Integer.valueOf("01", 16).byteValue(),
			Integer.valueOf("00", 16).byteValue() };

	/**
	 * From here on the code arrays are not final, so any code can reassign their references as
	 * well as their contents; the registration codes above are final references whose elements can
	 * still change.
	 */
	public static byte[] RESPONSE_INDEX_CODE = {
			Integer.valueOf("01", 16).byteValue(),
			Integer.valueOf("80", 16).byteValue() };

	public static byte[] REQUEST_IDInfo_CODE = {
			Integer.valueOf("01", 16).byteValue(),
			Integer.valueOf("02", 16).byteValue() };

	public static byte[] RESPONSE_IDInfo_CODE = {
			Integer.valueOf("01", 16).byteValue(),
			Integer.valueOf("82", 16).byteValue() };

	public static byte[] REQUEST_SetRelayControl_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("27", 16).byteValue() };

	public static byte[] RESPONSE_SetRelayControl_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("A7", 16).byteValue() };

	/**
	 * Holds the same bytes, 0x03 and 0x27, as REQUEST_SetRelayControl_CODE, and its response below
	 * matches RESPONSE_SetRelayControl_CODE (0x03, 0xA7), so a byte comparison against either pair
	 * matches both.
	 */
	public static byte[] REQUEST_Setoffcharge_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("27", 16).byteValue() };

	public static byte[] RESPONSE_Setoffcharge_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("A7", 16).byteValue() };

	public static byte[] REQUEST_SetStoreEnergyMode_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("26", 16).byteValue() };

	public static byte[] RESPONSE_SetStoreEnergyMode_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("A6", 16).byteValue() };

	public static byte[] REQUEST_SetShadowScan_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("28", 16).byteValue() };

	public static byte[] RESPONSE_SetShadowScan_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("A8", 16).byteValue() };

	/**
	 * Shares first byte 0x01 with the index and ID-info codes; the second bytes 0x00, 0x02, 0x06,
	 * 0x09 and 0x13 tell them apart, and responses add 0x80 (0x06 becomes 0x86).
	 */
	public static byte[] REQUEST_DATA_CODE = {
			Integer.valueOf("01", 16).byteValue(),
			Integer.valueOf("06", 16).byteValue() };

	public static byte[] RESPONSE_DATA_CODE = {
			Integer.valueOf("01", 16).byteValue(),
			Integer.valueOf("86", 16).byteValue() };

	public static byte[] REQUEST_PV_AUTO_TEST_DATA_CODE = {
			Integer.valueOf("01", 16).byteValue(),
			Integer.valueOf("13", 16).byteValue() };

	public static byte[] RESPONSE_PV_AUTO_TEST_DATA_CODE = {
			Integer.valueOf("01", 16).byteValue(),
			Integer.valueOf("93", 16).byteValue() };

	/**
	 * 0x5E is 94; its response 0xDE is 222, which narrows to the byte -34, i.e. 94 plus 128
	 * wrapped into the signed byte range.
	 */
	public static byte[] REQUEST_OVERLOAD_CLEARANCE_TIME_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("5E", 16).byteValue() };
	public static byte[] RESPONSE_OVERLOAD_CLEARANCE_TIME_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("DE", 16).byteValue() };

	public static byte[] REQUEST_PV_AUTO_TEST_SET_DATA_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("43", 16).byteValue() };

	public static byte[] RESPONSE_PV_AUTO_TEST_SET_DATA_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("C3", 16).byteValue() };

	public static byte[] REQUEST_SocProtect_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("3B", 16).byteValue() };

	public static byte[] RESPONSE_SocProtect_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("BB", 16).byteValue() };

	/**
	 * Same bytes as REQUEST_BATTERY_AVTIVATED_CODE further down, and the two response codes match
	 * too, so either field gives the same comparison result.
	 */
	public static byte[] REQUEST_BatteryActivated_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("37", 16).byteValue() };

	public static byte[] RESPONSE_BatteryActivated_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("B7", 16).byteValue() };

	public static byte[] REQUEST_SET_DATA_CODE = {
			Integer.valueOf("01", 16).byteValue(),
			Integer.valueOf("09", 16).byteValue() };

	public static byte[] RESPONSE_SET_DATA_CODE = {
			Integer.valueOf("01", 16).byteValue(),
			Integer.valueOf("89", 16).byteValue() };
	/**
	 * Second byte 0x02 also appears in CANCEL_REQUEST_CODE (first byte 0x00) and
	 * REQUEST_IDInfo_CODE (first byte 0x01), so both bytes are needed to tell these codes apart.
	 */
	public static byte[] SETTIME_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("02", 16).byteValue() };
	public static byte[] SETTIME_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("82", 16).byteValue() };
	public static byte[] SWITCH_SCI_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("2A", 16).byteValue() };

	public static byte[] SWITCH_SCI_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("AA", 16).byteValue() };

	/**
	 * The power-limit requests use second bytes 0x1E, 0x2C and 0x2D, plus 0x35 for the grid-up
	 * variant further down; each response sets the top bit, giving 0x9E, 0xAC, 0xAD and 0xB5.
	 */
	public static byte[] LimitPower_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("1E", 16).byteValue() };

	public static byte[] LimitPower_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("9E", 16).byteValue() };
	public static byte[] LimitPower_REQUEST_CODE_CHARGE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("2C", 16).byteValue() };

	public static byte[] LimitPower_RESPONSE_CODE_CHARGE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("AC", 16).byteValue() };
	public static byte[] LimitPower_REQUEST_CODE_DISCHARGE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("2D", 16).byteValue() };

	public static byte[] LimitPower_RESPONSE_CODE_DISCHARGE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("AD", 16).byteValue() };

	// battery control
	public static byte[] BMSCmd_REQUEST_CODE = {
			Integer.valueOf("04", 16).byteValue(),
			Integer.valueOf("01", 16).byteValue() };

	/**
	 * The battery group uses first byte 0x04 with second bytes 0x01 to 0x03, answered by 0x81 to
	 * 0x83.
	 */
	public static byte[] BMSCmd_RESPONSE_CODE = {
			Integer.valueOf("04", 16).byteValue(),
			Integer.valueOf("81", 16).byteValue() };

	public static byte[] BatteryInformation_REQUEST_CODE = {
			Integer.valueOf("04", 16).byteValue(),
			Integer.valueOf("02", 16).byteValue() };

	public static byte[] BatteryInformation_RESPONSE_CODE = {
			Integer.valueOf("04", 16).byteValue(),
			Integer.valueOf("82", 16).byteValue() };

	public static byte[] BMSReplyPacket_REQUEST_CODE = {
			Integer.valueOf("04", 16).byteValue(),
			Integer.valueOf("03", 16).byteValue() };

	public static byte[] BMSReplyPacket_RESPONSE_CODE = {
			Integer.valueOf("04", 16).byteValue(),
			Integer.valueOf("83", 16).byteValue() };

	// safty control
	public static byte[] SAFTY_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("01", 16).byteValue() };

	/**
	 * Second bytes 0x01 and 0x81 match BMSCmd's, so only the first byte, 0x03 here against 0x04
	 * there, separates the two pairs.
	 */
	public static byte[] SAFTY_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("81", 16).byteValue() };

	// BP control
	public static byte[] BackflowPrevention_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("53", 16).byteValue() };
	public static byte[] BackflowPrevention_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D3", 16).byteValue() };

	/**
	 * 0x50, 0x51, 0x52, 0x56 and 0x57 under first byte 0x03 are the five codes that
	 * REQUEST_BATTERY_PAEAM_CODE strings together below.
	 */
	public static byte[] LeadAcid_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("50", 16).byteValue() };

	public static byte[] LeadAcid_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D0", 16).byteValue() };

	public static byte[] SET_BATTERY_CHARGE_PAREMETERS_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("51", 16).byteValue() };
	public static byte[] SET_BATTERY_CHARGE_PAREMETERS_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D1", 16).byteValue() };
	public static byte[] SET_BATTERY_DISCHARGE_PAREMETERS_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("52", 16).byteValue() };
	public static byte[] SET_BATTERY_DISCHARGE_PAREMETERS_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D2", 16).byteValue() };
	public static byte[] LimitPower_REQUEST_CODE_Grid_UP = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("35", 16).byteValue() };
	public static byte[] LimitPower_RESPONSE_CODE_Grid_UP = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("B5", 16).byteValue() };
	public static byte[] BP_OFFCHARGE_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("2E", 16).byteValue() };
	public static byte[] BP_OFFCHARGE_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("AE", 16).byteValue() };
	public static byte[] BP_PVDISCHARGE_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("2F", 16).byteValue() };
	public static byte[] BP_PVDISCHARGE_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("AF", 16).byteValue() };
	/**
	 * Uses second byte 0x04, which also appears as the first byte of the battery-group codes;
	 * compare both bytes in order rather than searching for a single value.
	 */
	public static byte[] BP_BMS_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("04", 16).byteValue() };
	public static byte[] BP_BMS_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("84", 16).byteValue() };
	public static byte[] FLOATCHARGE_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("56", 16).byteValue() };
	public static byte[] FLOATCHARGE_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D6", 16).byteValue() };

	public static byte[] AVGCHARGE_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("57", 16).byteValue() };
	public static byte[] AVGCHARGE_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D7", 16).byteValue() };
	public static byte[] PF_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("1F", 16).byteValue() };
	public static byte[] PF_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("9F", 16).byteValue() };

	/**
	 * 0x1D, 0x1E and 0x1F are adjacent second bytes for the reset, power-limit and PF requests, so
	 * an off-by-one in a lookup lands on a neighbouring command.
	 */
	public static byte[] RESET_BP_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("1D", 16).byteValue() };
	public static byte[] RESET_BP_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("9D", 16).byteValue() };
	public static byte[] OFFGRID_WORKMODE_ES_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("36", 16).byteValue() };
	public static byte[] OFFGRID_WORKMODE_ES_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("B6", 16).byteValue() };
	public static byte[] REQUEST_BATTERY_AVTIVATED_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("37", 16).byteValue() };
	public static byte[] RESPONSE_BATTERY_AVTIVATED_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("B7", 16).byteValue() };
	public static byte[] REQUEST_GRID_QUALITY_CHECK_LOW_SENSITIVITY_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("5B", 16).byteValue() };
	public static byte[] RESPONSE_GRID_QUALITY_CHECK_LOW_SENSITIVITY_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("DB", 16).byteValue() };
	public static byte[] REQUEST_WORK_MODE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("59", 16).byteValue() };
	public static byte[] RESPONSE_WORK_MODE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D9", 16).byteValue() };
	public static byte[] SAFTY_AU_REQUEST_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("3C", 16).byteValue() };
	public static byte[] SAFTY_AU_RESPONSE_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("BC", 16).byteValue() };
	/**
	 * Ten bytes forming five request pairs in order: 0x0350, 0x0351, 0x0352, 0x0356, 0x0357, the
	 * same pairs as LeadAcid_REQUEST_CODE, SET_BATTERY_CHARGE_PAREMETERS_REQUEST_CODE,
	 * SET_BATTERY_DISCHARGE_PAREMETERS_REQUEST_CODE, FLOATCHARGE_REQUEST_CODE and
	 * AVGCHARGE_REQUEST_CODE. Index 2k and 2k+1 hold pair k.
	 */
	public static byte[] REQUEST_BATTERY_PAEAM_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("50", 16).byteValue(),
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("51", 16).byteValue(),
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("52", 16).byteValue(),
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("56", 16).byteValue(),
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("57", 16).byteValue() };
	/**
	 * Each pair is the response to the request pair at the same position in
	 * REQUEST_BATTERY_PAEAM_CODE, e.g. bytes 4 and 5 hold 0x03, 0xD2 for the request 0x03, 0x52.
	 */
	public static byte[] RESPONSE_BATTERY_PAEAM_CODE = {
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D0", 16).byteValue(),
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D1", 16).byteValue(),
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D2", 16).byteValue(),
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D6", 16).byteValue(),
			Integer.valueOf("03", 16).byteValue(),
			Integer.valueOf("D7", 16).byteValue() };

	// battery control
	public static int BATTERY_ACTIVATED_VALUE = 0;
	/**
	 * The activation values start at 0, and the matching _FLAG booleans below have no initializer,
	 * so they start false.
	 */
	public static int BATTERY_ACTIVATED = 0;
	public static int BP_BATTERY_ACTIVATED = 0;
	public static boolean OFF_GRID_FLAG;

	public static int BatteryActivatedStateFlag = 0;// ES启用电池激活下拉框打钩标志位
	public static int BpBatteryActivatedStateFlag = 0;// BP启用电池激活下拉框打钩标志位
	/**
	 * SOC_PROTECT_VALUE and BP_SOC_PROTECT start at 1 while SOC_PROTECT starts at 0; the two
	 * StateFlag fields below start at 2.
	 */
	public static int SOC_PROTECT_VALUE = 1;
	public static int SOC_PROTECT = 0;
	public static boolean SOC_PROTECT_FLAG;
	public static int BP_SOC_PROTECT = 1;
	public static boolean BP_SOC_PROTECT_FLAG;
	public static int SocProtectStateFlag = 2;// ES电池SOC保护下拉框打钩标志位
	public static int BpSocProtectStateFlag = 2;// BP电池SOC保护下拉框打钩标志位
	public static boolean BP_BATTERY_ACTIVATED_FLAG;
	public static boolean BATTERY_ACTIVATED_FLAG;
	public static boolean GRID_QUALITY_CHECK_FLAG;
	public static boolean LOW_SENSITIVITY_FLAG;
	/**
	 * These four ints have no initializer and so start at 0.
	 */
	public static int GRID_QUALITY_CHECK;
	public static int LOW_SENSITIVITY;
	public static int GRID_QUALITY_CHECK_VALUE;
	public static int LOW_SENSITIVITY_VALUE;
	public static int OffgridOut = 2;
	/**
	 * Differs from OffGridOutFlag further down only in the case of one letter; Java keeps them as
	 * two separate fields, starting at 2 and 0.
	 */
	public static int OffgridOutFlag = 2;
	public static int OffgridOutStateFlag;

	/**
	 * CMD_STA and CMD_WSTRY end in carriage return plus line feed, while
	 * CMD_TRANSPARENT_TRANSMISSION and CMD_EXIT_CMD_MODE end in a carriage return alone; the
	 * terminator is part of each constant's exact text.
	 */
	public static final String CMD_STA = "AT+WMODE=STA\r\n";
	public static final String CMD_TRANSPARENT_TRANSMISSION = "AT+ENTM\r";
	public static final String CMD_EXIT_CMD_MODE = "AT+Q\r";
	public static final String COM1 = "/dev/s3c2410_serial1";
	public static final String SERVER_COM = "/dev/s3c2410_serial3";

	/**
	 * Same text as RESPONSE_OK further down.
	 */
	public static final String CMD_ENTER_CMD_MODE = "+ok";
	/**
	 * A format string: String.format(CMD_WSTRY, "abc") yields "AT+WSTRY=abc" followed by carriage
	 * return and line feed.
	 */
	public static final String CMD_WSTRY = "AT+WSTRY=%s\r\n";
	/**
	 * The literal six-character text shown, not a control character.
	 */
	public static final String ENTER = "<0x0d>";
	/**
	 * Both replies begin with "+ok=TRY", so a prefix test cannot separate them; equals on the
	 * whole text, or a contains test for "TRY OK", which "+ok=TRY NOK" does not contain, can.
	 */
	public static final String RESPONSE_WSTRY_OK = "+ok=TRY OK";
	public static final String RESPONSE_WSTRY_NOK = "+ok=TRY NOK";
	public static final String DEFAULT_SSID = "HF-LPB";
	public static final int BATTERY_MIN = 30;
	/**
	 * TCP_SERVER_IP and TCP_SERVER_PORT are mutable, unlike the final SERVER_ADDRESS below;
	 * FIRST_TCP_SERVER_IP starts with the same text as TCP_SERVER_IP.
	 */
	public static String TCP_SERVER_IP = "10.10.100.254";
	public static int TCP_SERVER_PORT = 80;
	public static String TCP_SERVER_MAC = "";
	public static String TCP_SERVER_MODULE_SN = "601230101";
	/**
	 * Four zero-filled bytes each until written; the fields are not final, so code can also
	 * replace them with arrays of another length.
	 */
	public static byte[] COLLECTOR_ID_1 = new byte[4];
	public static byte[] COLLECTOR_ID_2 = new byte[4];

	/**
	 * Three distinct values, 0, 1 and 2.
	 */
	public final static int MODE_QUICK_REGISTER = 0;
	public final static int MODE_CREATE_STATION = 1;
	public final static int MODE_ADD_DEVICE = 2;

	public final static int LOGINSUCCESS = 0;
	public static final int TIMEOUT = 60000;
	/** 采集器与端口通信所使用的端口号 */
	public static final int PORT = 8888;
	/** 采集器与端口通信所使用的udp端口号 */
	public static final int UDP_PORT = 48899;
	public static final String SERVER_ADDRESS = "10.89.33.25";
	public static int NETCONNECT_TYPE = 1;
	public static final int WIFI_MIN = 150;
	public static final String NetWorkError = "ERROR";
	public static final String TAG = "SmartLink | ";
	/**
	 * Only a suffix; Android names an app's default shared-preferences file as its package name
	 * followed by this same text.
	 */
	public static final String SHARED_PREFERENCES = "_preferences";

	public static final String CMD_SCAN_MODULES = "HF-A11ASSISTHREAD";
	public static final String KEY_IP = "ip";
	public static final String KEY_UDP_PORT = "udp_port";
	public static final String KEY_MODULE_COUNT = "module_count";
	public static final String KEY_CMD_SCAN_MODULES = "cmd_scan_modules";

	/**
	 * These end in an underscore and are not full keys by themselves, unlike KEY_SSID,
	 * KEY_PASSWORD and KEY_ENCRYPTION.
	 */
	public static final String KEY_PRE_ID = "id_";
	public static final String KEY_PRE_IP = "ip_";
	public static final String KEY_PRE_MAC = "mac_";
	public static final String KEY_SSID = "SSID";
	public static final String KEY_PASSWORD = "PASSWORD";
	public static final String KEY_ENCRYPTION = "ENCRYPTION";
	public static final String KEY_PRE_MODULEID = "moduleid_";

	/** Sensor主动发送数据包与应答Response之间大约需要的间隔时间 */
	public static final int FREQUENCY = 3000;
	/** 每次手机主动发送状态报文时间间隔 */
	public static final int TIMER_CHECK_CMD = 30000;
	/**
	 * Boxed Boolean objects initialized to false; unboxing them in a condition throws
	 * NullPointerException if some code stores null in them.
	 */
	public static Boolean bConnectAP = false;
	public static Boolean bGetAPInformation = false;
	public static String SSID = "Vendor-HF";// 路由器SSID
	public static String PASSWORD = "12345678";// 路由器密码
	public static Boolean bDialogShow = false;
	/**
	 * Starts null, while stationId further down starts as an empty string; the two are separate
	 * fields.
	 */
	public static String Station_Id = null;
	public static int SELECT_INVERTER_SERIES = 0;
	/**
	 * Defaults to a single space, not an empty string, so isEmpty() is false for it until
	 * reassigned; Inverter_fireware_version and txtCountry use the same default.
	 */
	public static String Inverter_sn = " "; /** 逆变器序列号 */
	public static String InverterSN;
	public static String Inverter_fireware_version = " "; /** 逆变器固件 */
	/**
	 * Inverter_fireware_version_code and Cloud_Inverter_fireware_version_code start at 6, the _bp
	 * variant at 2.
	 */
	public static int Inverter_fireware_version_code = 6; /** 逆变器固件版本号 */
	public static int Inverter_fireware_version_code_bp = 2; /** 逆变器固件版本号 */
	public static int Cloud_Inverter_fireware_version_code = 6; /** 逆变器固件版本号 */
	
	
	public static String Inverter_manufacturer;
	public static String Inverter_work_mode;
	public static String Inverter_sn_cloud = ""; /** 逆变器序列号 */
	public static String SaftyCountry = "";
	public static String SaftyCountryName = "";
	public static boolean fromCountryActivityFlag = false;
	/**
	 * SaftyCountry_Index, SaftyCountrySet_Index, BpSaftyCountryIndex_Show and
	 * Inverter_safty_country_bp_Index all start at 33, while SaftyCountryIndex and
	 * SaftyCountryIndex_Show further down start at 11 and 12.
	 */
	public static int SaftyCountry_Index = 33;
	public static int BatteryType = 0;
	public static int BatteryCapicity = 100;
	public static int WorkMode = 1;
	public static int BatteryDischargeMode = 1;
	/**
	 * These time fields hold hour:minute text; every start and end default is the same "00:00".
	 */
	public static String ChargeTimeFrom = "00:00";
	public static String ChargeTimeTo = "00:00";
	public static int ChargePowerLimit = 10;
	public static String DischargeTimeFrom = "00:00";
	public static String DischargeTimeTo = "00:00";
	public static int DischargePowerLimit = 10;
	public static int GridPowerLimitMark = 1;
	public static int FeedingToGrid = 1;
	public static int GridPowerLimit = 3000;
	public static int ShadowScan = 0;
	public static int Backup = 0;
	public static int OffGridOutput = 0;
	public static int BatteryActivate = 0;
	public static double ChargeVoltage = 57.5;
	public static double ChargeCurrent = 5.5;

	public static double DischargeVoltage = 40.5;
	public static double DischargeCurrent = 5.0;
	public static int DischargeDepth = 90;
	public static int SOCProtect = 0;
	public static double FloatingVoltage = 55.0;
	public static double FloatingCurrent = 5.0;
	public static int FloatingTime = 15;
	public static double BalanceChargeVoltage = 55.0;
	public static int BalanceChargeTime = 0;

	/**
	 * The *Set fields from here repeat the defaults above, with these exceptions:
	 * GridPowerLimitSet 10 against 3000, OffGridOutputSet 10 against 0, FloatingCurrentSet 3.0
	 * against 5.0, and FloatingTimeSet 30 against 15.
	 */
	public static String SaftyCountrySet = "";
	public static int SaftyCountrySet_Index = 33;
	public static int BatteryCapicitySet = 100;
	public static String ChargeTimeFromSet = "00:00";
	public static String ChargeTimeToSet = "00:00";
	public static int ChargePowerLimitSet = 10;
	public static String DischargeTimeFromSet = "00:00";
	public static String DischargeTimeToSet = "00:00";
	public static int DischargePowerLimitSet = 10;
	public static int GridPowerLimitMarkSet = 1;
	public static int FeedingToGridSet = 1;
	public static int GridPowerLimitSet = 10;

	public static int BackupSet = 0;
	public static int OffGridOutputSet = 10;
	public static int BatteryActivateSet = 0;
	public static double ChargeVoltageSet = 57.5;
	public static double ChargeCurrentSet = 5.5;

	public static double DischargeVoltageSet = 40.5;
	public static double DischargeCurrentSet = 5.0;
	public static int DischargeDepthSet = 90;

	public static double FloatingVoltageSet = 55.0;
	public static double FloatingCurrentSet = 3.0;
	public static int FloatingTimeSet = 30;
	public static double BalanceChargeVoltageSet = 55.0;
	public static int BalanceChargeTimeSet = 0;
	public static boolean isSetCloudBattery = false;
	public static int ChargePowerLimitValueSet = 1;
	public static int DischargePowerLimitValueSet = 1;
	/**
	 * No initializer, so BatteryTypeSet, BatteryDischargeModeSet, WorkModeSet, SOCProtectSet and
	 * ShadowScanSet start at 0, while BatteryDischargeMode and WorkMode start at 1.
	 */
	public static int BatteryTypeSet;
	public static int BatteryDischargeModeSet;
	public static int WorkModeSet;
	public static int SOCProtectSet;
	public static int ShadowScanSet;
	public static boolean BackflowPreventionState;
	public static boolean ShadowscanPreventionState;
	// BP限制功率配置
	public static String Time_begin_charge = "00:00";
	public static String Time_end_charge = "00:00";
	public static String Time_begin_discharge = "00:00";
	public static String Time_end_discharge = "00:00";
	/**
	 * Power limits here are strings, unlike the int limits above, so numeric use needs parsing:
	 * Integer.parseInt("60") gives 60, and non-numeric text throws NumberFormatException.
	 */
	public static String ChargePowerLimitValue = "60";
	public static String DischargePowerLimitValue = "30";
	public static String Time_begin_charge_set = "00:00";
	public static String Time_end_charge_set = "00:00";
	public static String Time_begin_discharge_set = "00:00";
	public static String Time_end_discharge_set = "00:00";
	public static String ChargePowerLimitValue_set = "60";
	public static String DischargePowerLimitValue_set = "30";
	public static Boolean bLimitPowerConfigure = false;
	/**
	 * The Time1 to Time3 begin/end strings, including the _sell ones, have no initializer and are
	 * null until assigned.
	 */
	public static String Time1_begin;
	public static String Time1_end;
	public static String Time2_begin;
	public static String Time2_end;
	public static String Time3_begin;
	public static String Time3_end;
	public static String Time1_begin_sell;
	public static String Time1_end_sell;
	public static String Time2_begin_sell;
	public static String Time2_end_sell;
	public static String Time3_begin_sell;
	public static String Time3_end_sell;
	/**
	 * Boxed Byte fields with no initializer, so they are null; unboxing either before assignment
	 * throws NullPointerException.
	 */
	public static Byte LimitPowerRate;
	public static Byte TempValue;
	/**
	 * Mutable, unlike the final resolution320x480_LineChart (10.0) and resolution320x480_BarChart
	 * (6.0) further down.
	 */
	public static double resolution_LineChart = 21.0;
	public static boolean log_mark = false;

	public static int SendDay = 0;

	/**
	 * RESPONSE_OK is a prefix of "+ok=", "+ok=rebooting" and both WSTRY replies, so
	 * startsWith(RESPONSE_OK) matches every one of them; "+ERR" does not match.
	 */
	public static final String RESPONSE_OK = "+ok";
	public static final String RESPONSE_OK_OPTION = "+ok=";
	public static final String RESPONSE_ERR = "+ERR";

	public static final String RESPONSE_REBOOT_OK = "+ok=rebooting";

	// 发送数据成功与失败次数
	public static int sendCount = 0;
	/**
	 * Plain int counters starting at zero; an increment past 2147483647 wraps to -2147483648.
	 */
	public static int receiveCount = 0;
	public static int successCount = 0;
	public static int failCount = 0;

	// 垂直柱状图线条高度与满格高度比例
	public static final double resolution320x480_BarChart = 6.0;
	public static final double resolution320x480_LineChart = 10.0;

	/**
	 * Three separate lists created at class load. The fields are not final, so code can replace a
	 * list as well as change its contents, and any holder of the old reference keeps the old list.
	 */
	public static ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> listItem2 = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> listItem3 = new ArrayList<HashMap<String, String>>();

	// 逆变器编号及固件版本号
	public static List<InverterItem> mReceiveInverterItems = new ArrayList<InverterItem>();
	/**
	 * mSlideInverterItems and slideInverterItems are separate lists despite the similar names, as
	 * are the two numbered slide lists below.
	 */
	public static List<InverterItem> mInverterItems = new ArrayList<InverterItem>();
	public static List<InverterItem> mSlideInverterItems = new ArrayList<InverterItem>();
	public static List<InverterItem> slideInverterItems = new ArrayList<InverterItem>();

	public static List<InverterItem> mSlideInverterItems1 = new ArrayList<InverterItem>();
	public static List<InverterItem> mSlideInverterItems2 = new ArrayList<InverterItem>();

	/**
	 * CMD_AT_WSTCH and CMD_VER end in carriage return plus line feed; CMD_NETWORK_PROTOCOL,
	 * CMD_RESET, CMD_RELOAD and CMD_TEST end in a carriage return only.
	 */
	public static final String CMD_AT_WSTCH = "AT+WSTCH\r\n";
	public static final String CMD_NETWORK_PROTOCOL = "AT+NETP\r";
	public static final String CMD_VER = "AT+VER\r\n";
	// 广播口令
	public static final String BroadcastCmd = "WIFIKIT-214028-READ";
	/**
	 * These have no initializer, so they start false, 0 and 0.
	 */
	public static boolean BroadChg;
	public static int BroadcastFailCount;
	public static int BroadcastFailCountn;
	public static final String CMD_RESET = "AT+Z\r";
	public static final String CMD_RELOAD = "AT+RELD\r";
	public static final String CMD_TEST = "AT+\r";

	public static float stationTotalPower = 0;
	public static float pieData;
	public static boolean slipBtnstate;

	// 当前逆变器所用国家标准
	public static String txtCountry = " ";

	public static int BpSaftyCountryIndex_Show = 33;

	/**
	 * Computed once at class initialization: slideInverterItems is still empty, so the value is 0
	 * - 1 = -1, and it does not follow later changes to the list size.
	 */
	public static int slideInverterItemsSselectIndex = slideInverterItems.size() - 1;

	public static int ModelType = 0;
	public static int iErrorMessage = 0;
	public static String iErrorMessage_str = "";
	public static byte[] iErrorMessage_bytes;
	public static int iDiagStatusMessage = 0;
	public static int collectMode = 1;
	public static boolean bOK = false;
	public static boolean reconnectionFlag = true;
	public static boolean isReceRunning = false;
	/**
	 * Unlike the boolean isReceRunning above, this one is an int starting at 0.
	 */
	public static int isReceRunningData = 0;
	public static boolean isReceSetting = false;
	public static boolean isReceSN = false;
	// widget
	public static final String btn_stationdetail_kw_QueryYear = "0";
	/**
	 * Year, month and day map to "0", "1" and "2" for both the kw and the power buttons, so equals
	 * cannot tell a kw constant from its power counterpart.
	 */
	public static final String btn_stationdetail_kw_QueryMonth = "1";
	public static final String btn_stationdetail_kw_QueryDay = "2";
	public static final String btn_stationdetail_power_QueryYear = "0";
	public static final String btn_stationdetail_power_QueryMonth = "1";
	public static final String btn_stationdetail_power_QueryDay = "2";

	public static double currentLatitude;
	public static double currentLongitude;
	/**
	 * Final long, unlike the int timing constants above.
	 */
	public final static long monitor_frequency = 2000;
	/**
	 * Among these five check-box flags only BackupStateFlag starts at 2; the other four start at
	 * 0.
	 */
	public static int BackflowStateFlag = 0;// 防逆流下拉框打钩标志位
	public static int ShadowscanStateFlag = 0;// 阴影扫描下拉框打钩标志位
	public static int Off_GridchargeStateFlag = 0;// 离网充电下拉框打钩标志位
	public static int BackupStateFlag = 2;// 备电下拉框打钩标志位
	public static int OffGridOutFlag = 0;// 离网输出下拉框打钩标志位

	public static int sdkVersion = 0;
	public static final int REQUEST_CODE_CHOOSE_FILE = 1;
	/**
	 * Both file-chooser codes are 1, and 1 is Android's Activity.RESULT_FIRST_USER, outside
	 * RESULT_OK (-1) and RESULT_CANCELED (0).
	 */
	public static final int RESULT_CODE_CHOOSE_FILE = 1;
	public static final String FILE_TO_SEND = "FilePath"; // 发送文件对应Filename

	public static int BackupOrOffchargeFlag = 0;
	public static boolean bRelayControlLow = false;
	public static boolean fristFlag = false;// 手机打开该界面后第一次跑定时器

	public static int sendType = 0;

	public static int VersionFlag = 0;

	public static double REL_pback_up = 0;

	public static int guideItem = 0;

	// 电池control
	public static int CapacityValue_set = 100;
	public static int CapacityValue_back = 100;
	/**
	 * 57500 / 100.00 divides an int by a double, giving 575.0; Discharge_V_Value_back_bp below is
	 * 40500 / 100.00 = 405.0.
	 */
	public static double Charge_V_Value_set = 57500 / 100.00;
	public static double Charge_V_Value_back = 57500 / 100.00;
	public static double Charge_I_Value_set = 55.0;
	public static double Charge_I_Value_back = 55.0;
	public static double Discharge_V_Value_set = 400.0;
	public static double Discharge_V_Value_back = 400.0;
	public static double Discharge_I_Value_set = 50.0;
	public static double Discharge_I_Value_back = 50.0;
	/**
	 * The _set depth starts at 90 while the _back depths, here and for _bp, start at 10.
	 */
	public static int Depth_Discharge_Value_set = 90;
	public static int Depth_Discharge_Value_back = 10;
	public static boolean CmdFlag = false;

	public static int CapacityValue_back_bp = 100;
	public static double Charge_V_Value_back_bp = 57500 / 100.00;
	public static double Charge_I_Value_back_bp = 55.0;
	public static double Discharge_V_Value_back_bp = 40500 / 100.00;
	public static double Discharge_I_Value_back_bp = 50.0;
	public static int Depth_Discharge_Value_back_bp = 10;
	/**
	 * Built once during class initialization from whatever LogPath holds at that moment; LogPath
	 * is declared further down, and assigning it later does not rebuild this File.
	 */
	public static File DbName = new File(Constant.LogPath + File.separator + "ES.db");

	public static boolean GuideEnable = true;

	public static final String settingLoginPassword = "<SETTING_LOGIN_PASSWORD>";
	public static boolean ES_PasswordofLogin = false;
	public static boolean BP_PasswordofLogin = false;
	public static boolean isRemberSettingLoginPassword = false;
	public static int GridUp_limitPower = 0;
	public static int GridUp_limitPower_back = 0;
	public static int Bp_offGridCharge = 1;
	public static int Bp_pvDischarge = 1;
	public static int Bp_bmsProtocol = 0;

	/**
	 * No initializer, so it is null until some code assigns a BatteryModel.
	 */
	public static BatteryModel CURRENT_BATTERY_MODEL;
	public static int CURRENT_BATTERY_MODEL_INDEX = 0;
	public static int CURRENT_ES_IS_PYLON = 0;
	public static int CURRENT_BP_IS_PYLON = 0;

	// 浮充
	public static int Float_set_battery_model = 0;
	/**
	 * These defaults are ten times the matching ones above, e.g. 550 against FloatingVoltage 55.0
	 * and 30 against FloatingCurrentSet 3.0; Charge_V_Value_set 575.0 against ChargeVoltage 57.5
	 * follows the same ratio.
	 */
	public static double Float_set_voltage = 550;
	public static double Float_set_current = 30;
	public static int Float_set_time = 30;
	public static int Float_set_battery_model_back = 0;
	public static int Float_set_battery_model_set = 0;
	public static double Float_set_voltage_back = 550;
	public static double Float_set_current_back = 30;
	public static int Float_set_time_back = 30;
	// 均充
	public static double Average_set_voltage = 550;
	public static int Average_set_time = 0;
	public static double Average_set_voltage_back = 550;
	public static int Average_set_time_back = 0;

	/**
	 * The _bp copies start with the same values as the float and average fields above.
	 */
	public static int Float_set_battery_model_back_bp = 0;
	public static int Float_set_battery_model_set_bp = 0;
	public static double Float_set_voltage_back_bp = 550;
	public static double Float_set_current_back_bp = 30;
	public static int Float_set_time_back_bp = 30;
	public static double Average_set_voltage_back_bp = 550;
	public static int Average_set_time_back_bp = 0;

	/**
	 * Every ES_ and BP_ *_set_result field in these two groups starts at 0.
	 */
	public static int ES_safety_set_result = 0;
	public static int ES_pf_set_result = 0;
	public static int ES_batteryCapacity_set_result = 0;
	public static int ES_batteryCharge_set_result = 0;
	public static int ES_batteryDisCharge_set_result = 0;
	public static int ES_advExportPower_set_result = 0;
	public static int ES_advExportPowerLimit_set_result = 0;
	public static int ES_advShadowScan_set_result = 0;
	public static int ES_advOffGridCharge_set_result = 0;
	public static int ES_advBackup_set_result = 0;
	public static int ES_advOffGridOut_set_result = 0;
	public static int ES_charge_set_result = 0;
	public static int ES_discharge_set_result = 0;
	public static int ES_batteryFloat_set_result = 0;
	public static int ES_batteryAverage_set_result = 0;

	public static int BP_batteryCapacity_set_result = 0;
	public static int BP_batteryCharge_set_result = 0;
	public static int BP_batteryDisCharge_set_result = 0;
	public static int BP_batteryAverage_set_result = 0;
	public static int BP_batteryFloat_set_result = 0;
	public static int BP_advOffGridCharge_set_result = 0;
	public static int BP_batteryDischargeWithPV_set_result = 0;
	public static int BP_BMS_set_result = 0;

	/**
	 * Starts at -1, while the other two selections start at 0.
	 */
	public static int SelectRelayControl = -1;
	public static int SelectStoreEnergyMode = 0;
	public static int SelectoffchargeControl = 0;

	/**
	 * The REL_ numeric readings here and below start at zero, and the REL_ strings start empty.
	 */
	public static double REL_PVPower_int = 0;
	public static double REL_totalPower = 0;
	public static double REL_pmeter = 0;
	public static double REL_pload = 0;

	public static int REL_workMode = 0;
	public static String REL_strworkMode = "";

	public static int REL_Meter_Status;
	public static String REL_pv1Mode = "";
	public static String REL_pv2Mode = "";

	public static byte[] REL_ibattery4_bytes;
	public static String REL_ERRORMESSAGE = "";
	/**
	 * Both _CODE ints start at -1, unlike the other REL_ ints, which start at 0.
	 */
	public static int REL_ERRORMESSAGE_CODE = -1;
	public static String REL_errorMessage = "";
	public static String REL_RUNSTATUS = "";
	public static int REL_RUNSTATUS_CODE = -1;
	public static int REL_battery1Mode_int = 0;
	public static String REL_battery1Mode = "";
	public static byte REL_battery1ModeByte = 0;
	public static String REL_battery2Mode = "";
	public static String REL_battery3Mode = "";
	public static String REL_gridMode = "";
	public static String REL_loadMode = "";
	public static int REL_loadModeVlaue = 0;
	public static String REL_effectiveWorkMode = "";
	public static String REL_effectiveRelayControl = "";
	public static int REL_int_effectiveWorkMode = 0;
	public static int REL_int_effectiveRelayControl = 0;
	public static String REL_NETSTATUS = "";

	public static int REL_gridInOutFlag_int = 0;
	public static String REL_gridInOutFlag = "";

	public static String REL_BATTERY_WARNING = "";
	/**
	 * These byte arrays have no initializer and are null until assigned.
	 */
	public static byte[] REL_batteryBMSBytes;
	public static byte[] REL_battery_BMSWarningBytes;
	public static double REL_BATTERY_SOH = 0;
	public static double REL_BATTERY_TEMPERATURE = 0;
	public static double REL_BATTERY_CHARGE_LIMIT = 0;
	public static double REL_BATTERY_DISCHARGE_LIMIT = 0;
	public static String REL_batteryBMS = "";
	public static double REL_ipv1 = 0;
	public static double REL_ipv2 = 0;
	public static double REL_vpv1 = 0;
	public static double REL_vpv2 = 0;
	public static double REL_igrid = 0;
	public static double REL_igrid2 = 0;
	public static double REL_igrid3 = 0;
	public static double REL_vgrid = 0;
	public static double REL_vgrid2 = 0;
	public static double REL_vgrid3 = 0;
	public static double REL_fgrid = 0;
	public static double REL_fgrid2 = 0;
	public static double REL_fgrid3 = 0;
	public static double REL_pgrid = 0;
	public static double REL_pgrid2 = 0;
	public static double REL_pgrid3 = 0;
	public static double REL_eDay = 0;
	public static double REL_eTotal = 0;
	public static double REL_hTotal = 0;

	public static double REL_eLoadDay = 0;
	public static double REL_eTotalLoad = 0;
	public static double REL_iload = 0;

	public static double REL_vload = 0;
	public static double REL_fload = 0;
	public static double REL_temperature = 0;
	/**
	 * REL_EDAY, REL_ETOTAL, REL_ELOADDAY and REL_ETOTALLOAD differ from REL_eDay, REL_eTotal,
	 * REL_eLoadDay and REL_eTotalLoad only in letter case; Java keeps them as separate fields, so
	 * writing one leaves the other unchanged.
	 */
	public static double REL_PAC = 0;
	public static double REL_EDAY = 0;
	public static double REL_ETOTAL = 0;
	public static double REL_LOADPOWER = 0;
	public static double REL_ELOADDAY = 0;
	public static double REL_ETOTALLOAD = 0;
	public static double REL_vbattery1 = 0;
	public static double REL_vbattery2 = 0;
	public static double REL_vbattery3 = 0;
	public static double REL_vbattery4 = 0;
	public static double REL_ibattery1 = 0;
	public static double REL_ibattery2 = 0;
	public static double REL_ibattery3 = 0;
	public static double REL_ibattery4 = 0;
	public static double REL_cbattery1 = 0;
	public static double REL_cbattery2 = 0;
	public static double REL_cbattery3 = 0;
	public static double REL_cbattery4 = 0;
	public static double REL_pbattery1 = 0;

	// 用户信息
	public static String userId = "";
	public static String loginName = "";

	public static String stationId = "";
	public static String stationName = "";

	public static String ChannelId = ""; // 推送channelId

	public static boolean isSetES = false;
	public static boolean fromMap = false;
	public static boolean isSetBP = false;
	public static int IS_OFFGRID_WORKMODE = 0;

	public static int WORK_MODE_INDEX_SET = 0;
	public static int WORK_MODE_INDEX_BACK = 0;
	public static String ES_BATTERY_MODE_NAME = "Default";
	public static int CURRENT_BP_BATTERY_INDEX = 0;
	public static int CURRENT_ES_BATTERY_INDEX = 0;

	public static boolean isSetStoreEnergyMode = true; // 标识是否需要提醒下发储能模式

	public static int statusBarHeight = 0;

	public static boolean isManual = false;

	public static int searchFailCount = 0;
	public static String search_SN = "";

	public static int GridQualityCheckStateFlag = 0;// 电网保护下拉框打钩标志位
	public static int LowSensitivityStateFlag = 1;// 电网低灵敏度下拉框打钩标志位

	public static boolean isStartGetDatas = true;// 是否已经开启了定时器去发送数据

	public static boolean isCheckBatteryChargeV = false;

	/**
	 * No initializer, so it is null until some code assigns it.
	 */
	public static String LogPath;

	public static boolean isSwitchInventerSCI = false; // 是否下发了SCI

	public static String FIRST_TCP_SERVER_IP = "10.10.100.254"; // 第一次执行默认IP

	public static boolean isFristCollectSusscess = false;

	public static boolean isSwitchSCI = false; // 标识复位模块时是否下发SCI

	public static boolean isSetBattery = false; // 标识是否有复位电池

	public static boolean isStopSend = false;

	public static boolean isRunning = false; // 定时器是否在运行

	/**
	 * isGetSN and isSendInventerDateTime start true, unlike most flags in this group.
	 */
	public static boolean isGetSN = true;

	public static boolean isSendInventerDateTime = true;

	/**
	 * PV_AUTO_TEST and PV_AUTO_TEST_HIGH start at 0, PV_AUTO_TEST_LOW at 1.
	 */
	public static int PV_AUTO_TEST = 0;
	public static int PV_AUTO_TEST_HIGH = 0;
	public static int PV_AUTO_TEST_LOW = 1;

	public static int PVAutoTestCount = 0;
	public static boolean switch_push_onoff_mark = false;
	public static boolean switch_push_error_mark = false;
	public static boolean switch_push_dayreport_mark = false;

	public static boolean isFirstCome = true;

	/**
	 * Null until some code stores a View here.
	 */
	public static View ChooseWorkMode;

	public static boolean pmeterIsPositive = false;
	public static boolean ploadIsPositive = false;

	public static String curLanguage = "";

	// 上一次更新状态
	public static String txtBatteryPowerBps_lasttime = "";
	public static String txtGridPowerBps_lasttime = "";
	public static String txtLoadOnGridBps_lasttime = "";
	public static String txtLoadBackupBps_lasttime = "";
	public static String txtWorkMode_lasttime = "";
	public static String txtPvPowerEsuEmu_lasttime = "";
	public static String txtGridPowerEsuEmu_lasttime = "";
	public static String txtBatteryPowerEsuEmu_lasttime = "";
	public static String txtLoadOnGridEsuEmu_lasttime = "";
	public static String txtLoadBackupEsuEmu_lasttime = "";
	public static String txtPvPowerBpu_lasttime = "";
	public static String txtOutPowerBpu_lasttime = "";
	public static String txtBatteryPowerBpu_lasttime = "";

	public static int CURRENTYEAR = 2012;
	public static int FIRSTYEAROFRECORD = 2012;
	public static String FIRSTRECORDTIME = "2012-12-12 12:!2:!2";
	public static String MEMORIALDAY = "2012-12-12";
	public static int GridMode;
	public static int POST_RESULT;

	/**
	 * These int ids are a numbering separate from the two-byte codes above: relay control, for
	 * example, uses bytes 0x03, 0x27 but ids 51 and 52. Each response id is its request id plus
	 * one, and no two ids in this block are equal, so a switch over them has no clashing cases.
	 */
	public static final int REGISTER_QUERY_PACKAGE = 0;
	public static final int REGISTER_REQUEST_PACKAGE = 1;
	public static final int REGISTER_ADDRESS_PACKAGE = 2;
	public static final int REGISTER_CONFIRM_ADDRESS_PACKAGE = 3;
	public static final int CANCEL_REQUEST_PACKAGE = 4;
	public static final int CANCEL_CONFIRM_REQUEST_PACKAGE = 5;

	public static final int REQUEST_DATA_PACKAGE = 8; // 请求电站Day/Month/Year数据

	public static final int RESPONSE_DATA_PACKAGE = 9; // 返回电站Day/Month/Year数据

	/**
	 * Declared after the data ids 8 and 9, though its value 6 comes before them.
	 */
	public static final int REQUEST_INDEX_PACKAGE = 6;

	/** 返回采集器索引地址及服务器地址 */
	public static final int RESPONSE_INDEX_PACKAGE = 7;

	public static final int REQUEST_PV_AUTO_TEST_DATA_PACKAGE = 200;
	public static final int RESPONSE_PV_AUTO_TEST_DATA_PACKAGE = 201;

	public static final int REQUEST_PV_AUTO_TEST_SET_DATA_PACKAGE = 202;
	public static final int RESPONSE_PV_AUTO_TEST_SET_DATA_PACKAGE = 203;

	/**
	 * 878 and 879 continue the 862 to 877 range declared further down.
	 */
	public static final int SAFTY_AU_REQUEST_PACKAGE = 878;
	public static final int SAFTY_AU_RESPONSE_PACKAGE = 879;

	public static final int OVERLOAD_CLEARANCE_TIME_PACKAGE = 206;
	/**
	 * Although named _CODE, this is an int package id, paired with OVERLOAD_CLEARANCE_TIME_PACKAGE
	 * (206).
	 */
	public static final int RESPONSE_PV_OVERLOAD_CLEARANCE_TIME_CODE = 207;

	/** ES逆变器设置接口包 */
	public static final int SETTIME_REQUEST_PACKAGE = 10;
	/** ES返回设置接口包 */
	public static final int SETTIME_RESPONSE_PACKAGE = 11;

	/**
	 * Two id pairs, 24/25 and 12/13, exist for SCI switching, while only one byte pair (0x03 0x2A
	 * / 0x03 0xAA) is defined above.
	 */
	public static final int SWITCH_SCI_REQUEST_PACKAGE1 = 24;
	public static final int SWITCH_SCI_RESPONSE_PACKAGE1 = 25;

	public static final int SWITCH_SCI_REQUEST_PACKAGE = 12;
	public static final int SWITCH_SCI_RESPONSE_PACKAGE = 13;

	/**
	 * Request 16 and response 17 are declared apart, with the grid-up pair 66/67 between them.
	 */
	public static final int LimitPower_REQUEST_PACKAGE = 16;

	public static final int LimitPower_GridUp_REQUEST_PACKAGE = 66;

	public static final int LimitPower_GridUp_RESPONSE_PACKAGE = 67;

	public static final int LimitPower_RESPONSE_PACKAGE = 17;

	/** 电站信息ID */
	public static final int IDInfo_REQUEST_PACKAGE = 14;
	/** 返回电站信息ID */
	public static final int IDInfo_RESPONSE_PACKAGE = 15;

	/**
	 * Mutable, starting at 4.
	 */
	public static int CollectorFailCount = 4;

	public static final int REQUEST_SOC_PROTECT_PACKAGE = 72;
	public static final int RESPONSE_SOC_PROTECT_PACKAGE = 73;
	public static final int REQUEST_WORK_MODE_PACKAGE = 74;
	public static final int RESPONSE_WORK_MODE_PACKAGE = 75;
	public static final int REQUEST_BATTERY_ACTIVATED_PACKAGE = 70;
	public static final int RESPONSE_BATTERY_ACTIVATED_PACKAGE = 71;
	public static final int REQUEST_GRID_QUALITY_CHECK_LOW_SENSITIVITY_PACKAGE = 76;
	public static final int RESPONSE_GRID_QUALITY_CHECK_LOW_SENSITIVITY_PACKAGE = 77;

	/** ES控制发送接口包 */
	public static final int SetRelayControl_REQUEST_PACKAGE = 51;

	/** ES逆变器返回接口包 */
	public static final int SetRelayControl_RESPONSE_PACKAGE = 52;

	public static final int LimitPower_REQUEST_PACKAGE_CHARGE = 53;
	public static final int LimitPower_RESPONSE_PACKAGE_CHARGE = 54;

	public static final int LimitPower_REQUEST_PACKAGE_DISCHARGE = 55;
	public static final int LimitPower_RESPONSE_PACKAGE_DISCHARGE = 56;

	/** BP防逆流功能包 */
	public static final int BackflowPrevention_REQUEST_PACKAGE = 57;
	/** BP返回防逆流功能包 */
	public static final int BackflowPrevention_RESPONSE_PACKAGE = 58;

	/** 设置阴影扫描 发送接口包 */
	public static final int SetShadowScan_REQUEST_PACKAGE = 60;
	/** 设置阴影扫描 接收接口包 */
	public static final int SetShadowScan_RESPONSE_PACKAGE = 61;

	/** 设置离网充电 发送接口包 */
	public static final int Setoffcharge_REQUEST_PACKAGE = 62;
	/** 设置离网充电 接收接口包 */
	public static final int Setoffcharge_RESPONSE_PACKAGE = 63;
	public static final int PF_REQUEST_PACKAGE = 68;
	public static final int PF_RESPONSE_PACKAGE = 69;

	public static final int BatteryInformation_REQUEST_PACKAGE = 20;

	/** ES的控制返回接口包 */
	public static final int BatteryInformation_RESPONSE_PACKAGE = 21;

	public static final int BMSReplyPacket_REQUEST_PACKAGE = 22;

	/** ES的控制返回接口包 */
	public static final int BMSReplyPacket_RESPONSE_PACKAGE = 23;

	/** ES的控制发送接口包 */
	public static final int BMSCmd_REQUEST_PACKAGE = 18;

	/** ES的控制返回接口包 */
	public static final int BMSCmd_RESPONSE_PACKAGE = 19;

	/** ES的控制发送接口包 */
	public static final int SetStoreEnergyMode_REQUEST_PACKAGE = 47;

	/** ES的控制返回接口包 */
	public static final int SetStoreEnergyMode_RESPONSE_PACKAGE = 48;

	public static final int Guanji_REQUEST_PACKAGE = 49;

	public static final int Guanji_RESPONSE_PACKAGE = 50;

	public static final int SAFTY_REQUEST_PACKAGE = 99;

	public static final int SAFTY_RESPONSE_PACKAGE = 100;

	public static final int LeadAcid_REQUEST_PACKAGE = 101;
	public static final int LeadAcid_RESPONSE_PACKAGE = 102;
	/**
	 * Pairs with the ten-byte REQUEST_BATTERY_PAEAM_CODE and RESPONSE_BATTERY_PAEAM_CODE arrays.
	 */
	public static final int SET_BATTERY_PAEAM_REQUEST_PACKAGE = 872;
	public static final int SET_BATTERY_PAEAM_RESPONSE_PACKAGE = 873;
	public static final int SET_BP_RESET_REQUEST_PACKAGE = 874;
	public static final int SET_BP_RESET_RESPONSE_PACKAGE = 875;
	public static final int SET_ES_OFFGRID_WORKMODE_REQUEST_PACKAGE = 876;
	public static final int SET_ES_OFFGRID_WORKMODE_RESPONSE_PACKAGE = 877;
	public static final int GetSetting_REQUEST_PACKAGE = 103;

	public static final int GetSetting_RESPONSE_PACKAGE = 104;

	public static final int Lead_Charge_V_I_REQUEST_PACKAGE = 105;

	public static final int Lead_Charge_V_I_RESPONSE_PACKAGE = 106;

	public static final int Lead_Discharge_V_I_REQUEST_PACKAGE = 107;

	public static final int Lead_Discharge_V_I_RESPONSE_PACKAGE = 108;
	/**
	 * Ids 862 to 871 form five consecutive request/response pairs.
	 */
	public static final int SetBPoffcharge_REQUEST_PACKAGE = 862;
	public static final int SetBPoffcharge_RESPONSE_PACKAGE = 863;
	public static final int SetBPpvDischarge_REQUEST_PACKAGE = 864;
	public static final int SetBPpvDischarge_RESPONSE_PACKAGE = 865;
	public static final int SetBPbms_REQUEST_PACKAGE = 866;
	public static final int SetBPbms_RESPONSE_PACKAGE = 867;
	public static final int SetFloatCharge_REQUEST_PACKAGE = 868;
	public static final int SetFloatCharge_RESPONSE_PACKAGE = 869;
	public static final int SET_AVG_CHARGE_REQUEST_PACKAGE = 870;
	public static final int SET_AVG_CHARGE_RESPONSE_PACKAGE = 871;

	public static boolean pingOk = false;

	public static String Pout = "";
	public static String wifiSSID = "";
	public static boolean fromGetWiFiActivity = false;
	public static boolean getStationWiFi = false;

	public static String RemoteContronlInventersn_first = "";
	/**
	 * inventerSN, InverterSN, Inverter_sn and Inverter_sn_cloud are four separate fields whose
	 * defaults are "", null, a single space and "".
	 */
	public static String inventerSN = "";

	public static String batteryName = "";

	/**
	 * The per-model fields in this group start at -1, except the last one, which starts at 0.
	 */
	public static int Float_set_battery_model_back_byd = -1;
	public static int Float_set_battery_model_back_gcl = -1;
	public static int Float_set_battery_model_back_lg = -1;
	public static int Float_set_battery_model_back_pylon = -1;
	public static int Float_set_battery_model_back_alpha = -1;
	public static int Float_set_battery_model_back_hoppecke = -1;
	public static int Float_set_battery_model_back_default = -1;
	public static int Float_set_battery_model_back_setf_define = 0;

	/**
	 * Each per-model field in this group starts at -1.
	 */
	public static int BP_Battery_Set_BYD = -1;
	public static int BP_Battery_Set_GCL = -1;
	public static int BP_Battery_Set_LG = -1;
	public static int BP_Battery_Set_PYLON = -1;
	public static int BP_Battery_Set_ALPHA = -1;
	public static int BP_Battery_Set_HOPPECKE = -1;
	public static int BP_Battery_Set_DEFAULT = -1;

	public static int WiFiResponseCode = 0;
	public static String wifiSetlanguage = "";

	/**
	 * Both start as a single space, so isEmpty() is false for them.
	 */
	public static String Inverter_safty_country_bp = " ";
	public static String Inverter_safty_country = " ";

	public static double Power_Factor = 90;
	/**
	 * Computed once at class load: 90 / 100.0 = 0.9, giving "0.9". Changing Power_Factor later
	 * does not update this string.
	 */
	public static String Power_Factor1 = "" + Power_Factor / 100.0;

	public static int SaftyCountryIndex = 11;
	public static int SaftyCountryIndex_Show = 12;
	public static int Inverter_safty_country_bp_Index = 33;

	public static boolean sendConfig = false;

	/**
	 * An int starting at 90, while Power_Factor is a double with the same starting value.
	 */
	public static int Power_Factor_Set = 90;

	public static boolean RemoteContronlInventer_click = true;

	/**
	 * Fixed positions, all distinct; the _H and _L pairs for ETOTAL, ETOTALLOAD, HTOTAL and
	 * ERRORMESSAGE sit at adjacent indexes (18/19, 41/42, 20/21, 16/17).
	 */
	public final static int EDAY_INDEX = 32;
	public final static int ETOTAL_H_INDEX = 18;
	public final static int ETOTAL_L_INDEX = 19;
	public final static int ETOTALLOAD_H_INDEX = 41;
	public final static int ETOTALLOAD_L_INDEX = 42;
	
	public final static int HTOTAL_H_INDEX = 20;
	public final static int HTOTAL_L_INDEX = 21;
	public final static int PAC_INDEX = 13;
	public final static int ELOADDAY_INDEX = 40;
	public final static int LOADPOWER_INDEX = 39;
	public final static int OPERATIONMODE_INDEX = 46;
	public final static int ERRORMESSAGE_H_INDEX = 16;
	public final static int ERRORMESSAGE_L_INDEX = 17;
	public final static int DIASTATUS_H_INDEX = 161;
	public final static int DIASTATUS_L_INDEX = 171;
	public final static int WORKMODE_INDEX = 14;

	
}

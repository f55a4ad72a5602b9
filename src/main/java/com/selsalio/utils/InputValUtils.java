/*
 * Checks user-entered form text and returns either a localized error message, read from string
 * resources through MyApplication.getContext(), or null when the input passes, so callers treat a
 * null or empty result as success. Several checks have a variant that returns null for empty
 * input, so optional fields can be left blank, while the stricter form reports empty input as an
 * error. The phone checks branch on an area-code string such as "+86", and validateTelephone
 * passes its number on to isMobileNO. A few helpers instead return booleans, split area codes off,
 * shorten time strings or attach a one-decimal filter to an EditText.
 */
package com.selsalio.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.selsalio.cloudview.R;

import java.util.regex.Pattern;

/**
 * 输入框验证
 */

public class InputValUtils {

    /**
     * 用户名验证规则：只能为英文、数字、汉字，至少 2 位，最多 10 位
     *
     * @param userName 用户名
     * @return 用错误提示
     */
    public static String valUserName(String userName) {
        // Null and "" both count as empty, so a missing name gets the Empty_name message rather
        // than the format message.
        if (TextUtils.isEmpty(userName)) {
            return MyApplication.getContext().getString(R.string.Empty_name);
        }
        // The whole string must be 2 to 10 characters, each an ASCII letter, a digit or a CJK
        // ideograph in U+4E00–U+9FA5; "ab" and "张三" pass, while "a" and "a_b" fail.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9\\u4e00-\\u9fa5]{2,10}$");
        if (!pattern.matcher(userName).matches()) {
            return MyApplication.getContext().getString(R.string.Name_Rules);
        }
        return null;
    }


    /**
     * 是否包含特殊字符
     */
    public static boolean valNumberDigitChinese(String str) {
        // Returns true only for a non-empty string made entirely of ASCII letters, digits and CJK
        // ideographs, so true means no other characters are present; "ab中1" gives true and "a b"
        // gives false.
        String regEx = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";//正则表达式
        Pattern p = Pattern.compile(regEx); //编译
        return Pattern.matches(regEx, str);
    }

    /**
     * 只能是英文、数字、下划线,汉字 至少 2 位，最多 20 位
     *
     * @param userName
     * @return
     */
    public static String valUserEmpty(String userName) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_\\u4e00-\\u9fa5]+$");
        // Empty input is accepted as not filled in; length is checked before the character rule,
        // and both failures give the same UserName_rules message.
        if (TextUtils.isEmpty(userName))
            return null;
        // Bounds are inclusive: 2 and 20 characters pass, 1 and 21 fail.
        if (userName.length() < 2 || userName.length() > 20) {
            return MyApplication.getContext().getString(R.string.UserName_rules);
        }
        // Unlike valUserName, this pattern also allows the underscore.
        if (!pattern.matcher(userName).matches()) {
            return MyApplication.getContext().getString(R.string.UserName_rules);
        }
        // The flags record which kinds of character appear; isChinesechar is handed a
        // one-character string, so it tests just that character.
        boolean isHaveNumberString = false, isHaveLetterString = false, isHaveUnderLineString = false, isHaveChineseSttring = false;
        for (int i = 0; i < userName.length(); i++) {
            char ch = userName.charAt(i);

            if (Character.isDigit(userName.charAt(i)))
                isHaveNumberString = true;
            if (Character.isLetter(userName.charAt(i)))
                isHaveLetterString = true;
            if (String.valueOf(ch).equals("_"))
                isHaveUnderLineString = true;
            if (isChinesechar((ch + "")))
                isHaveChineseSttring = true;
        }
        if ((!isHaveNumberString) && (!isHaveLetterString) && (!isHaveUnderLineString) && (!isHaveChineseSttring)) {//如果不含有数字、字母、下划线汉字
            return MyApplication.getContext().getString(R.string.UserName_rules);
        }

        return null;
    }

    // 验证是否是中文字符
    public static boolean isChinesechar(String str) {
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");// 中文字符集
        boolean result = true;
        // The result stays true unless some character falls outside U+4E00–U+9FA5, so an empty
        // string returns true and "中a" returns false as soon as it reaches 'a'.
        for (int i = 0; i < str.length(); i++) {
            if (!pattern.matcher(String.valueOf(str.charAt(i))).matches()) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 密码验证规则，首尾不能有空格，长度 8-32 位，不能全为字母、全为数字或全为特殊字符
     *
     * @param pwd 密码
     * @return 返回错误提示
     */
    public static String valPsd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return MyApplication.getContext().getString(R.string.pwd_validation);
        }
        // The lookaheads reject strings made only of letters, only of digits, or only of non-word
        // characters and underscores; then a non-space first character, 6 to 30 middle characters
        // and a non-space last character give 8 to 32 in total. "abc12345" passes, "abcdefgh"
        // fails the first lookahead and " abc12345" fails on its leading space, while inner spaces
        // pass because \W covers them.
        Pattern pattern = Pattern.compile("^(?![a-zA-Z]+$)(?!\\d+$)(?![\\W_]+$)\\S[a-zA-Z\\d\\W_]{6,30}\\S$");
        if (!pattern.matcher(pwd).matches()) {
            return MyApplication.getContext().getString(R.string.pwd_validation);
        }
        return null;
    }


    /**
     * 只能是6-16位数字,字母 英文,数字 下划线 且不能有空格
     *
     * @return 返回错误提示
     */
    public static String valPsdEmpty(String pwd) {
        Pattern pattern = Pattern.compile("[a-zA-Z0-9_]+");
        // Empty is accepted; otherwise the password needs 6 to 16 characters and no space, and
        // matches() then requires every character to be an ASCII letter, digit or underscore, so
        // "abc_12" passes and "abc-12" fails.
        if (TextUtils.isEmpty(pwd))
            return null;
        if (pwd.length() < 6 || pwd.length() > 16 || pwd.contains(" ")) {
            return MyApplication.getContext().getString(R.string.Pwd_rules);
        }
        if (!pattern.matcher(pwd).matches()) {
            return MyApplication.getContext().getString(R.string.Pwd_rules);
        }
        boolean isHaveNumberString = false, isHaveLetterString = false, isHaveUnderLineString = false;
        for (int i = 0; i < pwd.length(); i++) {
            char ch = pwd.charAt(i);
            if (Character.isDigit(pwd.charAt(i)))
                isHaveNumberString = true;
            if (Character.isLetter(pwd.charAt(i)))
                isHaveLetterString = true;
            if (String.valueOf(ch).equals("_"))
                isHaveUnderLineString = true;
        }
        if ((!isHaveNumberString) && (!isHaveLetterString) && (!isHaveUnderLineString)) {//如果不含有数字、字母、下划线
            return MyApplication.getContext().getString(R.string.Pwd_rules);
        }

        return null;
    }


    /**
     * 验证,再次密码
     *
     * @param pwd       第 1 次密码
     * @param pwdAgain  第 2 次密码
     * @return 返回错误提示
     */
    public static String valPsdAgain(String pwd, String pwdAgain) {
        // Only the second entry is run through valPsd's rules, and its message is returned before
        // the two are compared, so a mismatch is reported only once pwdAgain is itself well
        // formed.
        String valPsdHint = valPsd(pwdAgain);
        if (valPsdHint != null) {
            return valPsdHint;
        }
        // pwd must be non-null here; the comparison is exact and case-sensitive, so "abc12345"
        // against "Abc12345" gives Inconsistent_passwords.
        if (!pwd.equals(pwdAgain)) {
            return MyApplication.getContext().getString(R.string.Inconsistent_passwords);
        }
        return null;
    }


    /**
     * phone must be non-null because it is scanned for non-digits before the empty check runs.
     */
    public static String isMobileNO(String phone, String tempCode) {
        String phoneHint = null;
        //验证手机号码，先验证长度，再验证第一个字符是 1 还是 0，再验证长度，再验证数字
        boolean flag = true;
        // flag turns false at the first non-digit, so "138 0000 000" fails the format rule below
        // even though its length is right.
        for (int i = 0; i < phone.length(); i++) {
            char ch = phone.charAt(i);
            if (Character.isDigit(phone.charAt(i))) {
            } else {
                flag = false;
                break;
            }
        }
        // Both branches set the same message, so an empty phone fails the same way for every code;
        // tempCode must be non-null since equals is called on it.
        if (TextUtils.isEmpty(phone)) {
            if (tempCode.equals("+86")) {
                phoneHint = MyApplication.getContext().getString(R.string.input_correct_number);
            } else {
                phoneHint = MyApplication.getContext().getString(R.string.input_correct_number);
            }
        } else if (tempCode.equals("+86")) {
            // A "+86" number must be 11 digits starting with 1: "13800000000" passes,
            // "23800000000" fails.
            if (phone.length() != 11 || (!phone.substring(0, 1).equals("1")) || flag == false)
                phoneHint = MyApplication.getContext().getString(R.string.Phone_Number_Incorrect);
        } else {
            // Every other code, "+852" and "+853" included, is held to 10 digits starting with 0,
            // as in "0912345678".
            if (phone.length() != 10 || (!phone.substring(0, 1).equals("0")) || flag == false)
                phoneHint = MyApplication.getContext().getString(R.string.Phone_Number_Incorrect);
        }
        return phoneHint;
    }


    /**
     * Unlike isMobileNO, "+86", "+886" and the "+852"/"+853" pair each get their own rule, and an
     * unrecognised code always fails; every failure, empty or badly formed, returns
     * input_correct_number. tempCode must be non-null, as a switch on a null String throws.
     */
    public static String isMobileNO_V2(String phone, String tempCode) {
        String phoneHint = null;
        //验证手机号码，先验证长度，再验证第一个字符是 1 还是 0，再验证长度，再验证数字
        if (TextUtils.isEmpty(phone)) {
            switch (tempCode) {
                case "+86":
                    phoneHint = MyApplication.getContext().getString(R.string.input_correct_number);
                    break;
                case "+886":
                case "+852":
                case "+853":
                    phoneHint = MyApplication.getContext().getString(R.string.input_correct_number);
                    break;
                default:
                    phoneHint = MyApplication.getContext().getString(R.string.input_correct_number);
                    break;
            }
        } else {
            // This loop keeps going after a non-digit, but the outcome matches isMobileNO: flag is
            // false if any character is not a digit.
            boolean flag = true;
            for (int i = 0; i < phone.length(); i++) {
                if (!Character.isDigit(phone.charAt(i))) {
                    flag = false;
                }
            }

            switch (tempCode) {
                case "+86":
                    if (phone.length() != 11 || (!phone.substring(0, 1).equals("1")) || !flag)
                        phoneHint = MyApplication.getContext().getString(R.string.input_correct_number);
                    break;
                case "+886":
                    if (phone.length() != 10 || (!phone.substring(0, 1).equals("0")) || !flag)
                        phoneHint = MyApplication.getContext().getString(R.string.input_correct_number);
                    break;
                case "+852":
                case "+853":
                    // These two codes need exactly 8 digits with no rule on the first digit, e.g.
                    // "91234567".
                    if (phone.length() != 8 || !flag)
                        phoneHint = MyApplication.getContext().getString(R.string.input_correct_number);
                    break;
                // An unlisted code such as "+1" yields the error even for a well-formed number.
                default:
                    phoneHint = MyApplication.getContext().getString(R.string.input_correct_number);
            }
        }
        return phoneHint;
    }

    /**
     * 验证电话号码是否有效。
     *
     * @param phoneNumber 输入的电话号码
     * @param areaCode 国家区号
     * @return true 如果电话号码有效，否则 false
     */
    public static boolean isValidPhoneNumber(String phoneNumber, String areaCode) {
        // A null or empty number or code returns false before any string work, so these inputs
        // raise no exception.
        if (phoneNumber == null || phoneNumber.isEmpty() || areaCode == null || areaCode.isEmpty()) {
            return false;
        }

        // 去掉可能存在的空格、破折号等
        phoneNumber = phoneNumber.trim().replace(" ", "").replace("-", "");

        String regex;
        switch (areaCode) {
            // These patterns are stricter than isMobileNO_V2: "+86" needs 1, then 3–9, then nine
            // more digits; "+886" must start with 09; "+852" must start with 4–9 and "+853" with
            // 6. "12800000000" fails here though isMobileNO_V2 accepts it.
            case "+86": // 中国
                // 中国手机号码为 11 位
                regex = "^1[3-9]\\d{9}$";
                break;
            case "+886": // 台湾
                // 台湾电话号码移动号码为 10 位，以 09 开头
                regex = "^09\\d{8}$";
                break;
            case "+852": // 香港
                // 香港电话号码 8 位
                regex = "^[4-9]\\d{7}$";
                break;
            case "+853": // 澳门
                // 澳门电话号码 8 位
                regex = "^6\\d{7}$";
                break;
            default:
                return false; // 对于未定义的区号，假定无效
        }

        // String.matches must cover the whole string, so the ^ and $ anchors only restate that.
        return phoneNumber.matches(regex);
    }




    /**
     * Same rules and messages as isMobileNO, except that an empty phone returns null for optional
     * fields; phone must still be non-null because the digit scan runs first.
     */
    public static String isMobileNOEmpty(String phone, String tempCode) {
        String phoneHint = null;
        //验证手机号码，先验证长度，再验证第一个字符是 1 还是 0，再验证长度，再验证数字
        boolean flag = true;
        for (int i = 0; i < phone.length(); i++) {
            char ch = phone.charAt(i);
            if (Character.isDigit(phone.charAt(i))) {
            } else {
                flag = false;
                break;
            }
        }
        if (TextUtils.isEmpty(phone)) {
            phoneHint = null;
        } else if (tempCode.equals("+86")) {
            if (phone.length() != 11 || (!phone.substring(0, 1).equals("1")) || flag == false)
                phoneHint = MyApplication.getContext().getString(R.string.Phone_Number_Incorrect);
        } else {
            if (phone.length() != 10 || (!phone.substring(0, 1).equals("0")) || flag == false)
                phoneHint = MyApplication.getContext().getString(R.string.Phone_Number_Incorrect);
        }
        return phoneHint;
    }


    /**
     * Same per-code rules as isMobileNO_V2, but empty input returns null and each failure uses
     * Phone_Number_Incorrect; an unknown code still fails.
     */
    public static String isMobileNOEmpty_V2(String phone, String tempCode) {
        String phoneHint = null;
        //验证手机号码，先验证长度，再验证第一个字符是 1 还是 0，再验证长度，再验证数字
        if (TextUtils.isEmpty(phone)) {
            phoneHint = null;
        } else {
            boolean flag = true;
            for (int i = 0; i < phone.length(); i++) {
                if (!Character.isDigit(phone.charAt(i))) {
                    flag = false;
                }
            }

            switch (tempCode) {
                case "+86":
                    if (phone.length() != 11 || (!phone.substring(0, 1).equals("1")) || !flag)
                        phoneHint = MyApplication.getContext().getString(R.string.Phone_Number_Incorrect);
                    break;
                case "+886":
                    if (phone.length() != 10 || (!phone.substring(0, 1).equals("0")) || !flag)
                        phoneHint = MyApplication.getContext().getString(R.string.Phone_Number_Incorrect);
                    break;
                case "+852":
                case "+853":
                    if (phone.length() != 8 || !flag)
                        phoneHint = MyApplication.getContext().getString(R.string.Phone_Number_Incorrect);
                    break;
                default:
                    phoneHint = MyApplication.getContext().getString(R.string.Phone_Number_Incorrect);
            }
        }
        return phoneHint;
    }

    /**
     * Only the length is checked: any 4 characters pass, so "ab12" passes and "12345" fails.
     */
    public static String isCheckCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return MyApplication.getContext().getString(R.string.Input_correct_Code);
        }
        if (code.length() != 4) {
            return MyApplication.getContext().getString(R.string.Input_correct_Code);
        }
        return null;
    }

    /**
     * Only presence is checked; the code is not compared with anything here.
     */
    public static String isVerCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return MyApplication.getContext().getString(R.string.Error_Graphic_verification_code);
        }
        return null;
    }

    /**
     * Empty passes; otherwise the same four-character rule as isCheckCode applies.
     */
    public static String isCheckCodeEmpty(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        if (code.length() != 4) {
            return MyApplication.getContext().getString(R.string.Input_correct_Code);
        }
        return null;
    }

    /**
     * email must be non-null because indexOf runs before the empty check. Only the presence of '@'
     * and '.' anywhere is tested, not their order, so "a.b@c" passes and "a@b" fails, while empty
     * input passes.
     */
    public static String valEmail(String email) {
        int point = email.indexOf(".");
        int at = email.indexOf("@");
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        if (at == -1) {
            return MyApplication.getContext().getString(R.string.Input_correct_Email);
        }
        if (point == -1) {
            return MyApplication.getContext().getString(R.string.Input_correct_Email);
        }
        return null;

    }

    /**
     * The same test as valEmail, but empty input is an error (Empty_Email) and format errors use
     * Mailbox_format_error.
     */
    public static String valEmailByRegister(String email) {
        int point = email.indexOf(".");
        int at = email.indexOf("@");
        if (TextUtils.isEmpty(email)) {
            return MyApplication.getContext().getString(R.string.Empty_Email);
        }
        if (at == -1) {
            return MyApplication.getContext().getString(R.string.Mailbox_format_error);
        }
        if (point == -1) {
            return MyApplication.getContext().getString(R.string.Mailbox_format_error);
        }
        return null;

    }


    public static String isDealerCode(String code) {
        if (TextUtils.isEmpty(code))
            return MyApplication.getContext().getString(R.string.Empty_Distributor_code);
        return null;
    }

    /**
     * The name is optional; up to 30 characters pass and 31 fail.
     */
    public static String valInverterName(String name) {
        if (!TextUtils.isEmpty(name) && name.length() > 30) {
            return MyApplication.getContext().getString(R.string.hint_inverter_name);
        }
        return null;
    }

    public static String valInverterNo(String inverter) {
        if (TextUtils.isEmpty(inverter)) {
            return MyApplication.getContext().getString(R.string.Empty_inverter_number);
        }
        return null;
    }


    /**
     * This one-argument form only checks presence; the two-argument overload compares against an
     * expected code.
     */
    public static String valCheckCode(String checkCode) {
        if (TextUtils.isEmpty(checkCode)) {
            return MyApplication.getContext().getString(R.string.Empty_Check_Code);
        }
        return null;
    }

    /**
     * An empty checkCode passes, so the error appears only once something is typed; otherwise it
     * must equal verCode ignoring case, e.g. "ab1C" matches "AB1c". verCode must be non-null
     * whenever checkCode is not empty.
     */
    public static String valCheckCode(String checkCode, String verCode) {
        if (TextUtils.isEmpty(checkCode))
            return null;
        if (!verCode.equalsIgnoreCase(checkCode)) {
            return MyApplication.getContext().getString(R.string.Input_correct_Code);
        }
        return null;
    }


    /**
     * The remark is required and limited to 30 characters, with separate messages for missing and
     * too long.
     */
    public static String valRemark(String remark) {
        if (TextUtils.isEmpty(remark))
            return MyApplication.getContext().getString(R.string.please_input_remarks);
        if (remark.length() > 30)
            return MyApplication.getContext().getString(R.string.hint_remarks_info);
        return null;
    }

    public static String isFeekBackTrue(String content) {
        if (TextUtils.isEmpty(content)) {
            return MyApplication.getContext().getString(R.string.empty_input);
        }
        return null;
    }

    public static String valEquType(String type) {
        if (TextUtils.isEmpty(type)) {
            return MyApplication.getContext().getString(R.string.Model_Code_Rules);
        }
        return null;
    }

    /**
     * The SSID must be non-empty and use only ASCII letters, digits, underscore and hyphen;
     * "Home-5G_1" passes, "My Wifi" fails on the space, and both failures give the same hint.
     */
    public static String valWifi_Rule(String wifiSSID) {
        Pattern pattern = Pattern.compile("^[A-Za-z0-9_-]+$");

        if (TextUtils.isEmpty(wifiSSID))
            return MyApplication.getContext().getString(R.string.hint_before_connet_wifi);
        else {
            if (!pattern.matcher(wifiSSID).matches()) {
                return MyApplication.getContext().getString(R.string.hint_before_connet_wifi);
            }
        }
        return null;
    }

    /**
     * An 11-character number gets "+86" put in front and a 10-character one "+886"; the prefix is
     * then cut off again and isMobileNO decides, with an empty result meaning valid. "13800000000"
     * passes the +86 rule and "0912345678" the 10-digit rule; other lengths without a prefix, or
     * an exception while checking, leave false.
     */
    public static boolean validateTelephone(String userTel) {
        if (TextUtils.isEmpty(userTel)) {
            return false;
        } else {
            boolean flug = false;
            try {
                if (userTel.length() == 11) {
                    userTel = "+86" + userTel;
                } else if (userTel.length() == 10) {
                    userTel = "+886" + userTel;
                }
                // "+86" is tested first, but "+886" does not contain "+86" as a substring, so a
                // number prefixed with "+886" reaches the second branch.
                if (userTel.contains("+86")) {
                    if (TextUtils.isEmpty(isMobileNO(userTel.substring(3).trim(), "+86"))) {
                        flug = true;
                    }
                } else if (userTel.contains("+886")) {
                    if (TextUtils.isEmpty(isMobileNO(userTel.substring(4).trim(), "+886"))) {
                        flug = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return flug;
        }
    }

    /**
     * Returns the first of "+86", "+886", "+852" and "+853" found anywhere in the string, and
     * "+86" when none is found; a null telephone throws inside the try and also yields "+86".
     */
    public static String getAreaCode(String telephone){
        String areaCode = "+86";
        try {
            if (telephone.contains("+86")) {
                areaCode = "+86";
            } else if (telephone.contains("+886")) {
                areaCode = "+886";
            }else if (telephone.contains("+852")) {
                areaCode = "+852";
            }else if (telephone.contains("+853")){
                areaCode = "+853";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return areaCode;
    }

    /**
     * Codes are checked in the same order as getAreaCode; the first 3 characters are dropped for
     * "+86" and 4 for the others before trimming, so the code is expected at the start: "+852
     * 91234567" becomes "91234567". With no known code the string comes back unchanged, and null
     * comes back as null.
     */
    public static String removeAreaCode(String telephone){
        try {
            if (telephone.contains("+86")) {
                telephone = telephone.substring(3).trim();
            } else if (telephone.contains("+886")) {
                telephone = telephone.substring(4).trim();
            }else if (telephone.contains("+852")) {
                telephone = telephone.substring(4).trim();
            }else if (telephone.contains("+853")) {
                telephone = telephone.substring(4).trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return telephone;
    }

    /**
     * Drops everything from the last ':' on, so "10:30:15" becomes "10:30"; with no ':' the
     * substring call throws, is caught, and "" is returned, as it is for null.
     */
    public static String cutOutTime(String time){
        String timeStr = "";
        try {
            timeStr = time.substring(0, time.lastIndexOf(":"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * First drops everything up to and including the first '-', then everything from the last ':'
     * on: "A-B 10:30:15" becomes "B 10:30". With no '-' indexOf gives -1 and the whole string is
     * kept; with no ':' the text after the '-' is returned, since the second step throws before
     * reassigning.
     */
    public static String cutOutTimeV2(String time){
        String timeStr = "";
        try {
            timeStr = time.substring(time.indexOf("-") + 1);
            timeStr = timeStr.substring(0, timeStr.lastIndexOf(":"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * Sets a decimal number keyboard and installs a filter allowing at most one digit after a
     * single decimal point.
     */
    public static void inputOnlyOneDecimal(EditText editText){
        // 设置期望输入类型
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // 设置输入过滤器
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The filter rebuilds the text as it would read after the edit and tests the whole
                // result, so pasted text is judged the same way as a single keystroke.
                StringBuilder builder = new StringBuilder(dest);
                builder.replace(dstart, dend, source.subSequence(start, end).toString());
                // Any digits, an optional point and at most one digit after it: "12", "12.", ".5"
                // and "12.3" pass, while "12.34" and "1.2.3" fail.
                if (!builder.toString().matches("^\\d*\\.?\\d{0,1}$")) {
                    // For a rejected deletion (empty source), returning the removed characters
                    // puts them back; a rejected insertion returns "" so nothing is added; null
                    // below keeps the edit as typed.
                    if (source.length() == 0) {
                        return dest.subSequence(dstart, dend);
                    }
                    return "";
                }
                return null;
            }
        };

        // setFilters replaces any filters already set on the view, such as a length limit.
        editText.setFilters(new InputFilter[]{filter});
    }

}

/*
 * Wraps Android Base64 using UTF-8 and NO_WRAP (no line breaks), so "hi" becomes "aGk=" and back.
 * encode falls back to the input text on failure.
 */
package com.selsalio.utils;

import android.util.Base64;

public class Base64Utils {
    public static String encode(String str){
        String encode;
        try {
            encode = Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (Exception e){
            encode = str;
        }
        return encode;
    }
    public static String decode(String str){
        // Malformed Base64 throws here, outside the try, so the error reaches the caller.
        byte[] decode = Base64.decode(str,Base64.NO_WRAP);
        String decodeStr;
        try{
            decodeStr = new String(decode,"UTF-8");
        }catch (Exception e){
            decodeStr = str ;
        }
        return decodeStr;
    }
}

// Stand-in for iFlytek's ErrorCode: the result code the app compares with.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}

/*
 * Enumerates four provider constants; each carries key and type strings exposed through read-only
 * getters.
 */
package com.selsalio.utils;

public  enum LocationTypeEnum {
    // 腾讯
    TENCENT,
    // 百度
    BAIDU,
    // 高德
    GAODE,
    // GOOGLE
    GOOGLE;

    private String key;
    private String type;

    public String getType() {
        return type;
    }
    public String getKey() {
        return key;
    }
}

/*
 * Maps distribution channel names such as "huawei" to constants. getChannelEnum returns the first
 * constant whose current value equals the text exactly, and LOCAL for anything unmatched.
 */
package com.selsalio.utils;

public enum ChannelEnum {
    HUAWEI("huawei"),//华为
    XIOAOMI("xiaomi"),//小米
    VIVO("vivo"),
    OPPO("oppo"),
    HONOR("honor"),//荣耀
    LOCAL("local") ,
    ;

    private String value;

    private ChannelEnum(String value){
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Changes a constant shared across the process; getChannelEnum then matches against the new
     * value.
     */
    public void setValue(String value) {
        this.value = value;
    }


    /**
     * A null c throws from contentEquals instead of falling back to LOCAL.
     */
    public static ChannelEnum getChannelEnum(String c) {

        if (LOCAL.value.contentEquals(c)) {
            return LOCAL;
        } else if (HUAWEI.value.contentEquals(c)) {
            return HUAWEI;
        } else if (XIOAOMI.value.contentEquals(c)) {
            return XIOAOMI;
        } else if (VIVO.value.contentEquals(c)) {
            return VIVO;
        } else if (OPPO.value.contentEquals(c)) {
            return OPPO;
        } else if (HONOR.value.contentEquals(c)) {
            return HONOR;
        }else
        return LOCAL;
    }
}

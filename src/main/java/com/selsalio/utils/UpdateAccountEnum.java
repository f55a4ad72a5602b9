package com.selsalio.utils;

/**
 * Which account item an update screen changes.
 */
public enum UpdateAccountEnum {
    ACCOUNT(1), USERNAME(2), PHONE(3), EMAIL(4), PWD(5);

    private final int value;

    UpdateAccountEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

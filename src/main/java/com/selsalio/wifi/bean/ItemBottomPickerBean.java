/*
 * A plain holder for one wheel-picker row, read by BottomPickerAdapter. The two-argument
 * constructor suits items that carry only text, such as encryption options. The five-argument one
 * also sets the signal and encryption fields of scanned networks.
 */
package com.selsalio.wifi.bean;

/**
 * 底部滚轮选择器的一项。itemType 1：扫描到的WiFi（名称、信号格数0-3、加密方式、加密算法）；2：加密方式选项
 */
public class ItemBottomPickerBean {

    private int itemType;
    private String itemText;
    /**
     * Stays 0 when the short constructor is used; the adapter reads it only for type 1 rows.
     */
    private int signalLevel;
    private int encryptType;
    private int encryptAlgorithm;

    public ItemBottomPickerBean(int itemType, String itemText) {
        this.itemType = itemType;
        this.itemText = itemText;
    }

    public ItemBottomPickerBean(int itemType, String itemText, int signalLevel, int encryptType, int encryptAlgorithm) {
        // Chains to the short constructor so type and text are set in one place.
        this(itemType, itemText);
        this.signalLevel = signalLevel;
        this.encryptType = encryptType;
        this.encryptAlgorithm = encryptAlgorithm;
    }

    public int getItemType() {
        return itemType;
    }

    public String getItemText() {
        return itemText;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public int getEncryptAlgorithm() {
        return encryptAlgorithm;
    }
}

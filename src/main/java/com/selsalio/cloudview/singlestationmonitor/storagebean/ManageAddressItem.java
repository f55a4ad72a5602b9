package com.selsalio.cloudview.singlestationmonitor.storagebean;

/**
 * Element of Constants.manageAddressItemList; no member is read.
 */
public class ManageAddressItem {
}

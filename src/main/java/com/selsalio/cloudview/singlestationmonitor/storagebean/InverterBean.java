package com.selsalio.cloudview.singlestationmonitor.storagebean;

/**
 * Held in Constants.Select_InverterBean; no member is read.
 */
public class InverterBean {
}

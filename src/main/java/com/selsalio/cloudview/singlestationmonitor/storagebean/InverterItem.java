package com.selsalio.cloudview.singlestationmonitor.storagebean;

/**
 * Element of the inverter lists in Constant; no member is read.
 */
public class InverterItem {
}

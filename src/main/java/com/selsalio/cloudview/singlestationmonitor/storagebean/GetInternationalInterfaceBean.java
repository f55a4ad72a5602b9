package com.selsalio.cloudview.singlestationmonitor.storagebean;

/**
 * Held in Constants.getInternationalInterfaceBean (server connection info); no member is read.
 */
public class GetInternationalInterfaceBean {
}

/*
 * Four int mode codes, 0 through 3, that are compared by value wherever a mode is stored.
 */
package com.selsalio.cloudview.singlestationmonitor.storagebean;

public class StoreEnergyMode {

    public static final int Mode_offgrid = 0;//离网
    public static final int Mode_ongrid =1;
    public static final int Mode_bypass =2;
    public static final int Mode_wait =3;
}

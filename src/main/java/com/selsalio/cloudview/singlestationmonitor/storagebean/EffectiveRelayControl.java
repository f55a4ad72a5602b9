/*
 * Four int codes for the charge and load relay off and on states, with no behaviour of their own.
 */
package com.selsalio.cloudview.singlestationmonitor.storagebean;

/********************************************************************************************************************************
 *   实效继电器常量
 *  充电关
 *  充电开
 *  负载关
 *  负载开
 *
 *
 *******************************************************************************************************************************/
public class EffectiveRelayControl {

    /**
     * Values run 0 to 3 in off/on pairs, so charge uses 0 and 1 and load uses 2 and 3.
     */
    public static final int EffectiveRelayControl_Charge_off = 0;
    public static final int EffectiveRelayControl_Charge_on = 1;
    public static final int EffectiveRelayControl_load_off = 2;
    public static final int EffectiveRelayControl_load_on = 3;

}

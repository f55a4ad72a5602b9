package com.selsalio.cloudview.realtimemonitor.bean;

/**
 * Reply of SelsalioAPIs.QueryPowerStation. Nothing reads its fields.
 */
public class QueryPwListResultBean {
}

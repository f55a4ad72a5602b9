package com.selsalio.cloudview.discoverphotovoltaic.activity;

/**
 * 售后信息：即“我的支持”页（客服电话）
 */
public class AfterSaleInformationActivity extends MySupportActivity {
}

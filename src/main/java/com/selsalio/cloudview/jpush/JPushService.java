package com.selsalio.cloudview.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 继承cn.jpush.android.service.JCommonService实现自定义Service
 */
public class JPushService extends JCommonService {
}

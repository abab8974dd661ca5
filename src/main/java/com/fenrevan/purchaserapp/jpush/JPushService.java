package com.fenrevan.purchaserapp.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 描述：jpush服务
 */
public class JPushService extends JCommonService {
}

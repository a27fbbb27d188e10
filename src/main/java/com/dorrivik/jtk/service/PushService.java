/*
 * Extends JPush's JCommonService without adding any members or behavior.
 */
package com.dorrivik.jtk.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}

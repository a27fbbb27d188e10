package com.dorrivik.jtk.service;

import android.content.Context;

import com.dorrivik.jtk.bean.SendmessageBean;
import com.dorrivik.jtk.utils.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receives JPush messages: marks an unread message ("message_num" "1") and tells the mine pages,
 * which show their badge.
 */
public class PushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        SharePrefUtil.saveString(context, "message_num", "1");
        SendmessageBean bean = new SendmessageBean();
        bean.type = "message_num";
        EventBus.getDefault().post(bean);
    }
}

// Stand-in for cn.jpush.android.service.JPushMessageReceiver of the JPush SDK (not served by any
// registry here; push needs JPush's servers). JPush hands a custom message to the app as the
// broadcast "cn.jpush.android.intent.RECEIVE_MESSAGE" (its text in the extra
// "cn.jpush.android.MESSAGE") to the receiver the app declares for it; this base class turns that
// broadcast into the app's own onMessage callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CustomMessage message = new CustomMessage();
        message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
        onMessage(context, message);
    }

    public void onMessage(Context context, CustomMessage message) {
    }
}

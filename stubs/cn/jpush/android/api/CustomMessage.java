// Stand-in for cn.jpush.android.api.CustomMessage of the JPush SDK (see JPushMessageReceiver): a
// custom message as delivered, keeping the text it was sent with.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}

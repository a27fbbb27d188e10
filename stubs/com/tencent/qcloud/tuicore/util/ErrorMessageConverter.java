// Stand-in for com.tencent.qcloud.tuicore.util.ErrorMessageConverter of Tencent's TUICore (not
// served by any registry here): the readable text of an IM error, for the two codes the app handles,
// else the SDK's own message.
package com.tencent.qcloud.tuicore.util;

public class ErrorMessageConverter {

    public static String convertIMError(int code, String msg) {
        switch (code) {
            case 10010:
                return "群组已解散";
            case 10013:
                return "已经是群成员";
            default:
                return msg;
        }
    }
}

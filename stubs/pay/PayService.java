/*
 * Stand-in for the payment SDKs (Alipay, WeChat Pay) the cashier (ShouyintaiFra / JifenchongzhiFra)
 * hands its payments to. No billing service can be reached here: each payment asked for is kept in
 * memory and answered unpaid through the cashier's own callback, so nothing is charged.
 */
package pay;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PayService {

    /** The cashier's answer: paid or not. */
    public interface PayCallBack {
        void onPaid();

        void onUnpaid();
    }

    /** Payments asked for, as {payType, money}. */
    private static final List<String[]> ASKED = new ArrayList<>();

    public static void pay(Activity activity, String payType, String money, PayCallBack callBack) {
        ASKED.add(new String[]{payType, money});
        callBack.onUnpaid();
    }
}

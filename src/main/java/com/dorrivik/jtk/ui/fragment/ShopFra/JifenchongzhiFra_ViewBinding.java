/*
 * Finds four views of a JifenchongzhiFra in the given root by id and stores them in its fields,
 * then clears those fields in unbind. A missing or mistyped view makes the constructor throw, and
 * the description string names the field.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class JifenchongzhiFra_ViewBinding implements Unbinder {
  private JifenchongzhiFra target;

  public JifenchongzhiFra_ViewBinding(JifenchongzhiFra target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_Alipay, "field 'cbAlipay'", CheckBox.class);
    target.cbWeChat = Utils.findRequiredViewAsType(source, R.id.cb_WeChat, "field 'cbWeChat'", CheckBox.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    JifenchongzhiFra target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.cbAlipay = null;
    target.cbWeChat = null;
    target.tvPay = null;
  }
}

/*
 * Binds the amount text, two payment CheckBoxes and the pay button of a ShouyintaiFra to its
 * fields. unbind() clears all four and may be called only once.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ShouyintaiFra_ViewBinding implements Unbinder {
  private ShouyintaiFra target;

  public ShouyintaiFra_ViewBinding(ShouyintaiFra target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // The layout ids cb_Alipay and cb_WeChat differ in spelling from the fields cbAlipay and
    // cbWeChat; the lookup goes by id.
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_Alipay, "field 'cbAlipay'", CheckBox.class);
    target.cbWeChat = Utils.findRequiredViewAsType(source, R.id.cb_WeChat, "field 'cbWeChat'", CheckBox.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    ShouyintaiFra target = this.target;
    // target being null means the bindings were already cleared, so a repeated unbind() call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.cbAlipay = null;
    target.cbWeChat = null;
    target.tvPay = null;
  }
}

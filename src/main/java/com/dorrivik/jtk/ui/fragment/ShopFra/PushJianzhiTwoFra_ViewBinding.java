/*
 * Looks up eleven views in an inflated layout by resource id and stores them into the fields of a
 * PushJianzhiTwoFra, then clears those same fields when unbind is called. The constructor needs
 * the already inflated layout as source. Each binding can be unbound only once, because the first
 * unbind drops its reference to the fragment.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PushJianzhiTwoFra_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment's fields; it is null after the first unbind, which
   * is how a repeated call is detected.
   */
  private PushJianzhiTwoFra target;

  public PushJianzhiTwoFra_ViewBinding(PushJianzhiTwoFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class, and the quoted string names the field in that error message.
    target.tvXiayibu = Utils.findRequiredViewAsType(source, R.id.tvXiayibu, "field 'tvXiayibu'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.tvJingyan = Utils.findRequiredViewAsType(source, R.id.tvJingyan, "field 'tvJingyan'", TextView.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tvXueli, "field 'tvXueli'", TextView.class);
    target.tvJiesuan = Utils.findRequiredViewAsType(source, R.id.tvJiesuan, "field 'tvJiesuan'", TextView.class);
    target.tvXinzi = Utils.findRequiredViewAsType(source, R.id.tvXinzi, "field 'tvXinzi'", TextView.class);
    target.tvXingbie = Utils.findRequiredViewAsType(source, R.id.tvXingbie, "field 'tvXingbie'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.etDetailSite = Utils.findRequiredViewAsType(source, R.id.etDetailSite, "field 'etDetailSite'", EditText.class);
    target.etRenshu = Utils.findRequiredViewAsType(source, R.id.etRenshu, "field 'etRenshu'", EditText.class);
    target.tvisOnline = Utils.findRequiredViewAsType(source, R.id.tvisOnline, "field 'tvisOnline'", TextView.class);
  }

  @Override
  public void unbind() {
    PushJianzhiTwoFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to these views, so any code that reads a
    // field after unbind sees null.
    target.tvXiayibu = null;
    target.tag = null;
    target.tvJingyan = null;
    target.tvXueli = null;
    target.tvJiesuan = null;
    target.tvXinzi = null;
    target.tvXingbie = null;
    target.tvSite = null;
    target.etDetailSite = null;
    target.etRenshu = null;
    target.tvisOnline = null;
  }
}

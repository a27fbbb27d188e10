/*
 * Looks up seventeen views by resource id in a view tree and stores each one in the matching field
 * of a TixianFra. Its unbind method later sets those same fields back to null, so the fragment
 * stops referencing the views.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.view.ClearEditText;

public class TixianFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind call is detected.
   */
  private TixianFra target;

  /**
   * Each lookup searches source for one id and casts the view to the given class. If an id is
   * absent or the view has a different type, ButterKnife throws an exception quoting the field
   * text, and the fields after that one are left unset.
   */
  public TixianFra_ViewBinding(TixianFra target, View source) {
    this.target = target;

    target.llWeixin = Utils.findRequiredViewAsType(source, R.id.llWeixin, "field 'llWeixin'", LinearLayout.class);
    target.llZhifubao = Utils.findRequiredViewAsType(source, R.id.llZhifubao, "field 'llZhifubao'", LinearLayout.class);
    target.llYinhangka = Utils.findRequiredViewAsType(source, R.id.llYinhangka, "field 'llYinhangka'", LinearLayout.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tvWeixin, "field 'tvWeixin'", TextView.class);
    target.tvZhifubao = Utils.findRequiredViewAsType(source, R.id.tvZhifubao, "field 'tvZhifubao'", TextView.class);
    target.tvYinhangka = Utils.findRequiredViewAsType(source, R.id.tvYinhangka, "field 'tvYinhangka'", TextView.class);
    target.ceZhanghao = Utils.findRequiredViewAsType(source, R.id.ceZhanghao, "field 'ceZhanghao'", ClearEditText.class);
    target.ceName = Utils.findRequiredViewAsType(source, R.id.ceName, "field 'ceName'", ClearEditText.class);
    // tvMoney is bound as an EditText, so the view with this id in the layout must be an EditText
    // or a subclass of it.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", EditText.class);
    target.tvQuanbu = Utils.findRequiredViewAsType(source, R.id.tvQuanbu, "field 'tvQuanbu'", TextView.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tvJine, "field 'tvJine'", TextView.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.llZhanghao = Utils.findRequiredViewAsType(source, R.id.llZhanghao, "field 'llZhanghao'", LinearLayout.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
    target.tvAuthorization = Utils.findRequiredViewAsType(source, R.id.tvAuthorization, "field 'tvAuthorization'", TextView.class);
    target.ceYinhang = Utils.findRequiredViewAsType(source, R.id.ceYinhang, "field 'ceYinhang'", ClearEditText.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.llBank, "field 'llBank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released. A
    // second unbind then finds null and throws, instead of silently running again.
    TixianFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWeixin = null;
    target.llZhifubao = null;
    target.llYinhangka = null;
    target.tvWeixin = null;
    target.tvZhifubao = null;
    target.tvYinhangka = null;
    target.ceZhanghao = null;
    target.ceName = null;
    target.tvMoney = null;
    target.tvQuanbu = null;
    target.tvJine = null;
    target.tvTijiao = null;
    target.llZhanghao = null;
    target.llName = null;
    target.tvAuthorization = null;
    target.ceYinhang = null;
    target.llBank = null;
  }
}

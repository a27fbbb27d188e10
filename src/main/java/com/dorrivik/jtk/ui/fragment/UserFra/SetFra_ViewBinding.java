/*
 * ButterKnife view binding for SetFra. The constructor looks up each bound field by id in the
 * inflated view, checks its type, and stores it on the target. unbind sets the same eleven fields
 * to null.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class SetFra_ViewBinding implements Unbinder {
  private SetFra target;

  /**
   * findRequiredViewAsType fails if an id is missing from the layout or the view has the wrong
   * type. Binding therefore fails at once in onCreateView, not later on first use.
   */
  public SetFra_ViewBinding(SetFra target, View source) {
    this.target = target;

    target.tvVersonCode = Utils.findRequiredViewAsType(source, R.id.tvVersonCode, "field 'tvVersonCode'", TextView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.llUpdate, "field 'llUpdate'", LinearLayout.class);
    target.tvCacheData = Utils.findRequiredViewAsType(source, R.id.tvCacheData, "field 'tvCacheData'", TextView.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.llClear, "field 'llClear'", LinearLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    target.llXiugaimima = Utils.findRequiredViewAsType(source, R.id.llXiugaimima, "field 'llXiugaimima'", LinearLayout.class);
    target.llYonghu = Utils.findRequiredViewAsType(source, R.id.llYonghu, "field 'llYonghu'", LinearLayout.class);
    target.llYinsi = Utils.findRequiredViewAsType(source, R.id.llYinsi, "field 'llYinsi'", LinearLayout.class);
    target.llXiangguan = Utils.findRequiredViewAsType(source, R.id.llXiangguan, "field 'llXiangguan'", LinearLayout.class);
    target.llTianxianmima = Utils.findRequiredViewAsType(source, R.id.llTianxianmima, "field 'llTianxianmima'", LinearLayout.class);
    target.llZhuxiao = Utils.findRequiredViewAsType(source, R.id.llZhuxiao, "field 'llZhuxiao'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetFra target = this.target;
    // target is cleared before the fields, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersonCode = null;
    target.llUpdate = null;
    target.tvCacheData = null;
    target.llClear = null;
    target.tvLogout = null;
    target.llXiugaimima = null;
    target.llYonghu = null;
    target.llYinsi = null;
    target.llXiangguan = null;
    target.llTianxianmima = null;
    target.llZhuxiao = null;
  }
}

/*
 * Binds ZhidingFra's six text views: the constructor looks each one up by id in the given root
 * view and stores it on the fragment. unbind drops the fragment reference and nulls those fields
 * again.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ZhidingFra_ViewBinding implements Unbinder {
  private ZhidingFra target;

  public ZhidingFra_ViewBinding(ZhidingFra target, View source) {
    this.target = target;

    target.tvRiqi = Utils.findRequiredViewAsType(source, R.id.tvRiqi, "field 'tvRiqi'", TextView.class);
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tvZhiwei, "field 'tvZhiwei'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tvJifen, "field 'tvJifen'", TextView.class);
    target.tvLijizhiding = Utils.findRequiredViewAsType(source, R.id.tvLijizhiding, "field 'tvLijizhiding'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhidingFra target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields are what let late network callbacks in the fragment detect a destroyed
    // view.
    target.tvRiqi = null;
    target.tvZhiwei = null;
    target.tvSite = null;
    target.tvJifen = null;
    target.tvLijizhiding = null;
    target.tvRemark = null;
  }
}

/*
 * Binds BaomingchenggongFra's two TextView fields to views in the inflated layout by id and clears
 * them again. A missing or mistyped view fails at bind time, and unbind may run only once, because
 * it throws once the target reference is cleared.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class BaomingchenggongFra_ViewBinding implements Unbinder {
  private BaomingchenggongFra target;

  public BaomingchenggongFra_ViewBinding(BaomingchenggongFra target, View source) {
    this.target = target;

    target.tvChakanbaoming = Utils.findRequiredViewAsType(source, R.id.tvChakanbaoming, "field 'tvChakanbaoming'", TextView.class);
    target.tvFanhuishouye = Utils.findRequiredViewAsType(source, R.id.tvFanhuishouye, "field 'tvFanhuishouye'", TextView.class);
  }

  @Override
  public void unbind() {
    BaomingchenggongFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChakanbaoming = null;
    target.tvFanhuishouye = null;
  }
}

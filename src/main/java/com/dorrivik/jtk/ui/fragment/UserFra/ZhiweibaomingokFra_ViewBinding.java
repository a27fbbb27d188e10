/*
 * Binds the two text views of ZhiweibaomingokFra to their layout ids and nulls them again on
 * unbind. Each lookup throws if its id is absent from source. After the first unbind the target
 * reference is cleared, so a second unbind throws IllegalStateException.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ZhiweibaomingokFra_ViewBinding implements Unbinder {
  private ZhiweibaomingokFra target;

  @UiThread
  public ZhiweibaomingokFra_ViewBinding(ZhiweibaomingokFra target, View source) {
    this.target = target;

    target.tvChakanbaoming = Utils.findRequiredViewAsType(source, R.id.tvChakanbaoming, "field 'tvChakanbaoming'", TextView.class);
    target.tvFanhuishouye = Utils.findRequiredViewAsType(source, R.id.tvFanhuishouye, "field 'tvFanhuishouye'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiweibaomingokFra target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChakanbaoming = null;
    target.tvFanhuishouye = null;
  }
}

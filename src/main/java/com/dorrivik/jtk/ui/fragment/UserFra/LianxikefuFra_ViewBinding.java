/*
 * Assigns LianxikefuFra's phone, WeChat, content and call text views from the inflated layout and
 * nulls them on unbind, which is what lets the fragment's response handler tell that its view is
 * gone.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class LianxikefuFra_ViewBinding implements Unbinder {
  private LianxikefuFra target;

  public LianxikefuFra_ViewBinding(LianxikefuFra target, View source) {
    this.target = target;

    // Throws if any of the four ids is absent or not a TextView.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'tvWx'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
  }

  @Override
  public void unbind() {
    LianxikefuFra target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvWx = null;
    target.tvContent = null;
    target.tvCall = null;
  }
}

/*
 * Binds four TextView fields of a GuideActivity to views looked up by id under a root view, then
 * clears them in unbind. Binding happens entirely in the constructor, and unbind can succeed only
 * once.
 */
package com.dorrivik.jtk.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or not a TextView; the string names the field in that error.
    target.tiaoguoTV = Utils.findRequiredViewAsType(source, R.id.tiaoguoTV, "field 'tiaoguoTV'", TextView.class);
    target.jianzhiTV = Utils.findRequiredViewAsType(source, R.id.jianzhiTV, "field 'jianzhiTV'", TextView.class);
    target.submitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'submitTV'", TextView.class);
    target.quanzhiTV = Utils.findRequiredViewAsType(source, R.id.quanzhiTV, "field 'quanzhiTV'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // A second call throws because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiaoguoTV = null;
    target.jianzhiTV = null;
    target.submitTV = null;
    target.quanzhiTV = null;
  }
}

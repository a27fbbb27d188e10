/*
 * Assigns PianhaoFra's jianzhiTV, submitTV and quanzhiTV from the views with those ids under the
 * given root, and nulls them on unbind. A missing or wrongly typed view makes the constructor
 * throw. Unbinding a second time throws IllegalStateException because the target is already
 * cleared.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class PianhaoFra_ViewBinding implements Unbinder {
  private PianhaoFra target;

  @UiThread
  public PianhaoFra_ViewBinding(PianhaoFra target, View source) {
    this.target = target;

    target.jianzhiTV = Utils.findRequiredViewAsType(source, R.id.jianzhiTV, "field 'jianzhiTV'", TextView.class);
    target.submitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'submitTV'", TextView.class);
    target.quanzhiTV = Utils.findRequiredViewAsType(source, R.id.quanzhiTV, "field 'quanzhiTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PianhaoFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jianzhiTV = null;
    target.submitTV = null;
    target.quanzhiTV = null;
  }
}

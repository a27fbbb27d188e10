/*
 * Binds the ad image and the close icon of GuangGaoDialog to their layout ids and nulls both on
 * unbind. A missing id throws during binding. After the first unbind the target is gone, so
 * calling unbind again throws.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class GuangGaoDialog_ViewBinding implements Unbinder {
  private GuangGaoDialog target;

  @UiThread
  public GuangGaoDialog_ViewBinding(GuangGaoDialog target, View source) {
    this.target = target;

    target.guanggaoIV = Utils.findRequiredViewAsType(source, R.id.guanggaoIV, "field 'guanggaoIV'", ImageView.class);
    target.ivBackIV = Utils.findRequiredViewAsType(source, R.id.ivBackIV, "field 'ivBackIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuangGaoDialog target = this.target;
    // A null target shows this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guanggaoIV = null;
    target.ivBackIV = null;
  }
}

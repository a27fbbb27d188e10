/*
 * Binds the back icon of NoZhiWeiDialog to its layout id and nulls it on unbind. A missing id
 * throws during binding, and calling unbind a second time throws IllegalStateException.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class NoZhiWeiDialog_ViewBinding implements Unbinder {
  private NoZhiWeiDialog target;

  @UiThread
  public NoZhiWeiDialog_ViewBinding(NoZhiWeiDialog target, View source) {
    this.target = target;

    target.ivBackIV = Utils.findRequiredViewAsType(source, R.id.ivBackIV, "field 'ivBackIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoZhiWeiDialog target = this.target;
    // This check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackIV = null;
  }
}

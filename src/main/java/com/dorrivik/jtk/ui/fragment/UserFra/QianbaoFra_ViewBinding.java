/*
 * Binds QianbaoFra's two text view fields from the given source view and clears them again on
 * unbind. A missing id or a wrong view class makes the constructor throw, and a second unbind
 * throws IllegalStateException.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

/**
 * 钱包
 */
public class QianbaoFra_ViewBinding implements Unbinder {

  private QianbaoFra target;

  public QianbaoFra_ViewBinding(QianbaoFra target, View source) {
    this.target = target;

    target.tvTixian = Utils
        .findRequiredViewAsType(source, R.id.tvTixian, "field 'tvTixian'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tvYue, "field 'tvYue'", TextView.class);
  }

  @Override
  public void unbind() {
    QianbaoFra target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTixian = null;
    target.tvYue = null;
  }
}

/*
 * Binding for QiehuashenfenFra: it assigns tvTitle, tvQiehuan and imType from the given root view,
 * and unbind sets them back to null. Each lookup fails at once if the id is absent or the type
 * differs.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class QiehuashenfenFra_ViewBinding implements Unbinder {
  private QiehuashenfenFra target;

  public QiehuashenfenFra_ViewBinding(QiehuashenfenFra target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvQiehuan = Utils.findRequiredViewAsType(source, R.id.tvQiehuan, "field 'tvQiehuan'", TextView.class);
    target.imType = Utils.findRequiredViewAsType(source, R.id.imType, "field 'imType'", ImageView.class);
  }

  @Override
  public void unbind() {
    QiehuashenfenFra target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvQiehuan = null;
    target.imType = null;
  }
}

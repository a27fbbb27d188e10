/*
 * Binds the three region labels, the detail-address EditText and the confirm TextView of a
 * SelectAddressFra, and nulls them in unbind(). SelectAddressFra calls unbind() from
 * onDestroyView, so its fields hold views only between onCreateView and that call.
 */
package com.dorrivik.jtk.ui.fragment.map;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class SelectAddressFra_ViewBinding implements Unbinder {
  private SelectAddressFra target;

  public SelectAddressFra_ViewBinding(SelectAddressFra target, View source) {
    this.target = target;

    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvTown = Utils.findRequiredViewAsType(source, R.id.tvTown, "field 'tvTown'", TextView.class);
    // This view must be an EditText, because SelectAddressFra reads its text on confirm.
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.etDetail, "field 'etDetail'", EditText.class);
    target.tvQueding = Utils.findRequiredViewAsType(source, R.id.tvQueding, "field 'tvQueding'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectAddressFra target = this.target;
    // Throws if unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProvince = null;
    target.tvCity = null;
    target.tvTown = null;
    target.etDetail = null;
    target.tvQueding = null;
  }
}

/*
 * Binds ZhiweileixingFra's two RecyclerViews by id in the constructor and nulls them again in
 * unbind.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ZhiweileixingFra_ViewBinding implements Unbinder {
  private ZhiweileixingFra target;

  public ZhiweileixingFra_ViewBinding(ZhiweileixingFra target, View source) {
    this.target = target;

    target.ryOne = Utils.findRequiredViewAsType(source, R.id.ryOne, "field 'ryOne'", RecyclerView.class);
    target.ryTwo = Utils.findRequiredViewAsType(source, R.id.ryTwo, "field 'ryTwo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZhiweileixingFra target = this.target;
    // target is cleared before the fields, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryOne = null;
    target.ryTwo = null;
  }
}

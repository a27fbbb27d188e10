/*
 * Binds three views of a ShopTaskItemDetailFra to its fields: an ImageView, a RecyclerView and a
 * plain View. unbind() clears them and can run only once.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ShopTaskItemDetailFra_ViewBinding implements Unbinder {
  private ShopTaskItemDetailFra target;

  public ShopTaskItemDetailFra_ViewBinding(ShopTaskItemDetailFra target, View source) {
    this.target = target;

    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.ryMoney = Utils.findRequiredViewAsType(source, R.id.ryMoney, "field 'ryMoney'", RecyclerView.class);
    // viTitle uses the untyped lookup, so it is stored as a plain View with no class check; it
    // still throws if the id is missing.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
  }

  @Override
  public void unbind() {
    ShopTaskItemDetailFra target = this.target;
    // A repeated unbind() call throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFinish = null;
    target.ryMoney = null;
    target.viTitle = null;
  }
}

/*
 * Binds the four views of ShopJifenChongzhiFra by id and clears them on unbind(). A missing or
 * wrongly typed view throws during construction, and a second unbind() throws
 * IllegalStateException.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ShopJifenChongzhiFra_ViewBinding implements Unbinder {
  private ShopJifenChongzhiFra target;

  public ShopJifenChongzhiFra_ViewBinding(ShopJifenChongzhiFra target, View source) {
    this.target = target;

    // Both lists are RecyclerViews that the fragment configures in initView after binding.
    target.ryTaocan = Utils.findRequiredViewAsType(source, R.id.ryTaocan, "field 'ryTaocan'", RecyclerView.class);
    target.ryJifen = Utils.findRequiredViewAsType(source, R.id.ryJifen, "field 'ryJifen'", RecyclerView.class);
    target.tvLijichongzhi = Utils.findRequiredViewAsType(source, R.id.tvLijichongzhi, "field 'tvLijichongzhi'", TextView.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tvJiage, "field 'tvJiage'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopJifenChongzhiFra target = this.target;
    // A null target means unbind already ran, so the repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryTaocan = null;
    target.ryJifen = null;
    target.tvLijichongzhi = null;
    target.tvJiage = null;
  }
}

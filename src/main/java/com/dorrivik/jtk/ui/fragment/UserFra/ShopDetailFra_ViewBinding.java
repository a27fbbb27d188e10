/*
 * Connects ShopDetailFra's seven view fields to the views of its inflated layout and later
 * releases them. The constructor looks each view up by id in source and assigns it straight into
 * the target's package-visible fields. unbind nulls the same fields and can succeed only once per
 * binding.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds the views of ShopDetailFra (fra_shopdetail) and clears them on unbind.
 */
public class ShopDetailFra_ViewBinding implements Unbinder {
  private ShopDetailFra target;

  public ShopDetailFra_ViewBinding(ShopDetailFra target, View source) {
    this.target = target;

    // A lookup fails during binding if the layout lacks the id or the view has another type; the
    // quoted field name appears in that error.
    target.riShopLogo = Utils.findRequiredViewAsType(source, R.id.riShopLogo, "field 'riShopLogo'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tvJieshao, "field 'tvJieshao'", TextView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopDetailFra target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding no longer holds the fragment.
    this.target = null;

    target.riShopLogo = null;
    target.tvShopName = null;
    target.tvSite = null;
    target.tvJieshao = null;
    target.llImages = null;
    target.recyclerView = null;
    target.tvNoData = null;
  }
}

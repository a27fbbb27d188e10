/*
 * Binds the views of a ShopQuanzhiDetailFra layout to its fields, and later releases them. The
 * constructor looks up each view under the given source view and assigns it to the target, and
 * unbind() clears those same fields. Between the two calls, the fragment's fields point at live
 * views.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the fragment between binding and unbinding; a null value marks the binding as already
 * released.
 */
public class ShopQuanzhiDetailFra_ViewBinding implements Unbinder {
  private ShopQuanzhiDetailFra target;

  /**
   * Each lookup is a required one: ButterKnife throws if the id is absent under source or the view
   * is not of the stated class. The quoted field text is what appears in that error message.
   */
  public ShopQuanzhiDetailFra_ViewBinding(ShopQuanzhiDetailFra target, View source) {
    this.target = target;

    // The tag field gets a TagFlowLayout, the only third-party widget bound here; the rest are
    // platform widgets.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tvLiuyan, "field 'tvLiuyan'", TextView.class);
    target.tvChakanbaoming = Utils.findRequiredViewAsType(source, R.id.tvChakanbaoming, "field 'tvChakanbaoming'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvLiulanNumber = Utils.findRequiredViewAsType(source, R.id.tvLiulanNumber, "field 'tvLiulanNumber'", TextView.class);
    target.tvShuaxin = Utils.findRequiredViewAsType(source, R.id.tvShuaxin, "field 'tvShuaxin'", TextView.class);
    target.tvLuyong = Utils.findRequiredViewAsType(source, R.id.tvLuyong, "field 'tvLuyong'", TextView.class);
    target.tvZhaopin = Utils.findRequiredViewAsType(source, R.id.tvZhaopin, "field 'tvZhaopin'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvDaiyu = Utils.findRequiredViewAsType(source, R.id.tvDaiyu, "field 'tvDaiyu'", TextView.class);
    target.tvShopSite = Utils.findRequiredViewAsType(source, R.id.tvShopSite, "field 'tvShopSite'", TextView.class);
    // Only imDaohang is bound as an ImageView, so it cannot be used as a TextView like its
    // neighbours.
    target.imDaohang = Utils.findRequiredViewAsType(source, R.id.imDaohang, "field 'imDaohang'", ImageView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvXiajia = Utils.findRequiredViewAsType(source, R.id.tvXiajia, "field 'tvXiajia'", TextView.class);
    // The last lookup is the LinearLayout llButton; if any earlier lookup throws, the fields after
    // it stay unassigned.
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopQuanzhiDetailFra target = this.target;
    // A second unbind() call fails here, because the first one set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing fields, so a partly finished unbind
    // still counts as cleared.
    this.target = null;

    // Nulling every bound field keeps the fragment from holding views after its view hierarchy is
    // gone; each field set in the constructor is cleared here.
    target.tag = null;
    target.tvLiuyan = null;
    target.tvChakanbaoming = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvSite = null;
    target.tvLiulanNumber = null;
    target.tvShuaxin = null;
    target.tvLuyong = null;
    target.tvZhaopin = null;
    target.tvDetail = null;
    target.tvDaiyu = null;
    target.tvShopSite = null;
    target.imDaohang = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvXiajia = null;
    target.llButton = null;
  }
}

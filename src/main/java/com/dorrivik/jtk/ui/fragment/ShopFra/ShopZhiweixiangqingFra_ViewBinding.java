/*
 * Binds four views of a ShopZhiweixiangqingFra to its fields: a TagFlowLayout, a RecyclerView and
 * two TextViews. unbind() nulls them and throws if it is called again.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopZhiweixiangqingFra_ViewBinding implements Unbinder {
  private ShopZhiweixiangqingFra target;

  /**
   * The lookups are required, so a missing id or the wrong view class makes the constructor throw
   * before the remaining fields are set.
   */
  public ShopZhiweixiangqingFra_ViewBinding(ShopZhiweixiangqingFra target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.ryTime = Utils.findRequiredViewAsType(source, R.id.ryTime, "field 'ryTime'", RecyclerView.class);
    target.tvChakanbaoming = Utils.findRequiredViewAsType(source, R.id.tvChakanbaoming, "field 'tvChakanbaoming'", TextView.class);
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tvLiuyan, "field 'tvLiuyan'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopZhiweixiangqingFra target = this.target;
    // A second unbind() call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.ryTime = null;
    target.tvChakanbaoming = null;
    target.tvLiuyan = null;
  }
}

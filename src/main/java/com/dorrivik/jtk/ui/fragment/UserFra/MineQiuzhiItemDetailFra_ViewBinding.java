/*
 * Binds the ten views of MineQiuzhiItemDetailFra, several text views, a state image, a tag flow
 * layout and a recycler view, from the source layout in the constructor and nulls every one in
 * unbind. The target reference is held only between these two calls; unbind sets it to null first,
 * so a repeated call throws instead of clearing an already cleared fragment.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MineQiuzhiItemDetailFra_ViewBinding implements Unbinder {
  private MineQiuzhiItemDetailFra target;

  public MineQiuzhiItemDetailFra_ViewBinding(MineQiuzhiItemDetailFra target, View source) {
    this.target = target;

    // Each call throws with the quoted field name when the id is missing or its view has another
    // class, so the constructor either binds all ten fields or stops part way with the earlier
    // ones already assigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.imState = Utils.findRequiredViewAsType(source, R.id.imState, "field 'imState'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    // tag must be a TagFlowLayout in the layout, not a plain ViewGroup.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.tvZhungtai = Utils.findRequiredViewAsType(source, R.id.tvZhungtai, "field 'tvZhungtai'", TextView.class);
    target.tvQuxaioBaoming = Utils.findRequiredViewAsType(source, R.id.tvQuxaioBaoming, "field 'tvQuxaioBaoming'", TextView.class);
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tvZhiwei, "field 'tvZhiwei'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineQiuzhiItemDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
    target.imState = null;
    target.tvShopName = null;
    target.tvSite = null;
    target.tag = null;
    target.tvZhungtai = null;
    target.tvQuxaioBaoming = null;
    target.tvZhiwei = null;
    target.recyclerView = null;
  }
}

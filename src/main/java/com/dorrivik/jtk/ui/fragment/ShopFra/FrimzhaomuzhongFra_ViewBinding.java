/*
 * Connects FrimzhaomuzhongFra's view fields to views in an inflated layout using ButterKnife's
 * internal helpers. The constructor looks up each id in source and writes the result into the
 * target's field. unbind later sets those same fields to null and forgets the target, so the pair
 * must be called in that order, and only once each.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class FrimzhaomuzhongFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private FrimzhaomuzhongFra target;

  public FrimzhaomuzhongFra_ViewBinding(FrimzhaomuzhongFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.ryShop = Utils.findRequiredViewAsType(source, R.id.ryShop, "field 'ryShop'", RecyclerView.class);
    target.tvZhiding = Utils.findRequiredViewAsType(source, R.id.tvZhiding, "field 'tvZhiding'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvYusuan = Utils.findRequiredViewAsType(source, R.id.tvYusuan, "field 'tvYusuan'", TextView.class);
    target.tvCanNumber = Utils.findRequiredViewAsType(source, R.id.tvCanNumber, "field 'tvCanNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tvLeixing, "field 'tvLeixing'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvShuaxin = Utils.findRequiredViewAsType(source, R.id.tvShuaxin, "field 'tvShuaxin'", TextView.class);
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tvLiuyan, "field 'tvLiuyan'", TextView.class);
    target.tvQuedingluyong = Utils.findRequiredViewAsType(source, R.id.tvQuedingluyong, "field 'tvQuedingluyong'", TextView.class);
    // viTitle is bound as a plain View, so no type check is made, only presence.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
  }

  @Override
  public void unbind() {
    FrimzhaomuzhongFra target = this.target;
    // A second unbind call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the target is dropped even though the field resets follow.
    this.target = null;

    target.imFinish = null;
    target.ryShop = null;
    target.tvZhiding = null;
    target.tvState = null;
    target.tvTitle = null;
    target.tvYusuan = null;
    target.tvCanNumber = null;
    target.tvTime = null;
    target.tvLeixing = null;
    target.tvDetail = null;
    target.tvSite = null;
    target.tvShuaxin = null;
    target.tvLiuyan = null;
    target.tvQuedingluyong = null;
    target.viTitle = null;
  }
}

/*
 * Connects TaskDetailFra's annotated view fields to the inflated layout and later releases them.
 * The constructor looks up each view by id and requires it to exist with the declared type. unbind
 * sets the same fields to null and forgets the target, so the pair runs once per view: bind in
 * onCreateView, unbind in onDestroyView.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TaskDetailFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; null after unbind, which marks the bindings as cleared.
   */
  private TaskDetailFra target;

  /**
   * Each lookup searches the inflated root passed as source; the field-name text is used in the
   * error raised when a view is missing or has the wrong type.
   */
  public TaskDetailFra_ViewBinding(TaskDetailFra target, View source) {
    this.target = target;

    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvBaoming = Utils.findRequiredViewAsType(source, R.id.tvBaoming, "field 'tvBaoming'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tvShop, "field 'tvShop'", TextView.class);
    target.imShoucang = Utils.findRequiredViewAsType(source, R.id.imShoucang, "field 'imShoucang'", ImageView.class);
    target.imJubao = Utils.findRequiredViewAsType(source, R.id.imJubao, "field 'imJubao'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.riShopLogo = Utils.findRequiredViewAsType(source, R.id.riShopLogo, "field 'riShopLogo'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tvLeixing, "field 'tvLeixing'", TextView.class);
    target.tvXiangqing = Utils.findRequiredViewAsType(source, R.id.tvXiangqing, "field 'tvXiangqing'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvFabuTime = Utils.findRequiredViewAsType(source, R.id.tvFabuTime, "field 'tvFabuTime'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
    target.imFenxiang = Utils.findRequiredViewAsType(source, R.id.imFenxiang, "field 'imFenxiang'", ImageView.class);
    // Looked up without a type check because the field is a plain View.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
  }

  @Override
  public void unbind() {
    TaskDetailFra target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so the check above catches any later call.
    this.target = null;

    target.imFinish = null;
    target.tvBaoming = null;
    target.tvShop = null;
    target.imShoucang = null;
    target.imJubao = null;
    target.tvState = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.riShopLogo = null;
    target.tvShopName = null;
    target.tvLeixing = null;
    target.tvXiangqing = null;
    target.tvSite = null;
    target.tvNumber = null;
    target.tvFabuTime = null;
    target.llShop = null;
    target.imFenxiang = null;
    target.viTitle = null;
  }
}

/*
 * Binds a WodeTuanduiFra instance to the views of its inflated layout and releases them later. The
 * constructor looks up each view by resource id inside the source view and writes it into a field
 * of the target. unbind nulls those same fields. A binding is used once: after unbind it holds no
 * target, so a second unbind throws. The target's view fields are usable only between construction
 * and unbind.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class WodeTuanduiFra_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields. A null value marks that unbind has already run.
   */
  private WodeTuanduiFra target;

  @UiThread
  public WodeTuanduiFra_ViewBinding(WodeTuanduiFra target, View source) {
    this.target = target;

    // viTitle is stored as a plain View with no type check, unlike every other field here. Each
    // findRequired call throws when its id is missing from source, and the message carries the
    // quoted field name. A layout lacking any of these ids therefore fails at binding time rather
    // than at first use.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.imShoucang = Utils.findRequiredViewAsType(source, R.id.imShoucang, "field 'imShoucang'", ImageView.class);
    target.imJubao = Utils.findRequiredViewAsType(source, R.id.imJubao, "field 'imJubao'", ImageView.class);
    target.riShopLogo = Utils.findRequiredViewAsType(source, R.id.riShopLogo, "field 'riShopLogo'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llDaohang = Utils.findRequiredViewAsType(source, R.id.llDaohang, "field 'llDaohang'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tvJieshao, "field 'tvJieshao'", TextView.class);
    target.tvTuandui = Utils.findRequiredViewAsType(source, R.id.tvTuandui, "field 'tvTuandui'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvChengyuan = Utils.findRequiredViewAsType(source, R.id.tvChengyuan, "field 'tvChengyuan'", TextView.class);
    target.imYingye = Utils.findRequiredViewAsType(source, R.id.imYingye, "field 'imYingye'", ImageView.class);
    target.imShenfezheng = Utils.findRequiredViewAsType(source, R.id.imShenfezheng, "field 'imShenfezheng'", ImageView.class);
    target.imShenfenfan = Utils.findRequiredViewAsType(source, R.id.imShenfenfan, "field 'imShenfenfan'", ImageView.class);
    target.tvXiugai = Utils.findRequiredViewAsType(source, R.id.tvXiugai, "field 'tvXiugai'", TextView.class);
    target.tvYingyezhizhao = Utils.findRequiredViewAsType(source, R.id.tvYingyezhizhao, "field 'tvYingyezhizhao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WodeTuanduiFra target = this.target;
    // This guard makes unbind single-use, so a second call fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from holding these views after its view hierarchy is
    // gone. Code that reads them after unbind gets null.
    target.viTitle = null;
    target.imFinish = null;
    target.imShoucang = null;
    target.imJubao = null;
    target.riShopLogo = null;
    target.tvShopName = null;
    target.tvState = null;
    target.tvSite = null;
    target.llDaohang = null;
    target.banner = null;
    target.tvJieshao = null;
    target.tvTuandui = null;
    target.tvPhone = null;
    target.tvChengyuan = null;
    target.imYingye = null;
    target.imShenfezheng = null;
    target.imShenfenfan = null;
    target.tvXiugai = null;
    target.tvYingyezhizhao = null;
  }
}

/*
 * Binds the views of a ShopTeamFra layout, among them a rating bar, a banner, a rounded logo image
 * and two LinearLayout rows, to the fragment's fields. unbind() releases them. Each lookup is
 * required, so the constructor throws on the first missing or mistyped view, and unbind() throws
 * if it is called a second time.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShopTeamFra_ViewBinding implements Unbinder {
  private ShopTeamFra target;

  public ShopTeamFra_ViewBinding(ShopTeamFra target, View source) {
    this.target = target;

    // The layout id here is mr_score while the field is mrScore; the error text uses the field
    // name, not the id.
    target.mrScore = Utils.findRequiredViewAsType(source, R.id.mr_score, "field 'mrScore'", MaterialRatingBar.class);
    target.tvPinjia = Utils.findRequiredViewAsType(source, R.id.tvPinjia, "field 'tvPinjia'", TextView.class);
    // The banner widget comes from a third-party banner library and the logo from a rounded image
    // view library; both must match these exact classes, or the lookup fails.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.riShopLogo = Utils.findRequiredViewAsType(source, R.id.riShopLogo, "field 'riShopLogo'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvFuwuNumber = Utils.findRequiredViewAsType(source, R.id.tvFuwuNumber, "field 'tvFuwuNumber'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvPingfen = Utils.findRequiredViewAsType(source, R.id.tvPingfen, "field 'tvPingfen'", TextView.class);
    target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tvShopNumber, "field 'tvShopNumber'", TextView.class);
    target.tvCanyuTime = Utils.findRequiredViewAsType(source, R.id.tvCanyuTime, "field 'tvCanyuTime'", TextView.class);
    target.tvBaomingBeizhu = Utils.findRequiredViewAsType(source, R.id.tvBaomingBeizhu, "field 'tvBaomingBeizhu'", TextView.class);
    target.tvTUanduiJieshao = Utils.findRequiredViewAsType(source, R.id.tvTUanduiJieshao, "field 'tvTUanduiJieshao'", TextView.class);
    target.tvQuedingjilu = Utils.findRequiredViewAsType(source, R.id.tvQuedingjilu, "field 'tvQuedingjilu'", TextView.class);
    target.tvLiaoYiLiao = Utils.findRequiredViewAsType(source, R.id.tvLiaoYiLiao, "field 'tvLiaoYiLiao'", TextView.class);
    // llRemark and llCanyuTime are bound as LinearLayout containers, separate from the TextViews
    // with similar names.
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
    target.llCanyuTime = Utils.findRequiredViewAsType(source, R.id.llCanyuTime, "field 'llCanyuTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopTeamFra target = this.target;
    // Clearing the stored target first makes this the guard against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields assigned in the constructor are nulled here, in the same order.
    target.mrScore = null;
    target.tvPinjia = null;
    target.banner = null;
    target.riShopLogo = null;
    target.tvShopName = null;
    target.tvState = null;
    target.tvSite = null;
    target.tvFuwuNumber = null;
    target.tvYear = null;
    target.tvPingfen = null;
    target.tvShopNumber = null;
    target.tvCanyuTime = null;
    target.tvBaomingBeizhu = null;
    target.tvTUanduiJieshao = null;
    target.tvQuedingjilu = null;
    target.tvLiaoYiLiao = null;
    target.llRemark = null;
    target.llCanyuTime = null;
  }
}

package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds GongsiDetailFra's view fields to their views in the inflated layout and clears them again
 * on unbind. The constructor resolves each view id in source and stores it on the target, with a
 * type check for all but viTitle. unbind throws if called twice, otherwise drops the target and
 * nulls every field it set.
 */
public class GongsiDetailFra_ViewBinding implements Unbinder {
  private GongsiDetailFra target;

  public GongsiDetailFra_ViewBinding(GongsiDetailFra target, View source) {
    this.target = target;

    // Layout ids and field names need not match: navi_left fills naviLeft, and face_first_set
    // fills videoViewWrapper.
    target.naviLeft = Utils.findRequiredViewAsType(source, R.id.navi_left, "field 'naviLeft'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvXiugaigongsi = Utils.findRequiredViewAsType(source, R.id.tvXiugaigongsi, "field 'tvXiugaigongsi'", TextView.class);
    target.riLogo = Utils.findRequiredViewAsType(source, R.id.riLogo, "field 'riLogo'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llDaohang = Utils.findRequiredViewAsType(source, R.id.llDaohang, "field 'llDaohang'", LinearLayout.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tvJieshao, "field 'tvJieshao'", TextView.class);
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
    // Both the VideoView and its FrameLayout wrapper are required; a layout lacking either makes
    // this constructor throw.
    target.videoVV = Utils.findRequiredViewAsType(source, R.id.videoVV, "field 'videoVV'", VideoView.class);
    target.videoViewWrapper = Utils.findRequiredViewAsType(source, R.id.face_first_set, "field 'videoViewWrapper'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GongsiDetailFra target = this.target;
    // The null target acts as the "already unbound" marker set below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.naviLeft = null;
    target.banner = null;
    target.tvXiugaigongsi = null;
    target.riLogo = null;
    target.tvShopName = null;
    target.tvDetail = null;
    target.tvSite = null;
    target.llDaohang = null;
    target.tvJieshao = null;
    target.viTitle = null;
    target.videoVV = null;
    // Every field assigned in the constructor is reset here, including the video views.
    target.videoViewWrapper = null;
  }
}

/*
 * ButterKnife-style binding: the constructor assigns each required view under the given root to
 * the fragment field of the same name, and unbind sets them all to null. The fragment's code can
 * use the views only between these two calls.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the 24 views of RecruitmentDetailFra from fra_recruitmentdetail and clears them on unbind.
 */
public class RecruitmentDetailFra_ViewBinding implements Unbinder {
  private RecruitmentDetailFra target;

  /**
   * Every lookup is required. A missing id, or a view of an unexpected type, throws during
   * construction, so the fragment never sees a half-bound state.
   */
  public RecruitmentDetailFra_ViewBinding(RecruitmentDetailFra target, View source) {
    this.target = target;

    // tag is a TagFlowLayout from the flowlayout library, so the fragment must give it a
    // TagAdapter to fill it.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tvXueli, "field 'tvXueli'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvShopSite = Utils.findRequiredViewAsType(source, R.id.tvShopSite, "field 'tvShopSite'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    // riShopLogo is typed as RoundedImageView, so the layout must use that class for this id.
    target.riShopLogo = Utils.findRequiredViewAsType(source, R.id.riShopLogo, "field 'riShopLogo'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvXinzidaiyu = Utils.findRequiredViewAsType(source, R.id.tvXinzidaiyu, "field 'tvXinzidaiyu'", TextView.class);
    target.tvDaiyu = Utils.findRequiredViewAsType(source, R.id.tvDaiyu, "field 'tvDaiyu'", TextView.class);
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    // viTitle uses findRequiredView with no cast, so the field is a plain View and any view type
    // in the layout is accepted.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
    target.tvBaoming = Utils.findRequiredViewAsType(source, R.id.tvBaoming, "field 'tvBaoming'", TextView.class);
    target.tvLiuyan = Utils.findRequiredViewAsType(source, R.id.tvLiuyan, "field 'tvLiuyan'", TextView.class);
    target.imShoucang = Utils.findRequiredViewAsType(source, R.id.imShoucang, "field 'imShoucang'", ImageView.class);
    // cvShop must be a CardView in the layout, or the cast check fails.
    target.cvShop = Utils.findRequiredViewAsType(source, R.id.cvShop, "field 'cvShop'", CardView.class);
    target.imCall = Utils.findRequiredViewAsType(source, R.id.imCall, "field 'imCall'", ImageView.class);
    target.imDaohang = Utils.findRequiredViewAsType(source, R.id.imDaohang, "field 'imDaohang'", ImageView.class);
    target.imJubao = Utils.findRequiredViewAsType(source, R.id.imJubao, "field 'imJubao'", ImageView.class);
    target.imFenxiang = Utils.findRequiredViewAsType(source, R.id.imFenxiang, "field 'imFenxiang'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecruitmentDetailFra target = this.target;
    // A repeated unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this object keeps no reference to the fragment after
    // unbinding.
    this.target = null;

    // Every field assigned in the constructor is reset here; a field added above must also be
    // cleared here, or the fragment keeps a reference to a detached view.
    target.tag = null;
    target.tvTitle = null;
    target.tvSite = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvYear = null;
    target.tvXueli = null;
    target.tvContent = null;
    target.tvShopSite = null;
    target.tvEmail = null;
    target.riShopLogo = null;
    target.tvShopName = null;
    target.tvXinzidaiyu = null;
    target.tvDaiyu = null;
    target.imFinish = null;
    target.viTitle = null;
    target.tvBaoming = null;
    target.tvLiuyan = null;
    target.imShoucang = null;
    target.cvShop = null;
    target.imCall = null;
    target.imDaohang = null;
    target.imJubao = null;
    target.imFenxiang = null;
  }
}

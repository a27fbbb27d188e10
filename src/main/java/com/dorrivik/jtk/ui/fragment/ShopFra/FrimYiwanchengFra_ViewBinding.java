/*
 * Connects a FrimYiwanchengFra's annotated view fields to the views of its inflated layout and
 * later clears them. The constructor looks up each id under the given root view, checks the view's
 * type and stores it in the matching field, so the fragment can use those fields right after
 * binding. unbind sets every one of those fields back to null and drops the reference to the
 * fragment. It may be called once only; a second call throws. The fragment's response callbacks
 * test tvTitle and riShopLogo for null, and they depend on this clearing to detect a destroyed
 * view.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Each instance serves one fragment and one root view; the fragment keeps it as its Unbinder.
 */
public class FrimYiwanchengFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings have already been cleared.
   */
  private FrimYiwanchengFra target;

  public FrimYiwanchengFra_ViewBinding(FrimYiwanchengFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when no view with that id
    // exists under source or the view has a different type, so a layout change surfaces at bind
    // time.
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvXiangqing = Utils.findRequiredViewAsType(source, R.id.tvXiangqing, "field 'tvXiangqing'", TextView.class);
    target.ryMoney = Utils.findRequiredViewAsType(source, R.id.ryMoney, "field 'ryMoney'", RecyclerView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvHeyong = Utils.findRequiredViewAsType(source, R.id.tvHeyong, "field 'tvHeyong'", TextView.class);
    target.tvYizhifu = Utils.findRequiredViewAsType(source, R.id.tvYizhifu, "field 'tvYizhifu'", TextView.class);
    target.tvYiyanshou = Utils.findRequiredViewAsType(source, R.id.tvYiyanshou, "field 'tvYiyanshou'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvYusuan = Utils.findRequiredViewAsType(source, R.id.tvYusuan, "field 'tvYusuan'", TextView.class);
    target.tvCanNumber = Utils.findRequiredViewAsType(source, R.id.tvCanNumber, "field 'tvCanNumber'", TextView.class);
    target.tvFabuTime = Utils.findRequiredViewAsType(source, R.id.tvFabuTime, "field 'tvFabuTime'", TextView.class);
    target.riShopLogo = Utils.findRequiredViewAsType(source, R.id.riShopLogo, "field 'riShopLogo'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvShopState = Utils.findRequiredViewAsType(source, R.id.tvShopState, "field 'tvShopState'", TextView.class);
    target.tvShopSite = Utils.findRequiredViewAsType(source, R.id.tvShopSite, "field 'tvShopSite'", TextView.class);
    target.tvFuwuNumber = Utils.findRequiredViewAsType(source, R.id.tvFuwuNumber, "field 'tvFuwuNumber'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvShopNumber = Utils.findRequiredViewAsType(source, R.id.tvShopNumber, "field 'tvShopNumber'", TextView.class);
    target.tvCanyuTime = Utils.findRequiredViewAsType(source, R.id.tvCanyuTime, "field 'tvCanyuTime'", TextView.class);
    target.tvBaomingBeizhu = Utils.findRequiredViewAsType(source, R.id.tvBaomingBeizhu, "field 'tvBaomingBeizhu'", TextView.class);
    target.tvLiexing = Utils.findRequiredViewAsType(source, R.id.tvLiexing, "field 'tvLiexing'", TextView.class);
    target.tvRenwuxiangqing = Utils.findRequiredViewAsType(source, R.id.tvRenwuxiangqing, "field 'tvRenwuxiangqing'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvBaomingTime = Utils.findRequiredViewAsType(source, R.id.tvBaomingTime, "field 'tvBaomingTime'", TextView.class);
    target.tvLuyongTime = Utils.findRequiredViewAsType(source, R.id.tvLuyongTime, "field 'tvLuyongTime'", TextView.class);
    target.tvJiedanTime = Utils.findRequiredViewAsType(source, R.id.tvJiedanTime, "field 'tvJiedanTime'", TextView.class);
    target.tvWanjieTime = Utils.findRequiredViewAsType(source, R.id.tvWanjieTime, "field 'tvWanjieTime'", TextView.class);
    target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tvZhifu, "field 'tvZhifu'", TextView.class);
    // viTitle is a plain View field, so it is looked up without a type cast.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after the shared reference is dropped.
    FrimYiwanchengFra target = this.target;
    // This guard makes unbind single-use: a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor set is cleared here, so the fragment holds no views from a
    // destroyed layout.
    target.imFinish = null;
    target.tvXiangqing = null;
    target.ryMoney = null;
    target.tvState = null;
    target.tvHeyong = null;
    target.tvYizhifu = null;
    target.tvYiyanshou = null;
    target.tvTitle = null;
    target.tvYusuan = null;
    target.tvCanNumber = null;
    target.tvFabuTime = null;
    target.riShopLogo = null;
    target.tvShopName = null;
    target.tvShopState = null;
    target.tvShopSite = null;
    target.tvFuwuNumber = null;
    target.tvYear = null;
    target.tvShopNumber = null;
    target.tvCanyuTime = null;
    target.tvBaomingBeizhu = null;
    target.tvLiexing = null;
    target.tvRenwuxiangqing = null;
    target.tvSite = null;
    target.tvBaomingTime = null;
    target.tvLuyongTime = null;
    target.tvJiedanTime = null;
    target.tvWanjieTime = null;
    target.tvZhifu = null;
    target.viTitle = null;
  }
}

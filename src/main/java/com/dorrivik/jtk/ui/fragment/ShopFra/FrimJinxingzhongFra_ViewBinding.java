/*
 * Binds the views of FrimJinxingzhongFra's layout to that fragment's fields and later releases
 * them. The constructor looks up each view by id under the given root and stores it on the target
 * fragment. unbind clears every one of those fields and drops the target reference. One instance
 * serves a single bind/unbind cycle, so unbind is valid only once after construction.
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

public class FrimJinxingzhongFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private FrimJinxingzhongFra target;

  /**
   * Each lookup goes through ButterKnife's required-view helper. If the layout lacks any of these
   * ids, or holds a view of another class under one, construction fails rather than leaving a null
   * field. The quoted field names are used only in that failure message.
   */
  public FrimJinxingzhongFra_ViewBinding(FrimJinxingzhongFra target, View source) {
    this.target = target;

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
    // The shop logo is bound as RoundedImageView, so the layout must use that class under this id,
    // not a plain ImageView.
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
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvWanjie = Utils.findRequiredViewAsType(source, R.id.tvWanjie, "field 'tvWanjie'", TextView.class);
    target.tvYanshou = Utils.findRequiredViewAsType(source, R.id.tvYanshou, "field 'tvYanshou'", TextView.class);
    target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tvZhifu, "field 'tvZhifu'", TextView.class);
    target.tvRenwuxiangqing = Utils.findRequiredViewAsType(source, R.id.tvRenwuxiangqing, "field 'tvRenwuxiangqing'", TextView.class);
    // viTitle is taken as a plain View with no type check, so any view class under this id is
    // accepted.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
  }

  @Override
  public void unbind() {
    FrimJinxingzhongFra target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binder holds no reference to the fragment, even though the fragment object
    // itself lives on.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without keeping the old
    // views alive. Any code that touches these fields after unbind must check for null.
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
    target.tvSite = null;
    target.tvWanjie = null;
    target.tvYanshou = null;
    target.tvZhifu = null;
    target.tvRenwuxiangqing = null;
    target.viTitle = null;
  }
}

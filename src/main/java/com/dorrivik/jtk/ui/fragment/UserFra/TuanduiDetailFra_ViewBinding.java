/*
 * Binds ten views of a TuanduiDetailFra by resource id into the fragment, including a
 * MaterialRatingBar, a Banner and a RoundedImageView. Its unbind method nulls the same ten fields
 * and allows only one call.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class TuanduiDetailFra_ViewBinding implements Unbinder {
  private TuanduiDetailFra target;

  /**
   * If an id is missing from source, or is bound to a view of a different class, the lookup throws
   * an exception that quotes the field text. Later fields then stay unset.
   */
  public TuanduiDetailFra_ViewBinding(TuanduiDetailFra target, View source) {
    this.target = target;

    // mrScore is the one field whose resource id, mr_score, is spelled differently from the field
    // name. A rename must change the two separately.
    target.mrScore = Utils.findRequiredViewAsType(source, R.id.mr_score, "field 'mrScore'", MaterialRatingBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.riShopLogo = Utils.findRequiredViewAsType(source, R.id.riShopLogo, "field 'riShopLogo'", RoundedImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvFuwuNumber = Utils.findRequiredViewAsType(source, R.id.tvFuwuNumber, "field 'tvFuwuNumber'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
    target.tvPingfen = Utils.findRequiredViewAsType(source, R.id.tvPingfen, "field 'tvPingfen'", TextView.class);
    target.tvShopGuimo = Utils.findRequiredViewAsType(source, R.id.tvShopGuimo, "field 'tvShopGuimo'", TextView.class);
    target.tvJieshao = Utils.findRequiredViewAsType(source, R.id.tvJieshao, "field 'tvJieshao'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind call fails with
    // IllegalStateException instead of running twice.
    TuanduiDetailFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mrScore = null;
    target.banner = null;
    target.riShopLogo = null;
    target.tvShopName = null;
    target.tvSite = null;
    target.tvFuwuNumber = null;
    target.tvYear = null;
    target.tvPingfen = null;
    target.tvShopGuimo = null;
    target.tvJieshao = null;
  }
}

package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Assigns each bound view of ChakanjianliFra from the inflated layout. ButterKnife.bind creates
 * it, and unbind() releases the views.
 */
public class ChakanjianliFra_ViewBinding implements Unbinder {
  private ChakanjianliFra target;

  public ChakanjianliFra_ViewBinding(ChakanjianliFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view is not of the given type. The
    // message names the field.
    target.llPersonalInformation = Utils.findRequiredViewAsType(source, R.id.llPersonalInformation, "field 'llPersonalInformation'", LinearLayout.class);
    target.ryGongzuo = Utils.findRequiredViewAsType(source, R.id.ryGongzuo, "field 'ryGongzuo'", RecyclerView.class);
    target.ryJiaoyu = Utils.findRequiredViewAsType(source, R.id.ryJiaoyu, "field 'ryJiaoyu'", RecyclerView.class);
    target.riLogo = Utils.findRequiredViewAsType(source, R.id.riLogo, "field 'riLogo'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvJingyan = Utils.findRequiredViewAsType(source, R.id.tvJingyan, "field 'tvJingyan'", TextView.class);
    target.tvGangwei = Utils.findRequiredViewAsType(source, R.id.tvGangwei, "field 'tvGangwei'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvChusheng = Utils.findRequiredViewAsType(source, R.id.tvChusheng, "field 'tvChusheng'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvQiuzhizhuangtai = Utils.findRequiredViewAsType(source, R.id.tvQiuzhizhuangtai, "field 'tvQiuzhizhuangtai'", TextView.class);
    target.tvGongzuoxinzhi = Utils.findRequiredViewAsType(source, R.id.tvGongzuoxinzhi, "field 'tvGongzuoxinzhi'", TextView.class);
    target.tvDianhua = Utils.findRequiredViewAsType(source, R.id.tvDianhua, "field 'tvDianhua'", TextView.class);
    target.tvJujue = Utils.findRequiredViewAsType(source, R.id.tvJujue, "field 'tvJujue'", TextView.class);
    target.tvLuyong = Utils.findRequiredViewAsType(source, R.id.tvLuyong, "field 'tvLuyong'", TextView.class);
    target.tvLiaoYiLiao = Utils.findRequiredViewAsType(source, R.id.tvLiaoYiLiao, "field 'tvLiaoYiLiao'", TextView.class);
  }

  @Override
  public void unbind() {
    ChakanjianliFra target = this.target;
    // A second unbind() throws here. target is cleared first, so this binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the fragment keeps no views after its
    // view is destroyed.
    target.llPersonalInformation = null;
    target.ryGongzuo = null;
    target.ryJiaoyu = null;
    target.riLogo = null;
    target.tvName = null;
    target.tvJingyan = null;
    target.tvGangwei = null;
    target.tvRemark = null;
    target.tvChusheng = null;
    target.tvSite = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvQiuzhizhuangtai = null;
    target.tvGongzuoxinzhi = null;
    target.tvDianhua = null;
    target.tvJujue = null;
    target.tvLuyong = null;
    target.tvLiaoYiLiao = null;
  }
}

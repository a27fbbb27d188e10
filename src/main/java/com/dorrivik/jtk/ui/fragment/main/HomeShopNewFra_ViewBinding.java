/*
 * Connects the views of HomeShopNewFra's layout to that fragment's fields and releases them again.
 * The constructor looks up each child by id under the given root and assigns it straight to the
 * fragment; unbind, callable once, nulls the same fields and forgets the fragment.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.jtk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeShopNewFra_ViewBinding implements Unbinder {
  private HomeShopNewFra target;

  public HomeShopNewFra_ViewBinding(HomeShopNewFra target, View source) {
    this.target = target;

    target.tuijianTV = Utils.findRequiredViewAsType(source, R.id.tuijianTV, "field 'tuijianTV'", TextView.class);
    target.zuixinTV = Utils.findRequiredViewAsType(source, R.id.zuixinTV, "field 'zuixinTV'", TextView.class);
    target.shaixuanTV = Utils.findRequiredViewAsType(source, R.id.shaixuanTV, "field 'shaixuanTV'", TextView.class);
    target.tuijianGangweiTV = Utils.findRequiredViewAsType(source, R.id.tuijianGangweiTV, "field 'tuijianGangweiTV'", TextView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // viTitle uses findRequiredView instead of the typed variant, so any View class is accepted
    // for this id and only its presence is checked.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", RelativeLayout.class);
    target.ryZhiwei = Utils.findRequiredViewAsType(source, R.id.ryZhiwei, "field 'ryZhiwei'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.chengshiTV = Utils.findRequiredViewAsType(source, R.id.chengshiTV, "field 'chengshiTV'", TextView.class);
    target.quyuTV = Utils.findRequiredViewAsType(source, R.id.quyuTV, "field 'quyuTV'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeShopNewFra target = this.target;
    // Calling unbind twice throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here match the constructor's list one for one, so after unbinding the
    // fragment holds no view references.
    target.tuijianTV = null;
    target.zuixinTV = null;
    target.shaixuanTV = null;
    target.tuijianGangweiTV = null;
    target.smart = null;
    target.viTitle = null;
    target.llButton = null;
    target.ryZhiwei = null;
    target.banner = null;
    target.chengshiTV = null;
    target.quyuTV = null;
  }
}

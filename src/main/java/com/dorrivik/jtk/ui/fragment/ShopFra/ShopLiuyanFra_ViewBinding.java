/*
 * Connects ShopLiuyanFra's view fields to the views in an inflated layout, and can later clear
 * them again. The constructor looks up six views by id, each with its expected type, and stores
 * them on the target. unbind works only once: it sets those same fields back to null and then
 * drops the target.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopLiuyanFra_ViewBinding implements Unbinder {
  private ShopLiuyanFra target;

  @UiThread
  public ShopLiuyanFra_ViewBinding(ShopLiuyanFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // The recyclerView field is bound to the view with id xRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopLiuyanFra target = this.target;
    // A second call to unbind throws instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.recyclerView = null;
    target.fr = null;
    target.smart = null;
  }
}

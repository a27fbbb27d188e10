/*
 * Finds each annotated view of CunsultFra in the inflated layout and assigns it to the matching
 * field, then sets those fields back to null on unbind. findRequiredViewAsType fails when an id is
 * missing or its view is of the wrong type, so the layout must contain all seven ids.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CunsultFra_ViewBinding implements Unbinder {
  private CunsultFra target;

  @UiThread
  public CunsultFra_ViewBinding(CunsultFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smart'", SmartRefreshLayout.class);
    target.tvZixun = Utils.findRequiredViewAsType(source, R.id.tvZixun, "field 'tvZixun'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CunsultFra target = this.target;
    // target is held only until the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its old views after onDestroyView, which is why
    // CunsultFra checks smart for null.
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.recyclerView = null;
    target.fr = null;
    target.smart = null;
    target.tvZixun = null;
  }
}

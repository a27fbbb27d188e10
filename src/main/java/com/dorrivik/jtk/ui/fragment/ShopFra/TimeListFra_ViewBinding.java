/*
 * Binds each view field of TimeListFra by looking up its id in the inflated root view, and nulls
 * the fields again on unbind. ButterKnife.bind in onCreateView creates an instance and returns it
 * as the Unbinder, and onDestroyView calls unbind on it.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TimeListFra_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private TimeListFra target;

  public TimeListFra_ViewBinding(TimeListFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted field name goes into that error message. A layout without any of these ids
    // therefore fails at bind time, not later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvPaixu = Utils.findRequiredViewAsType(source, R.id.tvPaixu, "field 'tvPaixu'", TextView.class);
    target.llPaixu = Utils.findRequiredViewAsType(source, R.id.llPaixu, "field 'llPaixu'", LinearLayout.class);
    target.tvGaofen = Utils.findRequiredViewAsType(source, R.id.tvGaofen, "field 'tvGaofen'", TextView.class);
    target.llGaofen = Utils.findRequiredViewAsType(source, R.id.llGaofen, "field 'llGaofen'", LinearLayout.class);
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tvJuli, "field 'tvJuli'", TextView.class);
    target.llJuli = Utils.findRequiredViewAsType(source, R.id.llJuli, "field 'llJuli'", LinearLayout.class);
    target.tvRuzhu = Utils.findRequiredViewAsType(source, R.id.tvRuzhu, "field 'tvRuzhu'", TextView.class);
    target.imRuzhu = Utils.findRequiredViewAsType(source, R.id.imRuzhu, "field 'imRuzhu'", ImageView.class);
    target.llRuzhu = Utils.findRequiredViewAsType(source, R.id.llRuzhu, "field 'llRuzhu'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TimeListFra target = this.target;
    // A second unbind throws instead of passing silently, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must also be
    // added to the other.
    target.recyclerView = null;
    target.smart = null;
    target.tvPaixu = null;
    target.llPaixu = null;
    target.tvGaofen = null;
    target.llGaofen = null;
    target.tvJuli = null;
    target.llJuli = null;
    target.tvRuzhu = null;
    target.imRuzhu = null;
    target.llRuzhu = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.fr = null;
    target.tvSite = null;
    target.llSite = null;
  }
}

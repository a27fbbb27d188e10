/*
 * Looks up each of the nineteen views a RemenquanzhiFra needs in its inflated layout and stores
 * them in that fragment's fields, then sets those fields back to null on unbind. The constructor
 * must run after the layout exists. unbind may run only once per binding, and a second call
 * throws.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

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

public class RemenquanzhiFra_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value afterwards marks the binding as spent.
   */
  private RemenquanzhiFra target;

  /**
   * findRequiredViewAsType throws an exception naming the field if the id is absent from source or
   * the view is not of the given class, so a layout that lacks any of these ids cannot be bound.
   */
  public RemenquanzhiFra_ViewBinding(RemenquanzhiFra target, View source) {
    this.target = target;

    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.llSeach, "field 'llSeach'", LinearLayout.class);
    target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tvTuijian, "field 'tvTuijian'", TextView.class);
    target.tvFujin = Utils.findRequiredViewAsType(source, R.id.tvFujin, "field 'tvFujin'", TextView.class);
    target.tvZuixin = Utils.findRequiredViewAsType(source, R.id.tvZuixin, "field 'tvZuixin'", TextView.class);
    target.imQuyu = Utils.findRequiredViewAsType(source, R.id.imQuyu, "field 'imQuyu'", ImageView.class);
    target.tvQuyu = Utils.findRequiredViewAsType(source, R.id.tvQuyu, "field 'tvQuyu'", TextView.class);
    target.imZhiwe = Utils.findRequiredViewAsType(source, R.id.imZhiwe, "field 'imZhiwe'", ImageView.class);
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tvZhiwei, "field 'tvZhiwei'", TextView.class);
    target.imShaixuan = Utils.findRequiredViewAsType(source, R.id.imShaixuan, "field 'imShaixuan'", ImageView.class);
    target.tvShaixuan = Utils.findRequiredViewAsType(source, R.id.tvShaixuan, "field 'tvShaixuan'", TextView.class);
    target.ryZhiwei = Utils.findRequiredViewAsType(source, R.id.ryZhiwei, "field 'ryZhiwei'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'", LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RemenquanzhiFra target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer refers to the fragment once unbind
    // returns.
    this.target = null;

    // Setting every view field to null lets the destroyed view hierarchy be released while the
    // fragment object lives on, so code that runs later must check these fields for null.
    target.tvSite = null;
    target.llSite = null;
    target.llSeach = null;
    target.tvTuijian = null;
    target.tvFujin = null;
    target.tvZuixin = null;
    target.imQuyu = null;
    target.tvQuyu = null;
    target.imZhiwe = null;
    target.tvZhiwei = null;
    target.imShaixuan = null;
    target.tvShaixuan = null;
    target.ryZhiwei = null;
    target.smart = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.topLL = null;
    target.fr = null;
  }
}

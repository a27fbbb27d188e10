/*
 * Binds TaskUserFra's view fields to the views of an inflated layout and clears them again
 * afterwards. The constructor looks up each view id in source and assigns it to the matching field
 * of the target. A missing view, or one of the wrong type, fails with an error that names the
 * field. unbind then nulls every field and drops its reference to the target, so it works exactly
 * once.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskUserFra_ViewBinding implements Unbinder {
  private TaskUserFra target;

  /**
   * Every lookup is required, so the layout must contain all of these ids. The quoted field names
   * appear only in the error message when a lookup fails.
   */
  public TaskUserFra_ViewBinding(TaskUserFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.menuRecycler = Utils.findRequiredViewAsType(source, R.id.menuRecycler, "field 'menuRecycler'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tvZonghe, "field 'tvZonghe'", TextView.class);
    target.tvZuixin = Utils.findRequiredViewAsType(source, R.id.tvZuixin, "field 'tvZuixin'", TextView.class);
    // Fields declared as plain View use findRequiredView, which needs no type check or cast.
    target.veZuxin = Utils.findRequiredView(source, R.id.veZuxin, "field 'veZuxin'");
    target.llZuixin = Utils.findRequiredViewAsType(source, R.id.llZuixin, "field 'llZuixin'", LinearLayout.class);
    target.tvZuijin = Utils.findRequiredViewAsType(source, R.id.tvZuijin, "field 'tvZuijin'", TextView.class);
    target.veZuijin = Utils.findRequiredView(source, R.id.veZuijin, "field 'veZuijin'");
    target.llZuijin = Utils.findRequiredViewAsType(source, R.id.llZuijin, "field 'llZuijin'", LinearLayout.class);
    target.tvYusuan = Utils.findRequiredViewAsType(source, R.id.tvYusuan, "field 'tvYusuan'", TextView.class);
    target.imYusuan = Utils.findRequiredViewAsType(source, R.id.imYusuan, "field 'imYusuan'", ImageView.class);
    target.llYusuan = Utils.findRequiredViewAsType(source, R.id.llYusuan, "field 'llYusuan'", LinearLayout.class);
    target.setIV = Utils.findRequiredViewAsType(source, R.id.setIV, "field 'setIV'", AppCompatImageView.class);
    target.veYusuan = Utils.findRequiredView(source, R.id.veYusuan, "field 'veYusuan'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
  }

  @Override
  public void unbind() {
    TaskUserFra target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops the target before clearing the fields, so it keeps no reference to the
    // fragment.
    this.target = null;

    target.recyclerView = null;
    target.menuRecycler = null;
    target.smart = null;
    target.tvZonghe = null;
    target.tvZuixin = null;
    target.veZuxin = null;
    target.llZuixin = null;
    target.tvZuijin = null;
    target.veZuijin = null;
    target.llZuijin = null;
    target.tvYusuan = null;
    target.imYusuan = null;
    target.llYusuan = null;
    target.setIV = null;
    target.veYusuan = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.fr = null;
    target.viTitle = null;
  }
}

/*
 * Connects a fragment's view fields to the views in an inflated layout and later drops those
 * links. The constructor looks up each view by resource id inside the given source view and stores
 * it in the matching field of the target fragment. unbind() sets each of those fields back to
 * null. unbind() works once per binding: a second call finds no target and throws.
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

public class RemenrenwuFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; it becomes null in unbind(), which is how a
   * repeated unbind is detected.
   */
  private RemenrenwuFra target;

  /**
   * Each Utils.findRequiredView* call throws an IllegalStateException naming the field if the id
   * is absent from source, or if the view is not of the requested class, so binding fails as soon
   * as any view is missing.
   */
  public RemenrenwuFra_ViewBinding(RemenrenwuFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // The field name differs from the layout id, so renaming the id in the layout means changing
    // R.id.xRecyclerView here, not the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    // Bound from R.id.refreshLayout; the field name and the id differ here too.
    target.smart = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smart'", SmartRefreshLayout.class);
    target.tvZonghe = Utils.findRequiredViewAsType(source, R.id.tvZonghe, "field 'tvZonghe'", TextView.class);
    // This lookup takes no class argument, so the field receives the view as a plain View with no
    // cast check.
    target.veZonghe = Utils.findRequiredView(source, R.id.veZonghe, "field 'veZonghe'");
    target.llZonghe = Utils.findRequiredViewAsType(source, R.id.llZonghe, "field 'llZonghe'", LinearLayout.class);
    target.tvZuixin = Utils.findRequiredViewAsType(source, R.id.tvZuixin, "field 'tvZuixin'", TextView.class);
    target.veZuxin = Utils.findRequiredView(source, R.id.veZuxin, "field 'veZuxin'");
    target.llZuixin = Utils.findRequiredViewAsType(source, R.id.llZuixin, "field 'llZuixin'", LinearLayout.class);
    target.tvZuijin = Utils.findRequiredViewAsType(source, R.id.tvZuijin, "field 'tvZuijin'", TextView.class);
    target.veZuijin = Utils.findRequiredView(source, R.id.veZuijin, "field 'veZuijin'");
    target.llZuijin = Utils.findRequiredViewAsType(source, R.id.llZuijin, "field 'llZuijin'", LinearLayout.class);
    target.tvYusuan = Utils.findRequiredViewAsType(source, R.id.tvYusuan, "field 'tvYusuan'", TextView.class);
    target.imYusuan = Utils.findRequiredViewAsType(source, R.id.imYusuan, "field 'imYusuan'", ImageView.class);
    target.veYusuan = Utils.findRequiredView(source, R.id.veYusuan, "field 'veYusuan'");
    target.llYusuan = Utils.findRequiredViewAsType(source, R.id.llYusuan, "field 'llYusuan'", LinearLayout.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tvLeixing, "field 'tvLeixing'", TextView.class);
    target.imLeixing = Utils.findRequiredViewAsType(source, R.id.imLeixing, "field 'imLeixing'", ImageView.class);
    target.veLeixing = Utils.findRequiredView(source, R.id.veLeixing, "field 'veLeixing'");
    target.llLeixing = Utils.findRequiredViewAsType(source, R.id.llLeixing, "field 'llLeixing'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before nulling the views, so a later
    // unbind() call sees null and throws.
    RemenrenwuFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views.
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.recyclerView = null;
    target.fr = null;
    target.smart = null;
    target.tvZonghe = null;
    target.veZonghe = null;
    target.llZonghe = null;
    target.tvZuixin = null;
    target.veZuxin = null;
    target.llZuixin = null;
    target.tvZuijin = null;
    target.veZuijin = null;
    target.llZuijin = null;
    target.tvYusuan = null;
    target.imYusuan = null;
    target.veYusuan = null;
    target.llYusuan = null;
    target.tvLeixing = null;
    target.imLeixing = null;
    target.veLeixing = null;
    target.llLeixing = null;
  }
}

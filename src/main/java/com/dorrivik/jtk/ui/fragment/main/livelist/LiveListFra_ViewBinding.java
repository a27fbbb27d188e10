/*
 * Wires LiveListFra's recyclerView and smart fields to views in the given root by id, failing if
 * either is missing or of the wrong type; unbind clears them again.
 */
package com.dorrivik.jtk.ui.fragment.main.livelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveListFra_ViewBinding implements Unbinder {
  private LiveListFra target;

  public LiveListFra_ViewBinding(LiveListFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveListFra target = this.target;
    // A second unbind throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smart = null;
  }
}

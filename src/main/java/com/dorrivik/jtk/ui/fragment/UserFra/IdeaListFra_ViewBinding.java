/*
 * Binds six views of an inflated layout to fields of an IdeaListFra and clears them on unbind,
 * which throws if called a second time. Two fields take views whose ids differ from their names:
 * recyclerView comes from R.id.xRecyclerView and smart from R.id.refreshLayout. Renaming either id
 * in the layout must be matched here.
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

public class IdeaListFra_ViewBinding implements Unbinder {
  private IdeaListFra target;

  public IdeaListFra_ViewBinding(IdeaListFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IdeaListFra target = this.target;
    // A null target means unbind already ran, so the fragment's onDestroyView must call it only
    // once per binding.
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

/*
 * Fills the nine view fields of QuanziFra from the views with matching ids under the given root,
 * and clears them all on unbind so the fragment no longer refers to that view tree. viTitle is
 * looked up without a type check because its field is a plain View. Every other field is checked
 * against its declared class.
 */
package com.dorrivik.jtk.ui.fragment.main;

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

public class QuanziFra_ViewBinding implements Unbinder {
  private QuanziFra target;

  @UiThread
  public QuanziFra_ViewBinding(QuanziFra target, View source) {
    this.target = target;

    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.moreBtn, "field 'moreBtn'", TextView.class);
    // liveRecyclerView and moreBtn are both bound here, since QuanziFra shows and hides them
    // together depending on the live list.
    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.liveRecyclerView, "field 'liveRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanziFra target = this.target;
    // target is nulled before the fields are cleared, so a second unbind finds null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viTitle = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.fr = null;
    target.smart = null;
    target.recyclerView = null;
    target.moreBtn = null;
    target.liveRecyclerView = null;
  }
}

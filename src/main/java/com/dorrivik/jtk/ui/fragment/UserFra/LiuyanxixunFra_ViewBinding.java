/*
 * Connects the annotated view fields of LiuyanxixunFra to the views of its inflated layout. The
 * constructor looks up each id in the source view and assigns it to the matching field, and unbind
 * clears those fields again. The fragment creates this through ButterKnife.bind in onCreateView
 * and calls unbind in onDestroyView, so the fields are set only between those two calls.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.EditText;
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

public class LiuyanxixunFra_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that are already cleared.
   */
  private LiuyanxixunFra target;

  /**
   * findRequiredViewAsType throws an exception naming the field if a view is missing or of the
   * wrong type; the id xRecyclerView binds to recyclerView and refreshLayout binds to smart.
   */
  @UiThread
  public LiuyanxixunFra_ViewBinding(LiuyanxixunFra target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smart'", SmartRefreshLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvFasong = Utils.findRequiredViewAsType(source, R.id.tv_fasong, "field 'tvFasong'", TextView.class);
    target.tvZixunnumber = Utils.findRequiredViewAsType(source, R.id.tvZixunnumber, "field 'tvZixunnumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiuyanxixunFra target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.recyclerView = null;
    target.fr = null;
    target.smart = null;
    target.etContent = null;
    target.tvFasong = null;
    target.tvZixunnumber = null;
  }
}

/*
 * Connects the views of a HomeUserFra layout to the fragment's fields and later releases them. The
 * constructor takes the fragment and the root view of its layout. It fills each field by looking
 * up the field's id in that root and keeps the fragment as its target. unbind drops that target
 * and clears every field the constructor set, so it must run once, after construction.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.jtk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeUserFra_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private HomeUserFra target;

  public HomeUserFra_ViewBinding(HomeUserFra target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. A missing
    // view, or a view of another type, makes the constructor fail with the quoted field name in
    // the message, so layout ids and field types must match.
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.llSeach, "field 'llSeach'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ryZhiwei = Utils.findRequiredViewAsType(source, R.id.ryZhiwei, "field 'ryZhiwei'", RecyclerView.class);
    target.menuRecycler = Utils.findRequiredViewAsType(source, R.id.menuRecycler, "field 'menuRecycler'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.llQuanburenwu = Utils.findRequiredViewAsType(source, R.id.llQuanburenwu, "field 'llQuanburenwu'", LinearLayout.class);
    target.llRemenrenwu = Utils.findRequiredViewAsType(source, R.id.llRemenrenwu, "field 'llRemenrenwu'", LinearLayout.class);
    target.llPingtairenwu = Utils.findRequiredViewAsType(source, R.id.llPingtairenwu, "field 'llPingtairenwu'", LinearLayout.class);
    target.llFujinrenwu = Utils.findRequiredViewAsType(source, R.id.llFujinrenwu, "field 'llFujinrenwu'", LinearLayout.class);
    target.llQuanbuziwei = Utils.findRequiredViewAsType(source, R.id.llQuanbuziwei, "field 'llQuanbuziwei'", TextView.class);
    // viTitle is kept as a plain View, so only its presence is checked, not its type.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeUserFra target = this.target;
    // A second unbind, or any unbind after the target was cleared, is rejected instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to its views once the binding is
    // released.
    target.tvSite = null;
    target.llSite = null;
    target.llSeach = null;
    target.banner = null;
    target.ryZhiwei = null;
    target.menuRecycler = null;
    target.smart = null;
    target.llQuanburenwu = null;
    target.llRemenrenwu = null;
    target.llPingtairenwu = null;
    target.llFujinrenwu = null;
    target.llQuanbuziwei = null;
    target.viTitle = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
  }
}

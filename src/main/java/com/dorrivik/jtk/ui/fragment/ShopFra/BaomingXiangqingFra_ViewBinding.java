/*
 * Looks up BaomingXiangqingFra's tab strip, pager and llSeach layout in a given view, and nulls
 * them on unbind.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.flyco.tablayout.SlidingTabLayout;

public class BaomingXiangqingFra_ViewBinding implements Unbinder {
  private BaomingXiangqingFra target;

  /**
   * This is the only constructor, so the caller must pass the root view to search; binding throws
   * if any of the three ids is missing there.
   */
  public BaomingXiangqingFra_ViewBinding(BaomingXiangqingFra target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.llSeach, "field 'llSeach'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaomingXiangqingFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.llSeach = null;
  }
}

/*
 * Binds MineTaskFra's SlidingTabLayout and ViewPager from its inflated layout and nulls both on
 * unbind; the target is released first, so a repeated unbind throws.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MineTaskFra_ViewBinding implements Unbinder {
  private MineTaskFra target;

  public MineTaskFra_ViewBinding(MineTaskFra target, View source) {
    this.target = target;

    // Both ids must exist with these classes, or construction throws before the fragment sets up
    // its pages.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineTaskFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}

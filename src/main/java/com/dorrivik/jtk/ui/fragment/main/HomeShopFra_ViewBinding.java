/*
 * Binds the four views a HomeShopFra needs into the fragment's fields: the SlidingTabLayout, the
 * ViewPager and two image views. unbind() clears them again. Every lookup is required, so the
 * layout must contain all four ids, and unbind() may be called only once.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeShopFra_ViewBinding implements Unbinder {
  private HomeShopFra target;

  public HomeShopFra_ViewBinding(HomeShopFra target, View source) {
    this.target = target;

    // Throws if tabLayout is missing or is not a SlidingTabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imTuandui = Utils.findRequiredViewAsType(source, R.id.imTuandui, "field 'imTuandui'", ImageView.class);
    target.imFabu = Utils.findRequiredViewAsType(source, R.id.imFabu, "field 'imFabu'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeShopFra target = this.target;
    // The first call nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.imTuandui = null;
    target.imFabu = null;
  }
}

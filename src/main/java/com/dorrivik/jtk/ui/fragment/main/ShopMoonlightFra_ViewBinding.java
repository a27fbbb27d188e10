/*
 * Fills the viTitle, tabLayout, viewPager and imPush fields of a ShopMoonlightFra from its root
 * view, and empties them again in unbind(). All four ids are required. viTitle is taken as a plain
 * View, while the other three are cast to their widget classes.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ShopMoonlightFra_ViewBinding implements Unbinder {
  private ShopMoonlightFra target;

  public ShopMoonlightFra_ViewBinding(ShopMoonlightFra target, View source) {
    this.target = target;

    // This lookup has no class check, so any view with this id is accepted.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.imPush = Utils.findRequiredViewAsType(source, R.id.imPush, "field 'imPush'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopMoonlightFra target = this.target;
    // Throws on a second unbind(), since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.imPush = null;
  }
}

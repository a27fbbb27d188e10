/*
 * Looks up six views of a ShopPositionFra layout and stores them in the fragment's fields: the tab
 * strip, the pager, a title view, an image and two TextViews. unbind() nulls them again. A missing
 * id or a wrong class makes the constructor throw, and a second unbind() throws because target is
 * already null.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ShopPositionFra_ViewBinding implements Unbinder {
  private ShopPositionFra target;

  public ShopPositionFra_ViewBinding(ShopPositionFra target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // viTitle is found without a cast, so it can be any View subclass in the layout.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
    target.imPush = Utils.findRequiredViewAsType(source, R.id.imPush, "field 'imPush'", ImageView.class);
    target.llQuanzhiTV = Utils.findRequiredViewAsType(source, R.id.llQuanzhiTV, "field 'llQuanzhiTV'", TextView.class);
    target.llJianzhiTV = Utils.findRequiredViewAsType(source, R.id.llJianzhiTV, "field 'llJianzhiTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopPositionFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.viTitle = null;
    target.imPush = null;
    // After unbind(), these fields read as null in the fragment rather than pointing to old views.
    target.llQuanzhiTV = null;
    target.llJianzhiTV = null;
  }
}

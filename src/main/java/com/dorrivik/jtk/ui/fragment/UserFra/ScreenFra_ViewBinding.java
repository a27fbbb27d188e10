/*
 * Connects ScreenFra's eleven view fields to their views by id and clears them again on unbind,
 * using the same Butter Knife pattern as the other bindings in this package: six RecyclerViews,
 * three LinearLayouts and two TextViews, all required.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ScreenFra_ViewBinding implements Unbinder {
  private ScreenFra target;

  public ScreenFra_ViewBinding(ScreenFra target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a type mismatch throws IllegalStateException
    // during construction, and no later field is assigned.
    target.ryXueli = Utils.findRequiredViewAsType(source, R.id.ryXueli, "field 'ryXueli'", RecyclerView.class);
    target.ryXingbie = Utils.findRequiredViewAsType(source, R.id.ryXingbie, "field 'ryXingbie'", RecyclerView.class);
    target.ryXinzi = Utils.findRequiredViewAsType(source, R.id.ryXinzi, "field 'ryXinzi'", RecyclerView.class);
    target.ryGongzuo = Utils.findRequiredViewAsType(source, R.id.ryGongzuo, "field 'ryGongzuo'", RecyclerView.class);
    target.ryJiesuan = Utils.findRequiredViewAsType(source, R.id.ryJiesuan, "field 'ryJiesuan'", RecyclerView.class);
    // gongzuo is a RecyclerView separate from ryGongzuo, and each needs its own id in the layout.
    target.gongzuo = Utils.findRequiredViewAsType(source, R.id.gongzuo, "field 'gongzuo'", RecyclerView.class);
    target.llXinzi = Utils.findRequiredViewAsType(source, R.id.llXinzi, "field 'llXinzi'", LinearLayout.class);
    target.llXingbie = Utils.findRequiredViewAsType(source, R.id.llXingbie, "field 'llXingbie'", LinearLayout.class);
    target.llJiesuan = Utils.findRequiredViewAsType(source, R.id.llJiesuan, "field 'llJiesuan'", LinearLayout.class);
    target.tvChongzhi = Utils.findRequiredViewAsType(source, R.id.tvChongzhi, "field 'tvChongzhi'", TextView.class);
    target.tvQueding = Utils.findRequiredViewAsType(source, R.id.tvQueding, "field 'tvQueding'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreenFra target = this.target;
    // Throws on a repeated call because the first unbind() already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryXueli = null;
    target.ryXingbie = null;
    target.ryXinzi = null;
    target.ryGongzuo = null;
    target.ryJiesuan = null;
    target.gongzuo = null;
    target.llXinzi = null;
    target.llXingbie = null;
    target.llJiesuan = null;
    target.tvChongzhi = null;
    target.tvQueding = null;
  }
}

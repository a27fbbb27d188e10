/*
 * Assigns the nine view fields of FrimShenhezhongFra from its layout and clears them when asked.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class FrimShenhezhongFra_ViewBinding implements Unbinder {
  private FrimShenhezhongFra target;

  /**
   * Eight lookups also check the view's class. viTitle uses findRequiredView, which checks only
   * that the id exists, so any View type satisfies it. Every id must be present, or the
   * constructor throws with the quoted field in the message.
   */
  public FrimShenhezhongFra_ViewBinding(FrimShenhezhongFra target, View source) {
    this.target = target;

    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvYusuan = Utils.findRequiredViewAsType(source, R.id.tvYusuan, "field 'tvYusuan'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tvLeixing, "field 'tvLeixing'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
  }

  /**
   * After this runs, tvTitle and the other fields are null, which is the state the fragment's
   * network callback checks for before writing text. A repeated call throws because target is
   * already null.
   */
  @Override
  public void unbind() {
    FrimShenhezhongFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFinish = null;
    target.tvState = null;
    target.tvTitle = null;
    target.tvYusuan = null;
    target.tvTime = null;
    target.tvLeixing = null;
    target.tvDetail = null;
    target.tvSite = null;
    target.viTitle = null;
  }
}

/*
 * Fills the fragment's list, text box, submit label and rating bar from its layout, and later
 * empties those four fields again.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class Fabiaopingjia_ViewBinding implements Unbinder {
  private Fabiaopingjia target;

  /**
   * Lookups fail fast: an absent id, or a view that is not the requested type, raises an exception
   * that quotes the field text. For example, if mrScore's id named a plain View, the cast to
   * MaterialRatingBar would fail here rather than later.
   */
  public Fabiaopingjia_ViewBinding(Fabiaopingjia target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etPingjia = Utils.findRequiredViewAsType(source, R.id.etPingjia, "field 'etPingjia'", EditText.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.mrScore = Utils.findRequiredViewAsType(source, R.id.mrScore, "field 'mrScore'", MaterialRatingBar.class);
  }

  /**
   * Unbinding twice throws IllegalStateException, because the first call has already set target to
   * null. Code that runs after this must not touch the four fields.
   */
  @Override
  public void unbind() {
    Fabiaopingjia target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etPingjia = null;
    target.tvTijiao = null;
    target.mrScore = null;
  }
}

/*
 * Binds FaburenwuFra's eight view fields to the views in its inflated layout, and clears them
 * again on unbind.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class FaburenwuFra_ViewBinding implements Unbinder {
  private FaburenwuFra target;

  /**
   * Looks up each field by id in source. findRequiredViewAsType throws if a view is missing or has
   * another type, so the layout must contain all eight ids.
   */
  public FaburenwuFra_ViewBinding(FaburenwuFra target, View source) {
    this.target = target;

    target.tvLiexing = Utils.findRequiredViewAsType(source, R.id.tvLiexing, "field 'tvLiexing'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.etXuqiu = Utils.findRequiredViewAsType(source, R.id.etXuqiu, "field 'etXuqiu'", EditText.class);
    target.etMiaoshu = Utils.findRequiredViewAsType(source, R.id.etMiaoshu, "field 'etMiaoshu'", EditText.class);
    target.llFabu = Utils.findRequiredViewAsType(source, R.id.llFabu, "field 'llFabu'", LinearLayout.class);
    target.etMinMoney = Utils.findRequiredViewAsType(source, R.id.etMinMoney, "field 'etMinMoney'", EditText.class);
    target.etMaxMoney = Utils.findRequiredViewAsType(source, R.id.etMaxMoney, "field 'etMaxMoney'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  /**
   * Nulls target first, so a second call throws IllegalStateException. It then drops every view
   * reference so the fragment no longer holds the old views.
   */
  @Override
  public void unbind() {
    FaburenwuFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLiexing = null;
    target.tvSite = null;
    target.etXuqiu = null;
    target.etMiaoshu = null;
    target.llFabu = null;
    target.etMinMoney = null;
    target.etMaxMoney = null;
    target.tvTitle = null;
  }
}

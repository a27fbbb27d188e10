/*
 * Binds AddGongzuoFra's six view fields to views in the inflated layout by id, and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type,
 * failing at bind time if a view is missing or has another type. unbind sets every field to null.
 * It can run only once, because it drops its target reference and throws if called again.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class AddGongzuoFra_ViewBinding implements Unbinder {
  private AddGongzuoFra target;

  public AddGongzuoFra_ViewBinding(AddGongzuoFra target, View source) {
    this.target = target;

    target.tvRuxueshijian = Utils.findRequiredViewAsType(source, R.id.tvRuxueshijian, "field 'tvRuxueshijian'", TextView.class);
    target.tvBiyeshijian = Utils.findRequiredViewAsType(source, R.id.tvBiyeshijian, "field 'tvBiyeshijian'", TextView.class);
    target.etGongsiNme = Utils.findRequiredViewAsType(source, R.id.etGongsiNme, "field 'etGongsiNme'", EditText.class);
    target.etZhiwei = Utils.findRequiredViewAsType(source, R.id.etZhiwei, "field 'etZhiwei'", EditText.class);
    target.etGongzuo = Utils.findRequiredViewAsType(source, R.id.etGongzuo, "field 'etGongzuo'", EditText.class);
    target.tvShanchu = Utils.findRequiredViewAsType(source, R.id.tvShanchu, "field 'tvShanchu'", TextView.class);
  }

  @Override
  public void unbind() {
    AddGongzuoFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRuxueshijian = null;
    target.tvBiyeshijian = null;
    target.etGongsiNme = null;
    target.etZhiwei = null;
    target.etGongzuo = null;
    target.tvShanchu = null;
  }
}

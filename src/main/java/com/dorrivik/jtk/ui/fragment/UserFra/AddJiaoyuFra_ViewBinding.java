/*
 * Binds AddJiaoyuFra's six view fields to views in the inflated layout by id, and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type,
 * failing at bind time if a view is missing or has another type. unbind nulls every field. It can
 * run only once, because it drops its target reference and throws if called again.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class AddJiaoyuFra_ViewBinding implements Unbinder {
  private AddJiaoyuFra target;

  public AddJiaoyuFra_ViewBinding(AddJiaoyuFra target, View source) {
    this.target = target;

    target.tvRuxueshijian = Utils.findRequiredViewAsType(source, R.id.tvRuxueshijian, "field 'tvRuxueshijian'", TextView.class);
    target.tvBiyeshijian = Utils.findRequiredViewAsType(source, R.id.tvBiyeshijian, "field 'tvBiyeshijian'", TextView.class);
    target.tvSelectXueli = Utils.findRequiredViewAsType(source, R.id.tvSelectXueli, "field 'tvSelectXueli'", TextView.class);
    target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.etSchoolName, "field 'etSchoolName'", EditText.class);
    target.etZhuye = Utils.findRequiredViewAsType(source, R.id.etZhuye, "field 'etZhuye'", EditText.class);
    target.tvBaocun = Utils.findRequiredViewAsType(source, R.id.tvBaocun, "field 'tvBaocun'", TextView.class);
  }

  @Override
  public void unbind() {
    AddJiaoyuFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRuxueshijian = null;
    target.tvBiyeshijian = null;
    target.tvSelectXueli = null;
    target.etSchoolName = null;
    target.etZhuye = null;
    target.tvBaocun = null;
  }
}

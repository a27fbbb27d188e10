/*
 * Binds four views from a layout root onto a fragment's fields as soon as it is constructed, and
 * nulls those fields again on unbind.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class PushJianzhiOneFra_ViewBinding implements Unbinder {
  private PushJianzhiOneFra target;

  public PushJianzhiOneFra_ViewBinding(PushJianzhiOneFra target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the requested class; the quoted text names
    // the field in that error.
    target.tvXiayibu = Utils.findRequiredViewAsType(source, R.id.tvXiayibu, "field 'tvXiayibu'", TextView.class);
    target.tvZhiweileixing = Utils.findRequiredViewAsType(source, R.id.tvZhiweileixing, "field 'tvZhiweileixing'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etMiaoshu = Utils.findRequiredViewAsType(source, R.id.etMiaoshu, "field 'etMiaoshu'", EditText.class);
  }

  @Override
  public void unbind() {
    PushJianzhiOneFra target = this.target;
    // A repeated unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes that repeat check work.
    this.target = null;

    target.tvXiayibu = null;
    target.tvZhiweileixing = null;
    target.etName = null;
    target.etMiaoshu = null;
  }
}

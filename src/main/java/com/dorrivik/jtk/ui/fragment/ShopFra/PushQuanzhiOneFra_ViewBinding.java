/*
 * Finds the four views that PushQuanzhiOneFra uses by id in its inflated layout and assigns them
 * to its fields, then nulls those fields on unbind. A second unbind throws an
 * IllegalStateException, because the first one drops the target reference.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class PushQuanzhiOneFra_ViewBinding implements Unbinder {
  private PushQuanzhiOneFra target;

  public PushQuanzhiOneFra_ViewBinding(PushQuanzhiOneFra target, View source) {
    this.target = target;

    // A missing id or a view of another class throws here, and the message names the field.
    target.tvXiayibu = Utils.findRequiredViewAsType(source, R.id.tvXiayibu, "field 'tvXiayibu'", TextView.class);
    target.tvZhiweileixing = Utils.findRequiredViewAsType(source, R.id.tvZhiweileixing, "field 'tvZhiweileixing'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etMiaoshu = Utils.findRequiredViewAsType(source, R.id.etMiaoshu, "field 'etMiaoshu'", EditText.class);
  }

  @Override
  public void unbind() {
    PushQuanzhiOneFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXiayibu = null;
    target.tvZhiweileixing = null;
    target.etName = null;
    target.etMiaoshu = null;
  }
}

/*
 * Binds the name field and the create text of AddGroupDialog to their layout ids and nulls both on
 * unbind. A missing id throws during binding. Once unbind has run, the target is cleared and any
 * further unbind throws IllegalStateException.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class AddGroupDialog_ViewBinding implements Unbinder {
  private AddGroupDialog target;

  @UiThread
  public AddGroupDialog_ViewBinding(AddGroupDialog target, View source) {
    this.target = target;

    target.groupTitleET = Utils.findRequiredViewAsType(source, R.id.groupTitleET, "field 'groupTitleET'", EditText.class);
    target.createGroupTV = Utils.findRequiredViewAsType(source, R.id.createGroupTV, "field 'createGroupTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupDialog target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupTitleET = null;
    target.createGroupTV = null;
  }
}

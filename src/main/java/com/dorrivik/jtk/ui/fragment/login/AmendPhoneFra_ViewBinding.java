/*
 * Attaches AmendPhoneFra's four view fields to the views with matching ids in the given root, and
 * nulls them again on unbind. The constructor throws if any of those views is missing or has
 * another type, and the message carries the quoted field name.
 */
package com.dorrivik.jtk.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class AmendPhoneFra_ViewBinding implements Unbinder {
  private AmendPhoneFra target;

  public AmendPhoneFra_ViewBinding(AmendPhoneFra target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    AmendPhoneFra target = this.target;
    // Guards against a second unbind on the same binding, which throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvSubmit = null;
  }
}

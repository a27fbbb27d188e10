package com.dorrivik.jtk.ui.fragment.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class LoginUserFra_ViewBinding implements Unbinder {
  private LoginUserFra target;

  public LoginUserFra_ViewBinding(LoginUserFra target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.ckXieyi = Utils.findRequiredViewAsType(source, R.id.ckXieyi, "field 'ckXieyi'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginUserFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.tvLogin = null;
    target.ckXieyi = null;
  }
}

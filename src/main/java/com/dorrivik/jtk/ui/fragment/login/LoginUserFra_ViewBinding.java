/*
 * Connects the views of a LoginUserFra layout to that fragment's fields, and disconnects them
 * again. The constructor looks up twelve ids in the given root view and stores each view in the
 * matching field, casting all but one to a widget class. unbind() later nulls the same fields and
 * the stored target, and may run only once for each binding.
 */
package com.dorrivik.jtk.ui.fragment.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class LoginUserFra_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind(), which is how a second unbind() is
   * detected.
   */
  private LoginUserFra target;

  public LoginUserFra_ViewBinding(LoginUserFra target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent from source
    // or the view is not of the given class. A layout missing any of these ids therefore cannot be
    // bound at all.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    // This lookup has no class argument, so any view with this id is accepted and stored as a
    // plain View.
    target.viPassword = Utils.findRequiredView(source, R.id.viPassword, "field 'viPassword'");
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tvLoginType, "field 'tvLoginType'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvMynote = Utils.findRequiredViewAsType(source, R.id.tvMynote, "field 'tvMynote'", TextView.class);
    target.imWeChat = Utils.findRequiredViewAsType(source, R.id.imWeChat, "field 'imWeChat'", ImageView.class);
    target.ckXieyi = Utils.findRequiredViewAsType(source, R.id.ckXieyi, "field 'ckXieyi'", CheckBox.class);
    target.tvYonghuxieyi = Utils.findRequiredViewAsType(source, R.id.tvYonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
    target.tvYinsi = Utils.findRequiredViewAsType(source, R.id.tvYinsi, "field 'tvYinsi'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tvForget, "field 'tvForget'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginUserFra target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a layout it no longer
    // shows.
    target.etPhone = null;
    target.etPassword = null;
    target.llPassword = null;
    target.viPassword = null;
    target.tvLoginType = null;
    target.tvLogin = null;
    target.tvMynote = null;
    target.imWeChat = null;
    target.ckXieyi = null;
    target.tvYonghuxieyi = null;
    target.tvYinsi = null;
    target.tvForget = null;
  }
}

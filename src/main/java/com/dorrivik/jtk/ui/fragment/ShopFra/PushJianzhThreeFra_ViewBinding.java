/*
 * Populates nine view fields of PushJianzhThreeFra from its layout, covering a list, text views,
 * an entry row, two text inputs and several images. It sets them all back to null on unbind.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class PushJianzhThreeFra_ViewBinding implements Unbinder {
  private PushJianzhThreeFra target;

  /**
   * Nine required lookups, each cast to the type the field declares. The first one that is missing
   * or mistyped throws, and the message names that field, for example 'etEmail' if that id is not
   * an EditText. The layout therefore has to contain every one of these ids.
   */
  public PushJianzhThreeFra_ViewBinding(PushJianzhThreeFra target, View source) {
    this.target = target;

    target.ryTime = Utils.findRequiredViewAsType(source, R.id.ryTime, "field 'ryTime'", RecyclerView.class);
    target.tvJiezhiTime = Utils.findRequiredViewAsType(source, R.id.tvJiezhiTime, "field 'tvJiezhiTime'", TextView.class);
    target.llXiayibu = Utils.findRequiredViewAsType(source, R.id.llXiayibu, "field 'llXiayibu'", LinearLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.imZidingyi = Utils.findRequiredViewAsType(source, R.id.imZidingyi, "field 'imZidingyi'", ImageView.class);
    target.imBuxian = Utils.findRequiredViewAsType(source, R.id.imBuxian, "field 'imBuxian'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imDinahua = Utils.findRequiredViewAsType(source, R.id.imDinahua, "field 'imDinahua'", ImageView.class);
  }

  /**
   * Only one unbind per binding is allowed: target is set to null before the fields are cleared,
   * so a second call throws IllegalStateException. After the call, ryTime, etEmail, etPhone and
   * the other fields are all null.
   */
  @Override
  public void unbind() {
    PushJianzhThreeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryTime = null;
    target.tvJiezhiTime = null;
    target.llXiayibu = null;
    target.etEmail = null;
    target.etPhone = null;
    target.imZidingyi = null;
    target.imBuxian = null;
    target.tvTitle = null;
    target.imDinahua = null;
  }
}

/*
 * Binds twenty-four views of a TuanduiAuthFra layout by resource id into the fragment's fields,
 * then sets every one of them to null in unbind. The types include two RecyclerViews, a CheckBox,
 * several EditTexts, RoundedImageViews and an AmountView2. The constructor must run on the
 * inflated layout before the fragment touches any of these fields. unbind may run only once, and
 * after it the fragment must not use them.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.view.AmountView2;
import com.makeramen.roundedimageview.RoundedImageView;

public class TuanduiAuthFra_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live, and null once unbind has run.
   */
  private TuanduiAuthFra target;

  /**
   * Lookups happen in the listed order, and each one casts to the requested class. A missing id or
   * a view of another type in source raises an exception naming the field and stops the rest of
   * the binding.
   */
  public TuanduiAuthFra_ViewBinding(TuanduiAuthFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ryTuandui = Utils.findRequiredViewAsType(source, R.id.ryTuandui, "field 'ryTuandui'", RecyclerView.class);
    target.ckXieyi = Utils.findRequiredViewAsType(source, R.id.ckXieyi, "field 'ckXieyi'", CheckBox.class);
    target.tvYonghuxieyi = Utils.findRequiredViewAsType(source, R.id.tvYonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
    target.imTuandui = Utils.findRequiredViewAsType(source, R.id.imTuandui, "field 'imTuandui'", ImageView.class);
    target.imGongsi = Utils.findRequiredViewAsType(source, R.id.imGongsi, "field 'imGongsi'", ImageView.class);
    target.etTuandui = Utils.findRequiredViewAsType(source, R.id.etTuandui, "field 'etTuandui'", EditText.class);
    // The view with id avNumber must be an AmountView2 in the layout, or the typed lookup fails
    // its cast check.
    target.avNumber = Utils.findRequiredViewAsType(source, R.id.avNumber, "field 'avNumber'", AmountView2.class);
    target.imTianjia = Utils.findRequiredViewAsType(source, R.id.imTianjia, "field 'imTianjia'", ImageView.class);
    target.tvTuanduiSite = Utils.findRequiredViewAsType(source, R.id.tvTuanduiSite, "field 'tvTuanduiSite'", TextView.class);
    target.etFuzeName = Utils.findRequiredViewAsType(source, R.id.etFuzeName, "field 'etFuzeName'", EditText.class);
    target.etFuzePhone = Utils.findRequiredViewAsType(source, R.id.etFuzePhone, "field 'etFuzePhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.etShenfenCode = Utils.findRequiredViewAsType(source, R.id.etShenfenCode, "field 'etShenfenCode'", EditText.class);
    // RiZhengmian keeps its capital R on both the id and the field. The assignment compiles only
    // while the fragment field has exactly this name, so renaming one side alone breaks it.
    target.RiZhengmian = Utils.findRequiredViewAsType(source, R.id.RiZhengmian, "field 'RiZhengmian'", RoundedImageView.class);
    target.riFanmian = Utils.findRequiredViewAsType(source, R.id.riFanmian, "field 'riFanmian'", RoundedImageView.class);
    target.riYingye = Utils.findRequiredViewAsType(source, R.id.riYingye, "field 'riYingye'", RoundedImageView.class);
    target.riShopLogo = Utils.findRequiredViewAsType(source, R.id.riShopLogo, "field 'riShopLogo'", RoundedImageView.class);
    target.etTuanduiName = Utils.findRequiredViewAsType(source, R.id.etTuanduiName, "field 'etTuanduiName'", EditText.class);
    target.tvTuanduiNumber = Utils.findRequiredViewAsType(source, R.id.tvTuanduiNumber, "field 'tvTuanduiNumber'", TextView.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.tvGongsi = Utils.findRequiredViewAsType(source, R.id.tvGongsi, "field 'tvGongsi'", TextView.class);
    target.tvShenzhong = Utils.findRequiredViewAsType(source, R.id.tvShenzhong, "field 'tvShenzhong'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first. A repeated call therefore
    // throws IllegalStateException rather than clearing an already cleared fragment.
    TuanduiAuthFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. Any view added above needs a matching
    // null line below, or the fragment keeps a reference to that view after unbind.
    target.recyclerView = null;
    target.ryTuandui = null;
    target.ckXieyi = null;
    target.tvYonghuxieyi = null;
    target.imTuandui = null;
    target.imGongsi = null;
    target.etTuandui = null;
    target.avNumber = null;
    target.imTianjia = null;
    target.tvTuanduiSite = null;
    target.etFuzeName = null;
    target.etFuzePhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etShenfenCode = null;
    target.RiZhengmian = null;
    target.riFanmian = null;
    target.riYingye = null;
    target.riShopLogo = null;
    target.etTuanduiName = null;
    target.tvTuanduiNumber = null;
    target.tvTijiao = null;
    target.tvGongsi = null;
    target.tvShenzhong = null;
  }
}

/*
 * Attaches the views of the QiyerenzhengFra layout to the fragment's fields and later detaches
 * them. The constructor fills every field from the root view passed in, and unbind() sets the same
 * fields back to null, once only. The fragment keeps this object and must call unbind() when its
 * view is destroyed, or the fields keep pointing at the old views.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class QiyerenzhengFra_ViewBinding implements Unbinder {
  private QiyerenzhengFra target;

  /**
   * Lookups run in field order, and the first missing or wrongly typed view throws with that
   * field's name. Fields set before that point stay assigned, because nothing is rolled back.
   */
  public QiyerenzhengFra_ViewBinding(QiyerenzhengFra target, View source) {
    this.target = target;

    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", EditText.class);
    target.etDaima = Utils.findRequiredViewAsType(source, R.id.etDaima, "field 'etDaima'", EditText.class);
    target.riYingye = Utils.findRequiredViewAsType(source, R.id.riYingye, "field 'riYingye'", RoundedImageView.class);
    // ryShenfen and ryShopJieshao are only bound here. The fragment itself must give them a layout
    // manager and adapter before they show anything.
    target.ryShenfen = Utils.findRequiredViewAsType(source, R.id.ryShenfen, "field 'ryShenfen'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    // tvCode is requested as an EditText even though its prefix differs, so the layout must
    // declare an EditText with this id or binding throws.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", EditText.class);
    target.riZheng = Utils.findRequiredViewAsType(source, R.id.riZheng, "field 'riZheng'", RoundedImageView.class);
    target.riFan = Utils.findRequiredViewAsType(source, R.id.riFan, "field 'riFan'", RoundedImageView.class);
    target.tvShopSite = Utils.findRequiredViewAsType(source, R.id.tvShopSite, "field 'tvShopSite'", TextView.class);
    target.llShopSite = Utils.findRequiredViewAsType(source, R.id.llShopSite, "field 'llShopSite'", LinearLayout.class);
    target.etShopSiteDetail = Utils.findRequiredViewAsType(source, R.id.etShopSiteDetail, "field 'etShopSiteDetail'", EditText.class);
    target.tvShopGuimo = Utils.findRequiredViewAsType(source, R.id.tvShopGuimo, "field 'tvShopGuimo'", TextView.class);
    target.llShopGuimo = Utils.findRequiredViewAsType(source, R.id.llShopGuimo, "field 'llShopGuimo'", LinearLayout.class);
    target.tvShopLeixing = Utils.findRequiredViewAsType(source, R.id.tvShopLeixing, "field 'tvShopLeixing'", TextView.class);
    target.llShopLeixing = Utils.findRequiredViewAsType(source, R.id.llShopLeixing, "field 'llShopLeixing'", LinearLayout.class);
    target.riShopLogo = Utils.findRequiredViewAsType(source, R.id.riShopLogo, "field 'riShopLogo'", RoundedImageView.class);
    target.ryShopJieshao = Utils.findRequiredViewAsType(source, R.id.ryShopJieshao, "field 'ryShopJieshao'", RecyclerView.class);
    target.etShopJianjie = Utils.findRequiredViewAsType(source, R.id.etShopJianjie, "field 'etShopJianjie'", EditText.class);
    target.tvJianjiesize = Utils.findRequiredViewAsType(source, R.id.tvJianjiesize, "field 'tvJianjiesize'", TextView.class);
    // The checkbox is bound as a plain CheckBox. Reading its state is left to the fragment.
    target.ckXieyi = Utils.findRequiredViewAsType(source, R.id.ckXieyi, "field 'ckXieyi'", CheckBox.class);
    target.tvYonghuxieyi = Utils.findRequiredViewAsType(source, R.id.tvYonghuxieyi, "field 'tvYonghuxieyi'", TextView.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the null check and the field clearing work on the same
    // instance, even after the field itself is set to null.
    QiyerenzhengFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The list of fields cleared here must match the list bound in the constructor. A field that
    // is added above but not here would keep its view alive after unbind.
    target.etShopName = null;
    target.etDaima = null;
    target.riYingye = null;
    target.ryShenfen = null;
    target.etName = null;
    target.tvCode = null;
    target.riZheng = null;
    target.riFan = null;
    target.tvShopSite = null;
    target.llShopSite = null;
    target.etShopSiteDetail = null;
    target.tvShopGuimo = null;
    target.llShopGuimo = null;
    target.tvShopLeixing = null;
    target.llShopLeixing = null;
    target.riShopLogo = null;
    target.ryShopJieshao = null;
    target.etShopJianjie = null;
    target.tvJianjiesize = null;
    target.ckXieyi = null;
    target.tvYonghuxieyi = null;
    target.tvTijiao = null;
  }
}

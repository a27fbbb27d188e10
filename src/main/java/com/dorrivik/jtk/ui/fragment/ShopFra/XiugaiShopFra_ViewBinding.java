/*
 * Generated ButterKnife binding for XiugaiShopFra: the constructor looks up each required view by
 * id in the inflated source and assigns it to the fragment's fields, and unbind sets those fields
 * back to null once.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class XiugaiShopFra_ViewBinding implements Unbinder {
  private XiugaiShopFra target;

  public XiugaiShopFra_ViewBinding(XiugaiShopFra target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has a different type, naming the field in the message.
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.riLogo = Utils.findRequiredViewAsType(source, R.id.riLogo, "field 'riLogo'", RoundedImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tvContentLength, "field 'tvContentLength'", TextView.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
    target.riShiPin = Utils.findRequiredViewAsType(source, R.id.riShiPin, "field 'riShiPin'", RoundedImageView.class);
    target.videoImageIV = Utils.findRequiredViewAsType(source, R.id.videoImageIV, "field 'videoImageIV'", ImageView.class);
  }

  @Override
  public void unbind() {
    XiugaiShopFra target = this.target;
    // The cleared target marks the binding as used, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryImage = null;
    target.riLogo = null;
    target.etContent = null;
    target.tvContentLength = null;
    target.tvTijiao = null;
    target.riShiPin = null;
    target.videoImageIV = null;
  }
}

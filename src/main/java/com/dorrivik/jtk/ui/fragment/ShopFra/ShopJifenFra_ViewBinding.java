/*
 * Sets and later clears four view fields of ShopJifenFra: two text views, a WebView and a title.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ShopJifenFra_ViewBinding implements Unbinder {
  private ShopJifenFra target;

  /**
   * Each lookup throws if its id is missing from source or the view cannot be cast to the
   * requested type. The message quotes the field, for example 'webView'.
   */
  public ShopJifenFra_ViewBinding(ShopJifenFra target, View source) {
    this.target = target;

    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tvJifen, "field 'tvJifen'", TextView.class);
    target.tvChongzhi = Utils.findRequiredViewAsType(source, R.id.tvChongzhi, "field 'tvChongzhi'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  /**
   * unbind only drops the references. It does not stop or destroy the WebView, and calling it
   * twice throws.
   */
  @Override
  public void unbind() {
    ShopJifenFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJifen = null;
    target.tvChongzhi = null;
    target.webView = null;
    target.tvTitle = null;
  }
}

/*
 * Fills WebFra's myWebView from the required R.id.webView view inside the given source view, and
 * unbind nulls that field again.
 */
package com.dorrivik.jtk.ui.fragment.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.view.MyWebView;

public class WebFra_ViewBinding implements Unbinder {
  private WebFra target;

  public WebFra_ViewBinding(WebFra target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    WebFra target = this.target;
    // The target is nulled on the first unbind, so any second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
  }
}

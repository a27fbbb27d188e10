/*
 * Finds four ImageView colour swatches under a source view and stores them in a
 * FontsColorSelectView's fields, and on unbind clears those fields. No listeners are attached, so
 * unbind has only fields to clear.
 */
package com.dorrivik.jtk.html;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class FontsColorSelectView_ViewBinding implements Unbinder {
  private FontsColorSelectView target;

  public FontsColorSelectView_ViewBinding(FontsColorSelectView target) {
    this(target, target);
  }

  public FontsColorSelectView_ViewBinding(FontsColorSelectView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView, so a layout lacking
    // one swatch fails at construction.
    target.ivw_black = Utils.findRequiredViewAsType(source, R.id.ivw_black, "field 'ivw_black'", ImageView.class);
    target.ivw_grey = Utils.findRequiredViewAsType(source, R.id.ivw_grey, "field 'ivw_grey'", ImageView.class);
    target.ivw_red = Utils.findRequiredViewAsType(source, R.id.ivw_red, "field 'ivw_red'", ImageView.class);
    target.ivw_blue = Utils.findRequiredViewAsType(source, R.id.ivw_blue, "field 'ivw_blue'", ImageView.class);
  }

  @Override
  public void unbind() {
    FontsColorSelectView target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivw_black = null;
    target.ivw_grey = null;
    target.ivw_red = null;
    target.ivw_blue = null;
  }
}

/*
 * Binds the reply text box and the send label of ShopHuifuZixunFra, and unbinds them.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ShopHuifuZixunFra_ViewBinding implements Unbinder {
  private ShopHuifuZixunFra target;

  /**
   * Both ids must exist in source with the stated types; otherwise the lookup throws and names the
   * field.
   */
  public ShopHuifuZixunFra_ViewBinding(ShopHuifuZixunFra target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvFasong = Utils.findRequiredViewAsType(source, R.id.tv_fasong, "field 'tvFasong'", TextView.class);
  }

  /**
   * A second unbind throws, because target is already null after the first call.
   */
  @Override
  public void unbind() {
    ShopHuifuZixunFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvFasong = null;
  }
}

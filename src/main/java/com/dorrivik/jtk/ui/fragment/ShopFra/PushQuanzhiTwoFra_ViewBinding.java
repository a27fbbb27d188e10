/*
 * Binds the views of a PushQuanzhiTwoFra layout onto that fragment's fields and clears them again.
 * The constructor looks up each view by id under the given root and casts it to the field's type,
 * and unbind() nulls the same fields so the fragment no longer holds its view tree.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PushQuanzhiTwoFra_ViewBinding implements Unbinder {
  private PushQuanzhiTwoFra target;

  /**
   * Each lookup is required: if an id is missing from source, or the view is not of the requested
   * class, Butter Knife throws and names the field in the message. For example, tvPhone must be an
   * EditText in the layout.
   */
  public PushQuanzhiTwoFra_ViewBinding(PushQuanzhiTwoFra target, View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.llXiayibu = Utils.findRequiredViewAsType(source, R.id.llXiayibu, "field 'llXiayibu'", LinearLayout.class);
    target.tvJingyan = Utils.findRequiredViewAsType(source, R.id.tvJingyan, "field 'tvJingyan'", TextView.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tvXueli, "field 'tvXueli'", TextView.class);
    target.tvXinzi = Utils.findRequiredViewAsType(source, R.id.tvXinzi, "field 'tvXinzi'", TextView.class);
    target.tvisOnline = Utils.findRequiredViewAsType(source, R.id.tvisOnline, "field 'tvisOnline'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.etDetailSite = Utils.findRequiredViewAsType(source, R.id.etDetailSite, "field 'etDetailSite'", EditText.class);
    target.etRenshu = Utils.findRequiredViewAsType(source, R.id.etRenshu, "field 'etRenshu'", EditText.class);
    target.etYouxiang = Utils.findRequiredViewAsType(source, R.id.etYouxiang, "field 'etYouxiang'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", EditText.class);
    target.imDinahua = Utils.findRequiredViewAsType(source, R.id.imDinahua, "field 'imDinahua'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PushQuanzhiTwoFra target = this.target;
    // A second unbind() call reaches here with target already null, so double unbinding fails fast
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding keeps nothing of the
    // fragment once unbind starts.
    this.target = null;

    target.tag = null;
    target.llXiayibu = null;
    target.tvJingyan = null;
    target.tvXueli = null;
    target.tvXinzi = null;
    target.tvisOnline = null;
    target.tvSite = null;
    target.etDetailSite = null;
    target.etRenshu = null;
    target.etYouxiang = null;
    target.tvPhone = null;
    target.imDinahua = null;
    target.tvTitle = null;
  }
}

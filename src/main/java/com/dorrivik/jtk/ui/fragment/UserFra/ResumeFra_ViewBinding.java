/*
 * Binds the views of a ResumeFra layout to that fragment's fields and later releases them,
 * following the Butter Knife Unbinder contract. The constructor looks up each view by resource id
 * inside the given source view and writes it straight into the fragment, so every bound field must
 * be reachable from this package. unbind() sets the same fields back to null, after which this
 * binding is spent and cannot be reused.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ResumeFra_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind(); it is null afterwards, which is how a
   * repeated unbind is detected.
   */
  private ResumeFra target;

  /**
   * Expects source to be an already inflated root that contains every listed id.
   * findRequiredViewAsType throws IllegalStateException, naming the quoted field, if an id is
   * absent or its view is not the requested class, so a layout change that drops or retypes one of
   * these views fails here at bind time.
   */
  public ResumeFra_ViewBinding(ResumeFra target, View source) {
    this.target = target;

    target.ryGongzuo = Utils.findRequiredViewAsType(source, R.id.ryGongzuo, "field 'ryGongzuo'", RecyclerView.class);
    target.ryJiaoyu = Utils.findRequiredViewAsType(source, R.id.ryJiaoyu, "field 'ryJiaoyu'", RecyclerView.class);
    target.llPersonalInformation = Utils.findRequiredViewAsType(source, R.id.llPersonalInformation, "field 'llPersonalInformation'", LinearLayout.class);
    target.llQiuzhizhuangtai = Utils.findRequiredViewAsType(source, R.id.llQiuzhizhuangtai, "field 'llQiuzhizhuangtai'", LinearLayout.class);
    target.tvQiuzhizhuangtai = Utils.findRequiredViewAsType(source, R.id.tvQiuzhizhuangtai, "field 'tvQiuzhizhuangtai'", TextView.class);
    target.imJiaoyu = Utils.findRequiredViewAsType(source, R.id.imJiaoyu, "field 'imJiaoyu'", ImageView.class);
    target.imGongzuo = Utils.findRequiredViewAsType(source, R.id.imGongzuo, "field 'imGongzuo'", ImageView.class);
    // RoundedImageView comes from the makeramen library, so this id must point to that widget
    // class in the layout, not a plain ImageView.
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.rcNickName = Utils.findRequiredViewAsType(source, R.id.rcNickName, "field 'rcNickName'", TextView.class);
    target.tvJingyan = Utils.findRequiredViewAsType(source, R.id.tvJingyan, "field 'tvJingyan'", TextView.class);
    target.imBuxian = Utils.findRequiredViewAsType(source, R.id.imBuxian, "field 'imBuxian'", ImageView.class);
    target.llBuxian = Utils.findRequiredViewAsType(source, R.id.llBuxian, "field 'llBuxian'", LinearLayout.class);
    target.imQuanzhi = Utils.findRequiredViewAsType(source, R.id.imQuanzhi, "field 'imQuanzhi'", ImageView.class);
    target.llQuanzhi = Utils.findRequiredViewAsType(source, R.id.llQuanzhi, "field 'llQuanzhi'", LinearLayout.class);
    target.imJianzhi = Utils.findRequiredViewAsType(source, R.id.imJianzhi, "field 'imJianzhi'", ImageView.class);
    target.llJianzhi = Utils.findRequiredViewAsType(source, R.id.llJianzhi, "field 'llJianzhi'", LinearLayout.class);
    target.tvQueding = Utils.findRequiredViewAsType(source, R.id.tvQueding, "field 'tvQueding'", TextView.class);
    target.tvNianling = Utils.findRequiredViewAsType(source, R.id.tvNianling, "field 'tvNianling'", TextView.class);
    target.tvXueli = Utils.findRequiredViewAsType(source, R.id.tvXueli, "field 'tvXueli'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.llQiwangxinzi = Utils.findRequiredViewAsType(source, R.id.llQiwangxinzi, "field 'llQiwangxinzi'", LinearLayout.class);
    target.llQiwangzhiwei = Utils.findRequiredViewAsType(source, R.id.llQiwangzhiwei, "field 'llQiwangzhiwei'", LinearLayout.class);
    target.tvQiwangzhiwei = Utils.findRequiredViewAsType(source, R.id.tvQiwangzhiwei, "field 'tvQiwangzhiwei'", TextView.class);
    // Renaming a field here requires the same name in ResumeFra and a matching change in unbind().
    target.lowET = Utils.findRequiredViewAsType(source, R.id.lowET, "field 'lowET'", EditText.class);
    target.hightET = Utils.findRequiredViewAsType(source, R.id.hightET, "field 'hightET'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local before clearing the member, so the fields below can still be
    // nulled after this binding stops pointing at the fragment.
    ResumeFra target = this.target;
    // A second call finds null here and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 26 fields set in the constructor is cleared here, so the fragment keeps no view
    // references once unbound; a field added above needs a matching line here.
    target.ryGongzuo = null;
    target.ryJiaoyu = null;
    target.llPersonalInformation = null;
    target.llQiuzhizhuangtai = null;
    target.tvQiuzhizhuangtai = null;
    target.imJiaoyu = null;
    target.imGongzuo = null;
    target.riIcon = null;
    target.rcNickName = null;
    target.tvJingyan = null;
    target.imBuxian = null;
    target.llBuxian = null;
    target.imQuanzhi = null;
    target.llQuanzhi = null;
    target.imJianzhi = null;
    target.llJianzhi = null;
    target.tvQueding = null;
    target.tvNianling = null;
    target.tvXueli = null;
    target.tv1 = null;
    target.tv2 = null;
    target.llQiwangxinzi = null;
    target.llQiwangzhiwei = null;
    target.tvQiwangzhiwei = null;
    target.lowET = null;
    target.hightET = null;
  }
}

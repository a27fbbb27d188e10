/*
 * Connects a QiYeResumeFra instance to the views of an already inflated layout, and later lets
 * them go. The constructor looks up each id under the given source view and writes the view into
 * the matching field of the target. unbind clears those same fields and the stored target. The
 * constructor must run before the fragment touches any of these fields, and unbind may run only
 * once for each binding.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class QiYeResumeFra_ViewBinding implements Unbinder {

  /**
   * Fragment whose fields are filled. It is set in the constructor and nulled by unbind, so a null
   * here marks a binding that was already released.
   */
  private QiYeResumeFra target;

  /**
   * Every lookup is required. A missing id, or a view of another class under that id, makes the
   * lookup throw with the quoted field name in the message. A layout that drops or retypes one of
   * these views therefore fails here, not at first use.
   */
  public QiYeResumeFra_ViewBinding(QiYeResumeFra target, View source) {
    this.target = target;

    target.ryGongzuo = Utils.findRequiredViewAsType(source, R.id.ryGongzuo, "field 'ryGongzuo'",
        RecyclerView.class);
    target.ryJiaoyu = Utils.findRequiredViewAsType(source, R.id.ryJiaoyu, "field 'ryJiaoyu'",
        RecyclerView.class);
    target.llPersonalInformation = Utils
        .findRequiredViewAsType(source, R.id.llPersonalInformation, "field 'llPersonalInformation'",
            LinearLayout.class);
    target.llQiuzhizhuangtai = Utils
        .findRequiredViewAsType(source, R.id.llQiuzhizhuangtai, "field 'llQiuzhizhuangtai'",
            LinearLayout.class);
    target.tvQiuzhizhuangtai = Utils
        .findRequiredViewAsType(source, R.id.tvQiuzhizhuangtai, "field 'tvQiuzhizhuangtai'",
            TextView.class);
    target.qinwangzhiTV = Utils
        .findRequiredViewAsType(source, R.id.qinwangzhiTV, "field 'qinwangzhiTV'", TextView.class);
    target.qinwangxinziTV = Utils
        .findRequiredViewAsType(source, R.id.qinwangxinziTV, "field 'qinwangxinziTV'",
            TextView.class);
    target.xingzhiTV = Utils
        .findRequiredViewAsType(source, R.id.xingzhiTV, "field 'xingzhiTV'", TextView.class);
    target.riIcon = Utils
        .findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.rcNickName = Utils
        .findRequiredViewAsType(source, R.id.rcNickName, "field 'rcNickName'", TextView.class);
    target.tvJingyan = Utils
        .findRequiredViewAsType(source, R.id.tvJingyan, "field 'tvJingyan'", TextView.class);
    target.tvNianling = Utils
        .findRequiredViewAsType(source, R.id.tvNianling, "field 'tvNianling'", TextView.class);
    target.tvXueli = Utils
        .findRequiredViewAsType(source, R.id.tvXueli, "field 'tvXueli'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvLiuyan = Utils
        .findRequiredViewAsType(source, R.id.tvLiuyan, "field 'tvLiuyan'", TextView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local so the field can be cleared first while its view fields
    // stay reachable.
    QiYeResumeFra target = this.target;
    // A second unbind finds the target already null and throws, so each binding must be paired
    // with exactly one unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // These are the same sixteen fields the constructor assigns, so a field added there needs a
    // matching line here.
    target.ryGongzuo = null;
    target.ryJiaoyu = null;
    target.llPersonalInformation = null;
    target.llQiuzhizhuangtai = null;
    target.tvQiuzhizhuangtai = null;
    target.qinwangzhiTV = null;
    target.qinwangxinziTV = null;
    target.xingzhiTV = null;
    target.riIcon = null;
    target.rcNickName = null;
    target.tvJingyan = null;
    target.tvNianling = null;
    target.tvXueli = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tvLiuyan = null;
  }
}

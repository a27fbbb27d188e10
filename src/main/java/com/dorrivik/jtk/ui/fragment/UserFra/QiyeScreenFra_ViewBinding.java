/*
 * Attaches QiyeScreenFra's input, list and button views to the view tree passed to the
 * constructor, and detaches them in unbind. Each lookup is required, so a layout that lacks any of
 * these ids, or holds a view of another class under one, throws during construction with the
 * quoted field name in the message. unbind clears the stored target first, which makes a second
 * call throw, and then nulls the same fourteen fields.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

/**
 * 企业筛选
 */
public class QiyeScreenFra_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind. The double-unbind check tests for the null that
   * unbind leaves here.
   */
  private QiyeScreenFra target;

  public QiyeScreenFra_ViewBinding(QiyeScreenFra target, View source) {
    this.target = target;

    target.hightET = Utils
        .findRequiredViewAsType(source, R.id.hightET, "field 'hightET'", EditText.class);
    target.lowET = Utils.findRequiredViewAsType(source, R.id.lowET, "field 'lowET'", EditText.class);
    target.qiwangzhiweiTV = Utils
        .findRequiredViewAsType(source, R.id.qiwangzhiweiTV, "field 'qiwangzhiweiTV'",
            TextView.class);
    target.ryXueli = Utils.findRequiredViewAsType(source, R.id.ryXueli, "field 'ryXueli'",
        RecyclerView.class);
    target.ryXingbie = Utils.findRequiredViewAsType(source, R.id.ryXingbie, "field 'ryXingbie'",
        RecyclerView.class);
    target.ryXinzi = Utils.findRequiredViewAsType(source, R.id.ryXinzi, "field 'ryXinzi'",
        RecyclerView.class);
    target.qiuzhizhuangtaiRe = Utils
        .findRequiredViewAsType(source, R.id.qiuzhizhuangtaiRe, "field 'qiuzhizhuangtaiRe'",
            RecyclerView.class);
    target.ryJiesuan = Utils.findRequiredViewAsType(source, R.id.ryJiesuan, "field 'ryJiesuan'",
        RecyclerView.class);
    target.gongzuo = Utils.findRequiredViewAsType(source, R.id.gongzuo, "field 'gongzuo'",
        RecyclerView.class);
    target.llXinzi = Utils.findRequiredViewAsType(source, R.id.llXinzi, "field 'llXinzi'",
        LinearLayout.class);
    target.llXingbie = Utils.findRequiredViewAsType(source, R.id.llXingbie, "field 'llXingbie'",
        LinearLayout.class);
    target.llJiesuan = Utils.findRequiredViewAsType(source, R.id.llJiesuan, "field 'llJiesuan'",
        LinearLayout.class);
    target.tvChongzhi = Utils
        .findRequiredViewAsType(source, R.id.tvChongzhi, "field 'tvChongzhi'", TextView.class);
    target.tvQueding = Utils
        .findRequiredViewAsType(source, R.id.tvQueding, "field 'tvQueding'", TextView.class);
  }

  @Override
  public void unbind() {
    QiyeScreenFra target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After these assignments the fragment holds no reference to the old views, so it must not use
    // them until it is bound again.
    target.hightET = null;
    target.lowET = null;
    target.qiwangzhiweiTV = null;
    target.ryXueli = null;
    target.ryXingbie = null;
    target.ryXinzi = null;
    target.qiuzhizhuangtaiRe = null;
    target.ryJiesuan = null;
    target.gongzuo = null;
    target.llXinzi = null;
    target.llXingbie = null;
    target.llJiesuan = null;
    target.tvChongzhi = null;
    target.tvQueding = null;
  }
}

/*
 * Fills QuanBuZhiWeiFra's view fields from a given view tree and empties them again in unbind. The
 * constructor resolves twenty-four ids from the same source. Twenty-three are checked against a
 * fixed class, and viTitle is taken as a plain View. Any missing id stops construction with an
 * exception that names the field, so the layout and the fragment's fields must stay in step.
 * unbind then releases the target and every field the constructor set.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 全部职位
 */
public class QuanBuZhiWeiFra_ViewBinding implements Unbinder {

  /**
   * Set once in the constructor and nulled by unbind. A null here means the binding was already
   * released.
   */
  private QuanBuZhiWeiFra target;

  public QuanBuZhiWeiFra_ViewBinding(QuanBuZhiWeiFra target, View source) {
    this.target = target;

    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'",
        TextView.class);
    target.llSite = Utils
        .findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.llSeach = Utils
        .findRequiredViewAsType(source, R.id.llSeach, "field 'llSeach'", LinearLayout.class);
    target.tvTuijian = Utils
        .findRequiredViewAsType(source, R.id.tvTuijian, "field 'tvTuijian'", TextView.class);
    target.tvFujin = Utils.findRequiredViewAsType(source, R.id.tvFujin, "field 'tvFujin'",
        TextView.class);
    target.tvZuixin = Utils.findRequiredViewAsType(source, R.id.tvZuixin, "field 'tvZuixin'",
        TextView.class);
    target.imQuyu = Utils.findRequiredViewAsType(source, R.id.imQuyu, "field 'imQuyu'",
        ImageView.class);
    target.tvQuyu = Utils.findRequiredViewAsType(source, R.id.tvQuyu, "field 'tvQuyu'",
        TextView.class);
    target.imZhiwe = Utils.findRequiredViewAsType(source, R.id.imZhiwe, "field 'imZhiwe'",
        ImageView.class);
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tvZhiwei, "field 'tvZhiwei'",
        TextView.class);
    target.imShaixuan = Utils.findRequiredViewAsType(source, R.id.imShaixuan, "field 'imShaixuan'",
        ImageView.class);
    target.tvShaixuan = Utils.findRequiredViewAsType(source, R.id.tvShaixuan, "field 'tvShaixuan'",
        TextView.class);
    target.ryZhiwei = Utils.findRequiredViewAsType(source, R.id.ryZhiwei, "field 'ryZhiwei'",
        RecyclerView.class);
    // The view under this id must be a SmartRefreshLayout or a subclass, or the type check throws.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'",
        SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'",
        ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'",
        TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'",
        LinearLayout.class);
    target.topLL = Utils.findRequiredViewAsType(source, R.id.topLL, "field 'topLL'",
        LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    // Looked up as AppCompatImageView, so a plain ImageView under this id fails the type check.
    target.backACIV = Utils
        .findRequiredViewAsType(source, R.id.backACIV, "field 'backACIV'", AppCompatImageView.class);
    target.llJianzhiTV = Utils
        .findRequiredViewAsType(source, R.id.llJianzhiTV, "field 'llJianzhiTV'", TextView.class);
    target.llQuanzhiTV = Utils
        .findRequiredViewAsType(source, R.id.llQuanzhiTV, "field 'llQuanzhiTV'", TextView.class);
    target.searchET = Utils
        .findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    // findRequiredView skips the type check, so any view class under this id is accepted and only
    // a missing view throws.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so the check throws instead of clearing the fields a
    // second time.
    QuanBuZhiWeiFra target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Fields are cleared only after this.target is nulled, in the same order as the lookups. Any
    // field added to the constructor needs a matching line here.
    target.tvSite = null;
    target.llSite = null;
    target.llSeach = null;
    target.tvTuijian = null;
    target.tvFujin = null;
    target.tvZuixin = null;
    target.imQuyu = null;
    target.tvQuyu = null;
    target.imZhiwe = null;
    target.tvZhiwei = null;
    target.imShaixuan = null;
    target.tvShaixuan = null;
    target.ryZhiwei = null;
    target.smart = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.topLL = null;
    target.fr = null;
    target.backACIV = null;
    target.llJianzhiTV = null;
    target.llQuanzhiTV = null;
    target.searchET = null;
    target.viTitle = null;
  }
}

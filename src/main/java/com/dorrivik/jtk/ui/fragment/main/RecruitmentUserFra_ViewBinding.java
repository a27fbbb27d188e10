/*
 * Binds the views of a RecruitmentUserFra layout to that fragment's fields and later releases
 * them. The constructor looks up each view by resource ID inside the given source view and assigns
 * it to the matching field on the target. unbind clears the same fields and drops the target
 * reference, so the constructor must run first and unbind may run only once.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecruitmentUserFra_ViewBinding implements Unbinder {
  /**
   * Held until unbind. It is null afterwards, which is how a second unbind call is detected.
   */
  private RecruitmentUserFra target;

  /**
   * Each lookup uses Butter Knife's required form. If the ID is absent from source, or the view is
   * not of the requested class, it throws instead of leaving the field null, and the quoted string
   * names the field in that error.
   */
  public RecruitmentUserFra_ViewBinding(RecruitmentUserFra target, View source) {
    this.target = target;

    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.llSeach, "field 'llSeach'", LinearLayout.class);
    target.ryZhiwei = Utils.findRequiredViewAsType(source, R.id.ryZhiwei, "field 'ryZhiwei'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvJianzhi = Utils.findRequiredViewAsType(source, R.id.tvJianzhi, "field 'tvJianzhi'", TextView.class);
    target.tvQuanzhi = Utils.findRequiredViewAsType(source, R.id.tvQuanzhi, "field 'tvQuanzhi'", TextView.class);
    target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tvTuijian, "field 'tvTuijian'", TextView.class);
    target.tvFujin = Utils.findRequiredViewAsType(source, R.id.tvFujin, "field 'tvFujin'", TextView.class);
    target.tvZuixin = Utils.findRequiredViewAsType(source, R.id.tvZuixin, "field 'tvZuixin'", TextView.class);
    target.tvQuyu = Utils.findRequiredViewAsType(source, R.id.tvQuyu, "field 'tvQuyu'", TextView.class);
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tvZhiwei, "field 'tvZhiwei'", TextView.class);
    target.tvShaixuan = Utils.findRequiredViewAsType(source, R.id.tvShaixuan, "field 'tvShaixuan'", TextView.class);
    target.imQuyu = Utils.findRequiredViewAsType(source, R.id.imQuyu, "field 'imQuyu'", ImageView.class);
    target.imZhiwe = Utils.findRequiredViewAsType(source, R.id.imZhiwe, "field 'imZhiwe'", ImageView.class);
    target.imShaixuan = Utils.findRequiredViewAsType(source, R.id.imShaixuan, "field 'imShaixuan'", ImageView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    // viTitle is looked up without a type check, so any View under that ID satisfies it.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copying into a local lets the method null out this.target first and still reach the
    // fragment's fields afterwards.
    RecruitmentUserFra target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the released view hierarchy. This
    // list must stay in step with the assignments in the constructor.
    target.tvSite = null;
    target.llSite = null;
    target.llSeach = null;
    target.ryZhiwei = null;
    target.smart = null;
    target.tvJianzhi = null;
    target.tvQuanzhi = null;
    target.tvTuijian = null;
    target.tvFujin = null;
    target.tvZuixin = null;
    target.tvQuyu = null;
    target.tvZhiwei = null;
    target.tvShaixuan = null;
    target.imQuyu = null;
    target.imZhiwe = null;
    target.imShaixuan = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.fr = null;
    target.viTitle = null;
    target.llButton = null;
    target.etSearch = null;
  }
}

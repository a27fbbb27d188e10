/*
 * Binds the views of HomeUserFra1's layout to the fragment's fields and releases them again. The
 * constructor receives the fragment and the root of its inflated view, looks up twenty-two
 * children by id, checks each against the field's class and writes it into the fragment. The
 * fragment reference is the only state kept, and unbind may run once, resetting all twenty-two
 * fields to null.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.jtk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeUserFra1_ViewBinding implements Unbinder {
  private HomeUserFra1 target;

  /**
   * Every lookup is required: if source lacks an id, or the view found is of another class, Utils
   * throws and names the field through the quoted description, so a mismatch between layout and
   * fragment shows up as soon as binding runs.
   */
  public HomeUserFra1_ViewBinding(HomeUserFra1 target, View source) {
    this.target = target;

    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.chengshiTV = Utils.findRequiredViewAsType(source, R.id.chengshiTV, "field 'chengshiTV'", TextView.class);
    target.quyuTV = Utils.findRequiredViewAsType(source, R.id.quyuTV, "field 'quyuTV'", TextView.class);
    target.tuijianTV = Utils.findRequiredViewAsType(source, R.id.tuijianTV, "field 'tuijianTV'", TextView.class);
    target.fujinTV = Utils.findRequiredViewAsType(source, R.id.fujinTV, "field 'fujinTV'", TextView.class);
    target.zuixinTV = Utils.findRequiredViewAsType(source, R.id.zuixinTV, "field 'zuixinTV'", TextView.class);
    target.shaixuanTV = Utils.findRequiredViewAsType(source, R.id.shaixuanTV, "field 'shaixuanTV'", TextView.class);
    target.tuijianGangweiTV = Utils.findRequiredViewAsType(source, R.id.tuijianGangweiTV, "field 'tuijianGangweiTV'", TextView.class);
    target.searchIV = Utils.findRequiredViewAsType(source, R.id.searchIV, "field 'searchIV'", ImageView.class);
    // banner, ryZhiwei and smart are cast to library widget classes, so the layout must declare
    // exactly those classes for these ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ryZhiwei = Utils.findRequiredViewAsType(source, R.id.ryZhiwei, "field 'ryZhiwei'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.llQuanburenwu = Utils.findRequiredViewAsType(source, R.id.llQuanburenwu, "field 'llQuanburenwu'", LinearLayout.class);
    target.llRemenrenwu = Utils.findRequiredViewAsType(source, R.id.llRemenrenwu, "field 'llRemenrenwu'", LinearLayout.class);
    target.llPingtairenwu = Utils.findRequiredViewAsType(source, R.id.llPingtairenwu, "field 'llPingtairenwu'", LinearLayout.class);
    target.llFujinrenwu = Utils.findRequiredViewAsType(source, R.id.llFujinrenwu, "field 'llFujinrenwu'", LinearLayout.class);
    target.llQuanbuziwei = Utils.findRequiredViewAsType(source, R.id.llQuanbuziwei, "field 'llQuanbuziwei'", LinearLayout.class);
    target.llRemenQuanzhi = Utils.findRequiredViewAsType(source, R.id.llRemenQuanzhi, "field 'llRemenQuanzhi'", LinearLayout.class);
    target.llFujinzhiwei = Utils.findRequiredViewAsType(source, R.id.llFujinzhiwei, "field 'llFujinzhiwei'", LinearLayout.class);
    target.llJingxuanjianzhi = Utils.findRequiredViewAsType(source, R.id.llJingxuanjianzhi, "field 'llJingxuanjianzhi'", LinearLayout.class);
    // viTitle uses the untyped lookup, so only its presence is checked, not its class.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeUserFra1 target = this.target;
    // Guards against unbinding twice: the first call clears target, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its views without keeping them reachable; keep
    // this list in step with the constructor.
    target.tvSite = null;
    target.chengshiTV = null;
    target.quyuTV = null;
    target.tuijianTV = null;
    target.fujinTV = null;
    target.zuixinTV = null;
    target.shaixuanTV = null;
    target.tuijianGangweiTV = null;
    target.searchIV = null;
    target.banner = null;
    target.ryZhiwei = null;
    target.smart = null;
    target.llQuanburenwu = null;
    target.llRemenrenwu = null;
    target.llPingtairenwu = null;
    target.llFujinrenwu = null;
    target.llQuanbuziwei = null;
    target.llRemenQuanzhi = null;
    target.llFujinzhiwei = null;
    target.llJingxuanjianzhi = null;
    target.viTitle = null;
    target.llButton = null;
  }
}

/*
 * Connects TaocanMingxiFra's view fields to views in its inflated layout and later clears them.
 * The constructor looks up each id in the given root view and assigns the view, cast to the
 * field's type. unbind sets every one of those fields back to null and can succeed only once per
 * binding.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class TaocanMingxiFra_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  private TaocanMingxiFra target;

  public TaocanMingxiFra_ViewBinding(TaocanMingxiFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source, so
    // the layout must contain all twelve ids bound here.
    target.tvGouai = Utils.findRequiredViewAsType(source, R.id.tvGouai, "field 'tvGouai'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvZhiweifabuYiyong = Utils.findRequiredViewAsType(source, R.id.tvZhiweifabuYiyong, "field 'tvZhiweifabuYiyong'", TextView.class);
    target.tvZhiweifabushengyu = Utils.findRequiredViewAsType(source, R.id.tvZhiweifabushengyu, "field 'tvZhiweifabushengyu'", TextView.class);
    target.tvXiangmufabuyiyong = Utils.findRequiredViewAsType(source, R.id.tvXiangmufabuyiyong, "field 'tvXiangmufabuyiyong'", TextView.class);
    target.tvXiangmufabushengyu = Utils.findRequiredViewAsType(source, R.id.tvXiangmufabushengyu, "field 'tvXiangmufabushengyu'", TextView.class);
    target.tvZhiweishuaxinyiyong = Utils.findRequiredViewAsType(source, R.id.tvZhiweishuaxinyiyong, "field 'tvZhiweishuaxinyiyong'", TextView.class);
    target.tvZhiweishengyu = Utils.findRequiredViewAsType(source, R.id.tvZhiweishengyu, "field 'tvZhiweishengyu'", TextView.class);
    target.tvYouxiaoqi = Utils.findRequiredViewAsType(source, R.id.tvYouxiaoqi, "field 'tvYouxiaoqi'", TextView.class);
    target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb1, "field 'pb1'", ProgressBar.class);
    target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb2, "field 'pb2'", ProgressBar.class);
    target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb3, "field 'pb3'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TaocanMingxiFra target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, fragment code that reads these fields must handle null, as
    // TaocanMingxiFra's onSuccess does.
    target.tvGouai = null;
    target.webView = null;
    target.tvZhiweifabuYiyong = null;
    target.tvZhiweifabushengyu = null;
    target.tvXiangmufabuyiyong = null;
    target.tvXiangmufabushengyu = null;
    target.tvZhiweishuaxinyiyong = null;
    target.tvZhiweishengyu = null;
    target.tvYouxiaoqi = null;
    target.pb1 = null;
    target.pb2 = null;
    target.pb3 = null;
  }
}

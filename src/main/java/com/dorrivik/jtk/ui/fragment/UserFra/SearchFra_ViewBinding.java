/*
 * Attaches SearchFra's EditText, text and image views, a TagFlowLayout and a title view to the
 * fragment's fields, then nulls them all on unbind so they do not outlive the view.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFra_ViewBinding implements Unbinder {
  private SearchFra target;

  public SearchFra_ViewBinding(SearchFra target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.flowHistory = Utils.findRequiredViewAsType(source, R.id.flowHistory, "field 'flowHistory'", TagFlowLayout.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.inClear = Utils.findRequiredViewAsType(source, R.id.inClear, "field 'inClear'", ImageView.class);
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    // viTitle is fetched with findRequiredView, which does no type check, so any View class is
    // accepted for this id; only its presence is enforced.
    target.viTitle = Utils.findRequiredView(source, R.id.viTitle, "field 'viTitle'");
  }

  @Override
  public void unbind() {
    SearchFra target = this.target;
    // Unbinding twice throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.flowHistory = null;
    target.tvClear = null;
    target.inClear = null;
    target.imFinish = null;
    target.viTitle = null;
  }
}

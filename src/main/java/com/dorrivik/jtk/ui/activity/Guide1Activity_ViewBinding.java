/*
 * Binds Guide1Activity's view fields to views found by id and clears them again. The one-argument
 * constructor searches the activity's window decor view. The two-argument constructor takes any
 * root view and throws if an id is missing or has the wrong type. unbind nulls every field and the
 * stored target.
 */
package com.dorrivik.jtk.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.ui.component.SQLFlowLayout;
import com.dorrivik.jtk.ui.component.WordWrapView;

public class Guide1Activity_ViewBinding implements Unbinder {
  private Guide1Activity target;

  public Guide1Activity_ViewBinding(Guide1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Guide1Activity_ViewBinding(Guide1Activity target, View source) {
    this.target = target;

    target.tiaoguoTV = Utils.findRequiredViewAsType(source, R.id.tiaoguoTV, "field 'tiaoguoTV'", TextView.class);
    target.submitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'submitTV'", TextView.class);
    target.backIV = Utils.findRequiredViewAsType(source, R.id.backIV, "field 'backIV'", ImageView.class);
    target.wordWrapView = Utils.findRequiredViewAsType(source, R.id.wordWrapView, "field 'wordWrapView'", WordWrapView.class);
    target.sqlFlowLayout = Utils.findRequiredViewAsType(source, R.id.sqlFlowLayout, "field 'sqlFlowLayout'", SQLFlowLayout.class);
  }

  @Override
  public void unbind() {
    Guide1Activity target = this.target;
    // A null target means unbind has already run, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiaoguoTV = null;
    target.submitTV = null;
    target.backIV = null;
    target.wordWrapView = null;
    target.sqlFlowLayout = null;
  }
}

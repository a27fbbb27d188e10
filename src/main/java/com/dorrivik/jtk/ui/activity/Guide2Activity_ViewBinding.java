/*
 * Binds Guide2Activity's two lists and two buttons from the supplied root view and clears them
 * again in unbind. findRequiredViewAsType throws if an id is absent or the view has another type.
 * unbind nulls the fields and the target, so a second call throws IllegalStateException.
 */
package com.dorrivik.jtk.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class Guide2Activity_ViewBinding implements Unbinder {
  private Guide2Activity target;

  /**
   * The source is the layout the fragment inflated and passed to ButterKnife.bind.
   */
  public Guide2Activity_ViewBinding(Guide2Activity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tiaoguoTV = Utils.findRequiredViewAsType(source, R.id.tiaoguoTV, "field 'tiaoguoTV'", TextView.class);
    target.submitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'submitTV'", TextView.class);
  }

  @Override
  public void unbind() {
    Guide2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView1 = null;
    target.tiaoguoTV = null;
    target.submitTV = null;
  }
}

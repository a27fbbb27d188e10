/*
 * Connects the four view fields of Pianhao1Fra to the views with matching ids under a given root
 * view, and clears them again on unbind. The constructor needs the inflated layout, and unbind can
 * run once, because a second call finds the target already null and throws IllegalStateException.
 */
package com.dorrivik.jtk.ui.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class Pianhao1Fra_ViewBinding implements Unbinder {
  private Pianhao1Fra target;

  @UiThread
  public Pianhao1Fra_ViewBinding(Pianhao1Fra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.tiaoguoTV = Utils.findRequiredViewAsType(source, R.id.tiaoguoTV, "field 'tiaoguoTV'", TextView.class);
    target.submitTV = Utils.findRequiredViewAsType(source, R.id.submitTV, "field 'submitTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Pianhao1Fra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView1 = null;
    target.tiaoguoTV = null;
    target.submitTV = null;
  }
}

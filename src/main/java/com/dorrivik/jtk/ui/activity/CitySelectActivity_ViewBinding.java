/*
 * Assigns CitySelectActivity's close icon, located-city text and list to its fields by id, and
 * clears them on unbind.
 */
package com.dorrivik.jtk.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    // When no root is given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CitySelectActivity_ViewBinding(CitySelectActivity target, View source) {
    this.target = target;

    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    // Each lookup throws when the id is missing from the layout or the view is not of the stated
    // class, so a layout change fails at binding rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CitySelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFinish = null;
    target.tvLocation = null;
    target.recyclerView = null;
  }
}

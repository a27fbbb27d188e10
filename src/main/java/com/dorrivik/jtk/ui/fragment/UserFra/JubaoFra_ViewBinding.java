/*
 * Fills JubaoFra's view fields from the source view in the constructor and nulls them in unbind,
 * holding the target only until then.
 */
package com.dorrivik.jtk.ui.fragment.UserFra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

/**
 * Binds the report types list, the problem text, its counter and the image grid of JubaoFra.
 */
public class JubaoFra_ViewBinding implements Unbinder {
  private JubaoFra target;

  public JubaoFra_ViewBinding(JubaoFra target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from source or
    // its view is not of the requested class, so the layout must contain all four.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etWenti = Utils.findRequiredViewAsType(source, R.id.etWenti, "field 'etWenti'", EditText.class);
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    JubaoFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etWenti = null;
    target.ryImage = null;
    target.tvNumber = null;
  }
}

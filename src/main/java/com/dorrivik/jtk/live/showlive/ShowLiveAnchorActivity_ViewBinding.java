/*
 * Binds ShowLiveAnchorActivity's five view fields by id and clears them again on unbind.
 * Construction fills the fields at once. unbind works at most once per instance, because a second
 * call finds target already null and throws.
 */
package com.dorrivik.jtk.live.showlive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ShowLiveAnchorActivity_ViewBinding implements Unbinder {
  private ShowLiveAnchorActivity target;

  public ShowLiveAnchorActivity_ViewBinding(ShowLiveAnchorActivity target) {
    // With no root given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShowLiveAnchorActivity_ViewBinding(ShowLiveAnchorActivity target, View source) {
    this.target = target;

    // The description string only names the field in the exception thrown when the id is missing
    // or the view is of another class.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvGroupId = Utils.findRequiredViewAsType(source, R.id.tvGroupId, "field 'tvGroupId'", TextView.class);
    target.tvPushUrl = Utils.findRequiredViewAsType(source, R.id.tvPushUrl, "field 'tvPushUrl'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowLiveAnchorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvGroupId = null;
    target.tvPushUrl = null;
    target.ivClose = null;
  }
}

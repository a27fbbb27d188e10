/*
 * Looks up ShowLiveAudienceActivity's four views by id and stores them in its fields, then nulls
 * them on unbind so the activity no longer holds the views.
 */
package com.dorrivik.jtk.live.showlive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class ShowLiveAudienceActivity_ViewBinding implements Unbinder {
  private ShowLiveAudienceActivity target;

  public ShowLiveAudienceActivity_ViewBinding(ShowLiveAudienceActivity target) {
    // Without a root view, the search covers the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShowLiveAudienceActivity_ViewBinding(ShowLiveAudienceActivity target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tvRoomTitle, "field 'tvRoomTitle'", TextView.class);
    target.tvPusherName = Utils.findRequiredViewAsType(source, R.id.tvPusherName, "field 'tvPusherName'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShowLiveAudienceActivity target = this.target;
    // unbind works once per binding; clearing target first makes a repeat call fail at once with
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvRoomTitle = null;
    target.tvPusherName = null;
    target.ivClose = null;
  }
}

/*
 * Attaches VideoPlayFra's videoView to the view with id videoView in the given root, and nulls it
 * on unbind. The constructor fails if that view is missing or has another type.
 */
package com.dorrivik.jtk.ui.fragment;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.jtk.R;

public class VideoPlayFra_ViewBinding implements Unbinder {
  private VideoPlayFra target;

  public VideoPlayFra_ViewBinding(VideoPlayFra target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    VideoPlayFra target = this.target;
    // A repeated unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}

/*
 * Plays one video under the title 视频. The URL comes from the "videoUrl" argument and is parsed
 * into a Uri for a VideoView. A stock MediaController adds play, pause and seek controls, and
 * playback starts as soon as the view is built.
 */
package com.dorrivik.jtk.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;

/**
 * Plays the video at the "videoUrl" argument (XiugaiShopFra's company video).
 */
public class VideoPlayFra extends TitleFragment {

    @BindView(R.id.videoView)
    VideoView videoView;
    Unbinder unbinder;

    @Override
    public String getTitleName() {
        return "视频";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_videoplay, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        videoView.setMediaController(new MediaController(getContext()));
        // The fragment has to be opened with arguments that hold "videoUrl", because the value is
        // read here with no other source.
        videoView.setVideoURI(Uri.parse(getArguments().getString("videoUrl")));
        videoView.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound videoView after the base teardown. Calling unbind a second time on the
        // same Unbinder throws.
        unbinder.unbind();
    }
}

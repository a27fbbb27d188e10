package com.dorrivik.jtk.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class Util {

    /**
     * Shows the frame at 1 s of the video at url (a remote URL or a local path) as its cover.
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        Glide.with(context)
                .setDefaultRequestOptions(RequestOptions.frameOf(1000000).centerCrop())
                .load(url)
                .into(imageView);
    }
}

package com.dorrivik.jtk.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads an image URL into an ImageView (RoundedImageView included). Despite the name it goes
 * through Glide.
 */
public class PicassoUtil {

    public static void setImag(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}

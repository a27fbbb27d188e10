// Stand-in for com.umeng.socialize.media.UMImage of the Umeng share SDK (not served by any registry
// here): an image to share, kept by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String mImageUrl;

    public UMImage(Context context, String imageUrl) {
        mImageUrl = imageUrl;
    }
}

// Stand-in for the host's image loader: hands on to Picasso. The default image shows at once and
// stays when the load fails; an empty url shows it and cancels what the view was still loading.
package com.yy.mobile.imageloader;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.yy.mobile.image.ImageConfig;

public class ImageLoader {

    public static void loadImage(String url, ImageView imageView, ImageConfig config, int defaultResId) {
        Picasso.with(imageView.getContext())
                .load(url == null || url.isEmpty() ? null : url)
                .placeholder(defaultResId)
                .error(defaultResId)
                .into(imageView);
    }
}

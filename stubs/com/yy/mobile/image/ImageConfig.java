// Stand-in for the host's image library: how an image is loaded; only the shared default is used.
package com.yy.mobile.image;

public class ImageConfig {

    private static final ImageConfig DEFAULT = new ImageConfig();

    public static ImageConfig defaultImageConfig() {
        return DEFAULT;
    }
}

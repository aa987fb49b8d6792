// Stand-in for the Glide image library (com.bumptech.glide.Glide): it loads no images, so it has
// no memory cache to clear.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    private static Glide glide;

    private Glide() {
    }

    public static synchronized Glide get(Context context) {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    /**
     * Real Glide requires the main thread here.
     */
    public void clearMemory() {
    }
}

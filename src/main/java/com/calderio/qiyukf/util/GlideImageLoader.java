/*
 * Adapts Glide to the UnicornImageLoader interface: loadImage decodes the URI into a Bitmap
 * asynchronously and reports success or failure to the given listener, while loadImageSync returns
 * null without loading anything.
 */
package com.calderio.qiyukf.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {


    private Context context;

    public GlideImageLoader(Context context) {
        this.context = context;
    }

    //异步获取图片
    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // A non-positive width or height, e.g. 0 by 300, switches both dimensions to
        // Target.SIZE_ORIGINAL, so Glide loads the image at its full size instead of being given
        // an unusable target size.
        if (width <= 0 || height <= 0) {
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }
        Glide.with(context).
                asBitmap().
                load(uri).
                into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            // Glide hands over no cause here, so a bare Exception is passed on;
                            // with a null listener a failure goes unreported.
                            listener.onLoadFailed(new Exception());
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            // The decoded bitmap goes straight to the listener, and the transition
                            // is ignored.
                            listener.onLoadComplete(resource);
                        }
                    }
                });
    }

    @Override
    public android.graphics.Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }


}

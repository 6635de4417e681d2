/*
 * Loads a car picture through Glide into the given view, fitted whole inside it.
 */
package com.ixrolix.beehive.common

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixrolix.beehive.common.view.banner.loader.ImageLoader

/**
 * Car pictures are shown whole, never cropped.
 */
class CarImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // Glide ties the request to the lifecycle of context.
        Glide.with(context).load(path).into(imageView)
    }
}

/*
 * Loads a banner picture through Glide, cropped to cover the view.
 */
package com.ixrolix.beehive.common

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixrolix.beehive.common.view.banner.loader.ImageLoader

/**
 * Banner pictures (promotions) fill the whole banner.
 */
class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        // This is the same scale type Banner.start already gives its pages, so inside the banner
        // this line changes nothing.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(context).load(path).into(imageView)
    }
}

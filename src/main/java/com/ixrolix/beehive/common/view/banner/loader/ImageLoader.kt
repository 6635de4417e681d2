package com.ixrolix.beehive.common.view.banner.loader

import android.content.Context
import android.widget.ImageView

/**
 * Puts one banner picture (a url, uri or resource) into the banner's ImageView.
 */
abstract class ImageLoader {
    abstract fun displayImage(context: Context, path: Any?, imageView: ImageView)
}

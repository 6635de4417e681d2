package com.ixrolix.beehive.base.mvvm.bindingadapter.image

import android.databinding.BindingAdapter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ixrolix.beehive.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

object ViewBindingAdapter {

    /**
     * 网络图片
     */
    @JvmStatic
    @BindingAdapter("imageUrl")
    fun load(imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return
        Glide.with(imageView.context).load(url).into(imageView)
    }

    @JvmStatic
    @BindingAdapter("loadUrl")
    fun loadUrl(imageView: ImageView, url: String?) {
        load(imageView, url)
    }

    /**
     * 本地图片(拍照)
     */
    @JvmStatic
    @BindingAdapter("imageUri")
    fun loadUri(imageView: ImageView, uri: Uri?) {
        if (uri == null) return
        Glide.with(imageView.context).load(uri).into(imageView)
    }

    /**
     * The file behind the uri is rewritten in place (new avatar), so neither cache may answer.
     * A user without an avatar (the server answers 404) gets the default head, as on the personal page.
     */
    @JvmStatic
    @BindingAdapter("imageUriWithoutCache")
    fun loadUriWithoutCache(imageView: ImageView, uri: Uri?) {
        if (uri == null) return
        Glide.with(imageView.context)
            .load(uri)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.mipmap.ic_header_image))
            .into(imageView)
    }

    @JvmStatic
    @BindingAdapter("imageDrawable")
    fun setImageDrawable(imageView: ImageView, drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }
}

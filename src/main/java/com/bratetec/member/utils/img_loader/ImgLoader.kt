/*
 * Loads a resource id or URL into an ImageView with Glide, scoped to that view. Both overloads
 * pass through setupOption before into() starts the request.
 */
package com.bratetec.member.utils.img_loader

import android.util.Size
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

object ImgLoader : IImgLoader {
    override fun displayImage(imageView: ImageView, imgRes: Int, option: Option?) {
        Glide.with(imageView).load(imgRes).setupOption(option).into(imageView)
    }

    override fun displayImage(imageView: ImageView, url: String, option: Option?) {
        Glide.with(imageView).load(url).setupOption(option).into(imageView)
    }

    data class Option(
        val resizeSize: Size? = null
    )
}

/**
 * Returns the same builder. A null option or null resizeSize changes nothing; otherwise Size(200,
 * 100) makes Glide load at 200 by 100 pixels.
 */
internal fun <T> RequestBuilder<T>.setupOption(option: ImgLoader.Option?): RequestBuilder<T> {
    option?.run {
        resizeSize?.apply {
            override(width, height)
        }
    }
    return this
}

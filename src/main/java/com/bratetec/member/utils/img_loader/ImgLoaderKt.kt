@file:JvmName("ImgLoaderKt")

package com.bratetec.member.utils.img_loader

import com.bumptech.glide.RequestBuilder

/**
 * Returns the same builder; override applies only when option and resizeSize are both set.
 */
internal fun <T> RequestBuilder<T>.setupOption(option: ImgLoader.Option?): RequestBuilder<T> {
    option?.run {
        resizeSize?.apply {
            override(width, height)
        }
    }
    return this
}

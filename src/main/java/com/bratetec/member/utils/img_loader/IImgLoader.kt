/*
 * Declares loading an image into an ImageView from a resource id or a URL, with optional sizing.
 */
package com.bratetec.member.utils.img_loader

import android.widget.ImageView

interface IImgLoader {
    fun displayImage(imageView: ImageView, imgRes: Int, option: ImgLoader.Option? = null)
    fun displayImage(imageView: ImageView, url: String, option: ImgLoader.Option? = null)
}

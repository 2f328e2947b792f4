package com.bratetec.member.utils

import android.util.Size
import com.bratetec.member.extension.dp

object SizeUtil {
    // height is derived from width with a fixed card aspect ratio
    val userCardApproxSize: Size by lazy {
        val width = ScreenUtils.getScreenWidth() - 147f.dp()
        Size(width, (width * 0.63076923f).toInt())
    }
}

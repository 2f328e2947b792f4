package com.bratetec.member.domain.model

/**
 * Width and height in pixels, as a QR code is drawn.
 */
data class Size(
    val width: Int,
    val height: Int
)

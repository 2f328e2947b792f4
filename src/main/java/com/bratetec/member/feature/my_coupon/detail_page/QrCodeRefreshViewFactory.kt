/*
 * Inflates the QR code refresh layout as a (Context) -> View factory and wires any tap on it to
 * request fresh QR code info for the card number.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bratetec.member.feature.my_coupon.CouponQRCodeViewModel
import tw.com.bratetec.member.R

private class QrCodeRefreshViewFactory(
    private val qrcodeViewModel: CouponQRCodeViewModel,
    private val cardNo: String
) : (Context) -> View {
    override fun invoke(context: Context): View {
        // With a null parent and attachToRoot false, the inflated root itself is returned, and its
        // XML layout params are not applied.
        return LayoutInflater.from(context).inflate(R.layout.view_qrcode_refresh, null, false).apply {
            setOnClickListener {
                qrcodeViewModel.requestQRCodeInfoByCouponDetail(cardNo)
            }
        }
    }
}

/*
 * Renders the detail page of a refuel coupon in Compose and ties it to CouponQRCodeViewModel.
 * RefuelDetailScreen puts a fixed DetailBar above a scrolling column that holds the barcode area,
 * the coupon image and text, the description and an HTML notice. BarcodeSettingArea reads the
 * carrier setup state, the carrier selection, the QR code info and the countdown from the view
 * model's LiveData. It sends clicks and dialog results back as view model calls, so the screen
 * only shows state the view model owns. The carrier setup and edit dialogs, the invalid-carrier
 * message and the time-up dialog are Android dialogs, and each one casts the Context to an
 * Activity.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.Size
import com.bratetec.member.domain.model.phone_carrier.PhoneCarrierSetupState
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.my_coupon.CouponQRCodeViewModel
import com.bratetec.member.feature.my_coupon.main_page.DetailBar
import com.bratetec.member.model.api.entity.CardCouponsObj
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.dialog.UserPhoneCarrierEditDialog
import com.bratetec.member.ui.dialog.UserPhoneCarrierSetupDialog
import com.bratetec.member.utils.QRCodeEncodeStrategy
import com.bratetec.member.utils.QRCodeUtil
import timber.log.Timber
import tw.com.bratetec.member.R

/**
 * Only the inner column scrolls, so DetailBar stays above it. BarcodeSettingArea gets two click
 * lambdas and decides which one a click on the carrier icon fires, based on whether a carrier is
 * set.
 */
@Composable
fun RefuelDetailScreen(
    context: Context,
    cardCouponsObj: CardCouponsObj,
    qrcodeViewModel: CouponQRCodeViewModel,
    cardType: CardType,
    cardNo: String,
    couponId: Int
) {
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFFFFFFF))
    ) {
        Column(modifier = Modifier) {
            DetailBar(cardType, cardNo, couponId)
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                BarcodeSettingArea(
                    context,
                    cardNo,
                    {
                        qrcodeViewModel.clickSelectCarrier()
                    },{
                        qrcodeViewModel.handlePhoneCarrierIconClick()
                    },
                    qrcodeViewModel
                )
                RefuelCouponDetail(cardCouponsObj)
                CouponDescription(cardCouponsObj)
                // A 10dp strip in the barcode area's background color separates the description
                // from the notice.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                        .background(Color(0xFFFFF5E0))
                )
                NotifyArea(cardCouponsObj)
            }
        }
    }
}

/**
 * Lays out a fixed 375dp panel in which two ConstraintLayouts overlap inside the Box. The first
 * holds the carrier controls, the QR image and its title. The second places the countdown row
 * 315dp down. onClickSelect toggles use of an existing carrier and onClickCarrierText starts the
 * carrier flow.
 */
@Composable
fun BarcodeSettingArea(
    context: Context,
    cardNo: String,
    onClickSelect: () -> Unit,
    onClickCarrierText: () -> Unit,
    qrcodeViewModel: CouponQRCodeViewModel,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(375.dp)
            .background(Color(0xFFFFF5E0))
            .padding(7.dp, 7.dp, 7.dp, 0.dp)
    ) {
        // Every read of this state below uses !!, so the LiveData must already hold a value when
        // this area is first composed. cachePhoneCarrier, phoneCarrier, displayType and isLoading
        // all come from this one object.
        val phoneCarrierSetupState by qrcodeViewModel.getPhoneCarrierSetupState().observeAsState()

        // A leftover cached carrier, no open dialog and no request in flight together show the
        // invalid-carrier message. safeShow is called once each time all three come to hold.
        if (phoneCarrierSetupState!!.cachePhoneCarrier.isNotEmpty()  && phoneCarrierSetupState!!.displayType == PhoneCarrierSetupState.DisplayType.NONE && !phoneCarrierSetupState!!.isLoading){
            LaunchedEffect(Unit) {
            CommonDialog(context as Activity) {
                setMsg("手機條碼載具不正確，請重新再試。")
                positiveButton("確定") {

                }
            }.safeShow()
            }
        }

        ConstraintLayout {
            //region reference
            val (
                background,
                carrierText,
                settingImg,
                carrierIcon,
                barcodeImg,
                barcodeTitle) = createRefs()
            //endregion

            var setupDialog: Dialog? = null
            var editDialog: Dialog? = null

            val selectCarrier by qrcodeViewModel.getSelectCarrier().observeAsState()
            // A null selection, before the LiveData emits, counts as not selected.
            val isSelectCarrier = selectCarrier ?: false

            Image(
                painter = painterResource(id = R.drawable.refuel_detail_barcode_setting_background),
                contentDescription = "couponBackgroundImg",
                modifier = Modifier
                    .constrainAs(background) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // Left-hand icon: one image when a carrier is set, another when none is.
            Image(
                painter = painterResource(
                    id = if (phoneCarrierSetupState!!.phoneCarrier.isNotEmpty()) R.drawable.coupon_barcode_img
                    else R.drawable.coupon_setting_img
                ),
                contentDescription = "couponSettingImg",
                modifier = Modifier
                    .constrainAs(settingImg) {
                        top.linkTo(background.top)
                        start.linkTo(background.start)
                    }
                    .padding(start = 40.dp, top = 38.dp)
                    .height(30.dp)
                    .width(30.dp)
            )

            // Picks one of three icons. With no carrier it shows the add icon. With a carrier it
            // shows the added-QR icon when selected, or an empty checkbox when not. A click
            // toggles selection only when a carrier exists and otherwise starts the carrier flow.
            Image(
                painter = painterResource(
                    id = if (phoneCarrierSetupState!!.phoneCarrier.isNotEmpty()) {
                        if (isSelectCarrier) R.drawable.coupon_added_qrcode else R.drawable.ic_checkbox_unselected
                    } else R.drawable.coupon_add_carrier
                ),
                contentDescription = "couponCarrierIconImg",
                modifier = Modifier
                    .constrainAs(carrierIcon) {
                        top.linkTo(background.top)
                        end.linkTo(background.end)
                    }
                    .padding(top = 38.dp, end = 40.dp)
                    .height(30.dp)
                    .width(30.dp)
                    .clickable {
                        if (phoneCarrierSetupState!!.phoneCarrier.isNotEmpty()) onClickSelect()
                        else onClickCarrierText()
                    }
            )

            // The carrier text starts the carrier flow whether or not a carrier is set. Only its
            // wording and color change, and it is anchored to the left of the icon.
            if (phoneCarrierSetupState!!.phoneCarrier.isNotEmpty()) {
                Text(
                    text = "手機條碼載具 ${phoneCarrierSetupState!!.phoneCarrier}",
                    color = Color(0xFF3E3A39),
                    fontSize = 17.sp,
                    modifier = Modifier
                        .constrainAs(carrierText) {
                            top.linkTo(background.top)
                            end.linkTo(carrierIcon.start)
                        }
                        .padding(top = 42.dp, end = 10.dp)
                        .clickable { onClickCarrierText() }
                )
            } else {
                Text(
                    text = "手機條碼載具",
                    color = Color(0xFF9FA0A0),
                    fontSize = 17.sp,
                    modifier = Modifier
                        .constrainAs(carrierText) {
                            top.linkTo(background.top)
                            end.linkTo(carrierIcon.start)
                        }
                        .padding(top = 42.dp, end = 10.dp)
                        .clickable { onClickCarrierText() }
                )
            }

            // Runs when displayType changes. The matching dialog is shown once each time
            // displayType becomes SETUP or EDIT.
            LaunchedEffect(phoneCarrierSetupState!!.displayType) {
            when (phoneCarrierSetupState!!.displayType) {
                PhoneCarrierSetupState.DisplayType.NONE -> {}
                PhoneCarrierSetupState.DisplayType.SETUP_PHONE_CARRIER -> {
                    // The setup dialog opens prefilled with cachePhoneCarrier rather than
                    // phoneCarrier. Confirming hands the input to updateUserPhoneCarrier. onCancel
                    // does nothing itself, because any dismissal reaches cancel through the
                    // dismiss listener set next.
                    setupDialog = UserPhoneCarrierSetupDialog.show(
                        context as Activity,
                        phoneCarrierSetupState!!.cachePhoneCarrier,
                        object : UserPhoneCarrierSetupDialog.Listener {
                            override fun onConfirmPhoneCarrier(phoneCarrierInput: String) {
                                qrcodeViewModel.updateUserPhoneCarrier(phoneCarrierInput)
                                setupDialog?.dismiss()
                            }

                            override fun onCancel() {}
                        }
                    )
                    setupDialog?.setOnDismissListener { qrcodeViewModel.cancel() }
                }
                PhoneCarrierSetupState.DisplayType.EDIT_PHONE_CARRIER -> {
                    // The edit dialog opens with the current carrier and lets the user replace or
                    // delete it. Both paths dismiss the dialog, and the dismiss listener then
                    // calls cancel, so the view model also receives cancel after an update or a
                    // delete.
                    editDialog = UserPhoneCarrierEditDialog.show(
                        context as Activity,
                        phoneCarrierSetupState!!.phoneCarrier,
                        object : UserPhoneCarrierEditDialog.Listener {
                            override fun onConfirmPhoneCarrier(phoneCarrierInput: String) {
                                qrcodeViewModel.updateUserPhoneCarrier(phoneCarrierInput)
                                editDialog?.dismiss()
                            }

                            override fun onDeletePhoneCarrier() {
                                qrcodeViewModel.deleteUserPhoneCarrier()
                                editDialog?.dismiss()
                            }
                        }
                    )
                    editDialog?.setOnDismissListener { qrcodeViewModel.cancel() }
                }
            }
            }

            // Until the code info arrives, bitmap stays null and no QR image is drawn.
            val couponQRCodeInfo by qrcodeViewModel.getCouponQRCodeInfo().observeAsState()
            // The carrier flag is 1 only when a phone carrier is set and selected
            val bitmap = couponQRCodeInfo?.let { info ->
                val carrierFlag = if (phoneCarrierSetupState!!.phoneCarrier.isNotEmpty() && isSelectCarrier) 1 else 0
                // Example: with qrcode "ABC" and a selected carrier, the encoded text is
                // "ABC11000". With no carrier, or with selection off, it is "ABC10000". Because
                // selection is part of the payload, toggling it redraws the code with different
                // content at 300 by 300.
                QRCodeUtil.generateQRCode(
                    info.qrcode + "1" + carrierFlag + "000",
                    Size(300, 300),
                    QRCodeEncodeStrategy.PaymentQRCode
                )
            }?.bitmap

            if (bitmap != null) {
                // Drawn 130dp from the top, just under the title at 105dp. It spans the panel
                // width and is scaled to fill its height, less the 48dp bottom padding.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = "couponBarcodeImg",
                    modifier = Modifier
                        .constrainAs(barcodeImg) {
                            top.linkTo(background.top)
                            start.linkTo(background.start)
                            end.linkTo(background.end)
                        }
                        .padding(top = 130.dp, bottom = 48.dp)
                        .fillMaxSize(),
                    contentScale = ContentScale.FillHeight
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(barcodeTitle) {
                        top.linkTo(background.top)
                        start.linkTo(background.start)
                    }
                    .padding(top = 105.dp)
            ) {
                Text(
                    text = "加油券條碼",
                    color = Color(0xFF231815),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.ExtraBold,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }

        // This second layout overlays the first inside the Box. Its only positioning is the 315dp
        // top padding on the column below.
        ConstraintLayout {
            val countDownText by qrcodeViewModel.getCountDownText().observeAsState()
            val countDownTimeUpEvent by qrcodeViewModel.getCountDownTimeUpEvent().observeAsState()

            // Any non-null event shows the time-up dialog. Confirming clears the event and
            // requests a fresh code for this card.
            if (countDownTimeUpEvent != null) {
                CommonDialog(context as Activity, false, ExpiredQrCodeDialogBuilder(qrcodeViewModel, cardNo)).safeShow()
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 315.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                ) {
                    Text(text = "QR CODE ", color = Color(0xFF231815), fontSize = 16.sp, fontWeight = FontWeight.Normal)
                    // The countdown text appears only once its LiveData holds a value. Until then
                    // the row shows just the label and the refresh icon.
                    countDownText?.let {
                        Timber.d("tttest screen countDownText: %s", it)
                        Text(text = it, color = Color(0xFFEA5514), fontSize = 16.sp, fontWeight = FontWeight.Normal)
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // factory runs once per view, so the click listener keeps the cardNo and view
                    // model from the first composition. Because update is empty, later values are
                    // never pushed to the view. A click asks for fresh QR code info for this card.
                    AndroidView(
                        factory = { viewContext ->
                            ImageView(viewContext).apply {
                                setImageResource(R.drawable.ic_refresh)
                                setOnClickListener { qrcodeViewModel.requestQRCodeInfoByCouponDetail(cardNo) }
                            }
                        },
                        update = { view ->

                        }
                    )
                }
            }
        }
    }
}

/**
 * Places the image on the left at a fixed 129 by 125 dp, with a text column on the right. A null
 * Location, or either date being null, yields an empty Text, so the label still shows with a blank
 * line under it.
 */
@Composable
fun RefuelCouponDetail(cardCouponsObj: CardCouponsObj){
    Box(modifier = Modifier.fillMaxWidth().background(Color(0xFFFFF5E0)).padding(15.dp, 20.dp, 15.dp, 20.dp)) {
        Row {

            // The layout is inflated with no parent, so its root's XML layout params are dropped
            // and the modifier sets the size. The !! throws if couponImg is absent from the
            // layout. Glide loads DetailImageUrl only inside factory, so a different URL in a
            // later composition is not loaded.
            AndroidView(factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.view_coupon_image, null, false).also {
                    val couponImageView = it.findViewById<ImageView>(R.id.couponImg)!!
                    Glide.with(context).load(cardCouponsObj.DetailImageUrl).into(couponImageView)
                }
                 },
                modifier = Modifier.width(129.dp).height(125.dp),
                update = { view ->

                })

            Spacer(modifier = Modifier.width(7.dp))

            Column(Modifier) {
                Text(text = cardCouponsObj.CouponId, color = Color(0xFF231815), fontSize = 19.sp, fontWeight = FontWeight.SemiBold)
                Text(text = cardCouponsObj.CouponName, color = Color(0xFF231815), fontSize = 19.sp, fontWeight = FontWeight.SemiBold)
                Spacer(modifier = Modifier.height(3.dp))
                Text(text = "適用地點：", color = Color(0xFF231815), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                if (cardCouponsObj.Location != null) Text(text = cardCouponsObj.Location, color = Color(0xFF231815), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                else Text("")
                Text(text = "使用效期：", color = Color(0xFF231815), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                // Both dates go through parse. If either call returns null, the string template
                // writes it out as the text null.
                if (cardCouponsObj.CouponStartDate != null && cardCouponsObj.CouponEndDate != null) Text(
                    text = "${parse(cardCouponsObj.CouponStartDate)}~${parse(cardCouponsObj.CouponEndDate)}", color = Color(0xFF231815), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                else Text("")
            }
        }
    }
}

/**
 * Reads the string by position: the first 4 characters are the year, the next 2 the month and the
 * next 2 the day, and the parts are joined with slashes. Example: "12340507" gives "1234/5/7" and
 * "12341125" gives "1234/11/25". Characters beyond the eighth are ignored, and digits aren't
 * checked. A string shorter than 8 characters makes substring throw, and the catch returns null.
 */
fun parse(str: String): String?{
    return try {
        val y = str.substring(0, 4)
        // Only one leading zero is dropped, so a "00" part becomes "0" while "10" stays whole.
        val m = str.substring(4, 6).run { if (startsWith("0")) substring(1, 2) else substring(0, 2) }
        return "${y}/${m}/${str.substring(6, 8).run { if (startsWith("0")) substring(1, 2) else substring(0, 2) }}"
    }catch (exception: Exception){
        null
    }
}

@Composable
fun CouponDescription(cardCouponsObj: CardCouponsObj){
    Column(modifier = Modifier.padding(40.dp, 15.dp, 40.dp, 20.dp)) {
        Text(text = "優惠說明：", color = Color.Unspecified, fontSize = 16.sp)
        Spacer(modifier = Modifier.height(6.dp))
        // CouponDesc is shown as plain text in the same orange as the countdown.
        Text(text = cardCouponsObj.CouponDesc, color = Color(0xFFEA5514), fontSize = 16.sp)
    }
}

@Composable
fun NotifyArea(cardCouponsObj: CardCouponsObj){
    Column(modifier = Modifier.padding(40.dp, 17.dp, 40.dp, 43.dp)) {
        Text(text = "注意事項：", color = Color.Unspecified, fontSize = 16.sp)
        Spacer(modifier = Modifier.height(16.dp))
        // A TextView is used because Notice holds HTML. Unlike factory, update runs again when
        // this composable recomposes, so a new Notice replaces the text. FROM_HTML_MODE_COMPACT
        // separates block elements with single line breaks.
        AndroidView(factory = {
            TextView(it)
        }, modifier = Modifier,
        update = {
            it.text = HtmlCompat.fromHtml(cardCouponsObj.Notice, HtmlCompat.FROM_HTML_MODE_COMPACT)
        })
    }
}

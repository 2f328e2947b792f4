/*
 * Shows the member card screen. It reads the stored card type and number, then draws a QR code
 * whose content is the card number, followed by the zero-padded refuel coin count and the phone
 * carrier when they exist. Two view models drive the screen: the member view model supplies the
 * coin count, and the QR code view model supplies the carrier state, which also decides which
 * carrier dialog is open. Every state from either view model redraws the QR code from the fields
 * its observer has just set. onCreate must call setLayout before findView, because findView looks
 * up children of the layout that setLayout creates.
 */
package com.bratetec.member

import android.view.View
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.evlavan.easydatabase.EasySharedPreference
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.domain.model.MainPage
import com.bratetec.member.domain.model.Size
import com.bratetec.member.domain.model.phone_carrier.PhoneCarrierSetupState
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.member.NaMemberViewModel
import com.bratetec.member.feature.payment.PaymentQRCodeViewModel
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.dialog.UserPhoneCarrierEditDialog
import com.bratetec.member.ui.dialog.UserPhoneCarrierSetupDialog
import com.bratetec.member.ui.layout.NaMemberCardLayout
import com.bratetec.member.utils.QRCodeEncodeStrategy
import com.bratetec.member.utils.QRCodeUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.app.Dialog
import timber.log.Timber
import tw.com.bratetec.member.R

class NaMemberCardActivity : BaseActivity() {
    private val memberViewModel: NaMemberViewModel by viewModel()
    internal val qrcodeViewModel: PaymentQRCodeViewModel by viewModel()

    /**
     * Null until the first member state arrives. After that it is the coin count padded with
     * leading zeroes to at least eight characters.
     */
    private var mRefuelCoinCount: String? = null
    /**
     * Stays null when cardType matches neither of the two values checked in onCreate, and then no
     * QR code or card text is ever drawn.
     */
    private var cardNo: String? = null
    private var cardType: String? = null
    /**
     * Holds the carrier from the latest carrier state, or null when that carrier is empty, so an
     * empty carrier adds nothing to the QR content.
     */
    private var mCarrierString: String? = null

    /**
     * Assigned in setLayout. If it is still null, the casts in findView throw.
     */
    private var memberCardLayout: View? = null
    private var mBtnCarrier: ImageView? = null
    private var mBtnCarrierState: ImageView? = null
    private var mCarrierContent: TextView? = null

    /**
     * Each field holds the dialog currently shown, so the next carrier state can dismiss it before
     * opening another one.
     */
    internal var setupPhoneCarrierDialog: Dialog? = null
    internal var displayPhoneCarrierDialog: Dialog? = null

    override fun getMainPageFlag(): MainPage = MainPage.MEMBER_CARD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val easySharedPref = EasySharedPreference(this)
        cardType = easySharedPref.getString("memberCardType", null)
        if (cardType == "大利卡") {
            // The "0" default applies only when the type matches but no number is stored under the
            // key for that type.
            cardNo = easySharedPref.getString("DmemberCardNo", "0")
        } else if (cardType == "聯名卡") {
            cardNo = easySharedPref.getString("LmemberCardNo", "0")
        }
        Timber.d("cardType : %s, cardNo: %s", cardType, cardNo)

        // initViewModel runs last, so its observers can use the views that findView has already
        // looked up.
        setLayout()
        findView()
        initViewModel()

        qrcodeViewModel.initialize()

        //載入背景設定
        contentLayout.setBackgroundResource(android.R.color.transparent)
        (contentLayout.parent as View).setBackgroundResource(R.drawable.bg_member_card_online)
    }

    fun setLayout() {
        title = "會員卡"
        toolbar.visibility = View.VISIBLE
        toolbar.showMenuButton()
        val memberCardLayout = NaMemberCardLayout(this)
        this.memberCardLayout = memberCardLayout
        setContentView(memberCardLayout)
    }

    private fun initViewModel() {
        memberViewModel.memberViewState.observe(this){state ->
            mRefuelCoinCount = state.refuelCoinCount.toString()
            // A count of 42 becomes "00000042". A count that is already eight or more characters
            // long is left unchanged.
            while (mRefuelCoinCount!!.length < 8) {
                // pad with zeroes
                mRefuelCoinCount = "0$mRefuelCoinCount"
            }
            Timber.d("mRefuelCoinCount: %s", mRefuelCoinCount)
            displayQRCode(memberCardLayout?.findViewById(R.id.qrcodeImage))
        }
        // Requested after the observer is registered, so the result reaches the observer above.
        memberViewModel.requestMemberPageData()

        qrcodeViewModel.phoneCarrierSetupState.observe(this){state ->
            Timber.d("phone carrier setup state=$state")
            // The carrier button responds only after the carrier has been fetched.
            mBtnCarrier?.isClickable = state.isPhoneCarrierFetched
            // Shows an error notice when a cached carrier exists but no dialog is requested and
            // nothing is loading.
            if (state.cachePhoneCarrier.isNotEmpty() && state.displayType == PhoneCarrierSetupState.DisplayType.NONE && !state.isLoading) {
                val commonDialog = CommonDialog(this){
                    setMsg("手機條碼載具不正確，請重新再試。")
                    positiveButton("確定"){}
                }

                commonDialog.safeShow()
            }

            mBtnCarrier?.setImageResource(if (state.phoneCarrier.isNotEmpty()) R.drawable.ic_carrier_done else R.drawable.ic_carrier_add)
            mBtnCarrierState?.setImageResource(if (state.phoneCarrier.isNotEmpty()) R.drawable.ic_carrier else R.drawable.coupon_setting_img)

            if (state.phoneCarrier.isNotEmpty()) {
                mCarrierContent?.visibility = View.VISIBLE
                mCarrierContent?.text = state.phoneCarrier
                mCarrierString = state.phoneCarrier
            } else {
                mCarrierContent?.visibility = View.INVISIBLE
                mCarrierString = null
            }

            // Redrawn so the QR content adds or drops the carrier to match the new state.
            displayQRCode(memberCardLayout?.findViewById(R.id.qrcodeImage))

            showProgressbar(state.isLoading)

            /*** Show dialogs ***/
            setupPhoneCarrierDialog?.dismiss()
            // Dismissing here also fires the dismiss listeners set below, so any open carrier
            // dialog calls qrcodeViewModel.cancel() before the new state's dialog, if any, is
            // shown.
            displayPhoneCarrierDialog?.dismiss()
            when (state.displayType) {
                PhoneCarrierSetupState.DisplayType.NONE -> {}
                PhoneCarrierSetupState.DisplayType.SETUP_PHONE_CARRIER -> {
                    setupPhoneCarrierDialog = UserPhoneCarrierSetupDialog.show(this,state.cachePhoneCarrier,object : UserPhoneCarrierSetupDialog.Listener{
                        override fun onConfirmPhoneCarrier(phoneCarrierInput: String) {
                            qrcodeViewModel.updateUserPhoneCarrier(phoneCarrierInput)
                            // The dismiss also triggers the listener below, so cancel() follows
                            // the update call.
                            setupPhoneCarrierDialog?.dismiss()
                        }

                        override fun onCancel() {
                            qrcodeViewModel.cancel()
                            setupPhoneCarrierDialog?.dismiss()
                        }

                    })
                    // Every way the dialog closes, including back or an outside tap, ends in
                    // cancel().
                    setupPhoneCarrierDialog?.setOnDismissListener {
                        qrcodeViewModel.cancel()
                    }
                }
                PhoneCarrierSetupState.DisplayType.EDIT_PHONE_CARRIER -> {
                    displayPhoneCarrierDialog = UserPhoneCarrierEditDialog.show(this,state.phoneCarrier,object : UserPhoneCarrierEditDialog.Listener{
                        override fun onConfirmPhoneCarrier(phoneCarrierInput: String) {
                            qrcodeViewModel.updateUserPhoneCarrier(phoneCarrierInput)
                            displayPhoneCarrierDialog?.dismiss()
                        }

                        override fun onDeletePhoneCarrier() {
                            qrcodeViewModel.deleteUserPhoneCarrier()
                            displayPhoneCarrierDialog?.dismiss()
                        }

                    })
                    displayPhoneCarrierDialog?.setOnDismissListener {
                        qrcodeViewModel.cancel()
                    }
                }
            }
        }
    }

    fun findView() {
        // Each cast throws if the view is missing or memberCardLayout is null.
        mCarrierContent = memberCardLayout?.findViewById<TextView>(R.id.carrierContent) as TextView
        mBtnCarrierState = memberCardLayout?.findViewById<ImageView>(R.id.btnPhoneCarrierState) as ImageView
        mBtnCarrier = memberCardLayout?.findViewById<ImageView>(R.id.btnPhoneCarrierAction) as ImageView
        mBtnCarrier?.setOnClickListener {
            qrcodeViewModel.handlePhoneCarrierIconClick()
        }

        // At this point neither observer has fired, so the first QR code holds the card number
        // alone.
        if (cardNo != null) {
            (memberCardLayout?.findViewById<TextView>(R.id.qrcodeTitle) as TextView).text = "$cardType" + "會員條碼"
            displayQRCode(memberCardLayout?.findViewById(R.id.qrcodeImage))
            (memberCardLayout?.findViewById<TextView>(R.id.qrcodeText) as TextView).text = cardNo
        }
    }

    private fun displayQRCode(imageView: ImageView?) {
        // Returns before touching the image when there is no card number.
        var barcodeContent = cardNo ?: return
        // Example: card number "123", count "00000042" and carrier "X" give the content
        // "12300000042X".
        if (mRefuelCoinCount?.isNotEmpty() == true) {
            barcodeContent += mRefuelCoinCount
        }
        if (mCarrierString?.isNotEmpty() == true) {
            barcodeContent += mCarrierString
        }
        Timber.d("barcodeContent:%s", barcodeContent)

        // The size is read inside the posted block, so the QR code is generated for the measured
        // view dimensions.
        imageView?.post { //等待 layout 更新後抓到正確的size
            val bitmap = barcodeContent?.let {
                QRCodeUtil.generateQRCode(
                    it,
                    Size(imageView.width, imageView.height),
                    QRCodeEncodeStrategy.PaymentQRCode
                )
            }
            // If there is no bitmap, the image keeps whatever it showed before.
            bitmap?.bitmap?.let { imageView.setImageBitmap(it) }
        }
    }

    override fun showUnreadMessageIcon() = false


}

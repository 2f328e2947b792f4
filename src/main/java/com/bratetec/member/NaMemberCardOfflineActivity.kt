/*
 * Offline barcode page for the member card: onCreate reads the saved card number from shared
 * preferences, setLayout sets up the toolbar and installs NaMemberCardOfflineLayout, and findView
 * draws that number as a barcode image plus plain text. findView and getRootView both use
 * memberCardLayout with !!, so they only work after setLayout has assigned it. The maintaining
 * dialog is built on first use and kept for later calls.
 */
package com.bratetec.member

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.evlavan.easydatabase.EasySharedPreference
import com.bratetec.member.domain.model.MainPage
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.member.BaseMemberActivity
import com.bratetec.member.ui.dialog.MaintainingDialog
import com.bratetec.member.ui.dialog.UpgradeDialog
import com.bratetec.member.ui.layout.NaMemberCardOfflineLayout
import com.bratetec.member.utils.BarcodeUtil
import timber.log.Timber
import tw.com.bratetec.member.R

/*
  離線條碼播放頁面
 */
class NaMemberCardOfflineActivity: BaseMemberActivity() {
    private var maintainingDialog: MaintainingDialog? = null
    private var memberCardLayout: View? = null
    private var cardType: String? = null
    private var cardNo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to "0" when the key is absent, so a barcode is still rendered for a number
        // that was never saved.
        cardNo = EasySharedPreference(this@NaMemberCardOfflineActivity).getString("DmemberCardNo", "0")
        Timber.d("cardType : %s, cardNo: %s", cardType, cardNo)
        setLayout()
        findView()
    }

    override fun getMainPageFlag(): MainPage = MainPage.MEMBER_CARD

    fun setLayout() {
        title = "會員卡"
        toolbar.apply {
            isVisible = true
            menuButton.isVisible = false
            closeButton.isVisible = true
        }
        // also stores the layout in memberCardLayout before setContentView takes it, which
        // findView and getRootView rely on.
        setContentView(NaMemberCardOfflineLayout(this).also {
            memberCardLayout = it
        })
        mainTabBar.isVisible = false
    }

    fun findView() {
        memberCardLayout!!.findViewById<ImageView>(R.id.barcodeImage).also {
            BarcodeUtil.renderBarcode(it!!, cardNo!!)
        }
        (memberCardLayout?.findViewById<TextView>(R.id.barcodeText) as TextView).also {
            it.text = cardNo
        }
    }

    /**
     * Only the first call constructs the dialog; later calls reuse it, so an imgUrl passed after
     * that is not applied.
     */
    override fun showMaintainingDialog(imgUrl: String) {
        (maintainingDialog ?: MaintainingDialog(this, imgUrl).also { maintainingDialog = it }).safeShow()
    }

    override fun hideMaintainDialog() {
        maintainingDialog?.dismiss()
    }

    override fun getRootView(): View {
        return memberCardLayout!!
    }

    override fun showUpgradeDialog(upgradeMessage: String?) {
        UpgradeDialog.showSelf(activity, upgradeMessage)
    }


    override fun showUnreadMessageIcon(): Boolean {
        return false
    }
}

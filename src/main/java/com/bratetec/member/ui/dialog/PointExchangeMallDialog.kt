/*
 * Shows a non-cancelable confirmation dialog for a point exchange. It displays the point text
 * passed in and shows the current card's image in the single-card view, while the card row stays
 * hidden. The chosen card is kept in selectedCard, which starts as the card passed in. Tapping
 * either switchable card image toggles the choice and asks the owner activity to refresh the shown
 * points. Confirm runs onConfirm and then dismisses; cancel only dismisses.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.feature.point_exchange_mall.PointExchangeMallActivity
import com.bratetec.member.utils.img_loader.ImgLoader
import kotlin.LazyThreadSafetyMode
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.DialogPointExchangeMallBinding

class PointExchangeMallDialog(activity: Activity, currentCard: UserCard, exchangePoint: String) :
    Dialog(activity, R.style.CommonDialog)
{
    private lateinit var cardImgUnion : ImageView
    private var deliCard : UserCard? = null
    private var unionCard : UserCard? = null
    private lateinit var cardImgDali : ImageView
    private lateinit var cardImgSingle : ImageView
    private lateinit var pointTxt : TextView
    /**
     * Set in onCreate, so reading it before the dialog is created throws.
     */
    lateinit var selectedCard : UserCard
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DialogPointExchangeMallBinding.inflate(layoutInflater) }
    private var userCard  = currentCard
    private var exPoint = exchangePoint
    /**
     * Runs before dismiss on confirm; the default does nothing.
     */
    var onConfirm: () -> Unit = {}
    init { setOwnerActivity(activity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // With back-press and outside-touch cancelling both off, only the confirm and cancel
        // buttons close the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Must run before the lines below, because they read the lateinit views it assigns.
        initView()
        binding.btnConfirm.setOnClickListener {
            onConfirm()
            this.dismiss()
        }
        binding.btnCancel.setOnClickListener {
            Log.i("exchange dialog", "cancel")
            this.dismiss()
        }

        binding.cardLinear.visibility = View.GONE
        binding.cardSingle.visibility = View.VISIBLE
        ImgLoader.displayImage(cardImgSingle, userCard.cardOrg.imgRes)
        selectedCard = userCard

        // The cast throws if the dialog was built with any activity other than
        // PointExchangeMallActivity.
        cardImgUnion.setOnClickListener {
            // 切換選取的卡片
            switchCard()
            // 更新點數顯示
            (ownerActivity as PointExchangeMallActivity).updateSelectedCardPoint(selectedCard)
        }
        cardImgDali.setOnClickListener {
            // 切換選取的卡片
            switchCard()
            // 更新點數顯示
            (ownerActivity as PointExchangeMallActivity).updateSelectedCardPoint(selectedCard)
        }
    }

    private fun initView()
    {
        // 可切換之聯名卡
        cardImgUnion = binding.cardUnion
        // 可切換之大里卡
        cardImgDali = binding.cardDeli
        // 單一之卡
        cardImgSingle = binding.cardSingle
        // 點數顯示
        pointTxt = binding.pointNum
        pointTxt.text = exPoint
    }

    private fun switchCard() {
        // Alpha marks the selection: full opacity on the union image means it is the current
        // choice, so a tap moves the choice to the other card and dims the union image to 0.3.
        if (cardImgUnion.alpha == 1f) {
            selectedCard = deliCard!!
            Log.i("selected card", "${selectedCard.cardType.displayName}")
            cardImgUnion.alpha = 0.3f
            cardImgDali.alpha = 1.0f
        } else {
            selectedCard = unionCard!!
            Log.i("selected card", "${selectedCard.cardType.displayName}")
            cardImgUnion.alpha = 1.0f
            cardImgDali.alpha = 0.3f
        }
    }
}

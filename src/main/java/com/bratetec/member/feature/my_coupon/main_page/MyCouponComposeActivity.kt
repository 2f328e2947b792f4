/*
 * Hosts the member's coupon page, a Compose screen built from three view models, inside a classic
 * activity with a toolbar. onCreate reads the stored card type and starts the first coupon and
 * promotion loads for it. onStart attaches observers so that every change of the current member
 * card reloads both coupon lists and both point-ticket promotion lists for that card. The
 * observers also turn a shared loading dialog on and off. The pager inside the page reports its
 * selected tab back, which shows or hides the toolbar icon that opens the coupon-giving screen.
 */
package com.bratetec.member.feature.my_coupon.main_page

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.evlavan.easydatabase.EasySharedPreference
import com.bratetec.member.NaBaseActivity
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.coupon.BonusType
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.extension.safeShow
import com.bratetec.member.feature.my_coupon.CouponMemberViewModel
import com.bratetec.member.feature.my_coupon.givenPage.CouponGivenActivity
import com.bratetec.member.feature.promotion.PromotionViewModel
import com.bratetec.member.ui.dialog.LoadingDialog
import com.bratetec.member.ui.view.CouponGivenIconView
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.databinding.ActivityMyCouponComposeBinding

class MyCouponComposeActivity : NaBaseActivity(), LifecycleObserver {

    /**
     * NONE is enough because the binding is only touched on the main thread; its first access is
     * in setContentView.
     */
    private val binding: ActivityMyCouponComposeBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMyCouponComposeBinding.inflate(layoutInflater)
    }
    private val couponListViewModel: CouponListViewModel by viewModel()
    private val promotionViewModel: PromotionViewModel by viewModel()
    private val memberViewModel: CouponMemberViewModel by viewModel()
    /**
     * Created on the first showProgressbar(true) and reused after that, never recreated.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set in initView and shown only while the pager is on page 0.
     */
    var givenView: CouponGivenIconView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay paired with removeObserver in onDestroy, or the process lifecycle keeps a
        // reference to the destroyed activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        setContentView(binding.root)
        // Runs before the toolbar setup below, and also calls memberViewModel.requestData before
        // any observer is attached.
        initView()
        mainTabBar.visibility = View.GONE
        toolbar.showBackButton()
        title = "我的優惠券"

        val sharePreference = EasySharedPreference(this)
        // A null default matches neither branch of the when, so nothing is loaded here.
        val memberCardType = sharePreference.getString("memberCardType", null)

        // cardNo is assigned only for these two stored card types, so the loads below run only
        // when memberCardType is one of them.
        var cardNo: String? = null
        when (memberCardType) {
            "大利卡" -> {
                // The "0" default keeps cardNo non-null once this branch is taken, so the coupon
                // loads still run.
                cardNo = sharePreference.getString("DmemberCardNo", "0")
                promotionViewModel.loadPromotion(BonusType.POINT_TICKET, UseStatus.NOT_USED, CardType.D)
                promotionViewModel.loadPromotion(BonusType.POINT_TICKET, UseStatus.USED, CardType.D)
            }
            "聯名卡" -> {
                cardNo = sharePreference.getString("LmemberCardNo", "0")
                promotionViewModel.loadPromotion(BonusType.POINT_TICKET, UseStatus.NOT_USED, CardType.L)
                promotionViewModel.loadPromotion(BonusType.POINT_TICKET, UseStatus.USED, CardType.L)
            }
        }
        if (cardNo != null) {
            couponListViewModel.loadUnUsedCoupons(cardNo)
            couponListViewModel.loadUsedCoupons(cardNo)
        }
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // LiveData hands its current value to a newly attached observer, so a card already held in
        // currentCard reloads all lists as soon as the activity starts.
        initViewModel()
        // Each onStart replaces the whole Compose content with a new MyCouponPage.
        binding.couponComposeView.setContent {
            MyCouponPage(
                memberViewModel = memberViewModel,
                couponListViewModel = couponListViewModel,
                promotionViewModel = promotionViewModel,
                listener = object : PagerSelectedListener {
                    override fun onPageSelected(index: Int) {
                        // For example, index 0 gives VISIBLE and index 1 gives GONE.
                        givenView?.visibility = if (index == 0) View.VISIBLE else View.GONE
                    }
                }
            )
        }
    }

    interface PagerSelectedListener {
        fun onPageSelected(index: Int)
    }

    private fun initView() {
        givenView = CouponGivenIconView(this@MyCouponComposeActivity)
        // The also block adds the icon to the toolbar and returns it, so the click listener is set
        // on the same view.
        givenView?.also { addOptionsMenu(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) }?.setOnClickListener {
            val memberViewState = memberViewModel.currentCard.value

            // If no card has been set yet, the click does nothing.
            if (memberViewState != null) {
                val intent = Intent(this@MyCouponComposeActivity, CouponGivenActivity::class.java).apply {
                    // The card type is sent as its string form, not as the enum.
                    putExtra("cardType", memberViewState.cardType.toString())
                    putExtra("cardNo", memberViewState.cardNo)
                    putExtra("cardOrgImgRes", memberViewState.cardOrg.imgRes)
                }
                startActivity(intent)
            }
        }
        memberViewModel.requestData()
    }

    private fun initViewModel() {
        Timber.d("initViewModel")
        // Reloads for the observed card, which can differ from the card chosen from preferences in
        // onCreate.
        memberViewModel.currentCard.observe(this) { memberViewState ->
            Timber.d("memberViewState changed, cardNo: %s, cardType: %s", memberViewState.cardNo, memberViewState.cardType)
            couponListViewModel.loadUnUsedCoupons(memberViewState.cardNo)
            couponListViewModel.loadUsedCoupons(memberViewState.cardNo)
            promotionViewModel.loadPromotion(BonusType.POINT_TICKET, UseStatus.NOT_USED, memberViewState.cardType)
            promotionViewModel.loadPromotion(BonusType.POINT_TICKET, UseStatus.USED, memberViewState.cardType)
        }

        memberViewModel.loadingState.observe(this) {
            // Any other LoadingState value leaves the dialog as it is.
            when (it) {
                LoadingState.LOADING -> {
                    showProgressbar(true)
                }
                LoadingState.LOADED -> {
                    showProgressbar(false)
                }
            }
        }
    }

    fun showProgressbar(show: Boolean) {
        when (show) {
            true -> {
                loadingDialog = loadingDialog ?: LoadingDialog.show(this)
                // The dialog is shown again only when it is hidden, so repeated LOADING events
                // don't stack shows.
                if (!loadingDialog?.isShowing!!) {
                    loadingDialog!!.safeShow()
                }
            }
            // Only dismisses the dialog; the instance is kept for the next LOADING.
            false -> loadingDialog?.dismiss()
        }
    }
}

package com.bratetec.member.feature.my_coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber
import tw.com.bratetec.member.R

/**
 * Coupon activity
 *
 * ## Navigating between fragments within MyCouponActivity
 *
 * The MyCouponActivity class acts as the host for all fragments and manages fragment transactions. It uses the Fragment Manager to perform fragment transactions and navigating between fragments.
 *
 * MyCouponActivity will display [DigitalCouponHomeDeliveryFragment] or [DigitalCouponFamilyMartFragment] based on the state of `from` and `memberProduct`.
 */
class MyCouponActivity : BaseActivity() {

    // get view model
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MyCouponViewModel>() }

    // get memberProduct  MemberProdTicketListObj.MemberProduct
    private var memberProduct: MemberProdTicketListObj.MemberProduct? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupon)

        // initView attaches the promotions observer before initViewModel starts the fetch.
        initView()

        initViewModel()
    }

    private fun initView() {
        mainTabBar.visibility = View.GONE

        val from: String? = intent.getStringExtra("from")

        // If this extra is absent, memberProduct stays null and no fragment is ever shown.
        memberProduct = intent.getParcelableExtra("memberProduct")

        Timber.i("from: $from")

        title = "電子票券"

        toolbar.showCloseButton()

        val promotionsLiveData = viewModel.promotions
        // The fragment is chosen only after the coupon list has loaded; the emitted list is not
        // read. A fragment is added only while the couponFrg container is empty.
        promotionsLiveData.observe(this) { value ->

            if(memberProduct != null && supportFragmentManager.findFragmentById(R.id.couponFrg) == null) {

                // Any other value of from, including null, leaves the couponFrg container empty.
                if (from == "homeDelivery") {
                    // toolbar show back button
                    toolbar.showBackButton()

                    supportFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.couponFrg,
                            DigitalCouponHomeDeliveryFragment(memberProduct!!),
                            "digital_coupon_home_delivery"
                        )
                        // Back then pops this fragment first instead of finishing the activity.
                        addToBackStack(null)
                        commit()
                    }
                } else if (from == "familyMartExchange") {
                    supportFragmentManager.beginTransaction().apply {
                        replace(
                            R.id.couponFrg,
                            DigitalCouponFamilyMartFragment(memberProduct!!),
                            "digital_coupon_family_mart"
                        )
                        addToBackStack(null)
                        commit()
                    }
                }
            }
        }
    }

    fun initViewModel() {
        viewModel.getCouponList()
    }

    /**
     * Create intent
     * pass a member product to the coupon activity
     *
     * @param context Context
     * @param memberProduct MemberProdTicketListObj.MemberProduct
     * @return Intent
     */
    fun createIntent(context: Context, memberProduct: MemberProdTicketListObj.MemberProduct): Intent {
        // Only memberProduct is set here; initView also needs a from extra to pick a fragment.
        return Intent(context, MyCouponActivity::class.java).apply {
            putExtra("memberProduct", memberProduct)
        }
    }

    override fun onBackPressed() {
        // These tags must match the ones passed to replace in initView, or the lookups return
        // null.
        val fragmentA = supportFragmentManager.findFragmentByTag("digital_coupon_home_delivery")
        val fragmentB = supportFragmentManager.findFragmentByTag("digital_coupon_family_mart")

        title = ""

        if (fragmentB != null) {
            supportFragmentManager.beginTransaction().remove(fragmentB).commit()
            super.onBackPressed() // Call super.onBackPressed() to go back to the previous fragment
        }

        if (fragmentA != null) {
            supportFragmentManager.beginTransaction().remove(fragmentA).commit()
            super.onBackPressed() // Call super.onBackPressed() to go back to the previous fragment
        }

        super.onBackPressed()
    }
}

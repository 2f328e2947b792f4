/*
 * Shows one product ticket by placing one of two coupon fragments into the my-coupon layout, with
 * the tab bar hidden. initView reads the product and a "from" source tag from intent extras and
 * registers an observer on the view model's promotions. initViewModel then calls getCouponList on
 * that same view model. When promotions emit, "from" picks the home delivery or family mart
 * fragment. Any other tag, or a missing product, leaves the container empty. Back presses remove
 * whichever tagged fragment is present before the default back handling runs.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.feature.my_coupon.DigitalCouponFamilyMartFragment
import com.bratetec.member.feature.my_coupon.DigitalCouponHomeDeliveryFragment
import com.bratetec.member.feature.my_coupon.MyCouponViewModel
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.R

class PromoteDetailActivity : BaseActivity() {
    private val viewModel: MyCouponViewModel by viewModel()
    private var memberProduct : MemberProdTicketListObj.MemberProduct? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupon)

        initView()
        initViewModel()
    }

    private fun initView() {
        mainTabBar.visibility = View.GONE
        val from = intent.getStringExtra("from")
        // Null when the extra is absent; the observer's guard then never places a fragment.
        memberProduct = intent.getParcelableExtra<MemberProdTicketListObj.MemberProduct>("memberProduct")
        Timber.i("from: $from")
        title = "電子票券"
        toolbar.showBackButton()

        // The fragment is placed only once promotions emit. Later emissions leave an already placed
        // fragment in place.
        viewModel.promotions.observe(this) {
            // The !! uses below depend on this null check, since memberProduct is only assigned in
            // initView.
            if (memberProduct != null && supportFragmentManager.findFragmentById(R.id.couponFrg) == null){
                if (from == "homeDelivery"){
                    toolbar.showBackButton()
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.replace(
                        R.id.couponFrg,
                        DigitalCouponHomeDeliveryFragment(memberProduct!!),
                        "digital_coupon_home_delivery"
                    )
                    // Putting the transaction on the back stack lets a back press pop the fragment
                    // rather than closing the activity straight away.
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
                else if(from == "familyMartExchange"){
                    val transaction = supportFragmentManager.beginTransaction()
                    // The tag given here is what onBackPressed later looks up to remove this
                    // fragment.
                    transaction.replace(R.id.couponFrg, DigitalCouponFamilyMartFragment(memberProduct!!),"digital_coupon_family_mart")
                    transaction.addToBackStack(null)
                    transaction.commit()
                }

            }
        }
    }

    fun initViewModel() {
        viewModel.getCouponList()
    }

    /**
     * Sets only the memberProduct extra; initView also needs "from" set to "homeDelivery" or
     * "familyMartExchange" for a fragment to appear.
     */
    fun createIntent(context: Context, memberProduct: MemberProdTicketListObj.MemberProduct): Intent {
        return Intent(context, PromoteDetailActivity::class.java).apply {
            putExtra("memberProduct", memberProduct)
        }
    }

    /**
     * Both fragments are looked up by the tags used when they were placed, and each one found is
     * removed in its own transaction before a back call; a final back call always runs.
     */
    override fun onBackPressed() {
        var digitalCouponHomeDeliveryFrg = supportFragmentManager.findFragmentByTag("digital_coupon_home_delivery")
        var digitalCouponFamilyMartFrg = supportFragmentManager.findFragmentByTag("digital_coupon_family_mart")

        title = ""
        if (digitalCouponFamilyMartFrg != null) {
            supportFragmentManager.beginTransaction().remove(digitalCouponFamilyMartFrg).commit()
            super.onBackPressed()
        }
        if (digitalCouponHomeDeliveryFrg != null){
            supportFragmentManager.beginTransaction().remove(digitalCouponHomeDeliveryFrg).commit()
            super.onBackPressed()
        }

        super.onBackPressed()
    }



}

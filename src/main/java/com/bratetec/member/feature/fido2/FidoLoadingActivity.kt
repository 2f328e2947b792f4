/*
 * Runs a FIDO login before a shopping detail page opens. onCreate maps the page name passed
 * through launch to a ShoppingDetailPage and asks the server for a qrid, which goes to fidoDoAuth.
 * The result comes back through the onSuccess and onFailed overrides. On success the qrid is
 * confirmed with the server, the returned access token is saved and the chosen page opens. Each
 * failure path shows the same toast and finishes.
 */
package com.bratetec.member.feature.fido2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import com.bratetec.member.AppContainer
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.feature.shopping_detail.ShoppingDetailActivity
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPage
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import tw.com.bratetec.member.R

class FidoLoadingActivity : BaseActivity() {

    private lateinit var qrid: String
    private lateinit var currentShoppingDetailPage: ShoppingDetailPage

    companion object {
        /**
         * Puts the page name under SHOPPING_DETAIL_PAGE, and overridePendingTransition(0, 0)
         * removes the switch animation.
         */
        fun launch(activity: Activity, shoppingDetailPage: String) {
            activity.run {
                val intent = Intent(activity, FidoLoadingActivity::class.java).apply {
                    putExtras(bundleOf(SHOPPING_DETAIL_PAGE to shoppingDetailPage))
                }

                startActivity(intent)
                overridePendingTransition(0, 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fido_loading)
        mainTabBar.visibility = View.GONE
        toolbar.hideAppButton()
        setTitle("FIDO驗證中")

        // Only "REFUEL_COIN" and "SHOPPING_MILEAGE" start the flow. Any other name finishes at
        // once, while a missing extra leaves the screen open with nothing running.
        intent.extras?.getString(SHOPPING_DETAIL_PAGE)?.let { page ->
            when (page) {
                "REFUEL_COIN" -> {
                    loginRequestFIDO(ShoppingDetailPage.REFUEL_COIN)
                }
                "SHOPPING_MILEAGE" -> {
                    loginRequestFIDO(ShoppingDetailPage.SHOPPING_MILEAGE)
                }
                else -> {
                    finish()
                }
            }
        }
    }


    private fun loginRequestFIDO(shoppingDetailPage: ShoppingDetailPage) {
        val subscription = AppContainer.apiRepository.memberAuthRequestFIDO(
            AppContainer.secretRepository.accessToken
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // If Data or Qrid is null nothing more happens and the screen stays open. qrid and
                // currentShoppingDetailPage are kept because onSuccess later needs both.
                it.Data?.Qrid?.let { qrid ->
                    // Hand the qrid over to the Fido SDK for checking
                    checkQridWithSDK(qrid = qrid)
                    this.qrid = qrid
                    currentShoppingDetailPage = shoppingDetailPage
                }
            }, {
                Toast.makeText(activity, "FIDO驗證失敗，請再試一次", Toast.LENGTH_SHORT).show()
                finish()
                Timber.d(it)
            })

        // Tracked in compositeDisposable together with the activity's other subscriptions.
        compositeDisposable.add(subscription)
    }

    private fun checkQridWithSDK(qrid: String) {
        fidoDoAuth(qrid)
    }

    /**
     * Success moves on to server confirmation of the stored qrid; state and resultCode are not
     * inspected.
     */
    override fun onSuccess(state: Int, resultCode: String, intent: Intent) {
        super.onSuccess(state, resultCode, intent)
        confirmFidoQrid(qrid)
    }

    override fun onFailed(state: Int, resultCode: String, intent: Intent) {
        super.onFailed(state, resultCode, intent)
        Toast.makeText(activity, "FIDO驗證失敗，請再試一次", Toast.LENGTH_SHORT).show()
        finish()
        Timber.d("Fido login fail")
    }

    private fun confirmFidoQrid(qrid: String) {
        val subscription = AppContainer.apiRepository
            .memberAuthConfirmFIDO(qrid, AppContainer.secretRepository.accessToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The confirmed token replaces the stored access token before
                // ShoppingDetailActivity is launched and this screen finishes.
                AppContainer.secretRepository.saveAccessToken(it.Data.AccessToken)
                Timber.d("Fido login success")
                ShoppingDetailActivity.launch(this, currentShoppingDetailPage)
                finish()
            },
                {
                    Toast.makeText(activity, "FIDO驗證失敗，請再試一次", Toast.LENGTH_SHORT).show()
                    finish()
                    Timber.d(it)
                }
            )

        compositeDisposable.add(subscription)
    }


}

/**
 * Extra key shared by launch and onCreate.
 */
const val SHOPPING_DETAIL_PAGE = "shoppingDetailPage"

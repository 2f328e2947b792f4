/*
 * Shows a full-screen advertisement image with a close button and an optional action button.
 * onCreate inflates the layout, hides the action button when intentPage is empty, and otherwise
 * routes its click by intentMethod and intentPage. It then loads the image or a fallback drawable
 * and clears the window background. Any action click also dismisses the dialog.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.feature.new_notification.NewNotificationActivity
import com.bratetec.member.feature.shopping_detail.ShoppingDetailActivity
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPage
import com.bratetec.member.utils.img_loader.ImgLoader
import timber.log.Timber
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.DialogMainPageAdBinding

class MainPageAdvertiseDialog(
    private val activity: Activity,
    private val buttonStr: String,
    private val intentMethod: String,
    private val intentPage: String,
    private val imgUrl: String
) : Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DialogMainPageAdBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate and used there for image loading.
     */
    private lateinit var adImg: ImageView
    private var closeBtn: ImageView? = null

    init {
        setOwnerActivity(activity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val width = DisplayMetrics().widthPixels
        Timber.i("halfWidth:$width")
        adImg = binding.mainPageAdImg
        closeBtn = binding.adCloseBtn

        // Tapping outside, pressing back, or using the close button all dismiss the dialog.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        binding.adCloseBtn.setOnClickListener { dismiss() }

        if (intentPage.isEmpty()) {
            binding.seeMore.visibility = View.GONE
        } else {
            binding.seeMore.visibility = View.VISIBLE
            binding.seeMore.text = buttonStr
            binding.seeMore.setOnClickListener {
                // intentMethod is checked first. With method "01", intentPage is parsed as a URI
                // and viewed, even if it equals "01". Otherwise, intentPage codes "01" to "03"
                // pick an in-app screen. An unmatched combination just dismisses.
                when {
                    intentMethod == "01" -> {
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(intentPage))
                        try {
                            // A missing handler is only logged, so the dialog still dismisses
                            // below.
                            ContextCompat.startActivity(activity, browserIntent, null)
                        } catch (e: ActivityNotFoundException) {
                            Timber.w(e, "No activity to view: $intentPage")
                        }
                    }
                    intentPage == "01" -> {
                        (activity as? BaseActivity)?.navigateToCouponPage()
                    }
                    intentPage == "02" -> {
                        ShoppingDetailActivity.launch(activity, ShoppingDetailPage.REFUEL_COIN)
                    }
                    intentPage == "03" -> {
                        val messageIntent = Intent(activity, NewNotificationActivity::class.java)
                        ContextCompat.startActivity(activity, messageIntent, null)
                    }
                }
                // Runs after every branch, including a failed browser launch.
                dismiss()
            }
        }

        // A URL that fails URLUtil's check falls back to a local drawable, so the image view is
        // never left without content.
        val checkUrl = URLUtil.isValidUrl(imgUrl)
        Timber.i("checkUrl: $checkUrl")
        Timber.i("imgUrl: $imgUrl")
        if (checkUrl) {
            ImgLoader.displayImage(adImg, imgUrl)
        } else {
            ImgLoader.displayImage(adImg, R.drawable.round_white_background_2)
        }

        // Clears the theme's window background so only the layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

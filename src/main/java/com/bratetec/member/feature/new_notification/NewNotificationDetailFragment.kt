/*
 * Shows one notification in full. The message and its time arrive as fragment arguments and are
 * read back lazily, and initView fills the layout with a category badge, a formatted time, the
 * title, the body, an optional image and an optional action button. Pressing the button goes
 * through showDetailMsgBtn to detailMsgIntentAction, which either opens the message's intentPage
 * as a URL or treats it as a page code and moves to another screen.
 */
package com.bratetec.member.feature.new_notification

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.feature.shopping_detail.ShoppingDetailActivity
import com.bratetec.member.feature.shopping_detail.page.ShoppingDetailPage
import com.bratetec.member.model.api.entity.NotifyHistoryObj
import com.bratetec.member.utils.img_loader.ImgLoader
import com.google.gson.Gson
import java.util.Date
import java.util.Locale
import timber.log.Timber
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.FragmentNewNotificationDetailBinding

/**
 * The empty primary constructor lets the system recreate the fragment; the secondary one only
 * packs the data into arguments.
 */
class NewNotificationDetailFragment() : Fragment() {
    constructor(notifyMsg: NotifyHistoryObj.NotifyMsg, time: String?) : this() {
        arguments = bundleOf("notifyMsg" to Gson().toJson(notifyMsg), "time" to time)
    }
    /**
     * Calls the binding class's static inflate(LayoutInflater) by reflection, with no parent view;
     * being lazy, the first access in onCreateView creates it and later accesses reuse that same
     * instance.
     */
    private val binding: FragmentNewNotificationDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentNewNotificationDetailBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as FragmentNewNotificationDetailBinding
    }
    /**
     * The message (as Gson JSON) and time are kept in the fragment arguments, so a fragment the
     * system recreates reads them back.
     */
    private val notifyMsgItem by lazy(LazyThreadSafetyMode.NONE) { Gson().fromJson(requireArguments().getString("notifyMsg"), NotifyHistoryObj.NotifyMsg::class.java) }
    /**
     * Null when the fragment was created with a null time, and formatDateFromDateString then
     * receives null.
     */
    private val timeItem by lazy(LazyThreadSafetyMode.NONE) { requireArguments().getString("time") }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun initView() {
        val data = notifyMsgItem.msg.data

        // Category codes 02, 03 and 04 each get their own label and badge; any other code,
        // including an empty one, gets the personal-notice style.
        if (data.category == "02") {
            binding.notificationDetailType.text = "活動訊息"
            binding.notificationDetailType.setBackgroundResource(R.drawable.round_notification_activity)
        } else if (data.category == "03") {
            binding.notificationDetailType.text = "維護公告"
            binding.notificationDetailType.setBackgroundResource(R.drawable.round_notification_maintain)
        } else if (data.category == "04") {
            binding.notificationDetailType.text = "專屬訊息"
            binding.notificationDetailType.setBackgroundResource(R.drawable.round_notification_exclusive)
        } else {
            binding.notificationDetailType.text = "個人通知"
            binding.notificationDetailType.setBackgroundResource(R.drawable.round_notification_personal)
        }

        // The time must match the slash pattern in formatDateFromDateString, or parsing throws
        // here and the rest of the view stays unfilled.
        binding.notificationDetailTime.setText(formatDateFromDateString(timeItem))
        binding.notificationDetailTitle.setText(data.msgTitle)
        binding.notificationContent.setText(data.msgBody)

        // The image shows only when the field is non-empty and URLUtil accepts it as a URL; an
        // empty or malformed value hides the image.
        if (data.msgBodyImg.length > 0) {
            binding.notificationDetailImg.visibility = View.VISIBLE
            val checkUrl = URLUtil.isValidUrl(data.msgBodyImg);
            Timber.i("checkUrl: $checkUrl")
            if (checkUrl) {
                ImgLoader.displayImage(
                    binding.notificationDetailImg, data.msgBodyImg
                )
            } else {
                binding.notificationDetailImg.visibility = View.GONE
            }
        } else {
            binding.notificationDetailImg.visibility = View.GONE
        }

        // a bare image folder URL means the message has no image
        if (data.msgBodyImg == "https://media-test.example/AppImage/") {
            binding.notificationDetailImg.visibility = View.GONE
        } else if (data.msgBodyImg == "https://media.example/AppImage/") {
            binding.notificationDetailImg.visibility = View.GONE
        }

        // The button is set up only for frame codes 01 and 02; for any other frame its visibility
        // stays as the layout declares it.
        if (data.frame == "01" || data.frame == "02") {
            if (data.buttonText.length > 0) {
                binding.notificationDetailButton.text = data.buttonText
                binding.notificationDetailButton.visibility = View.VISIBLE

                binding.notificationDetailButton.setOnClickListener {
                    showDetailMsgBtn(data)
                }
            } else {
                binding.notificationDetailButton.visibility = View.GONE
            }
        }
    }

    private fun showDetailMsgBtn(msgDetail: NotifyHistoryObj.MsgDetail) {
        // activity is null once the fragment is detached, and the click then does nothing.
        activity?.let { fragmentActivity ->
            detailMsgIntentAction(fragmentActivity, msgDetail)
        }
    }

    private fun detailMsgIntentAction(activity: Activity, msgDetail: NotifyHistoryObj.MsgDetail) {
        // Method 01 treats intentPage as a URL for any app that handles ACTION_VIEW; when no app
        // handles it, the failure is logged instead of crashing the screen.
        if (msgDetail.intentMethod == "01") {
            val openUrl = Intent(Intent.ACTION_VIEW, Uri.parse(msgDetail.intentPage))
            try {
                ContextCompat.startActivity(activity, openUrl, null)
            } catch (e: ActivityNotFoundException) {
                Timber.w(e, "No activity handles intentPage")
            }
        } else {
            // Otherwise intentPage is a page code: 01 opens coupons, 02 opens the refuel page of
            // the shopping detail screen and 03 opens the notification list; any other code does
            // nothing.
            when (msgDetail.intentPage) {
                "01" -> {
                    (activity as? BaseActivity)?.let {
                        // Only a BaseActivity host offers navigateToCouponPage, so under any other
                        // activity code 01 does nothing.
                        it.navigateToCouponPage()
                    }
                }
                "02" -> {
                    //openRefuel
                    ShoppingDetailActivity.launch(
                        activity,
                        ShoppingDetailPage.REFUEL_COIN
                    )
                }
                "03" -> {
                    val launchMain =
                        Intent(activity, NewNotificationActivity::class.java)
                    ContextCompat.startActivity(activity, launchMain, null)
                }
            }

        }
    }

    /**
     * Parses the slash pattern and formats it again to minute precision, dropping the last field,
     * so a value ending 14:05:30 comes back ending 14:05; null or unmatched input throws from
     * parse.
     */
    fun formatDateFromDateString(inputDate: String?): String {
        val parser = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:SS", Locale.getDefault())
        val formatter = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val date: Date = parser.parse(inputDate)
        return formatter.format(date)
    }
}

/*
 * Runs a notification screen that swaps a list fragment and a detail fragment in one container and
 * sends read or delete status changes through the view model. The request date and time strings
 * are taken once from the timestamp provider when the activity is built, and every fetch in this
 * activity reuses them. Opening a detail marks that message read in the cached list at once, but
 * only queues the read status in readMsgList. That queue is sent when back is pressed while the
 * list fragment is showing. Toolbar buttons switch between an edit text on the list and a delete
 * icon on the detail, and bulk read or delete actions come from a bottom sheet.
 */
package com.bratetec.member.feature.new_notification

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evlavan.views.FreeTextView
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.data.remote.rest.request.MsgStatusListRequestBody
import com.bratetec.member.extension.safeShow
import com.bratetec.member.model.api.entity.NotifyHistoryObj
import com.bratetec.member.ui.dialog.CommonDialog
import com.bratetec.member.ui.dialog.NaConfirmDialog
import com.bratetec.member.ui.view.NotificationDeleteView
import com.bratetec.member.utils.coupon_api_throttler.ThrottleTimestampProvider
import com.bratetec.member.utils.coupon_api_throttler.ThrottleTimestampProviderDefaultImpl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.ActivityNewNotificationBinding

class NewNotificationActivity : BaseActivity() {

    private val binding: ActivityNewNotificationBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityNewNotificationBinding.inflate(layoutInflater) }
    private var menuEditText: FreeTextView?=null
    private var notificationDeleteView: NotificationDeleteView?=null
    private val viewModel by viewModel<NewNotificationViewModel>()
    /**
     * Read entries gathered as details are opened and held until back on the list sends them in
     * one update. The delete paths take entries out so a deleted message is not also sent as read.
     */
    private var readMsgList = arrayListOf<MsgStatusListRequestBody>()


    // http request parameter timestamp
    var timestampProvider: ThrottleTimestampProvider = ThrottleTimestampProviderDefaultImpl()
    /**
     * Set in the property initializer, so the timestamp is fixed at construction and is not
     * refreshed by later fetches.
     */
    val requestTimestamp = timestampProvider.getCurrentTime()
    val requestDate  = convertLongToDate(requestTimestamp)
    /**
     * Both formats use the default time zone, so a provider time of 14:05:09 local gives
     * requestTime 140509 and requestDate the matching yyyyMMdd day.
     */
    val requestTime  = convertLongToTime(requestTimestamp)

    /**
     * initView must run before initListener, because the listeners attach through null-safe calls
     * to menu views that initView creates. In the other order they would be skipped without any
     * error.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_notification)
        initView()
        initListener()
        initViewModel()
        getMainTabBar().visibility = View.GONE
        viewModel.getMessage(requestDate, requestTime)
        showNotificationList()
    }

    fun initViewModel() {
        // Any emission of the update result triggers a refetch with the same fixed date and time.
        viewModel.updateStatus.observe(this){
            viewModel.getMessage(requestDate, requestTime)
        }

    }

    fun initListener() {
        menuEditText?.setOnClickListener{
            val view = layoutInflater.inflate(R.layout.bottom_sheet_new_notification, binding.root, false)
            val bottomSheetDialog = BottomSheetDialog(this,R.style.AppBottomSheetDialogTheme)
            bottomSheetDialog.setContentView(view)
            bottomSheetDialog.show()
            // 全部視為已讀
            val readAllView = view.findViewById<LinearLayout>(R.id.readAllLinear)!!
            readAllView.setOnClickListener {
                // The read-all request is one entry with status R, not one entry per message.
                val readAllList:List<MsgStatusListRequestBody> = listOf(
                    MsgStatusListRequestBody(notifyDate = "", notifyTime = "", status = "R")
                )
                Timber.i("notificationReadAll-> notifyDate:${readAllList.first().notifyDate},notifyTime:${readAllList.first().notifyTime},status:${readAllList.first().status}")
                // The request is sent only when the cached list holds at least one message. A null
                // or empty list just closes the sheet.
                if(viewModel.msgObj.value!=null && viewModel.msgObj.value?.size!! > 0){
                    viewModel.updateMessagesStatus(readAllList)
                    viewModel.getMessage(requestDate, requestTime)
                }
                bottomSheetDialog.dismiss()
            }
            // 全部刪除
            val deleteAllView = view.findViewById<LinearLayout>(R.id.deleteAllLinear)!!
            deleteAllView.setOnClickListener {
                // The bulk delete waits for confirmation. The dialog can only be closed through
                // its buttons because of the two calls after it.
                val dilalog = NaConfirmDialog.showSelf(
                    context = this, title = "提醒您", yesText = "確定", noText = "取消", message = "您是否確定要將所有訊息刪除嗎？"
                ) { dialog, which ->
                    when(which){
                        DialogInterface.BUTTON_POSITIVE->{
                            val deleteAllList:List<MsgStatusListRequestBody> = listOf(
                                MsgStatusListRequestBody(notifyDate = "", notifyTime = "", status = "D")
                            )
                            Timber.i("notificationDeleteAll-> notifyDate:${deleteAllList.first().notifyDate},notifyTime:${deleteAllList.first().notifyTime},status:${deleteAllList.first().status}")
                            readMsgList.clear()   // 全部刪除時，刪除未送出的已讀資訊
                            viewModel.updateMessagesStatus(deleteAllList)
                            viewModel.getMessage(requestDate, requestTime, true)
                            dialog.dismiss()
                            bottomSheetDialog.dismiss()
                        }
                        DialogInterface.BUTTON_NEGATIVE->{
                            dialog.dismiss()
                        }
                    }
                }
                dilalog.setCanceledOnTouchOutside(false)
                dilalog.setCancelable(false)
            }
            // 取消
            val cancelView = view.findViewById<LinearLayout>(R.id.cancelLinear)!!
            cancelView.setOnClickListener {
                bottomSheetDialog.dismiss()
            }
        }
        notificationDeleteView?.setOnClickListener{
            CommonDialog(activity = this, cancellable = false) {
                setMsg("您是否確定要將此訊息刪除嗎？")
                positiveButton(text = "確定") {
                    // Uses the message that showNotificationDetail stored in detailMsg, which is
                    // the one currently open.
                    val notifyMsg =  viewModel.detailMsg.value
                    if (notifyMsg != null) {
                        val singleDeleteList: List<MsgStatusListRequestBody> = listOf(
                            MsgStatusListRequestBody(notifyDate= notifyMsg.notifyDate, notifyTime= notifyMsg.notifyTime, status="D")
                        )
                        Timber.i("notificationDeleteView-> notifyDate:${singleDeleteList.first().notifyDate},notifyTime:${singleDeleteList.first().notifyTime},status:${singleDeleteList.first().status}")
                        // Matches the queued read entry by date and time, so it is dropped before
                        // the delete for the same message is sent.
                        val readedMsg= readMsgList.first { it.notifyDate ==  notifyMsg.notifyDate
                                && it.notifyTime ==  notifyMsg.notifyTime }
                        if(readMsgList.contains(readedMsg)) readMsgList.remove(readedMsg)  // 刪除尚未送出已讀資訊
                        viewModel.updateMessagesStatus(singleDeleteList)
                        viewModel.getMessage(requestDate, requestTime)

                    }
                    // Runs after confirming whether or not a message was set, and leaves the
                    // detail through this activity's back handling.
                    this@NewNotificationActivity.onBackPressed()
                }
                negativeButton("取消"){}
            }.safeShow()
        }
    }

    fun initView() {

        // Adds the delete icon first and keeps a reference to it through also. showEditText then
        // hides it so the list starts with only the edit text visible.
        addOptionsMenu(NotificationDeleteView(this).also { notificationDeleteView = it }, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        menuEditText = addOptionsMenu(FreeTextView(this)) as FreeTextView

        showEditText()
        menuEditText?.apply {
            setTextColor(Color.parseColor("#231815"))
            setTextSize(16f)
            text = "編輯"
        }
        title = "訊息"
    }

    /**
     * The tag is the one onBackPressed looks up to decide whether leaving the list should flush
     * the queued read entries.
     */
    fun showNotificationList(){
        getToolbar().showBackButton()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.notificationFrg,
            NotificationListFragment(),
            "new_notification_list"
        )
        transaction.addToBackStack(null)
        transaction.commit()
    }

    fun showNotificationDetail(notifyMsg: NotifyHistoryObj.NotifyMsg) {
        showDeleteIcon()
        val singleReadMsg: List<MsgStatusListRequestBody> = listOf(MsgStatusListRequestBody(notifyDate= notifyMsg.notifyDate, notifyTime= notifyMsg.notifyTime, status="R"))
        // Stops the same message being queued twice, so far as contains can compare the request
        // bodies.
        if(!readMsgList.contains(singleReadMsg.first())) readMsgList.add(singleReadMsg.first())
        viewModel.detailMsg.value = notifyMsg
        val msgList = viewModel.msgObj.value

        // Copies the cached messages, with the opened one switched to status R in place, into a
        // new list. Assigning that list to msgObj gives observers a fresh value, so the list shows
        // it as read without refetching.
        val list = mutableListOf<NotifyHistoryObj.NotifyMsg>()
        if (msgList != null) {
            msgList.forEach{
                if(it.notifyDate ==  notifyMsg.notifyDate && it.notifyTime ==  notifyMsg.notifyTime){
                    it.status = "R"
                    Timber.i("showNotificationDetail-> notifyDate:${it.notifyDate},notifyTime:${it.notifyTime},status:${it.status}")
                    list.add(it)
                }else{
                    list.add(it)
                }
            }
            viewModel.msgObj.value = list
        }
        val transaction =supportFragmentManager.beginTransaction()

        transaction.replace(
            R.id.notificationFrg,
            NewNotificationDetailFragment(notifyMsg, formatDateFromDateString(notifyMsg.notifyDate+" "+notifyMsg.notifyTime)),
            "new_notification_detail"
        )
        transaction.addToBackStack(null)
        transaction.commit()
        viewModel.testNum.value = 1
    }

    private fun showEditText(){
        menuEditText?.visibility = View.VISIBLE
        notificationDeleteView?.visibility = View.GONE
    }

    private fun showDeleteIcon(){
        menuEditText?.visibility = View.GONE
        notificationDeleteView?.visibility = View.VISIBLE
    }

    /**
     * Checks the detail first: backing out of a detail removes it and restores the edit text.
     * Backing out of the list removes it and flushes the queued read entries in one status update.
     */
    override fun onBackPressed() {
        val notificationListFrg = supportFragmentManager.findFragmentByTag("new_notification_list")
        val newNotificationDetailFrg = supportFragmentManager.findFragmentByTag("new_notification_detail")
        when{
            newNotificationDetailFrg != null -> {
                supportFragmentManager.beginTransaction().remove(newNotificationDetailFrg).commit()
                showEditText()
            }
            notificationListFrg != null ->{
                supportFragmentManager.beginTransaction().remove(notificationListFrg).commit()
                // Skips the update call when no detail was opened or a delete emptied the queue.
                if(!readMsgList.isNullOrEmpty()){
                    viewModel.updateMessagesStatus(readMsgList)
                }
                super.onBackPressed()
            }
        }
        super.onBackPressed()
    }


    /**
     * Parses the joined date and time with the input pattern and reformats it with slashes and
     * colons. Text that does not fit the input pattern makes parse throw a ParseException.
     */
    fun formatDateFromDateString(inputDate: String): String {
        val sdfInput = SimpleDateFormat("yyyyMMdd HHmmSS", Locale.getDefault())
        val sdfOutput = SimpleDateFormat("yyyy/MM/dd HH:mm:SS", Locale.getDefault())
        val date = sdfInput.parse(inputDate)
        return sdfOutput.format(date)
    }

    /**
     * Formats the epoch milliseconds as yyyyMMdd in the default time zone and locale, giving the
     * date string the fetch requests use.
     */
    fun convertLongToDate(time: Long): String {
        val date = Date(time)
        val format = SimpleDateFormat("yyyyMMdd")
        return format.format(date)
    }

    /**
     * Same conversion as convertLongToDate but keeps only hours, minutes and seconds as HHmmss.
     */
    fun convertLongToTime(time: Long): String {
        val date = Date(time)
        val format = SimpleDateFormat("HHmmss")
        return format.format(date)
    }
}

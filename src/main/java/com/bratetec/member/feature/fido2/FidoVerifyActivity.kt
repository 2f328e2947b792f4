/*
 * Runs the FIDO enrollment screen: it takes an SMS code and an optional three-digit referral code,
 * asks the server for a registration qrid, passes that id to fidoDoReg, and confirms it with the
 * server from the overridden onSuccess callback. The qrid field carries the id from getFidoQrid to
 * onSuccess. The dialog field holds the loading dialog opened in getFidoQrid, so each later
 * failure path, or the confirm call's doFinally, can dismiss it. The SMS button starts a
 * five-minute countdown that keeps it disabled, and countDownOnFinish restores it. Most server
 * errors show an alert whose button sends the user back to FidoIntroActivity.
 */
package com.bratetec.member.feature.fido2

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bratetec.member.AppContainer
import com.bratetec.member.base.BaseActivity
import com.bratetec.member.extension.requestFocusAndShowKeyboard
import com.bratetec.member.feature.member.NaMemberActivity
import com.bratetec.member.ui.dialog.LoadingDialog
import com.bratetec.member.ui.dialog.NaAlertDialog
import com.bratetec.member.ui.view.CommonButton
import com.bratetec.member.ui.view.password_input.PaymentPasswordInputDisplayView
import com.bratetec.member.ui.view.password_input.PaymentPasswordInputListenerView
import com.bratetec.member.utils.PaymentPasswordBlockAppearanceGenerator
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date
import timber.log.Timber
import tw.com.bratetec.member.R

class FidoVerifyActivity : BaseActivity() {
    /**
     * Display half of the referral code input; its getUserInput value is sent as promoteCode in
     * confirmFidoQrid. It is assigned in onCreate before any button can trigger that call.
     */
    lateinit var referCodes: PaymentPasswordInputDisplayView
    /**
     * Created only when the SMS button is pressed, so code that may run before that point must
     * check isInitialized.
     */
    private lateinit var countdownTimer: CountDownTimer
    /**
     * Empty until getFidoQrid succeeds; onSuccess reads it because the callback itself is not
     * handed the id.
     */
    private var qrid: String = ""
    /**
     * The loading dialog; it stays open through the whole registration step until an error path or
     * confirmFidoQrid dismisses it.
     */
    private var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fido_verify)
        setTitle("身份認證")
        mainTabBar.visibility = View.GONE
        toolbar.showBackButton()
        val terms: TextView = findViewById(R.id.terms)!!
        val str = "請詳細閱讀「星河能源行FIDO生物辨識免密碼快速登入服務條款」，當您使用星河能源行APP視同您已了解並同意本服務。"
        val spannableString: Spannable = SpannableString(str )
        // Colors the text from index 5 (the opening bracket) up to, but not including, index 30 in
        // light blue, marking the terms title inside the sentence.
        spannableString.setSpan(
            ForegroundColorSpan(
                resources.getColor(
                    R.color.light_blue
                )
            ), 5, 30, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        terms.text = spannableString
        terms.setOnClickListener {
            showChangePasswordAlert()
        }
        referCodes = findViewById(R.id.referCode)!!
        val referCodeInputInterceptorView =
            findViewById<PaymentPasswordInputListenerView>(R.id.referCodeInputInterceptorView)!!
        val btnSmsCode = findViewById<CommonButton>(R.id.btnSmsCode)!!
        val btnNext = findViewById<CommonButton>(R.id.btnNext)!!
        val smsCode: EditText = findViewById(R.id.smsCode)!!
        val phoneNumber: TextView = findViewById(R.id.phoneNumber)!!
        val referCodeBox: LinearLayout = findViewById(R.id.referCodeBox)!!
        // Fires immediately; the referral box's visibility is settled later on the main thread
        // when the response arrives.
        checkIfFirstRegistration(referCodeBox)
        setupPasswordInputView(referCodes, referCodeInputInterceptorView)
        phoneNumber.text = AppContainer.userCacheData.getUserHiddenPhoneNo()
        smsCode.requestFocusAndShowKeyboard()
        btnSmsCode.setOnClickListener {
            countdown(btnSmsCode)
            sendFidoSms(btnSmsCode)
        }
        btnNext.setOnClickListener {
            // Only a null or empty field is rejected here; a code made only of spaces passes this
            // check and is trimmed to empty in getFidoQrid.
            if (smsCode.text.isNullOrEmpty()) {
                NaAlertDialog.showSelf(this, "您未輸入驗證碼，請重新再試。")
            } else getFidoQrid(smsCode)
        }
    }

    /**
     * Any successful response hides the referral code box and any error shows it, so the referral
     * input appears only when this lookup fails.
     */
    private fun checkIfFirstRegistration(referCodeBox: LinearLayout) {
        val disposable =
            AppContainer.apiRepository.memberRegisterInfoFido(AppContainer.secretRepository.accessToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    referCodeBox.visibility = View.GONE
                }, {
                    referCodeBox.visibility = View.VISIBLE
                })

        this.compositeDisposable.add(disposable)
    }

    private fun getFidoQrid(smsCode: EditText) {
        dialog = LoadingDialog.show(this)
        val disposable =
            AppContainer.apiRepository.memberRegisterRequestFido(
                AppContainer.secretRepository.accessToken,
                smsCode.text.toString().trim()
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stored for onSuccess before registration starts, because the SDK callback
                    // does not carry the id.
                    qrid = it.Data.Qrid

                    checkQridWithSDK(it.Data.Qrid)
                }, {
                    dialog?.dismiss()
                    // Keeps the text after the first "message=", or the whole message if that
                    // marker is absent; a null message falls back to the generic error text. For
                    // example, "HTTP 400 message=X" becomes "X".
                    val errorString = it?.message?.substringAfter("message=") ?: "發生錯誤"

                    NaAlertDialog.showSelf(
                        activity,
                        "系統提示",
                        errorString,
                        "確定",
                        DialogInterface.OnClickListener { _, _ ->
                            if (errorString == "簡訊發送次數已達上限，請於明天再試一次") {
                                routeToHomePage()
                            } else if (errorString != "您的驗證碼輸入錯誤，請重新再試。") {
                                directToStartOfFlow()
                            }
                        }
                    )
                    Timber.d(it)

                })
        this.compositeDisposable.add(disposable)
    }

    private fun checkQridWithSDK(qrid: String) {
        fidoDoReg(qrid)
    }

    /**
     * The state, result code and intent are ignored; success is taken as the signal to confirm the
     * stored qrid while the loading dialog is still open.
     */
    override fun onSuccess(state: Int, resultCode: String?, intent: Intent?) {
        confirmFidoQrid(qrid)
    }

    override fun onFailed(state: Int, resultCode: String?, intent: Intent?) {
        dialog?.dismiss()
        // resultCode is interpolated into the title, so a null code shows as "(null)".
        NaAlertDialog.showSelf(
            this,
            "FIDO失敗，請再試一次 ($resultCode)",
            "",
            "確定",
            DialogInterface.OnClickListener { _, _ ->
                directToStartOfFlow()
            },
        )
    }

    private fun confirmFidoQrid(qrid: String) {
        // The referral input is read regardless of whether referCodeBox is visible.
        val disposable =
            AppContainer.apiRepository.memberRegisterConfirmFido(
                AppContainer.secretRepository.accessToken,
                qrid,
                promoteCode = referCodes.getUserInput()
            ).observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    dialog?.dismiss()
                }
                .subscribe({
                    // A null Data skips saving the id and the enabled flag, but the activated
                    // screen still opens below.
                    it.Data?.let {
                        AppContainer.secretRepository.saveFidoId(it.Id)
                        AppContainer.secretRepository.isFidoEnabled = true
                    }

                    startActivity(Intent(activity, FidoActivatedActivity::class.java))
                }, {
                    val errorString = it?.message?.substringAfter("message=") ?: "發生錯誤"


                    NaAlertDialog.showSelf(
                        activity, "系統提示",
                        errorString,
                        "確定",
                        DialogInterface.OnClickListener { _, _ ->
                            directToStartOfFlow()
                        }
                    )
                    Timber.d(it)
                })

        this.compositeDisposable.add(disposable)
    }

    private fun sendFidoSms(button: CommonButton) {
        val disposable =
            AppContainer.apiRepository.memberGetVerifyCode(
                AppContainer.secretRepository.accessToken,
                null
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("####: ${it.Message}")
                }, {
                    // Re-enables the button at once. The click handler always starts the countdown
                    // before calling this, so the timer is initialized when it is cancelled.
                    countDownOnFinish(button)
                    val errorString = it?.message?.substringAfter("message=") ?: "發生錯誤"

                    NaAlertDialog.showSelf(
                        activity,
                        "系統提示",
                        errorString,
                        "確定",
                        DialogInterface.OnClickListener { _, _ ->
                            directToStartOfFlow()
                        }
                    )
                    Timber.d(it)
                })

        this.compositeDisposable.add(disposable)
    }

    private fun setupPasswordInputView(
        referCodes: PaymentPasswordInputDisplayView,
        referCodeInputInterceptorView: PaymentPasswordInputListenerView
    ) {
        // Both views are set to 3 digits; the display and the listener must agree on the count for
        // the appearances to line up.
        referCodes.digitCount = 3
        // Starts from empty input so three blank blocks are drawn before anything is typed.
        referCodes.updateAppearances(
            PaymentPasswordBlockAppearanceGenerator.generate(
                "",
                referCodes.digitCount
            )
        )
        // Tapping the visible blocks moves focus to the hidden listener view, which receives the
        // keystrokes.
        referCodes.setOnClickListener {
            referCodeInputInterceptorView.requestFocusAndShowKeyboard()
        }
        referCodeInputInterceptorView.digitCount = 3
        // With masking off, the typed referral digits are shown as entered.
        referCodeInputInterceptorView.isInputMaskEnabled = false
        // cursorIndex is unused; each change just redraws the display view from the listener's
        // block appearances.
        referCodeInputInterceptorView.callback = PaymentPasswordInputListenerView.Callback { cursorIndex, passwordBlockAppearances ->
            referCodes.updateAppearances(passwordBlockAppearances)
        }
    }

    private fun countdown(button: CommonButton) {
        // 300000 ms is five minutes, ticking once per second.
        countdownTimer = object : CountDownTimer(300000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Reapplied on every tick, so the button stays disabled for the whole countdown.
                button.isClickable = false
                // The remaining milliseconds are formatted as a clock time; in a time zone with a
                // whole-hour offset, 299000 ms shows as "04:59".
                button.text = SimpleDateFormat("mm:ss").format(Date(millisUntilFinished))
                button.isEnabled = false
            }

            override fun onFinish() {
                countDownOnFinish(button)
            }
        }
        countdownTimer.start()
    }

    private fun countDownOnFinish(button: CommonButton) {
        // Shared by onFinish and the SMS error path; cancelling an already finished timer here has
        // no further effect.
        countdownTimer.cancel()
        button.isClickable = true
        button.isEnabled = true
        button.text = "發送驗證碼"
    }

    override fun onDestroy() {
        // The guard is needed because a user who never pressed the SMS button leaves the lateinit
        // timer unassigned.
        if (::countdownTimer.isInitialized) countdownTimer.cancel()
        super.onDestroy()
    }

    private fun directToStartOfFlow() {
        val enableFidoIntent = Intent(activity, FidoIntroActivity::class.java)
        // If FidoIntroActivity is already in the back stack, CLEAR_TOP finishes every activity
        // above it, including this one.
        enableFidoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(enableFidoIntent)
    }

    private fun routeToHomePage() {
        val routeInstance = Intent(activity, NaMemberActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK empties the current task, so NaMemberActivity becomes its
            // only activity and Back cannot return into this flow.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(routeInstance)
    }

    /**
     * Opened by tapping the terms line; shows the full terms text with a single close button and
     * no click action.
     */
    private fun showChangePasswordAlert() {
        NaAlertDialog.showSelf(
            activity,
            "星河能源行FIDO 生物辨識快速登入服務條款",
            "" +
                    "1. 當您同意以此行動裝置作為與星河能源行股份有限公司約定之設備，" +
                    "並以符合 FIDO 認證標準之生物特徵辨識" +
                    "(如指紋、臉部等)進行快速登入取代原有之身分驗證方式，" +
                    "並同意以此快速登入服務登入後所辦理之各項交易視為您" +
                    "本人親自交易，星河能源行無庸另行查證。" +
                    "\n" +
                    "2. FIDO 行動身分驗證(Fast Identity Online，FIDO)："+
                    "係指採用國際組織FIDO 聯盟所建立之國際級標準，以非對稱金鑰技術為基礎之技術，提升快速登入與交易安全性之驗證方式，更多資訊請參考 https://fidoalliance.org。" +
                    "\n" +
                    "3. 當您啟用生物特徵辨識進行快速登入服務，視為您同意將此行動裝置內建之生物特徵作為您快速登入時比對之依據，" +
                    "並知悉星河能源行股份有限公司並未儲存生物特徵資料，且與行動裝置廠商並無任何關係，如行動裝置之生物辨識功能發生任何問題，將逕洽行動裝置廠商處理。" +
                    "\n" +
                    "4. 為維護交易安全，不允許行動裝置越獄或 Root 使用FIDO " +
                    "生物辨識快速登入服務，並請妥善保管此行動裝置，不儲存他人之生物特徵於此行動裝置且不得以任何方式讓與或轉讓他人使用，如有違背，所衍生之爭議，概由本人自負。" +
                    "\n" +
                    "5. 此行動裝置僅得設定本人1 人之FIDO 生物辨識快速登入服務，如您欲取消快速登入服務，請登入星河能源行APP，點選設定/「關閉」FIDO 生物辨識服務，以確保您的權益。" +
                    "當您移除或重新下載星河能源行APP、或於其他行動裝置重新登入、或更換APP密碼、或快速登入錯誤次數連續達5次、或達行動裝置系統允許錯誤次數上限等，" +
                    "則原已開通FIDO生物辨識快速登入服務即自動註銷，如欲重新使用FIDO服務，請重新於星河能源行APP內重新設定「啟用」FIDO生物辨識服務。" +
                    "\n" +
                    "6. 為保障您的權益請妥善保管已註冊行動裝置，如有遺失、滅失、被竊或其他喪失占有等情形時，應儘速將已註冊行動裝置設定之裝置綁定、FIDO 生物辨識快速登入服務辦理取消、關閉手續。如未辦理前述手續前而遭冒用，視為您本人所親為。\n"+
                    "" +
                    "7.  行動身分驗證(FIDO)之驗證技術目前僅支援iOS 15以上版本與Android7.0以上版本，如您的行動裝置之版本不符，則無法使用本服務。" +
                    "\n" +
                    "8. 當您註冊完成或開始使用本服務時，即表示您已閱讀、了解並同意接受本服務條款之所有內容。如果您不同意本服務條款的內容，您應立即停止使用本服務。另行公告之本服務條款修改或變更亦均併入屬於本服務條款之一部分。星河能源行有權於任何時間修改或變更本服務條款之內容，並公告於本公司網站上，請您隨時注意該等修改或變更。若您於任何修改或變更後繼續使用本服務，則視為您已閱讀、了解並同意接受該等修改或變更。" +
                    "",
            "關閉",
            null
        )
    }
}

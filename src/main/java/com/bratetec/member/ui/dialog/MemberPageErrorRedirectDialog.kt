/*
 * Offers a non-cancellable choice of three destinations and reports the tapped one to a callback
 * as a UserAction. Callers go through show, which builds the dialog, attaches the callback, sets
 * the member card button's visibility from stored preferences, then displays it. No button
 * dismisses the dialog itself, so closing it or navigating away is left to the callback.
 */
package com.bratetec.member.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.evlavan.easydatabase.EasySharedPreference
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.DialogMemberPageErrorRedirectBinding

class MemberPageErrorRedirectDialog(activity: Activity) : Dialog(activity, R.style.CommonDialog) {

  enum class UserAction {
    DIRECT_TO_MEMBER_CARD,
    DIRECT_TO_COUPON_PAGE,
    DIRECT_TO_NPC_PAY,
  }
  companion object {
    fun show(activity: Activity, callback: Callback): Dialog {
      val dialog = MemberPageErrorRedirectDialog(activity)
      dialog.callback = callback

      // Touching binding below inflates the layout before onCreate. onCreate then sets that same
      // view as content, so the visibility chosen here is kept.
      val preference = EasySharedPreference(activity)
      // Hide the member card shortcut when no card number is stored
      dialog.binding.btnDirectToMemberCard.visibility =
        if (preference.getString("DmemberCardNo", "0") == "0") View.GONE else View.VISIBLE

      dialog.show()
      return dialog
    }
  }

  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    DialogMemberPageErrorRedirectBinding.inflate(layoutInflater)
  }

  init {
    setOwnerActivity(activity)
  }

  fun interface Callback {
    fun onActionButtonClicked(action: UserAction)
  }

  private var callback: Callback? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    // Back presses and outside taps are both blocked, so leaving the dialog depends on how the
    // callback handles a button.
    setCancelable(false)
    setCanceledOnTouchOutside(false)

    binding.btnDirectToMemberCard.setOnClickListener {
      callback?.onActionButtonClicked(UserAction.DIRECT_TO_MEMBER_CARD)
    }
    binding.btnDirectToCouponPage.setOnClickListener {
      callback?.onActionButtonClicked(UserAction.DIRECT_TO_COUPON_PAGE)
    }
    binding.btnDirectToNpcPay.setOnClickListener {
      callback?.onActionButtonClicked(UserAction.DIRECT_TO_NPC_PAY)
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // After detach, taps reach no callback. A fresh show call builds a new dialog with its own
    // callback.
    callback = null
  }
}

/*
 * Shows a dialog holding one image loaded from imgUrl and forwards taps on that image to an
 * optional listener. The listener is cleared when the dialog leaves the window, so a reshown
 * instance needs it set again.
 */
package com.bratetec.member.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.evlavan.easyclass.imageloader.ImageLoader
import tw.com.bratetec.member.R
import tw.com.bratetec.member.databinding.DialogMaintainImgBinding

class MaintainingDialog(
        context: Context,
        private val imgUrl: String
) : Dialog(context, R.style.com_anim_dialog) {

    /**
     * The first access in onCreate inflates this. NONE skips locking, so it must only be touched
     * from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DialogMaintainImgBinding.inflate(layoutInflater) }

    var listener: MaintainImageClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.maintainImage.setOnClickListener { listener?.onMaintainImageClicked() }
        ImageLoader
                .getInstance(context, R.drawable.none)
                .displayImage(imgUrl, binding.maintainImage, false)
    }

    override fun onDetachedFromWindow() {
        this.listener = null
        super.onDetachedFromWindow()
    }

    interface MaintainImageClickListener{
        fun onMaintainImageClicked()
    }
}

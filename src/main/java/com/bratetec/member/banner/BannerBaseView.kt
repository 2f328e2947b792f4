/*
 * Abstract FrameLayout base for banners that can observe an AndroidX lifecycle: each lifecycle
 * callback here only logs its own name under TAG, so any real start, pause or cleanup work belongs
 * in subclass overrides. onAttachedAction from BannerActionListener is left abstract. The three
 * constructors match the standard View ones, so subclasses can be created in code or inflated from
 * XML.
 */
package com.bratetec.member.banner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class BannerBaseView : FrameLayout, DefaultLifecycleObserver, BannerActionListener {
    private val TAG = "BannerBaseView"

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    override fun onCreate(owner: LifecycleOwner) {
        Log.d(TAG, "onCreate")
    }

    override fun onStart(owner: LifecycleOwner) {
        Log.d(TAG, "onStart")
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.d(TAG, "onResume")

    }

    override fun onPause(owner: LifecycleOwner) {
        Log.d(TAG, "onPause")

    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d(TAG, "onStop")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Log.d(TAG, "onDestroy")
    }
}

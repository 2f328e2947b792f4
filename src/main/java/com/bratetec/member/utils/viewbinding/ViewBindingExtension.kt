/*
 * Lazy delegates that build a view binding of type T on first read. Activity, Fragment and Dialog
 * call T's static inflate(LayoutInflater) with their own layoutInflater to create a new view tree,
 * while View and ViewHolder call T's static bind(View) on a view that already exists.
 */
package com.bratetec.member.utils.viewbinding

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.LazyThreadSafetyMode

/**
 * 這裡都使用 lazy(LazyThreadSafetyMode.NONE) 可避免 lazy 物件每次存取都提取 ReentrantLock 來確保 Thread Safe
 * NONE 模式假設物件的存取都發生在同一 Thread
 *
 * view binding 採用 reflection 版本
 */

inline fun <reified T> Activity.viewBinding(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {
        // getMethod throws NoSuchMethodException on first read if T has no public
        // inflate(LayoutInflater).
        val inflateMethod = T::class.java.getMethod("inflate", LayoutInflater::class.java)
        // The receiver is null, so inflate must be static; the caller still has to show the
        // binding's root, for example through setContentView.
        inflateMethod.invoke(null, this.layoutInflater) as T
    }
}

inline fun <reified T> Fragment.viewBinding(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {
        val inflateMethod = T::class.java.getMethod("inflate", LayoutInflater::class.java)
        inflateMethod.invoke(null, this.layoutInflater) as T
    }
}

inline fun <reified T> Dialog.viewBinding(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {
        val inflateMethod = T::class.java.getMethod("inflate", LayoutInflater::class.java)
        inflateMethod.invoke(null, this.layoutInflater) as T
    }
}

inline fun <reified T> View.viewBinding(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {
        // bind wraps an already inflated view, so this delegate must be read only after the view's
        // children exist.
        val method = T::class.java.getMethod("bind", View::class.java)
        method.invoke(null, this) as T
    }
}

inline fun <reified T> RecyclerView.ViewHolder.viewBinding(): Lazy<T> {
    return lazy(LazyThreadSafetyMode.NONE) {
        val method = T::class.java.getMethod("bind", View::class.java)
        // Binds itemView, so T must match the layout of the holder's whole row.
        method.invoke(null, itemView) as T
    }
}

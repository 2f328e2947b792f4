/*
 * Binds an Rx Disposable to a component by delegating to the component's bind.
 */
@file:JvmName("DisposableUtils")

package com.bratetec.member.extension

import com.bratetec.member.base.DisposableComponent
import io.reactivex.disposables.Disposable

fun Disposable.bind(component: DisposableComponent) {
    component.bind(this)
}

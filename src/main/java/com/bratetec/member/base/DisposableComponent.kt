/*
 * Contract for owners that take over disposal of bound subscriptions.
 */
package com.bratetec.member.base

import io.reactivex.disposables.Disposable

interface DisposableComponent {
    fun bind(disposable: Disposable)
}

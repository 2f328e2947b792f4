/*
 * Wraps each detail-page block and button label in a composable lambda instance under a fixed
 * integer key. The wrappers are object-level vals, created once when the object is first accessed,
 * so every caller reuses the same instance.
 */
package com.bratetec.member.feature.my_coupon.detail_page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Keyed composable lambda instances shared by the coupon-given detail screen.
object `ComposableSingletons$CouponGivenDetailScreenKt` {
        /**
         * The int is the key the runtime uses to identify this lambda's group. False switches off
         * tracking, since the wrapped block is a fixed val that is never swapped. The cast
         * restores the lazy-item receiver type that callers expect.
         */
        internal val `lambda$-1407439124`: @Composable LazyItemScope.() -> Unit =
            composableLambdaInstance(
                -1407439124,
                false,
                CouponsToGiveHeading
            ) as @Composable LazyItemScope.() -> Unit

        /**
         * Uses the same pattern for ReceiverPhoneHeading, under its own distinct key.
         */
        internal val `lambda$-127762396`: @Composable LazyItemScope.() -> Unit =
            composableLambdaInstance(
                -127762396,
                false,
                ReceiverPhoneHeading
            ) as @Composable LazyItemScope.() -> Unit

        /**
         * Wraps the divider band, so every divider placed through this val shares one instance.
         */
        internal val `lambda$2011077477`: @Composable LazyItemScope.() -> Unit =
            composableLambdaInstance(
                2011077477,
                false,
                CouponDividerSpacer
            ) as @Composable LazyItemScope.() -> Unit

        /**
         * Wraps the reminder block, which is the most complex item wrapped here.
         */
        internal val `lambda$-145049946`: @Composable LazyItemScope.() -> Unit =
            composableLambdaInstance(
                -145049946,
                false,
                RemindItemContent
            ) as @Composable LazyItemScope.() -> Unit

        /**
         * The button labels are cast to a RowScope receiver rather than LazyItemScope, matching
         * the type declared by CancelButtonLabel.
         */
        internal val `lambda$1848136686`: @Composable RowScope.() -> Unit =
            composableLambdaInstance(
                1848136686,
                false,
                CancelButtonLabel
            ) as @Composable RowScope.() -> Unit

        /**
         * Wraps the confirm label under its own key, so it does not share a group identity with
         * the cancel label.
         */
        internal val `lambda$402901029`: @Composable RowScope.() -> Unit =
            composableLambdaInstance(
                402901029,
                false,
                ConfirmButtonLabel
            ) as @Composable RowScope.() -> Unit
    }
